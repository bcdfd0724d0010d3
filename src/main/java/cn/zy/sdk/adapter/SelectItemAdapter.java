/*
 * Feeds a list of saved accounts to a drop-down, with one row per UserInfo that shows only its
 * user name.
 */
package cn.zy.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.zy.sdk.entry.UserInfo;
import cn.zy.sdk.util.ResourceUtil;

/** The saved accounts of the login drop-down (row layout zysdk_login_select_item). */
public class SelectItemAdapter extends BaseAdapter {

    private final Context context;
    private final List<UserInfo> users;

    public SelectItemAdapter(Context context, List<UserInfo> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the drop-down shows no rows instead of failing.
        return users == null ? 0 : users.size();
    }

    @Override
    public UserInfo getItem(int position) {
        // There is no bounds or null check here: the list view only asks for positions below
        // getCount, which is zero for a null list.
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is and only its text is reset; a new row is inflated
        // without attaching it, because the list adds it itself.
        View row = convertView != null ? convertView : LayoutInflater.from(context)
                .inflate(ResourceUtil.getLayoutId(context, "zysdk_login_select_item"), parent, false);
        TextView name = row.findViewById(ResourceUtil.getId(context, "pb_login_select_account_username"));
        name.setText(getItem(position).getUserName());
        return row;
    }
}

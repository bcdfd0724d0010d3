/*
 * Builds an update prompt from a JSON text; the caller shows and dismisses it. The prompt can't be
 * cancelled, and its update button starts DownLoadService with the JSON's link as the url extra.
 */
package fusion.zy.communal.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.json.JSONObject;

import fusion.zy.communal.update.DownLoadService;

/** Offers a new version of the game (spread JSON: link, type, content); updating downloads the link. */
public class UpdateUIDialog {
    private final AlertDialog dialog;

    public UpdateUIDialog(final Activity activity, String spreadJson) {
        JSONObject spread;
        // Malformed or null JSON is caught and replaced by an empty object, so link and content
        // become empty strings instead of the constructor failing.
        try {
            spread = new JSONObject(spreadJson);
        } catch (Exception e) {
            spread = new JSONObject();
        }
        final String link = spread.optString("link");
        // With no negative button and cancelling turned off, the dialog closes only through
        // dismiss or the positive button's default close.
        dialog = new AlertDialog.Builder(activity).setTitle("版本更新").setMessage(spread.optString("content"))
                .setCancelable(false)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        activity.startService(new Intent(activity, DownLoadService.class).putExtra("url", link));
                    }
                }).create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}

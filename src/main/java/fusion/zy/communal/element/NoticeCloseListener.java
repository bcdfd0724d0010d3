/*
 * Handles the notice's close button: when the activity's noticeCfg is "1" it calls FusionExit with
 * that activity, otherwise it notifies the shared PageFinishListener and finishes without stepping
 * back through WebView history.
 */
package fusion.zy.communal.element;

import android.view.View;

import fusion.zy.means.proxy.FusionCommonSdk;

class NoticeCloseListener implements View.OnClickListener {


    final NoticeActivity noticeActivity;

    NoticeCloseListener(NoticeActivity activity) {
        noticeActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (("1").equals(noticeActivity.noticeCfg)) {

            FusionCommonSdk.getInstance().FusionExit(NoticeActivity.getActivity(noticeActivity));
        } else {
            if (NoticeActivity.mListener != null) {
                NoticeActivity.mListener.pageFinish();
            }
            noticeActivity.finish();
        }
    }
}

/*
 * Builds and shows the SDK's dialogs. Four public showTips variants fix the close and cancel flags
 * and pass them to one private builder. showProgress and showNoticeAdDialog create their own
 * dialog types. Each helper returns the dialog so the caller can dismiss it later.
 */
package cn.zy.sdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.zy.sdk.ui.TipsDialog;

public class DialogHelper {

    private static TipsDialog showTips(Activity context, boolean close, boolean needCancel, String title, String content,String action, String cancle)
    {
    	TipsDialog tipsDialog;
    	// With a null or finishing activity the dialog is constructed but neither filled nor
    	// shown, so the caller still gets an object back without a window being opened on an
    	// activity that is going away.
    	if (context == null||context.isFinishing()) {
    		tipsDialog = new TipsDialog(context, close,needCancel);
    		return tipsDialog;
		}else {
			tipsDialog = new TipsDialog(context, close,needCancel);
			tipsDialog.setTitleText(title);
			tipsDialog.setContentText(content);
			tipsDialog.setActionText(action);
			tipsDialog.setCancelText(cancle);
			tipsDialog.show();
			return tipsDialog;
		}                
    }

    public static TipsDialog showTipsOnlyNoClose(Activity context, String title, String content,String action, String cancle)
    {
        return showTips(context, false,true,title ,content, action, cancle);
    }

    public static TipsDialog showTipsOnlyNoCancel(Activity context, String title, String content,String action)
    {
    	// needCancel is false here, so the empty cancel text is passed only to fill the parameter.
    	return showTips(context, true,false,title ,content, action, "");
    }

    public static TipsDialog showTipsNoCloseAndNoCancel(Activity context, String title, String content,String action)
    {
    	return showTips(context, false,false,title ,content, action, "");
    }

    public static TipsDialog showTips(Activity context, String title, String content,String action, String cancle)
    {
        return showTips(context, true, true, title, content, action, cancle);
    }

    public static Dialog showProgress(Context context, String tip,
            boolean interrupt) {
        final MyProgressDialog pd = new MyProgressDialog(context);
        pd.setMessage(tip);
        // interrupt controls whether the back key may dismiss the dialog; touches outside never
        // do.
        pd.setCancelable(interrupt);
        pd.setCanceledOnTouchOutside(false);

        // Stops the animation whenever the dialog goes away, whether by code or by the back key,
        // so it does not keep running after the dialog is gone.
        pd.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                pd.stopAnimation();
            }
        });
        pd.show();
        // The animation starts only after show(), and the dismiss listener above is its single
        // stop point.
        pd.startAnimation();
        return pd;
    }
    
    public static Dialog showNoticeAdDialog(Context context, String noticeImageUrl,String noticeJumpUrl,String adTitle) {
        final NoticeAdDialog nd = new NoticeAdDialog(context,noticeImageUrl,noticeJumpUrl,adTitle);
        nd.setCancelable(true);
        // The back key closes the ad dialog, but a touch outside it does not.
        nd.setCanceledOnTouchOutside(false);
        nd.show();
        return nd;
    }

}

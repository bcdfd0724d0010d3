/*
 * Shows a title-less dialog holding a notice image and a close button, with the image fetched
 * through ApiClient.getNetBitmap. Tapping the image dismisses the dialog, sends a notice log
 * through ApiClient, then opens the notice URL either through ACTION_VIEW when its urlType is "1"
 * or in CommonWebviewActivity otherwise. The click path reads the notice from
 * CallbackResultService.initResult, so initResult and its notice must be non-null before the image
 * is tapped.
 */
package cn.zy.sdk.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import cn.zy.sdk.CallbackResultService;
import cn.zy.sdk.CommonWebviewActivity;
import cn.zy.sdk.apiAndCallback.ApiClient;

class NoticeAdDialog extends Dialog {

	public NoticeAdDialog(final Context context,
			String noticeImageUrl, String noticeJumpUrl, String adTitle) {
		super(context);
		//去掉背景
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(context).inflate(ResIdManger.getResId(context, "layout", "zysdk_notice_ad"), null);
		ImageView closeImageView = view.findViewById(ResIdManger.getResId(context, "id", "pb_notice_ad_close"));
		closeImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Guarded so a tap during dismissal does not dismiss twice.
				if (isShowing()) {
					dismiss();
				}
			}
		});
		ImageView noticeImageView = view .findViewById(ResIdManger.getResId(context, "id", "pb_notice_ad_img"));
		noticeImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (isShowing()) {
					dismiss();
				}
				// The log is sent before navigating, using the notice id from initResult.
				ApiClient.getInstance(context).sendNoticeLog(1,CallbackResultService.initResult.getInitNotice().getId(), "0");
				if ("1".equals(CallbackResultService.initResult.getInitNotice()
						.getUrlType())) {
					// urlType "1" hands the URL to whichever app handles ACTION_VIEW for it.
					Uri uri = Uri.parse(CallbackResultService.initResult.getInitNotice().getUrl());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					context.startActivity(intent);
				} else {
					// Any other urlType opens the URL inside CommonWebviewActivity, passed as
					// webview_url with flag 1.
					Intent intent = new Intent(context, CommonWebviewActivity.class);
					intent.putExtra("webview_url", CallbackResultService.initResult.getInitNotice().getUrl());
					intent.putExtra("flag", 1);
					context.startActivity(intent);
				}
			}
		});
		// Image loading errors are printed and swallowed so the dialog still gets its content view
		// and a working close button.
		try {
			ApiClient.getInstance(context).getNetBitmap(noticeImageUrl, noticeImageView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(view);
	}
}

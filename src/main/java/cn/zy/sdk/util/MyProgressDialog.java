/*
 * Shows a title-less loading dialog over a transparent, strongly dimmed background, with a message
 * line and a frame animation that callers start and stop. Layout and view ids are looked up by
 * name through ResIdManger, so the host resources must contain zysdk_loading with those ids.
 */
package cn.zy.sdk.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

class MyProgressDialog extends Dialog {
	private AnimationDrawable animationDrawable ;
	private TextView mMessage;

	public MyProgressDialog(Context context) {
		super(context);
		//去掉背景
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		//设置背景变暗程度
		getWindow().setDimAmount(0.8f);
		// requestWindowFeature must run before setContentView, which this constructor calls last.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(context).inflate(ResIdManger.getResId(context, "layout", "zysdk_loading"), null);
		mMessage = view.findViewById(ResIdManger.getResId(context, "id", "pb_loading_message"));
		ImageView imgView = view.findViewById(ResIdManger.getResId(context, "id", "pb_loading_img"));
		// The layout's image must carry an AnimationDrawable; any other drawable type makes this
		// cast throw.
		animationDrawable = (AnimationDrawable) imgView.getDrawable();
		setContentView(view);
	}

	void setMessage(String message){
		mMessage.setText(message);
	}
	void startAnimation() {
		// The isRunning guard keeps repeated calls from restarting the animation.
		if (animationDrawable != null && !animationDrawable.isRunning())
			animationDrawable.start();
	}

	void stopAnimation() {
		if (animationDrawable != null
				&& animationDrawable.isRunning())
			animationDrawable.stop();
	}
}

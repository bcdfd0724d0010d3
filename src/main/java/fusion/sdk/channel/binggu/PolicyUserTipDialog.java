/*
 * Builds a modal tip dialog from a layout that is resolved by name at runtime, finds its parts by
 * view tag, and forwards the two button clicks to a callback. Setting the content queues a pass
 * that runs after layout and narrows the panel when the text is short. The auto-dismiss flags are
 * read at click time, so they can be set at any point after construction. Visibility and text
 * setters only change views that were found.
 */
package fusion.sdk.channel.binggu;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PolicyUserTipDialog {
	private Activity activity;


	private Resources mResources;
	private String packageName;
	private LayoutInflater mLayoutInflater;
	private Dialog policyTipDialog;
	private LinearLayout contentLinearLayout; 
	private LinearLayout titleRelativeLayout; 
	private LinearLayout tvLinearLayout; 
	private TextView titleTextView; 
	private TextView contentTextView; 
	private Button cancelButton; 
	private Button confirmButton; 

	/**
	 * Both default to false, so a click leaves the dialog open unless the matching setter was
	 * called.
	 */
	private boolean isAutoConfirmDismiss = false;
	private boolean isAutoCancelDismiss = false;

	/**
	 * canCancel governs both the back key and outside touches; actionListener may be null, and
	 * then clicks only dismiss when auto-dismiss is on.
	 */
	public PolicyUserTipDialog(Activity activity, boolean canCancel, final ICommonTipDialogCallback actionListener) {
		this.activity = activity;

		mResources = this.activity.getResources();
		packageName = this.activity.getApplicationInfo().packageName;

		mLayoutInflater = LayoutInflater.from(activity);
		// The layout is looked up by name within the host app's package, so it must exist in the
		// resources the app ships.
		final int layoutId = mResources.getIdentifier("zy_game_sdk_policy_tip_dialog_layout", "layout", packageName);
		policyTipDialog = new Dialog(activity);
		View view = mLayoutInflater.inflate(layoutId, null);
		// Views are located by tag strings, which must match the tags set in that layout.
		contentLinearLayout = view.findViewWithTag("tip_dialog_content_ly"); 
		titleRelativeLayout = view.findViewWithTag("tip_dialog_title_rl"); 
		tvLinearLayout = view.findViewWithTag("tip_dialog_tv_ly"); 
		titleTextView = view.findViewWithTag("tip_dialog_title_tv"); 
		contentTextView = view.findViewWithTag("tip_dialog_content_tv"); 
		cancelButton = view.findViewWithTag("tip_dialog_content_cancel_btn"); 
		confirmButton = view.findViewWithTag("tip_dialog_content_confirm_btn"); 


		// Window features must be requested before content is added, so this call has to stay
		// ahead of setContentView.
		policyTipDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		policyTipDialog.setCanceledOnTouchOutside(canCancel);
		policyTipDialog.setCancelable(canCancel);
		policyTipDialog.setContentView(view);


		// A transparent window background with no dimming leaves only the layout's own drawing
		// visible.
		policyTipDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		policyTipDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		policyTipDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);


		// Without a link movement method, clickable spans in the content would not react to taps.
		contentTextView.setMovementMethod(LinkMovementMethod.getInstance());

		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissal, when enabled, happens before the callback, so the callback runs with
				// the dialog already closing.
				if (isAutoCancelDismiss) {
					dismiss();
				}

				if (actionListener != null) {
					actionListener.onCancel();
				}
			}
		});
		confirmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isAutoConfirmDismiss) {
					dismiss();
				}

				if (actionListener != null) {
					actionListener.onConfirm();
				}
			}
		});

	}


	// Once the text is laid out, shrinks the dialog to a fixed width when the content is short.
	private void resetLayout() {
		try {


			// Posting defers the measurement until after layout; before that, getLineCount reports
			// 0 for newly set text.
			contentTextView.post(new Runnable() {
				@Override
				public void run() {
					int lineCount = contentTextView.getLineCount();

					if (contentTextView.getText().toString().length() <= 10) {
						int px = PixValue.dip.valueOf(200);
					}


					// Content of 7 lines or fewer gets a fixed 320dp width, which is 640 px at
					// density 2. Longer content keeps the widths from the layout file.
					if (lineCount <= 7) {
						int tw = PixValue.dip.valueOf(320);
						RelativeLayout.LayoutParams layoutParams = getRLayoutParams(tw, ViewGroup.LayoutParams.WRAP_CONTENT);
						contentLinearLayout.setLayoutParams(layoutParams);

						LinearLayout.LayoutParams layoutParams2 = getLayoutParams();
						// A weight of zero stops the text area from stretching to fill the
						// leftover space.
						layoutParams2.weight = 0.0f;
						tvLinearLayout.setLayoutParams(layoutParams2);
						// A single line is centred both ways so it does not sit in a corner of the
						// fixed-width panel.
						if (lineCount == 1) {
							contentTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
						}
					}
				}
			});
		} catch(Exception e) {

		}
	}

	private LinearLayout.LayoutParams getLayoutParams() {
		return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private RelativeLayout.LayoutParams getRLayoutParams(int width, int height) {
		return new RelativeLayout.LayoutParams(width, height);
	}


	public void setTitle(String titleTxt) {
		if (titleTextView != null) {
			titleTextView.setText(titleTxt);
		}
	}

	/**
	 * Each call queues another resizing pass. Nothing restores the original widths, so a later,
	 * longer text keeps the narrowed panel.
	 */
	public void setContent(String contentTxt) {
		if (contentTextView != null) {
			contentTextView.setText(contentTxt);
			resetLayout();
		}
	}

	public void setContent(CharSequence text) {
		if (contentTextView != null) {
			contentTextView.setText(text);
			resetLayout();
		}
	}

	/**
	 * A call while the dialog is already visible does nothing.
	 */
	public void show() {
		if (policyTipDialog != null) {
			if (!policyTipDialog.isShowing()) {
				policyTipDialog.show();
			}
		}
	}

	public void dismiss() {
		try {
			if (policyTipDialog != null && policyTipDialog.isShowing()) {
				// The dialog is not dismissed while its activity is finishing. Any exception from
				// the window is swallowed.
				if (!activity.isFinishing()) {
					policyTipDialog.dismiss();
				}
			}
		} catch (Exception e) {

		}
	}

	public void setCancelVBtnTxt(String txt) {
		if (cancelButton != null) {
			cancelButton.setText(txt);
		}
	}

	public void setConfirmBtnTxt(String txt) {
		if (confirmButton != null) {
			confirmButton.setText(txt);
		}
	}


	/**
	 * GONE also frees the button's space, so the confirm button can take the whole row.
	 */
	public void setOnlyShowConfirm() {
		if (cancelButton != null) {
			cancelButton.setVisibility(View.GONE);
		}
	}

	public void setCancelAutoDismissDialog() {
		this.isAutoCancelDismiss = true;
	}

	public void setConfirmAutoDismissDialog() {
		this.isAutoConfirmDismiss = true;
	}


	public void setTitleGone() {
		if (titleRelativeLayout != null) {
			titleRelativeLayout.setVisibility(View.GONE);
		}
	}

}

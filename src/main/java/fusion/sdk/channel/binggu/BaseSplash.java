/*
 * Splash screen activity. On create it loads the stored "per11" flag into first. When the splash
 * ends, it starts the activity whose class name is given in the manifest meta-data
 * "fusion_zy_entryactivity" and closes itself. The splash background is white.
 */
package fusion.sdk.channel.binggu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.quicksdk.QuickSdkSplashActivity;

import fusion.zy.communal.utils.various.ManifestUtil;
import fusion.zy.communal.utils.various.SharePreferencesUtil;

public class BaseSplash extends QuickSdkSplashActivity {

	public String first = "0";

	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		SharePreferencesUtil.getString(this,"per11");
		 // Reads the same "per11" flag again and keeps this value in first.
		 first=SharePreferencesUtil.getString(this,"per11");
	}

	/**
	 * 设置可点击文字
	 */
	private static void setSpanString(final Activity activity, SpannableString ss, final String text, int start, int end
	) {
		// Attaches a clickable span to the range from start to end of ss; clicking it shows a long
		// toast.
		ss.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Toast.makeText(activity, "text", Toast.LENGTH_LONG).show();
			}
		}, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
	/*
	* 开始屏结束调用该方法跳转到游戏入口Activity
	*/

	        @Override
	    public void onSplashStop() {
	        Class<?> cls_entryActivity = null;
	        try {
	            // A ClassNotFoundException is only printed, which leaves cls_entryActivity null
	            // when the intent is built.
	            String entryActivityName = ManifestUtil.getMetaString(this,"fusion_zy_entryactivity");
	            cls_entryActivity = Class.forName(entryActivityName);
	        } catch (ClassNotFoundException e) {
	            e.printStackTrace();
	        }
	        Intent intent = new Intent();
	        intent.setClass(this, cls_entryActivity);
	        startActivity(intent);
	        // Finishing the splash keeps Back from returning to it after the entry activity
	        // starts.
	        finish();
	    }
	   @Override
	    public int getBackgroundColor() {
	        return Color.WHITE;
	    }

}

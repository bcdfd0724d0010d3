package cn.zy.sdk.ui.floatView;

import android.content.Context;

import cn.zy.sdk.entry.InitResult;

/** The float ball's owner: keeps what init said and the red-dot state the ball shows. */
public class FlyingBall {

	private static final FlyingBall INSTANCE = new FlyingBall();
	private InitResult initResult;
	private boolean newNotice;
	private boolean newCertificate;

	public static FlyingBall getInstance() {
		return INSTANCE;
	}

	public void load(Context context, InitResult initResult) {
		this.initResult = initResult;
	}

	public void displayRedDot(boolean isNewNotice, boolean isNewCertificate) {
		newNotice = isNewNotice;
		newCertificate = isNewCertificate;
	}
}

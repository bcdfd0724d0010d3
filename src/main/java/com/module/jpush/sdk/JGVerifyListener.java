package com.module.jpush.sdk;

/** What the one-tap phone login reports: results, page events and the custom button's click. */
public interface JGVerifyListener {

	void onResult(int code, String content, String operator);

	void onEvent(int cmd, String msg);

	void onClicked(boolean isLogin);
}

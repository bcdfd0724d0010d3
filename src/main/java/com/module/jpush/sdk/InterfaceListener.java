package com.module.jpush.sdk;

import android.app.Application;
import android.content.Context;

/** A module JGMannage loads (push, one-tap phone login) and fans its calls out to. */
public interface InterfaceListener {

	void initApplication(Application application);

	void init(Context context, JGVerifyListener listener);

	void login(Context context, String agreementUrl, String policyUrl, JGVerifyListener listener);

	void addTagsAndAlias(Context context, String pfGameId, String planId);
}

package com.norvivia.android.utils;

import android.content.Context;
import android.provider.Settings;

/** The device's id that HttpsPoster sends (ANDROID_ID; "" when unknown). */
public final class j {
    public static String a(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}

package com.norvivia.android.utils;

/** Getters of hidden values (HttpsPoster's method, header names and value): the texts are hidden and are not given here. */
public final class h {
    public static String Z() {
        return "";
    }

    public static String X() {
        return "";
    }

    public static String Y() {
        return "";
    }

    public static String W() {
        return "";
    }

    public static String V() {
        return "";
    }
}

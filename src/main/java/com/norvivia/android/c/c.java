package com.norvivia.android.c;

/** Getter of a hidden value (AesCodec's key): the text is hidden and is not given here. */
public final class c {
    public static String a() {
        return "";
    }
}

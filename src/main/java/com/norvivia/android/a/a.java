package com.norvivia.android.a;

/** HttpsPoster's callback: the answer's text and the request's type. */
public interface a {
    void a(String text, int type);
}

package com.norvivia.android.b.a;

import javax.net.ssl.SSLContext;

/** The TLS context HttpsPoster uses: the platform's default trust. */
public final class a {
    public static SSLContext a() throws Exception {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, null, null);
        return context;
    }
}

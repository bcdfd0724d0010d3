/*
 * Host check for HttpsPoster that hands each verification to the platform's default
 * HostnameVerifier, so it decides as a plain HttpsURLConnection would.
 */
package com.norvivia.android.b.a;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/** HttpsPoster's host check: the platform's default one. */
public final class b implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}

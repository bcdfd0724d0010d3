/*
 * Sends a text body over HTTPS and, when the server answers with HTTP 200, passes the response
 * text together with the request type to a callback. post builds the connection with an SSL
 * context and hostname verifier from other classes, sets a 15-second connect timeout and headers
 * whose names and values come from h, writes the body, and reads the reply through readAll. Any
 * exception is swallowed, and so is a non-200 status, so in those cases the callback is never
 * invoked and the caller gets no signal.
 */
package com.norvivia.android.d;

import android.content.Context;

import com.norvivia.android.utils.h;
import com.norvivia.android.utils.j;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public final class HttpsPoster {

    private static Context appContext;

    /**
     * Reads the stream to its end in 1024-byte chunks and decodes it with the platform default
     * charset. The result is assigned only after all reading succeeds, so any failure returns an
     * empty string. The streams are closed only on the success path.
     */
    private static String readAll(InputStream inStream) {
        String string = "";
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.close();
            inStream.close();
            byte[] data = outputStream.toByteArray();
            string = new String(data);
            return string;
        } catch (Exception e) {
        }
        return string;
    }

    /**
     * The context is kept in the static appContext field, and every call overwrites it.
     */
    public static void post(Context context, String url, String body, int type, com.norvivia.android.a.a iposter) {
        HttpsPoster.appContext = context;
        try {
            SSLContext sslContext = com.norvivia.android.b.a.a.a();
            URL _url = new URL(url);
            HttpsURLConnection conn = (HttpsURLConnection) _url.openConnection();
            conn.setSSLSocketFactory(sslContext.getSocketFactory());
            conn.setHostnameVerifier(new com.norvivia.android.b.a.b());
            conn.setDoOutput(true);
            // Sets 15 000 ms as the connect timeout only; no read timeout is set here.
            conn.setConnectTimeout(15 * 1000);
            conn.setRequestMethod(h.Z());
            conn.setRequestProperty(h.X(), h.Y());
            // The type is sent as its decimal text, for example 2 becomes "2".
            conn.setRequestProperty(h.W(), String.valueOf(type));
            // Only types above 1 get this extra header, whose value is derived from the context;
            // types 0 and 1 are sent without it.
            if (type > 1) {
                conn.setRequestProperty(h.V(), j.a(context));
            }
            // PrintWriter encodes the body with the platform default charset. Closing it before
            // getResponseCode completes the request body, so the response is read only after the
            // whole body is sent.
            PrintWriter writer = new PrintWriter(conn.getOutputStream());
            writer.print(body);
            writer.flush();
            writer.close();
            int responseCode = conn.getResponseCode();
            // Only exactly 200 reaches the callback; other success codes such as 201 are dropped
            // silently.
            if (responseCode == HttpsURLConnection.HTTP_OK) {
                String text = readAll(conn.getInputStream());
                iposter.a(text, type);
            }
        } catch (Exception e) {
        }
    }
}

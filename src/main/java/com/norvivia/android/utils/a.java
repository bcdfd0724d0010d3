package com.norvivia.android.utils;

import android.util.Base64;

/** Base64 as AesCodec calls it (RFC 4648, padded, no line breaks), done by android.util.Base64. */
public final class a {

    public static final class Encoder {
        public static final Encoder RFC4648 = new Encoder();
        /** Line separator and maximum line length (none), and padding. */
        public final byte[] newline = new byte[0];
        public final int linemax = -1;
        public final boolean doPadding = true;

        /** Encodes srcLen bytes of src into dst; returns the bytes written. */
        public int encode(byte[] src, int srcLen, byte[] dst) {
            byte[] out = Base64.encode(src, 0, srcLen, Base64.NO_WRAP);
            System.arraycopy(out, 0, dst, 0, out.length);
            return out.length;
        }
    }

    public static final class Decoder {
        public static final Decoder RFC4648 = new Decoder();
        /** Inverse alphabets, standard and URL-safe: a character's value, -1 when it is not in it. */
        public static final int[] fromBase64 = inverse("+/");
        public static final int[] fromBase64URL = inverse("-_");
        /** URL-safe and MIME forms: off. */
        public final boolean isURL = false;
        public final boolean isMIME = false;

        /** Decodes len bytes of src from off into dst; returns the bytes written. */
        public int decode(byte[] src, int off, int len, byte[] dst) {
            byte[] out = Base64.decode(src, off, len, Base64.NO_WRAP);
            System.arraycopy(out, 0, dst, 0, out.length);
            return out.length;
        }

        private static int[] inverse(String last) {
            String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789" + last;
            int[] inv = new int[256];
            java.util.Arrays.fill(inv, -1);
            for (int i = 0; i < alphabet.length(); i++) {
                inv[alphabet.charAt(i)] = i;
            }
            inv['='] = -2;
            return inv;
        }
    }
}

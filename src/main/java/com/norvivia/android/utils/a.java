package com.norvivia.android.utils;

import android.util.Base64;

/** Base64 as AesCodec calls it (RFC 4648, padded, no line breaks), done by android.util.Base64. */
public final class a {

    public static final class b {
        public static final b d = new b();
        /** Line separator and maximum line length (none), and padding. */
        public final byte[] a = new byte[0];
        public final int b = -1;
        public final boolean c = true;

        /** Encodes srcLen bytes of src into dst; returns the bytes written. */
        public int a(byte[] src, int srcLen, byte[] dst) {
            byte[] out = Base64.encode(src, 0, srcLen, Base64.NO_WRAP);
            System.arraycopy(out, 0, dst, 0, out.length);
            return out.length;
        }
    }

    public static final class a_2 {
        public static final a_2 e = new a_2();
        /** Inverse alphabets, standard and URL-safe: a character's value, -1 when it is not in it. */
        public static final int[] c = inverse("+/");
        public static final int[] d = inverse("-_");
        /** URL-safe and MIME forms: off. */
        public final boolean a_4 = false;
        public final boolean b_3 = false;

        /** Decodes len bytes of src from off into dst; returns the bytes written. */
        public int a(byte[] src, int off, int len, byte[] dst) {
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

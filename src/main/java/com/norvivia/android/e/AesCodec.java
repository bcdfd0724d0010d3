/*
 * Encrypts text with AES in ECB mode with PKCS5 padding and turns the ciphertext into base64 text,
 * and decrypts such text back. Both directions build the key from the bytes of c.a(), so that
 * string must encode to a valid AES key length or cipher init throws. The base64 steps size their
 * output buffer up front and trim it to what the encoder or decoder actually wrote. Errors
 * propagate to the caller through the throws clause.
 */
package com.norvivia.android.e;

import android.os.Build;

import com.norvivia.android.c.c;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密
 */
public final class AesCodec {
    /**
     * 加密
     *
     * @param text 明文
     * @return 密文
     */
    public static String encrypt(String text) throws Exception {
        // The plaintext is encoded with the platform default charset, and decrypt decodes the
        // result the same way.
        byte[] input = text.getBytes();
        String key = c.a();
        SecretKeySpec spec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, spec);

        byte[] encrypted = cipher.doFinal(input);
        com.norvivia.android.utils.a.Encoder encoder = com.norvivia.android.utils.a.Encoder.RFC4648;
        int srcLen = encrypted.length;
        int outLen;
        if (encoder.doPadding) {
            // padded base64 output
            outLen = (srcLen + 2) / 3 * 4;
        } else {
            int rem = srcLen % 3;
            // Without padding, a leftover of 1 or 2 bytes needs 2 or 3 characters; for 16 bytes,
            // 16%3 = 1 gives 2 + 5*4 = 22.
            outLen = (rem == 0 ? 0 : rem + 1) + srcLen / 3 * 4;
        }
        if (encoder.linemax > 0) {
            // room for line separators
            outLen += (outLen - 1) / encoder.linemax * encoder.newline.length;
        }
        byte[] res = new byte[outLen];
        int written = encoder.encode(encrypted, encrypted.length, res);
        // Trims the buffer if the encoder wrote fewer bytes than the estimate.
        if (written != res.length) {
            res = Arrays.copyOf(res, written);
        }
        // This String constructor takes a high byte of 0, so each output byte becomes the
        // character with the same code. That is safe here because base64 output is ASCII.
        return new String(res, 0, 0, res.length);
    }

    /**
     * 解密
     *
     * @param code 密文
     * @return 明文
     */
    public static String decrypt(String code) throws Exception {
        com.norvivia.android.utils.a.Decoder decoder = com.norvivia.android.utils.a.Decoder.RFC4648;
        byte[] res = null;
        // Base64 decoding runs only on API 19 and above; on older devices res stays null and the
        // method returns an empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // ISO-8859-1 maps each character to exactly one byte, so len counts input characters.
            byte[] output = code.getBytes(StandardCharsets.ISO_8859_1);
            int len = output.length;
            int[] base64InvAlphabet = decoder.isURL ? com.norvivia.android.utils.a.Decoder.fromBase64URL : com.norvivia.android.utils.a.Decoder.fromBase64;

            // compute the decoded length
            int remaining = len;
            int outLen;
            if (remaining == 0) {
                outLen = 0;
            } else if (remaining < 2) {
                if (!decoder.isMIME || base64InvAlphabet[0] != -1) {
                    throw new IllegalArgumentException("Input byte[] should at least have 2 bytes for base64 bytes");
                }
                outLen = 0;
            } else {
                int paddings;
                // In MIME mode, bytes whose table entry is -1 are not counted, and counting stops
                // at the first '='. For example, "QUJD==" has its '=' at pos 4, so remaining drops
                // by 6-5+1 = 2 to 4.
                if (decoder.isMIME) {
                    // skip bytes outside the alphabet and everything after '='
                    int invalid = 0;
                    int next;
                    for (int pos = 0; pos < len; pos = next) {
                        next = pos + 1;
                        int ch = output[pos] & 0xff;
                        if (ch == '=') {
                            remaining -= len - next + 1;
                            break;
                        }
                        if (base64InvAlphabet[ch] == -1) {
                            invalid++;
                        }
                    }
                    remaining -= invalid;
                    paddings = 0;
                } else if (output[len - 1] == '=') {
                    paddings = 1;
                    if (output[len - 2] == '=') {
                        paddings = 2;
                    }
                } else {
                    paddings = 0;
                }
                // Unpadded input is treated as if the missing '=' were present; for example 22
                // characters gives 22&3 = 2, so paddings is 2.
                if (paddings == 0 && (remaining & 3) != 0) {
                    paddings = 4 - (remaining & 3);
                }
                // For example, 22 characters with 2 paddings gives (22+3)/4*3-2 = 16 bytes, and a
                // padded 24-character input ending in "==" gives 18-2 = 16.
                outLen = (remaining + 3) / 4 * 3 - paddings;
            }

            res = new byte[outLen];
            int written = decoder.decode(output, 0, output.length, res);
            if (written != res.length) {
                res = Arrays.copyOf(res, written);
            }
        }
        // Decryption is attempted only when a decoded byte array exists.
        if (res != null) {
            String key = c.a();
            SecretKeySpec spec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, spec);

            byte[] decrypted = cipher.doFinal(res);
            return new String(decrypted);
        }
        return "";
    }
}

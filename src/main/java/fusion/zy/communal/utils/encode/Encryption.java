package fusion.zy.communal.utils.encode;

/** The fusion layer's name for the SDK's AES (cn.zy.sdk.util.Encryption). */
public class Encryption {

    public static String encrypt(String plain, String key) {
        return cn.zy.sdk.util.Encryption.encrypt(plain, key);
    }

    public static String decrypt(String cipher, String key) {
        return cn.zy.sdk.util.Encryption.decrypt(cipher, key);
    }
}

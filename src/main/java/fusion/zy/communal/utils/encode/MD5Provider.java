/*
 * Returns the MD5 text of s as produced by the SDK's EncoderUtil.encodeByMD5.
 */
package fusion.zy.communal.utils.encode;

import cn.zy.sdk.util.EncoderUtil;

public class MD5Provider {

    public static String md5string(String s) {
        return EncoderUtil.encodeByMD5(s);
    }
}

/*
 * Performs the same hex-encoded AES round trip as AES, but both methods build the key from one
 * fixed literal, so output of getEncString decrypts with getDesString. FileUtil uses this class to
 * encrypt everything it writes and to decrypt everything it reads.
 */
package cn.zy.sdk.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

	//解密
	public String getDesString(String des) {
		try {
			byte[] input=des.getBytes();
			if(input.length%2!=0)
				throw new IllegalArgumentException("非法数据异常!");
			byte[] b = new byte[input.length/2];
			for(int i=0;i<b.length;i++)
			{
				int begin=2*i;
				String subStr=new String(input,begin,2);
				// Example: the pair "3F" parses to 63; "FF" parses to 255, which the cast turns
				// into the byte -1.
				b[i]= (byte) (Integer.parseInt(subStr, 16));
			}
			Cipher cipher = Cipher.getInstance("AES");
			// The key literal must stay identical to the one in getEncString, or files written
			// earlier through FileUtil.writeString no longer decrypt.
			SecretKeySpec skeySpec = new SecretKeySpec("PLACEHOLDER_KEY!".getBytes(), "AES");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			input=cipher.doFinal(b);
			return new String(input);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;

	}

	//加密
	public String getEncString(String ming) {
		byte[] byteMi = null;
		byte[] byteMing = null;
		String mi = "";

		try {
			Cipher cipher = Cipher.getInstance("AES");
			SecretKeySpec skeySpec = new SecretKeySpec("PLACEHOLDER_KEY!".getBytes(), "AES");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			byteMing =ming.getBytes();
			byteMi = cipher.doFinal(byteMing);
			String stmp="";
			for(int n=0;n<byteMi.length;n++)
			{
				stmp=(java.lang.Integer.toHexString(byteMi[n] & 0XFF));

				if(stmp.length()==1)
					mi=mi+"0"+stmp;
				else 
					mi=mi+stmp;
			}
			return mi.toUpperCase();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;

	}
}

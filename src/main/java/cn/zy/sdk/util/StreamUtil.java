/*
 * Reads an InputStream to its end and decodes the collected bytes as UTF-8 text, closing the
 * stream once the read completes.
 */
package cn.zy.sdk.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class StreamUtil {

	private static final String TAG = "StreamUtil";

	// 将流转化为二进制数据
	private static byte[] readInputStream(InputStream in) {
		ByteArrayOutputStream bos = null;
		try {
			byte[] tmp = new byte[1024];
			bos = new ByteArrayOutputStream();
			int i = 0;
			// Copies the stream in 1024-byte chunks, writing only the i bytes that each read
			// returned, until read signals end of stream with -1.
			while ((i = in.read(tmp)) != -1) {
				bos.write(tmp, 0, i);
			}
			bos.close();
			in.close();
		} catch (Exception e) {
			Logger.d(TAG, "readInputStream()方法异常：" + e.getMessage()
					+ e.getCause());
		}
		return bos.toByteArray();
	}

	// 将二进制数据编码为UTF-8的字符串
	private static String byteToString(byte[] data) {
		String dataStr = null;
		try {
			dataStr = new String(data,"UTF-8");
		} catch (Exception e) {
			Logger.d(TAG, "byteToString()方法异常：" + e.getMessage()
					+ e.getCause());
		}
		// Stays null if decoding throws.
		return dataStr;
	}
	
	
	// 将流直接转化为字符串,缺陷：不能判定编码
	public static String inputStreamToString(InputStream in){
		return byteToString(readInputStream(in));
	}

	
}

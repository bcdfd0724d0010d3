package cn.zy.sdk.util;

import java.io.File;

public class FileUtils {

	/** Deletes a folder with everything in it; true when it is gone. */
	public static boolean deleteDir(String dirPath) {
		return delete(new File(dirPath));
	}

	private static boolean delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		return file.delete() || !file.exists();
	}
}

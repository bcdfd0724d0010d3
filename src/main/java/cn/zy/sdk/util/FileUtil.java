/*
 * Manages the SDK's files on external storage. Encrypted init, UTMA and user data live under
 * INFO_DIR, and a "zy" download root holds per-game APK folders and a cache folder. writeString
 * and readString pass all content through AesUtil, so these files hold hex AES text that is
 * decrypted when read. mRootDir is shared static state that initDirector sets lazily the first
 * time a path helper needs it; the helpers return null when storage is not mounted or the root is
 * still unset afterward.
 */
package cn.zy.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import cn.zy.sdk.entry.Game;
import cn.zy.sdk.entry.UserInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil {

    /**
     * Appended to the external storage directory; the slashes at both ends let file names such as
     * USER.DAT be concatenated directly.
     */
    public static final String INFO_DIR = "/Android/data/zy/";
    public static final String DOWNLOAD_DIR = "zy";
    public static final String CACHE_DIR = "cache";
    public static final String QIANXI_USERINF_NEW = "USER.DAT";
    public static final String QIANXI_UTMA_INF = "UTMA.DAT";
    private static final String QIANXI_INIT_DATA="INIT.DAT";
    final public static String TAG = FileUtil.class.getSimpleName();
    /**
     * The download root, null until initDirector assigns it; each path helper calls initDirector
     * again while it is still null.
     */
    private static File mRootDir;
    private static boolean  sdcardAvailable() {
        boolean ret = false;
        try {
        	if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
        		ret = true;
        	}else {
        		Logger.d(TAG, "SDCard无法正常使用...");
        	}
        } catch (Exception e) {
        	e.printStackTrace();
        }
		return ret;
	}
    
	private static boolean init(String fileName) {
		try {
			Logger.d(TAG, "fileName ="+fileName);
			// Example: "/sdcard/Android/data/zy/USER.DAT" gives "/sdcard/Android/data/zy/"; a name
			// without any '/' gives an empty string.
			String dir = fileName.substring(0, fileName.lastIndexOf("/")+1);
			File mDir = new File(dir);
			if(!mDir.exists()||!mDir.isDirectory()){
				mDir.mkdirs();
			}
			File mFile = new File(fileName);
			if(!mFile.exists()&&!mFile.isFile()){
				mFile.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	
	public boolean exists(String fileName){
		boolean ret = false;
		try {
			File mFile = new File(fileName);
			if(mFile.exists()&&mFile.isFile()){
				ret = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public  String rename(String fileName){
		try {
			File file = new File(fileName);
			if (file.exists() && file.isFile()) {
				Logger.d(TAG, "修改前文件名称是："+file.getName());
				// Every "_temp" in the path is removed, for example "game_temp.apk" becomes
				// "game.apk"; the method returns the new path on success and null if the file is
				// absent or the rename fails.
				String newPath = fileName.replace("_temp", "");
				Logger.d(TAG, "newPath="+newPath);
				File newFile = new File(newPath);
				Logger.d(TAG, "修改后文件名称是："+newFile.getName());
				if (file.renameTo(newFile)) {
					Logger.d(TAG, "修改成功!");
					return newFile.getPath();
				} else {
					Logger.d(TAG, "修改失败!");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	public  static void installPackage(Context context, File file) {
		Logger.d("安装包 ---> " + file);
		
		if(context == null || file==null) {
			return;
		}
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setDataAndType(Uri.fromFile(file),
		                "application/vnd.android.package-archive");
		// NEW_TASK is required because the context passed in may not be an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public static boolean isMounted() {
		String sdcardState = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(sdcardState);
	}
	
    public static boolean isApkFileexists(final File apkFile) {
        return apkFile != null && apkFile.exists() && apkFile.isFile()
                && apkFile.getName().endsWith(".apk");
    }

	public static File getSavedApkFile(Game info, String url) {
		File file = null;
		String sdcardState = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
			if (mRootDir == null) {
				initDirector();

				if (mRootDir == null) {
					return file;
				}
			}

			if (info == null || url == null || url.equals("")) {
				return file;
			}

			File appDir = new File(mRootDir, info.name);

			// mkdir creates only one level, which works because mRootDir exists by this point.
			if (!appDir.exists() || appDir.isFile()) {
				if (!appDir.mkdir()) {
					Logger.d("创建apk目录失败------------" + info.name + "|");
					return file;
				}
			}

			String[] splits = url.split("/");
			if (splits == null || splits.length == 0) {
				return file;
			}
			Logger.d(TAG, "url = " + url);
			Logger.d(TAG, "split = " + splits);
			// Example: ".../files/game.v2.apk" with id 7 and name "Foo" gives
			// "game.v2_7_Foo__.apk"; only the text after the last dot is dropped.
			String fullName = splits[splits.length - 1];
			int dot = fullName.lastIndexOf(".");
			String name = dot < 0 ? fullName : fullName.substring(0,dot);
			String realName = name + "_" + info.id + "_" + info.name + "__.apk";
			file = new File(appDir, "" + realName);
		}
		return file;
	}

	public static void initDirector() {
		Logger.d("init director");
		String sdcardState = Environment.getExternalStorageState();
		if (!Environment.MEDIA_MOUNTED.equals(sdcardState)) {
			Logger.d("sdcard not mounted---------------");
			Log.d("wy", "sdcard not mounted -----------");
			return;
		}

		mRootDir = new File(Environment.getExternalStorageDirectory(),
				DOWNLOAD_DIR);

		if (!mRootDir.exists() || mRootDir.isFile()) {
			if (!mRootDir.mkdir()) {
				Logger.d("创建example目录失败");
				return;
			}
		}

		File cacheDir = new File(mRootDir, CACHE_DIR);

		// The cache folder sits inside the root, so it can only be created after the root check
		// above has passed.
		if (!cacheDir.exists() || cacheDir.isFile()) {
			if (!cacheDir.mkdir()) {
				Logger.d("创建cache目录失败");
				return;
			}
		}
	}

	public static File getIconSavedFile(int id, String url) {
		File file = null;
		if (!FileUtil.isMounted()) {
			return file;
		}
		if (url == null) {
			return file;
		}
		if (mRootDir == null) {
			initDirector();

			if (mRootDir == null) {
				return file;
			}
		}

		File cache = new File(Environment.getExternalStorageDirectory()+ INFO_DIR, CACHE_DIR);
		// Example: id 3 with ".../img/icon.png" gives "_3_icon.png" in the cache folder under
		// INFO_DIR.
		String name = "_" + id + "_"+ url.substring(url.lastIndexOf("/") + 1);
		file = new File(cache, name);
		return file;
	}

	public static String getAccountPhotoPath(String photoPath) {
		String path = null;
		if (!FileUtil.isMounted()) {
			return path;
		}
		if (photoPath == null) {
			return path;
		}
		if (mRootDir == null) {
			initDirector();

			if (mRootDir == null) {
				return path;
			}
		}
		// Example: "a/b/photo.jpg" maps to "<root>/cache/photo.jpg"; only the last path segment is
		// kept.
		path = mRootDir + "/" + CACHE_DIR + "/"+ photoPath.substring(photoPath.lastIndexOf("/") + 1);
		return path;
	}

    public static String getFileName(final String path) {
        // Returns "" for null or empty input and otherwise the part after the last separator,
        // which is the whole string when there is none.
        return StrUtil.isNullOrEmpty(path) ? "" : path.substring(path
            .lastIndexOf(File.separator) + 1);
    }
//将配置文件存到SD卡中
	  
	public static boolean writeString(String value, String filePath) {
		// The file is overwritten, because append is false. If AesUtil returns null, write(null)
		// throws and the method returns false.
		boolean writeSuccess = false;
		if (FileUtil.sdcardAvailable()) {
			// init creates the parent folders and an empty file beforehand, so FileWriter does not
			// fail on a missing directory.
			FileUtil.init(filePath);			 
            FileWriter fw = null;
            try {
                File f = new File(filePath);
                fw = new FileWriter(f, false);
                AesUtil sdes = new AesUtil();
                fw.write(sdes.getEncString(value));
                fw.flush();
                writeSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                if (fw != null) {
                    try {
                        fw.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
		}
		return writeSuccess;
	}
 	//从SD卡中读取配置文件
	public static String readString(String filePath) {
		String fileRead = null;
		
		if (FileUtil.sdcardAvailable()) {
			// Because init creates a missing file empty, a missing file reads as "" and decryption
			// is skipped rather than an exception being thrown.
			FileUtil.init(filePath);
            BufferedReader br = null;
            try {
                File fs = new File(filePath) ;
                br = new BufferedReader(new FileReader(fs));
                StringBuffer sb = new StringBuffer();
                String line = null;
                // Lines are joined without separators, which matches the single hex line that
                // writeString produces.
                while((line = br.readLine())!=null){
                    sb.append(line);
                }
                fileRead = sb.toString();
                if (fileRead != null && !fileRead.equals("")) {
                	AesUtil des = new AesUtil();
                	fileRead = des.getDesString(fileRead);
				}
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return fileRead;
                    }
                }
            }       	
        }
        return fileRead;
	}
	
	public static void saveInitData(Context ctx,String strInitName)
	{
		if (FileUtil.sdcardAvailable()) {
			String filePath = Environment.getExternalStorageDirectory()+ INFO_DIR+QIANXI_INIT_DATA;
			boolean saveInit = FileUtil.writeString(strInitName, filePath);
			if (!saveInit) {
				Logger.d("init save data faile");
			}
		} else {
			Logger.d("init save data faile no sd");
		}
	}
	public static String getInitData(Context ctx)
	{
		String strInitName="";
		if (FileUtil.sdcardAvailable()) {
			String filePath = Environment.getExternalStorageDirectory()+ INFO_DIR+QIANXI_INIT_DATA;
			java.io.File mFile = new java.io.File(filePath);
			// The result is "" when storage is unavailable or the file is absent, and null when
			// reading or decryption fails.
			if(mFile.exists()&&mFile.isFile())
				strInitName = FileUtil.readString(filePath);
		} else {
			Logger.d("init save data faile no sd");
		}
		
		return strInitName;
	}
    public static UserInfo getUserInfo(Context context) {
    	UserInfo userInfo = null;
    	// The per-package properties file takes precedence; the shared USER.DAT is read with
    	// getUserNew only when that file is missing.
    	String filePath = Environment.getExternalStorageDirectory() + File.separator + context.getPackageName() + File.separator + "zy_user_info.properties";
		if (FileUtil.sdcardAvailable()) {
			java.io.File mFile = new java.io.File(filePath);
			if(mFile.exists()){
				userInfo = UserFileUtil.getInstance(filePath).getUser(context);
			}else{
				Logger.d("新版公共用户数据");
				filePath = Environment.getExternalStorageDirectory()+ INFO_DIR+QIANXI_USERINF_NEW;
				mFile = new java.io.File(filePath);
				if(mFile.exists()){
					userInfo = UserFileUtil.getInstance(filePath).getUserNew(context);
				}
			}
		}
        return userInfo;
    }
    
    public static String getUtmaInfo(Context mContext){
    	String content=null;
    	if(FileUtil.sdcardAvailable()){
    		String filePath = Environment.getExternalStorageDirectory()+ INFO_DIR+QIANXI_UTMA_INF;
    		java.io.File mFile = new java.io.File(filePath);
    		if(mFile.exists()){
    			content = FileUtil.readString(filePath);
    		}
    	}
    	return content;
    }
    
    public static void saveUtmaInfo(Context mContext,String content){
    	try {
			if(FileUtil.sdcardAvailable()){
				String filePath = Environment.getExternalStorageDirectory()+ INFO_DIR+QIANXI_UTMA_INF;
				java.io.File mFile = new java.io.File(Environment.getExternalStorageDirectory()+ INFO_DIR);
				if(!mFile.exists()){
					mFile.mkdirs();
				}
				// Exceptions are swallowed and the result of writeString is not checked, so the
				// caller gets no signal that the write failed.
				FileUtil.writeString(content, filePath);
			}
		} catch (Exception e) {
		}
    }
}

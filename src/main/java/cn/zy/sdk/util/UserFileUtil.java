/*
 * Keeps a short list of saved login accounts in one encrypted JSON file, whose path sits in a
 * static field, so every instance reads and writes the same file. getInstance sets that path.
 * saveUser and deleteUser read the file, rebuild the list and write it back, while the getters
 * only parse it. All access to that path goes through read and write, which pass text through
 * AesUtil, and UserJsonParserUtil turns it into a UserInfoList. When the "first" preference is
 * false, getUser also starts a background copy of the list to another external-storage file and
 * then deletes the old file's directory.
 */
package cn.zy.sdk.util;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;

import cn.zy.sdk.download.ThreadManager;
import cn.zy.sdk.entry.User;
import cn.zy.sdk.entry.UserInfo;
import cn.zy.sdk.entry.UserInfoList;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class UserFileUtil {
	/**
	 * Static, though the constructor assigns it through this. The path from the latest getInstance
	 * call therefore applies to every instance, and each synchronized (fileName) block locks
	 * whichever String object the field holds at that moment.
	 */
	private static String fileName = "";

	public static final String TAG = "UserFileUtil";
	private static UserFileUtil instance = null;
	private UserFileUtil(String fileName) {
		this.fileName = fileName;
	}
	public static UserFileUtil getInstance(String filePath) {
		try {
			// A new instance is built when none exists or when the stored path does not end with
			// filePath. For example, stored "/a/b/u.dat" with request "u.dat" keeps the old
			// instance and path.
			if (instance == null || !fileName.endsWith(filePath)) {
				synchronized (UserFileUtil.class) {
					instance = new UserFileUtil(filePath);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return instance;
	}

	/***
	 * @return void 返回类型
	 * @Title: saveUser
	 * @Description: 保存用户信息
	 */
	public synchronized void saveUser(UserInfo user, Context context) {
		// A null user changes nothing, not even the SharedPre copy.
		if (user != null) {
			try {
				// 注意：为兼容最老的SDK使用SharePreferences存一次用户
				cn.zy.sdk.entry.User user4pre = new User(); // 这个User是SDK里所有的都引用的公用类，因此不能修改
				user4pre.setName(user.getUserName());
				user4pre.setPassword(user.getUserPassword());
				SharedPre.setUser(context, user4pre);
				// 写用户信息到SD卡
				synchronized (fileName) {
					// A missing file makes read() return "", which the parser turns into null, so
					// the else branch starts a fresh list.
					UserInfoList userInfoList = UserJsonParserUtil
							.parserJsonForUserInfoList(read());
					ArrayList<UserInfo> userInfos = new ArrayList<UserInfo>();
					UserInfo commendUser = null;
					if (userInfoList != null
							&& userInfoList.getUserInfos().size() != 0) {
						// Finds the entry with the highest loginTimes. The strict > keeps the
						// earliest entry on ties.
						long times = userInfoList.getUserInfos().get(0)
								.getLoginTimes();
						commendUser = userInfoList.getUserInfos().get(0);
						for (int i = 1; i < userInfoList.getUserInfos().size(); i++) {
							long temptimes = userInfoList.getUserInfos().get(i)
									.getLoginTimes();
							if (temptimes > times) {
								times = temptimes;// 查找登录次数最高的用户
								commendUser = userInfoList.getUserInfos().get(
										i);
							}
						}
						// If nobody has a count above zero, the current user becomes the
						// recommended one. Its name then matches below, so it counts as existing
						// and its own count goes up by one.
						if (times == 0)
							commendUser = user;
						boolean isExist = false;
						// 如果推荐用户为当前用户 则不需要在加了 只需要更新次数，密码；
						if (commendUser.getUserName().equals(
								user.getUserName())) {
							// 次数更新为+1，密码更新为当前用户的密码；
							commendUser.setLoginTimes(commendUser
									.getLoginTimes() + 1);
							commendUser.setUserPassword(user.getUserPassword());
							isExist = true;
						}
						// 作为第一个用户
						// 先把推荐用户更新次数再放入Json
						userInfos.add(commendUser);
						int len = 0;
						// 如果列表用户里没在有当前用户 则把当前用户作为一个新用户插入；
						if (!isExist) {
							userInfos.add(user);
							len += 1;
						}
						// 加入几个普通的不是推荐用户的用户
						for (int i = 0; i < userInfoList.getUserInfos().size();i++) {
							if (len > 3) {
								break;
							} else {
								String userName = userInfoList.getUserInfos().get(i).getUserName();
								if (!commendUser.getUserName().equals(userName)) {
									UserInfo tempuser = userInfoList.getUserInfos().get(i);
									if (user.getUserName().equals(userName)) {
										// The user object was already added to userInfos, so this
										// count is what gets serialized (B becomes 3 in the
										// example). The user is not added a second time.
										user.setLoginTimes(tempuser.getLoginTimes() + 1);
									} else {
										userInfos.add(tempuser);
										len += 1;
									}
								}
							}
						}

					} else {
						// Reached on a first save or when the file could not be read or parsed.
						userInfoList = new UserInfoList();
						user.setLoginTimes(1); // 首次保存，登录次数设为1
						userInfos.add(user);
					}
					// Replaces the whole list, so old entries beyond the limit are dropped from
					// the file.
					userInfoList.setUserInfos(userInfos);
					String content = userInfoList.toJson();
					write(content);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/***
	 * @return void 返回类型
	 * @Title: deleteUser
	 * @Description: 删除保存的用户信息
	 * @param user
	 */
	public synchronized void deleteUser(UserInfo user, Context context) {
		if (user != null) {
			try {
				// 写用户信息到SD卡
				synchronized (fileName) {
					// 获得
					UserInfoList userInfoList = UserJsonParserUtil
							.parserJsonForUserInfoList(read());
					if (userInfoList != null
							&& userInfoList.getUserInfos().size() != 0) {
						// Each entry with a matching name is removed, and the file is rewritten
						// after every removal.
						for (int i = 0; i < userInfoList.getUserInfos().size(); i++) {
							UserInfo newUserInfo = userInfoList.getUserInfos().get(i);
							if (user.getUserName().equals(newUserInfo.getUserName())) {
								userInfoList.getUserInfos().remove(i);
								write(userInfoList.toJson());
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/***
	 * @return UserInfo 返回类型
	 * @Title: getUser
	 * @Description: 获取当前用户信息
	 * @return
	 */
	public UserInfo getUser(Context context) {
		try {
			// 从SD卡读取用户信息
			synchronized (fileName) {
				UserInfoList userInfoList = UserJsonParserUtil
						.parserJsonForUserInfoList(read());
				// A parsed but empty list makes get(0) throw, and the catch then returns null.
				if (userInfoList != null) {
					saveToNewUserInfo(userInfoList, context);
					return userInfoList.getUserInfos().get(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same lookup as getUser, but it never starts the migration copy.
	 */
	public UserInfo getUserNew(Context context) {
		try {
			// 从SD卡读取用户信息
			synchronized (fileName) {
				UserInfoList userInfoList = UserJsonParserUtil
						.parserJsonForUserInfoList(read());
				if (userInfoList != null) {
					return userInfoList.getUserInfos().get(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	private void saveToNewUserInfo(final UserInfoList userInfoList,Context context){
		// The preference defaults to false, so the copy runs whenever the flag is absent or false.
		boolean isFirst = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("first", false);
		if(!isFirst){
			// sdcard中的用户转移到公共数据库
			Logger.d("用户迁移中 公共数据库..");
			ThreadManager.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					String content = userInfoList.toJson();
					try{
						// Fixed target under external storage. It is created if missing and
						// overwritten, not appended.
						File userFile = new File(Environment.
								getExternalStorageDirectory() + "/Android/data/zy/USER.DAT");
						String fileDir = userFile.getParentFile().getAbsolutePath();
						File f  = new File(fileDir);
						if (!f.exists() || !f.isDirectory()){
							f.mkdirs();
						}
						if(!userFile.exists()||!userFile.isFile()){ // 文件不存在或不是文件就创建
							userFile.createNewFile();
						}
						FileWriter fileWriter = new FileWriter(userFile, false);
						AesUtil des = new AesUtil();
						content = des.getEncString(content);
						fileWriter.write(content);
						// After the copy, the parent directory of the current fileName is removed.
						// That field is read on the worker thread, so a path changed by
						// getInstance in the meantime picks the new directory.
						fileWriter.close();
						// 删除旧的用户文件所在目录
						FileUtils.deleteDir(new File(UserFileUtil.fileName).getParentFile().getAbsolutePath());	
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}
	/**
	 * Same copy, but to <external>/<package name>/zy_user_info.properties, and the old directory
	 * is kept.
	 */
	public void saveToPackageUser(final UserInfoList userInfoList,final Context context){
		boolean isFirst = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("first", false);
		if(!isFirst){
			// sdcard中的用户转移到本地独立文件
			Logger.d("用户迁移中到独立系统..");
			ThreadManager.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					String content = userInfoList.toJson();
					// 保存当前的用户信息 - 到包名目录
					File userFile = new File(Environment.
							getExternalStorageDirectory() 
							+ File.separator + context.getPackageName() 
							+ File.separator + "zy_user_info.properties");
					String fileDir = userFile.getParentFile().getAbsolutePath();
					File f  = new File(fileDir);
					if (!f.exists() || !f.isDirectory()){
						f.mkdirs();
					}
					// Declared outside the try so the finally block can close it even when writing
					// throws.
					FileWriter fileWriter = null;
					try{
						if(!userFile.exists()||!userFile.isFile()){ // 文件不存在或不是文件就创建
							userFile.createNewFile();
						}
						fileWriter = new FileWriter(userFile, false);
						AesUtil des = new AesUtil();
						content = des.getEncString(content);
						fileWriter.write(content);
					}catch (Exception e) {
						e.printStackTrace();
					} finally {
						try {
							if (fileWriter != null) {
								fileWriter.close();
							}
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
				}
			});
		}
	}
	/**
	 * Returns a freshly parsed list each call, or null when the file is missing or unparseable.
	 */
	public ArrayList<UserInfo> getUsers() {
		ArrayList<UserInfo> result = null;
		try {
			synchronized (fileName) {
				UserInfoList userInfoList = UserJsonParserUtil.parserJsonForUserInfoList(read());
				if (userInfoList != null) {
					result = userInfoList.getUserInfos();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/***
	 * @return String 返回解密后的用户信息列表
	 * @Title: read
	 * @Description: 读取用户信息列表
	 * @return
	 */
	private String read() {
		// Stays "" when the file is missing, which the parser treats as no list.
		String result = "";
		BufferedReader reader = null;
		File file = new File(fileName);
		if (file.exists() && file.isFile()) {
			try {
				reader = new BufferedReader(new FileReader(file));
				String tempString = null;
				while ((tempString = reader.readLine()) != null) {
					// Lines are joined without newlines before decryption.
					result = result + tempString;
				}
				AesUtil des = new AesUtil();
				// If getDesString throws, result keeps the joined raw text.
				result = des.getDesString(result);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
		}
		return result;
	}

	/***
	 * @return void 返回类型
	 * @Title: write
	 * @Description: 保存用户信息列表
	 * @param content
	 */
	private void write(String content) {
		try {
			Logger.d("write" + ",fileName==" + fileName);
			File file = new File(fileName);
			// The directory is everything up to and including the last '/'.
			String fileDir = fileName.substring(0,
					fileName.lastIndexOf("/") + 1);
			File f = new File(fileDir);
			if (!f.exists() || !f.isDirectory()) {
				f.mkdirs();
			}
			if(!file.exists()||!file.isFile()){
				file.createNewFile();
			}
			// false opens in overwrite mode, replacing the previous content.
			FileWriter fileWriter = new FileWriter(file, false);
			AesUtil des = new AesUtil();
			fileWriter.write(des.getEncString(content));
			fileWriter.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean sdcardState() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
}

/*
 * A mutable saved-account entry: the name is fixed at construction, while the password and login
 * count can change.
 */
package cn.zy.sdk.entry;

/** A saved account of the accounts list (USER.DAT). */
public class UserInfo {
	private String userName;
	private String userPassword;
	private String phone;
	/**
	 * Stays 0 until setLoginTimes runs; UserInfoList writes it out as times.
	 */
	private long loginTimes;

	public UserInfo(String userName, String userPassword) {
		this.userName = userName;
		this.userPassword = userPassword;
	}

	public String getUserName() { return userName; }
	public String getUserPassword() { return userPassword; }
	public void setUserPassword(String userPassword) { this.userPassword = userPassword; }
	public void setPhone(String phone) { this.phone = phone; }
	public long getLoginTimes() { return loginTimes; }
	public void setLoginTimes(long loginTimes) { this.loginTimes = loginTimes; }
}

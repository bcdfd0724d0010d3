/*
 * Keeps saved account sessions in a local SQLite table and converts rows to and from Session
 * objects. A lazily created singleton opens one writable database through the inner helper. The
 * helper creates the table on first use and drops and recreates it when the version changes. User
 * names and passwords go through StrUtil.encode on writes and lookups and through StrUtil.decode
 * on reads, so every query by name encodes its argument the same way. Full-row queries sort by
 * last login time, newest first, and update works as an upsert keyed on the encoded user name.
 */
package cn.zy.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import cn.zy.sdk.entry.Session;
import cn.zy.sdk.util.Logger;
import cn.zy.sdk.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

public class UserDataBase {

	/**
	 * Not synchronized: the context from the first caller builds the helper, and later contexts
	 * are ignored.
	 */
	private static UserDataBase instance;

	private SQLiteDatabase mDb;

	private UserDataBase(Context ctx) {
		DatabaseHelper helper = new DatabaseHelper(ctx);
		// Opened once in the constructor and kept for the singleton's lifetime; the methods that
		// check it return null or false when it is null.
		mDb = helper.getWritableDatabase();
	}

	public static UserDataBase getInstance(Context ctx) {
		if (instance == null) {
			instance = new UserDataBase(ctx);
		}
		return instance;
	}



	public Session getSessionByUserName(String accountId) {
		if (accountId == null)
			return null;
		// Encodes the name so that it matches the value parseContenValues stored.
		return getSessionBySeletion(USERNAME + "=?", new String[] { StrUtil.encode(accountId) });
	}

	public Session getSessionByAutoLogin() {
		// Matches rows whose auto_login is 1; when several match, the newest login wins because of
		// the ordering in getSessionBySeletion.
		return getSessionBySeletion(AUTOLOGIN + "=?", new String[] { "1" });
	}

	public Session getSessionBySeletion(String seletion, String[] stringArgs) {
		Session user = null;
		if (mDb == null)
			return null;
		// Sorting on last_login_time descending puts the most recently saved match first, and only
		// that row is read.
		Cursor c = mDb.query(TABLE_NAME_SESSION, null, seletion, stringArgs, null, null, LASTLOGINTIME + " desc ");
		// An empty result leaves user null, which is what the caller receives.
		if (c.moveToFirst() && !c.isAfterLast()) {

			user = getSession(c);
		}
		c.close();
		Logger.d("getSessionBySeletion");
		return user;
	}

	public boolean isHasAccount(String username) {
		if (mDb == null)
			return false;
		Logger.d("string" + username);
		// Uses the same encoded-name match as update, so a name counts as present exactly when
		// update would overwrite it.
		Cursor c = mDb.query(TABLE_NAME_SESSION, null, USERNAME + "=?", new String[] { StrUtil.encode(username) }, null, null, LASTLOGINTIME + " desc ");
		int count = c.getCount();
		c.close();
		Logger.d("query.getCount()" + count);
		if (count >= 1) {
			return true;
		} else
			return false;
	}

	public List<Session> getAllNotRepeatSession() {
		List<Session> userlist = new ArrayList<Session>();
		// The distinct query covers only name, password, money and email, so rows that differ in
		// other columns collapse into one; no sort order is requested.
		Cursor c = mDb.query(true, TABLE_NAME_SESSION, new String[] { USERNAME, PASSWORD, MONEY, EMAIL }, null, null, null, null, null,
				null);

		Session user;

		if (c.moveToFirst()) {
			while (!c.isAfterLast()) {
				user = getNoRepeateSession(c);

				userlist.add(user);
				c.moveToNext();
			}
		}
		c.close();
		// Returns null rather than an empty list when the table has no rows.
		if (userlist.size() > 0)
			return userlist;
		else {
			Logger.d("数据" + c.getCount());
			return null;
		}
	}

	public Session[] getAllSessions() {
		// Same newest-first order as the single lookups; the method returns null, not an empty
		// array, when nothing is stored.
		Cursor c = mDb.query(TABLE_NAME_SESSION, null, null, null, null, null, LASTLOGINTIME + " desc ");
		List<Session> userlist = new ArrayList<Session>();

		Session user;
		if (c.moveToFirst()) {
			while (!c.isAfterLast()) {
				user = getSession(c);
				userlist.add(user);
				c.moveToNext();
			}
		}
		c.close();
		Session[] users = null;
		if (userlist.size() > 0) {
			users = new Session[userlist.size()];
			users = userlist.toArray(users);
		}

		return users;
	}

	public List<Session> getListAllSessions() {
		// List form of getAllSessions with the same ordering, also null when empty.
		Cursor c = mDb.query(TABLE_NAME_SESSION, null, null, null, null, null, LASTLOGINTIME + " desc ");
		List<Session> userlist = new ArrayList<Session>();

		Session user;
		if (c.moveToFirst()) {
			while (!c.isAfterLast()) {
				user = getSession(c);
				userlist.add(user);
				c.moveToNext();
			}
		}
		c.close();
		if (userlist.size() > 0)
			return userlist;
		else
			return null;
	}

	public boolean update(Session session) {
		boolean ret = true;
		ContentValues values;
		long affectCount = 0;
		if (session == null || mDb == null)
			return false;
		// A pending newPassword is copied into password on the caller's own Session object before
		// saving, so the change is visible to the caller afterwards.
		if (session.newPassword != null)
			session.password = session.newPassword;
		values = parseContenValues(session);
		// Tries to overwrite an existing row with the same encoded name first; zero affected rows
		// means none exists yet.
		affectCount = mDb.update(TABLE_NAME_SESSION, values, USERNAME + "=?", new String[] { StrUtil.encode(session.userName) });
		if (affectCount <= 0) {
			// insert returns the new row id or -1 on error, so the check below treats a
			// non-positive value as failure.
			affectCount = mDb.insert(TABLE_NAME_SESSION, null, values);
		}
		if (affectCount <= 0)
			ret = false;
		return ret;

	}

	public boolean removeSessionByAccountId(String accountId) {
		if (mDb != null) {
			// True when at least one row with the encoded name was removed.
			return mDb.delete(TABLE_NAME_SESSION, USERNAME + "=?", new String[] { StrUtil.encode(accountId) }) > 0;
		}
		return false;
	}

	public boolean deleteAllSessions() {
		if (mDb != null) {
			// Clears every saved session; returns false when the table was already empty.
			return mDb.delete(TABLE_NAME_SESSION, null, null) > 0;
		}
		return false;
	}

	/**
	 * Reads each stored column by name, so it needs a cursor built with all columns, as the
	 * full-row queries provide.
	 */
	private Session getSession(Cursor c) {
		Session entitye = new Session();

		entitye.sessionId = c.getString(c.getColumnIndex(USERID));
		entitye.userName = StrUtil.decode(c.getString(c.getColumnIndex(USERNAME)));
		entitye.password = StrUtil.decode(c.getString(c.getColumnIndex(PASSWORD)));
		entitye.oldId = c.getString(c.getColumnIndex(OLDID));
		entitye.mobile = c.getString(c.getColumnIndex(MOBILE));
		entitye.money = c.getInt(c.getColumnIndex(MONEY));
		entitye.email = c.getString(c.getColumnIndex(EMAIL));
		entitye.autoLogin = c.getInt(c.getColumnIndex(AUTOLOGIN));
		entitye.lastLoginTime = c.getLong(c.getColumnIndex(LASTLOGINTIME));

		return entitye;
	}

	private Session getNoRepeateSession(Cursor c) {
		Session entitye = new Session();

		// Fills only the four columns that getAllNotRepeatSession selects; every other field keeps
		// its Session default.
		entitye.userName = StrUtil.decode(c.getString(c.getColumnIndex(USERNAME)));
		entitye.password = StrUtil.decode(c.getString(c.getColumnIndex(PASSWORD)));
		entitye.money = c.getInt(c.getColumnIndex(MONEY));
		entitye.email = c.getString(c.getColumnIndex(EMAIL));
		return entitye;
	}

	private ContentValues parseContenValues(Session session) {
		if (session == null)
			return null;
		ContentValues values = new ContentValues();

		values.put(USERID, session.sessionId);
		values.put(USERNAME, StrUtil.encode(session.userName));
		values.put(PASSWORD, StrUtil.encode(session.password));
		values.put(MOBILE, session.mobile);
		values.put(MONEY, session.money);
		values.put(OLDID, session.oldId);
		values.put(EMAIL, session.email);
		values.put(AUTOLOGIN, session.autoLogin);
		// Each save stamps the current time, which makes the saved session the newest under the
		// descending ordering used by the queries.
		values.put(LASTLOGINTIME, System.currentTimeMillis());

		return values;
	}

	private static final String TABLE_NAME_SESSION = "session";
    private static final String USERID = "user_id";
	private static final String USERNAME = "user_name";
	private static final String OLDID = "old_id";
	private static final String PASSWORD = "password";
	private static final String MOBILE = "mobile";
	private static final String MONEY = "money";
	private static final String EMAIL = "email";
	private static final String AUTOLOGIN = "auto_login";
	private static final String LASTLOGINTIME = "last_login_time";


	class DatabaseHelper extends SQLiteOpenHelper {

		private static final String mDbName = "user_db";
		private static final int DB_VERSION = 1;

		public DatabaseHelper(Context context) {
			super(context, mDbName, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			StringBuilder sb = new StringBuilder();
			// "if not exists" keeps a repeated create from failing when the table is already
			// there.
			sb.append("create table if not exists session ");
			sb.append("( _id integer primary key autoincrement , ").append(MOBILE).append(" String, ").append(USERID).append(" String, ")
					.append(USERNAME).append(" String, ").append(OLDID).append(" String, ").append(PASSWORD).append(" String ").append(", ")
					.append(EMAIL).append(" String ").append(", ").append(MONEY).append(" integer, ").append(AUTOLOGIN).append(" integer, ")
					.append(LASTLOGINTIME).append(" long )");
			sb.append(";");
			db.execSQL(sb.toString());
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.d("android__log", "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
			// Any version change drops the table and every saved session with it before onCreate
			// rebuilds an empty one.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_SESSION);
			onCreate(db);
		}

	}
}

/*
 * Immutable name and password pair, compared by value.
 */
package cn.zy.sdk.entry;

public class NearestUser {
	private final String name;
	private final String password;

	public NearestUser(String name, String password) {
		this.name = name;
		this.password = password;
	}

	public String getName() { return name; }
	public String getPassword() { return password; }

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof NearestUser)) {
			return false;
		}
		NearestUser u = (NearestUser) o;
		// Both fields go through String.valueOf, so comparing null fields never throws and two
		// null names count as equal.
		return String.valueOf(name).equals(String.valueOf(u.name)) && String.valueOf(password).equals(String.valueOf(u.password));
	}

	@Override
	public int hashCode() {
		// Consistent with equals; for name "a" and password "b" it gives 97 * 31 + 98 = 3105.
		return String.valueOf(name).hashCode() * 31 + String.valueOf(password).hashCode();
	}
}

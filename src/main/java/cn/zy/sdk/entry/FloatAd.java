/*
 * Holds the image URL and target URL of a menu ad behind plain getters and setters, with no
 * checks.
 */
package cn.zy.sdk.entry;

public class FloatAd {

	private String menuAdImageUrl;

	private String menuAdUrl;

	public String getMenuAdImageUrl() {
		return menuAdImageUrl;
	}

	public void setMenuAdImageUrl(String menuAdImageUrl) {
		this.menuAdImageUrl = menuAdImageUrl;
	}

	public String getMenuAdUrl() {
		return menuAdUrl;
	}

	public void setMenuAdUrl(String menuAdUrl) {
		this.menuAdUrl = menuAdUrl;
	}
}

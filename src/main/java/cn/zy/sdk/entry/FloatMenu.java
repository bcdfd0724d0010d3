/*
 * One floating-menu entry, holding just the name read from the init answer's float_menus.
 */
package cn.zy.sdk.entry;

public class FloatMenu {
	private final String name;

	public FloatMenu(String name) {
		this.name = name;
	}

	public String getName() { return name; }
}

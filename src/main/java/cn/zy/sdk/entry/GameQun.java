/*
 * Plain holder pairing a group name with its number.
 */
package cn.zy.sdk.entry;

public class GameQun {

	public String name;

	public String number;

}

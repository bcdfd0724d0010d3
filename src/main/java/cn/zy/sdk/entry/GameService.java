/*
 * Plain holder for a game service entry: an id and a name.
 */
package cn.zy.sdk.entry;

public class GameService {

	public String id;

	public String name;


}

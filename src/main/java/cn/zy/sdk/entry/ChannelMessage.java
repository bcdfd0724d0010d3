/*
 * Plain holder for a channel message: an id, name, text and view value.
 */
package cn.zy.sdk.entry;

public class ChannelMessage {

	public int id;

	public String name;

	public String message;

	public String view;

}

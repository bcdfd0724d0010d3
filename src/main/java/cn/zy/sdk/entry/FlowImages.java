/*
 * Public fields for one flow image entry: two image values, a link, a name and a view value.
 */
package cn.zy.sdk.entry;

public class FlowImages {
	public String image;
	public String image2;
	public String gourl; 
	public String name;
	public String view;
}

package cn.zy.sdk.entry;

import java.io.Serializable;

/**
 * Every field must stay Serializable, or serializing a Charge fails.
 */
public class Charge implements Serializable {

	/**
	 * Changing this id makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 5L;
	public String timestamp;

	public String sign;

	public String userName; // 用户名

	public String card_type; // 充值方式

	public String card_sn; // 卡号

	public String card_pwd; // 卡密

	public int account = 0; // 充值币

	public int fee = 0; // 充值游戏币
	
	public String role;

	public String roleId;

	public String server;// 游戏区组名称

	public String serverId;// 游戏区组代号或者id

	public String gameId; //充值游戏ID

	public String uid; //用户ID

	public String fromId; // 融合渠道

	public String callBackURL; // 游戏方充值回调地址

	public String callBackInfo; //游戏方透传参数

	public String attach1; // 额外参数

	public String attach2; //额外参数
	
	public boolean hasMoney;


	
}

/*
 * Carries one payment order between activities as a Parcelable. Setters fill it, writeToParcel
 * flattens its eleven fields in a fixed order, and CREATOR rebuilds it through the Parcel
 * constructor. Both sides must list the fields in the same order and with the same types, because
 * a Parcel stores no field names.
 */
package cn.zy.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

/** One payment, handed to PaymentActivity as the extra "params". */
public class PayInfo implements Parcelable {
	private String uid;
	private int amount;
	private String callbackInfo;
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private String timesTamp;
	private String order_id;
	private String payUrl;
	private String payOrderQuery;

	public PayInfo() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes; a new field has to go in the same place in
	 * both, or the later values land in the wrong fields.
	 */
	protected PayInfo(Parcel in) {
		uid = in.readString();
		amount = in.readInt();
		callbackInfo = in.readString();
		serverId = in.readString();
		serverName = in.readString();
		roleId = in.readString();
		roleName = in.readString();
		timesTamp = in.readString();
		order_id = in.readString();
		payUrl = in.readString();
		payOrderQuery = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(uid);
		// amount is the only int; it sits second, between the uid and callbackInfo strings.
		dest.writeInt(amount);
		dest.writeString(callbackInfo);
		dest.writeString(serverId);
		dest.writeString(serverName);
		dest.writeString(roleId);
		dest.writeString(roleName);
		dest.writeString(timesTamp);
		dest.writeString(order_id);
		dest.writeString(payUrl);
		dest.writeString(payOrderQuery);
	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors.
		return 0;
	}

	/**
	 * The Parcelable contract requires a public static CREATOR, which Android finds by reflection
	 * when it reads the extra back.
	 */
	public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
		@Override
		public PayInfo createFromParcel(Parcel in) {
			return new PayInfo(in);
		}

		@Override
		public PayInfo[] newArray(int size) {
			return new PayInfo[size];
		}
	};

	public String getUid() { return uid; }
	public void setUid(String uid) { this.uid = uid; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public String getCallbackInfo() { return callbackInfo; }
	public void setCallbackInfo(String callbackInfo) { this.callbackInfo = callbackInfo; }
	public String getServerId() { return serverId; }
	public void setServerId(String serverId) { this.serverId = serverId; }
	public String getServerName() { return serverName; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public String getRoleId() { return roleId; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public String getRoleName() { return roleName; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public String getTimesTamp() { return timesTamp; }
	public void setTimesTamp(String timesTamp) { this.timesTamp = timesTamp; }
	public String getOrder_id() { return order_id; }
	public void setOrder_id(String order_id) { this.order_id = order_id; }
	public String getPayUrl() { return payUrl; }
	public void setPayUrl(String payUrl) { this.payUrl = payUrl; }
	public String getPayOrderQuery() { return payOrderQuery; }
	public void setPayOrderQuery(String payOrderQuery) { this.payOrderQuery = payOrderQuery; }
}

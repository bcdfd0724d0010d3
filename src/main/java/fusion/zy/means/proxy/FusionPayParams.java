/*
 * Holds a game's payment request as FusionCommonSdk.FusionPay passes it to the module: role and
 * server, product, quantity and prices, plus the fusion order and an H5 pay address that are
 * attached later. A plain mutable bean with no checks. Every field keeps whatever its setter was
 * last given, and unset objects stay null and unset numbers stay zero.
 */
package fusion.zy.means.proxy;

import fusion.zy.communal.bean.IOrder;

/** A game's payment request as the fusion layer takes it (prices in fen). */
public class FusionPayParams {
    /**
     * Count of items bought. Nothing here ties it to the prices below.
     */
    private int buyNum;
    private String callBackUrl;
    private String extension;
    private String orderId;
    private String partyName;
    /**
     * Unit price, set on its own. The bean never computes or checks totalPrice, so a caller buying
     * 2 at 600 must set totalPrice to 1200 itself.
     */
    private int per_price;
    private String productDesc;
    private String productId;
    private String productName;
    private String roleId;
    private int roleLevel;
    private String roleName;
    private String serverId;
    private String serverName;
    /**
     * A long, unlike the int times that FusionUserExtraData carries.
     */
    private long time;
    /**
     * An int in fen, so the largest amount it can hold is 2147483647 fen, about 21.47 million
     * yuan.
     */
    private int totalPrice;
    private String vip;
    /**
     * Written by setNafOrder and read by getFusionOrder. The two accessors have different names
     * for the same field.
     */
    private IOrder nafOrder;
    private String h5PayUrl;

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getCallBackUrl() {
        return callBackUrl;
    }

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setPer_price(int per_price) {
        this.per_price = per_price;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    /** The fusion server's order for this payment. */
    public IOrder getFusionOrder() {
        // Null until setNafOrder has been called.
        return nafOrder;
    }

    public void setNafOrder(IOrder nafOrder) {
        this.nafOrder = nafOrder;
    }

    public void setH5PayUrl(String h5PayUrl) {
        this.h5PayUrl = h5PayUrl;
    }
}

/*
 * Carries the role details a game reports through FusionSubmitData, such as server, role, level,
 * profession, power, vip, party and times. buildJsonStr hands the whole object to
 * GsonUtil.GsonToString to turn it into a string. Apart from that, it is a plain mutable bean with
 * no checks.
 */
package fusion.zy.means.proxy;

import fusion.zy.communal.utils.various.GsonUtil;

/** A game's role report (dataType 2 create, 3 enter game, 4 level up). */
public class FusionUserExtraData {
    /**
     * Callers choose the report kind by this value. Nothing here rejects a value outside the
     * documented ones.
     */
    private int dataType;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private int roleLevel;
    private int professionId;
    private String profession;
    private int power;
    private int vip;
    /**
     * partyId and banlance have getters but no setters in this class, so an object filled only
     * through these setters leaves both null.
     */
    private String partyId;
    private String partyName;
    private String banlance;
    /**
     * An int, so the caller must pass times in whatever int unit the receiver expects. The class
     * does no conversion.
     */
    private int roleCreateTime;
    private int roleLevelUpTime;

    /**
     * Declares JSONException although the body only calls GsonUtil, so callers must still catch
     * it.
     */
    public String buildJsonStr() throws org.json.JSONException {
        return GsonUtil.GsonToString(this);
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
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

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setProfessionId(int professionId) {
        this.professionId = professionId;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getPartyId() {
        return partyId;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getBanlance() {
        return banlance;
    }

    public void setRoleCreateTime(int roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public int getRoleLevelUpTime() {
        return roleLevelUpTime;
    }

    public void setRoleLevelUpTime(int roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }
}

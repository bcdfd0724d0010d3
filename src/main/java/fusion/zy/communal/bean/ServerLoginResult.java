/*
 * The fusion server's answer to user/login: code and msg, the platform user id and channel, a new
 * signature with its timestamp, the guid, the game's cp_ext and an ext map. age, adultStatus and
 * isVisitors are text as well and, unlike the other fields, have setters, so code that runs after
 * the login can change them in place.
 */
package fusion.zy.communal.bean;

import java.util.Map;

/** The fusion server's answer to user/login. */
public class ServerLoginResult {
    private int code;
    private String msg;
    private String user_id;
    private String f_channel;
    private String new_sign;
    private String timestamp;
    private String guid;
    private String cp_ext;
    private Map<String, String> ext;
    /**
     * age is a string, so a caller must parse it before comparing, for example "18" into 18.
     */
    private String age;
    private String adultStatus;
    private String isVisitors;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getF_channel() {
        return f_channel;
    }

    public String getNew_sign() {
        return new_sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getGuid() {
        return guid;
    }

    public String getCp_ext() {
        return cp_ext;
    }

    public Map<String, String> getExt() {
        return ext;
    }

    public String getAge() {
        return age;
    }

    /**
     * Other readers of this object see the replaced value afterwards, not the one the server sent.
     */
    public void setAge(String age) {
        this.age = age;
    }

    public String getAdultStatus() {
        return adultStatus;
    }

    public void setAdultStatus(String adultStatus) {
        this.adultStatus = adultStatus;
    }

    public String getIsVisitors() {
        return isVisitors;
    }

    public void setIsVisitors(String isVisitors) {
        this.isVisitors = isVisitors;
    }
}

package com.belrevex.open.fastaccess.channel;

/** The platform account of a validated channel login. */
public class UserLoginResponse {
    private final String uid;
    private final String name;

    public UserLoginResponse(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }
}

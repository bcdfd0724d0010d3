package com.belrevex.open.fastaccess.channel.callback;

import com.belrevex.open.fastaccess.channel.UserLoginResponse;

/** The platform server's answer to a channel login. */
public interface ILoginResponse {
    void success(UserLoginResponse userLoginResponse);

    void fail(String msg);
}

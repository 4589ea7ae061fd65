/*
 * Stand-in for Tencent YSDK (a sign-in and billing service, not rebuilt here): a login result.
 * Token types: 1 QQ access token, 2 pay token, 3 WeChat access token.
 */
package com.tencent.ysdk.module.user;

import java.util.ArrayList;

public class UserLoginRet {
    public int ret = -1;
    public int flag = -1;
    public String msg;
    public int platform;
    public String open_id;
    public String pf;
    public String pf_key;
    public ArrayList<UserToken> token = new ArrayList<>();

    public UserToken getTokenByType(int type) {
        for (UserToken t : token) {
            if (t.type == type) {
                return t;
            }
        }
        return null;
    }

    public String getAccessToken() {
        UserToken t = getTokenByType(platform == 2 ? 3 : 1);
        return t == null ? "" : t.value;
    }

    public String getPayToken() {
        UserToken t = getTokenByType(2);
        return t == null ? "" : t.value;
    }

    @Override
    public String toString() {
        return "UserLoginRet{ret=" + ret + ", flag=" + flag + ", platform=" + platform + ", open_id="
                + open_id + ", pf=" + pf + "}";
    }
}

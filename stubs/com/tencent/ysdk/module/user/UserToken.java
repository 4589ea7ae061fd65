/* Stand-in for Tencent YSDK (a sign-in and billing service, not rebuilt here): a login token. */
package com.tencent.ysdk.module.user;

public class UserToken {
    public int type;
    public String value;
    /** Seconds since the epoch. */
    public long expiration;

    public UserToken(int type, String value, long expiration) {
        this.type = type;
        this.value = value;
        this.expiration = expiration;
    }
}

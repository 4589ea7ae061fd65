/*
 * One shared registry, keyed by SDK name, of the adapters that offer extra login types; get always
 * returns it.
 */
package com.alritra.gamecenter.android.thirdSDK.manager;

import com.alritra.gamecenter.android.thirdSDK.SDKExLogin;

public class ExLoginSDKs extends SDKMap<SDKExLogin> {
    private static final ExLoginSDKs ins = new ExLoginSDKs();

    public static ExLoginSDKs get() {
        return ins;
    }
}

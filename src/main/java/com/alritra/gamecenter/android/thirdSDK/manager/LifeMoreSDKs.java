/*
 * One shared ordered list of the adapters that ThirdSDKManager gives start, stop, restart and
 * new-intent callbacks.
 */
package com.alritra.gamecenter.android.thirdSDK.manager;

import com.alritra.gamecenter.android.thirdSDK.SDKLifeMore;

public class LifeMoreSDKs extends SDKList<SDKLifeMore> {
    private static final LifeMoreSDKs ins = new LifeMoreSDKs();

    public static LifeMoreSDKs get() {
        return ins;
    }
}

/*
 * One shared ordered list of the adapters that ThirdSDKManager gives resume, pause and activity
 * results.
 */
package com.alritra.gamecenter.android.thirdSDK.manager;

import com.alritra.gamecenter.android.thirdSDK.SDKLife;

public class LifeSDKs extends SDKList<SDKLife> {
    private static final LifeSDKs ins = new LifeSDKs();

    public static LifeSDKs get() {
        return ins;
    }
}

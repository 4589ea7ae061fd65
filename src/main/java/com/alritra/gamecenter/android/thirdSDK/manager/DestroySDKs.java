/*
 * One shared registry, keyed by SDK name, of the adapters that ThirdSDKManager tells when the game
 * activity is destroyed.
 */
package com.alritra.gamecenter.android.thirdSDK.manager;

import com.alritra.gamecenter.android.thirdSDK.SDKDestroy;

public class DestroySDKs extends SDKMap<SDKDestroy> {
    private static final DestroySDKs ins = new DestroySDKs();

    public static DestroySDKs get() {
        return ins;
    }
}

/*
 * One shared registry, keyed by SDK name, of the adapters that accept commands from the game.
 */
package com.alritra.gamecenter.android.thirdSDK.manager;

import com.alritra.gamecenter.android.thirdSDK.SDKExtend;

public class ExtendSDKs extends SDKMap<SDKExtend> {
    private static final ExtendSDKs ins = new ExtendSDKs();

    public static ExtendSDKs get() {
        return ins;
    }
}

package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * What every SDK adapter gets from the application and the game activity; ThirdSDKManager creates
 * the adapters and hands these on.
 */
public interface SDKBase {
    /**
     * Comes right after ThirdSDKManager has created every named adapter, in the order
     * alritra_all_sdk lists them.
     */
    void onAttachBaseContext(Context base, Application application);

    void onApplicationCreate(Application application);

    void onConfigurationChanged(Configuration newConfig);

    void onActivityCreate(Activity activity);
}

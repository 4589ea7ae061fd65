/*
 * Shows short toasts through the Application that ThirdSDKManager stored, so it works only after
 * onAttachBaseContext; call it from a Looper thread.
 */
package com.alritra.gamesdk.util;

import android.widget.Toast;

import com.alritra.gamecenter.android.thirdSDK.manager.ThirdSDKManager;

/**
 * Short toasts on the application context.
 */
public class SDKToast {

    public static void Toast(String msg) {
        Toast.makeText(ThirdSDKManager.getIns().getApplication(), msg, Toast.LENGTH_SHORT).show();
    }
}

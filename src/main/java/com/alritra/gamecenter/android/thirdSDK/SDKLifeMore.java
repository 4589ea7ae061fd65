/*
 * Start, stop, restart and new-intent callbacks, which ThirdSDKManager relays to LifeMoreSDKs
 * adapters in order.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.content.Intent;

public interface SDKLifeMore extends SDKBase {
    void onStart();

    void onStop();

    void onNewIntent(Intent intent);

    void onRestart();
}

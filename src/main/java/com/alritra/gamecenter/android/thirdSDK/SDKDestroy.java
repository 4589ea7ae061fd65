/*
 * Adapters that shut down with the game: ThirdSDKManager gives each adapter registered in
 * DestroySDKs the activity's destroy.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;

import com.alritra.gamesdk.event.data.LoginEventData;

public interface SDKDestroy extends SDKBase {
    void exit(LoginEventData.Login... entity);

    void onActivityDestroy(Activity activity);
}

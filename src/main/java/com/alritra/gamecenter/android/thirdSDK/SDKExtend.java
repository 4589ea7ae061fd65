/*
 * Receives commands from the game; the Login entity carries the command and the callback for its
 * result.
 */
package com.alritra.gamecenter.android.thirdSDK;

import com.alritra.gamesdk.event.data.LoginEventData;

public interface SDKExtend extends SDKBase {
    void command(LoginEventData.Login entity);
}

/*
 * Starts a third-party login, or switches to another one, using what the Login entity carries.
 */
package com.alritra.gamecenter.android.thirdSDK;

import com.alritra.gamesdk.event.data.LoginEventData;

public interface SDKLogin extends SDKBase {
    void login(LoginEventData.Login entity);

    void switchLogin(LoginEventData.Login login);
}

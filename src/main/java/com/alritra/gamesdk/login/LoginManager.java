package com.alritra.gamesdk.login;

import com.alritra.gamesdk.api.SDKCallBacks;
import com.alritra.gamesdk.util.SDKLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the login type in use and gives login results to the game's login callback.
 */
public class LoginManager {
    private static final LoginManager ins = new LoginManager();

    /**
     * Null until updateLoginType is called. Putting null removes any loginType the answer already
     * had.
     */
    private String loginType;

    public static LoginManager getInstance() {
        return ins;
    }

    public void updateLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void loginFailed(String msg) {
        // Failures always reach the game with code 1.
        SDKCallBacks.getIns().onLoginCallback(1, msg);
    }

    /**
     * Gives the game server's answer, with the login type added, to the game.
     */
    public void loginSuccess(JSONObject answer) {
        try {
            // Changes the caller's JSONObject as well.
            answer.put("loginType", loginType);
        } catch (JSONException e) {
            SDKLog.e(e.toString(), e);
        }
        SDKCallBacks.getIns().onLoginCallback(0, answer.toString());
    }
}

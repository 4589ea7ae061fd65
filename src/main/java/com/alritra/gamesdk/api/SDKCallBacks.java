/*
 * Process-wide holder of the game's login, pay and WeChat callbacks. Each setter replaces the
 * callback set before it. Each on method logs the result first and then delivers it only if a
 * callback is set, so results that arrive before the game registers are logged and then dropped.
 */
package com.alritra.gamesdk.api;

import com.alritra.gamesdk.util.SDKLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the callbacks the game set and delivers login, pay and WeChat share results to them.
 */
public class SDKCallBacks {
    private static final SDKCallBacks ins = new SDKCallBacks();

    private SDKCallBack.Login loginCallBack;
    private SDKCallBack.Pay payCallBack;
    private SDKCallBack.Extend weixinCallBack;

    public static SDKCallBacks getIns() {
        return ins;
    }

    public void setLoginCallBack(SDKCallBack.Login loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    public void setPayCallBack(SDKCallBack.Pay payCallBack) {
        this.payCallBack = payCallBack;
    }

    public void setWeixinCallBack(SDKCallBack.Extend weixinCallBack) {
        this.weixinCallBack = weixinCallBack;
    }

    public void onLoginCallback(int code, String data) {
        SDKLog.i("onLoginCallback " + code + " " + data);
        if (loginCallBack != null) {
            loginCallBack.callback(code, data);
        }
    }

    /**
     * Gives the order's outcome to the game as {"orderId":..,"msg":..}.
     */
    public void onPayCallback(int code, String orderId, String msg) {
        SDKLog.i("onPayCallback " + code + " " + orderId + " " + msg);
        JSONObject data = new JSONObject();
        try {
            // putOpt skips a null value, so the key is left out instead of being null; for
            // example, (1, "A1", null) gives {"orderId":"A1"}.
            data.putOpt("orderId", orderId);
            data.putOpt("msg", msg);
        } catch (JSONException e) {
            SDKLog.e(e.toString(), e);
        }
        if (payCallBack != null) {
            payCallBack.callback(code, data.toString());
        }
    }

    public void onWeixinCallback(int errCode) {
        SDKLog.i("onWeixinCallback " + errCode);
        if (weixinCallBack != null) {
            // The error code is also passed as the data string; for example, -2 is delivered as
            // (-2, "-2").
            weixinCallBack.callback(errCode, String.valueOf(errCode));
        }
    }
}

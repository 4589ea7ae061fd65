package com.alritra.gamecenter.android.thirdSDK;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.alritra.gamecenter.android.thirdSDK.manager.ThirdSDKManager;
import com.alritra.gamesdk.event.data.PayEventData;
import com.alritra.gamesdk.pay.model.OrderInfo;
import com.alritra.gamesdk.util.SDKLog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Common ground of pay adapters: settings, the common order parameters, and paying the server's
 * order once it is back.
 */
public abstract class SDKPayImpl implements SDKPay {

    /**
     * Left empty so adapters override only what they need; onApplicationCreate and
     * onActivityCreate stay abstract.
     */
    @Override
    public void onAttachBaseContext(Context base, Application application) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    protected String getString(String name) {
        return ThirdSDKManager.getString(name);
    }

    /**
     * A new map of the order parameters every pay type sends.
     */
    protected HashMap<String, String> getExtraParamsMap() {
        // A fresh map on each call, so an adapter may add its own entries.
        HashMap<String, String> map = new HashMap<>();
        map.put("appId", getString("alritra_appId"));
        map.put("clientId", getString("alritra_clientId"));
        return map;
    }

    /**
     * Builds payData.orderInfo from the server's order in payData.obj, then pays it.
     */
    protected void onOrderBack(PayEventData.PayData payData) {
        try {
            // String.valueOf turns a null obj into "null", which is not a JSON object, so it fails
            // and ends here.
            payData.orderInfo = new OrderInfo(new JSONObject(String.valueOf(payData.obj)));
        } catch (JSONException e) {
            SDKLog.e("bad order " + payData.obj, e);
            // With a bad order nothing is paid and no callback is made from here.
            return;
        }
        pay(payData);
    }
}

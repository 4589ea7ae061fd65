package com.alritra.gamesdk.api;

import android.app.Activity;

import com.alritra.gamecenter.android.third.StringConerterFactory;
import com.alritra.gamecenter.android.thirdSDK.manager.ThirdSDKManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

/**
 * The game's side of the SDK: the live game activity, the game server and the login settings.
 */
public class SDKWrapper {
    private static final SDKWrapper ins = new SDKWrapper();

    /**
     * Set in ThirdSDKManager.onActivityCreate; null before any game activity is created.
     */
    private Activity act;

    public static SDKWrapper getInstance() {
        return ins;
    }

    public Activity getAct() {
        return act;
    }

    public void setAct(Activity act) {
        this.act = act;
    }

    public String getServer() {
        return ThirdSDKManager.getString("ty_server_url");
    }

    /**
     * A game server API answering in strings.
     */
    public <T> T createApi(Class<T> service) {
        // A new client on each call, built with the server URL read at that moment.
        return new Retrofit.Builder()
                .baseUrl(getServer())
                .addConverterFactory(StringConerterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(service);
    }

    /**
     * The values URL-encoded, for a @QueryMap(encoded = true): OkHttp leaves some characters, such
     * as JSON's braces, as they are, and then cannot send the URL.
     */
    public static Map<String, String> encode(Map<String, String> params) {
        Map<String, String> encoded = new HashMap<>();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value drops its key, so it is not sent at all.
                if (entry.getValue() != null) {
                    // Keys are not encoded. A value {"a":1} becomes %7B%22a%22%3A1%7D, and a space
                    // becomes +.
                    encoded.put(entry.getKey(), URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this is not reached.
            throw new IllegalStateException(e);
        }
        return encoded;
    }

    /**
     * In light mode any login type may be switched to.
     */
    public boolean isLightMode() {
        // Only the exact text "true" turns it on; "TRUE" or "1" do not.
        return "true".equals(ThirdSDKManager.getString("single_login"));
    }

    public String getForceLoginSDKName() {
        // Empty when alritra_thirdLogin is not set.
        return ThirdSDKManager.getString("alritra_thirdLogin");
    }
}

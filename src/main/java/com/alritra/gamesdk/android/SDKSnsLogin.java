/*
 * Sends a third-party identity to the game server's snslogin endpoint and routes the answer. The
 * request runs on the IO scheduler and its result is handled on the main thread. A JSON answer
 * with code 0 is success; any other code, an unparsable body or a network error is failure. Both
 * outcomes go to the caller's Login callback as code 0 or 1, or to LoginManager when no callback
 * is given.
 */
package com.alritra.gamesdk.android;

import android.os.Bundle;

import com.alritra.gamesdk.api.SDKCallBack;
import com.alritra.gamesdk.api.SDKWrapper;
import com.alritra.gamesdk.login.LoginManager;
import com.alritra.gamesdk.util.SDKLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.http.GET;
import retrofit.http.QueryMap;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Logs a third-party identity into the game server.
 */
public class SDKSnsLogin {
    private static final SDKSnsLogin ins = new SDKSnsLogin();

    interface SnsLoginApi {
        /**
         * The path is relative to SDKWrapper.getServer(). encoded = true is used because
         * SDKWrapper.encode has already URL-encoded the values.
         */
        @GET("/v1/user/snslogin")
        Observable<String> snsLogin(@QueryMap(encoded = true) Map<String, String> params);
    }

    public static SDKSnsLogin getIns() {
        return ins;
    }

    /**
     * Sends snsId, the token if any and the bundle's entries; the answer goes to callBack, or to
     * LoginManager when callBack is null.
     */
    public void snsLogin(String snsId, String token, Bundle extra, final SDKCallBack.Login callBack) {
        Map<String, String> params = new HashMap<>();
        if (extra != null) {
            for (String key : extra.keySet()) {
                // Each bundle value is turned into text by String.valueOf, so a null value is sent
                // as the text null.
                params.put(key, String.valueOf(extra.get(key)));
            }
        }
        // These are put after the bundle entries, so snsId and token override bundle keys with the
        // same names.
        params.put("snsId", snsId);
        if (token != null) {
            params.put("token", token);
        }
        // createApi builds a new Retrofit client on each call. subscribeOn puts the request on the
        // IO pool, and observeOn delivers onNext and onError on the main thread, where the
        // callbacks run.
        SDKWrapper.getInstance().createApi(SnsLoginApi.class).snsLogin(SDKWrapper.encode(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        SDKLog.e("snsLogin failed", e);
                        failed("登录失败:" + e.getMessage());
                    }

                    @Override
                    public void onNext(String answer) {
                        try {
                            JSONObject json = new JSONObject(answer);
                            // A missing code counts as -1, so only an explicit 0 is success; for
                            // example, {"code":2,"msg":"x"} fails with the message x.
                            if (json.optInt("code", -1) != 0) {
                                failed(json.optString("msg"));
                            } else if (callBack != null) {
                                callBack.callback(0, answer);
                            } else {
                                // With no callback, LoginManager adds the current login type to
                                // the answer and hands it to the game's login callback.
                                LoginManager.getInstance().loginSuccess(json);
                            }
                        } catch (JSONException e) {
                            // The body is not JSON, so the raw answer is put into the failure
                            // message.
                            failed("登录失败:" + answer);
                        }
                    }

                    // One failure path for all the error cases, making the same choice between
                    // callback and LoginManager as success does, but with code 1.
                    private void failed(String msg) {
                        if (callBack != null) {
                            callBack.callback(1, msg);
                        } else {
                            LoginManager.getInstance().loginFailed(msg);
                        }
                    }
                });
    }
}

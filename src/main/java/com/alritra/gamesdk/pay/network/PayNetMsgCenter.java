/*
 * The game server's order API. getOrderInfo asks for an order using the pay type, product, price
 * and extra parameters, and queryOrder asks for an order's status. Both return Retrofit
 * Observables that send nothing until subscribed; they run on the IO pool, parse the body as JSON
 * and emit on the main thread.
 */
package com.alritra.gamesdk.pay.network;

import com.alritra.gamesdk.api.SDKWrapper;
import com.alritra.gamesdk.event.data.PayEventData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.http.GET;
import retrofit.http.Query;
import retrofit.http.QueryMap;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The game server's order requests, answered on the main thread.
 */
public class PayNetMsgCenter {
    /**
     * Created lazily, so the Retrofit client and its ty_server_url lookup happen on first use;
     * that first use must come after ThirdSDKManager.onAttachBaseContext.
     */
    private static PayNetMsgCenter ins;

    /**
     * Built once, with the server URL as it reads at that moment, and then reused for every
     * request.
     */
    private final PayApi api = SDKWrapper.getInstance().createApi(PayApi.class);

    interface PayApi {
        @GET("/v1/pay/order")
        Observable<String> order(@QueryMap(encoded = true) Map<String, String> params);

        @GET("/v1/pay/query")
        Observable<String> query(@Query("orderId") String orderId);
    }

    public static synchronized PayNetMsgCenter getIns() {
        if (ins == null) {
            ins = new PayNetMsgCenter();
        }
        return ins;
    }

    /**
     * Asks for an order of payData's pay type, product and price, with its extra parameters.
     */
    public Observable<JSONObject> getOrderInfo(PayEventData.PayData payData) {
        Map<String, String> params = new HashMap<>();
        if (payData.extraMap != null) {
            // Extras go in first, so payType, prodId and price overwrite any extras with the same
            // names.
            params.putAll(payData.extraMap);
        }
        // Precondition: payType is set. A null payType throws a NullPointerException here.
        params.put("payType", payData.payType.paytype);
        params.put("prodId", payData.prodId);
        // A null prodId or price is dropped by SDKWrapper.encode, which skips null values.
        params.put("price", payData.price);
        return json(api.order(SDKWrapper.encode(params)));
    }

    public Observable<JSONObject> queryOrder(String orderId) {
        return json(api.query(orderId));
    }

    /**
     * subscribeOn applies to the whole chain, so both the request and the JSON parse run off the
     * main thread.
     */
    private static Observable<JSONObject> json(Observable<String> answer) {
        return answer.map(new Func1<String, JSONObject>() {
            @Override
            public JSONObject call(String s) {
                try {
                    return new JSONObject(s);
                } catch (JSONException e) {
                    // propagate wraps the checked exception, so a body that is not JSON ends the
                    // stream with onError instead of throwing at the subscriber.
                    throw Exceptions.propagate(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}

/*
 * Polls the order query for payData.orderInfo.platformOrderId up to three times, three seconds
 * apart. A delivered order is reported as code 0; otherwise the last status is reported as code 1.
 * The attempt counter lives in the instance, so each payment needs its own QueryOrder, and retries
 * are scheduled on the main looper.
 */
package com.alritra.gamesdk.util;

import android.os.Handler;
import android.os.Looper;

import com.alritra.gamesdk.api.SDKCallBacks;
import com.alritra.gamesdk.event.data.PayEventData;
import com.alritra.gamesdk.pay.network.PayNetMsgCenter;

import org.json.JSONObject;

import rx.Subscriber;

/**
 * Asks the game server whether a paid order has been delivered, a few times a few seconds apart,
 * and gives the outcome to the game's pay callback.
 */
public class QueryOrder {
    /**
     * Counts attempts in total, not retries: with 3, the first call plus two retries are made
     * before failure is reported.
     */
    private static final int MAX_TIMES = 3;
    private static final long INTERVAL = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int times;

    public void queryOrderStatus(final PayEventData.PayData payData) {
        final String orderId = payData.orderInfo.platformOrderId;
        // Incremented before the request, so retry sees the number of attempts made so far: after
        // the third attempt, times is 3 and retry reports failure.
        times++;
        PayNetMsgCenter.getIns().queryOrder(orderId).subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A network or parse error uses up an attempt, the same as an undelivered status.
                retry(payData, e.toString());
            }

            @Override
            public void onNext(JSONObject status) {
                // Only the exact status delivered counts as success; any other status, including a
                // missing one, is retried.
                if ("delivered".equals(status.optString("status"))) {
                    SDKCallBacks.getIns().onPayCallback(0, orderId, "支付成功");
                } else {
                    retry(payData, status.optString("status"));
                }
            }
        });
    }

    private void retry(final PayEventData.PayData payData, String status) {
        SDKLog.i("queryOrderStatus " + times + ": " + status);
        if (times < MAX_TIMES) {
            // Each retry starts 3000 ms after the previous answer arrives, so the attempts are
            // spaced by the delay plus the time each request takes.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    queryOrderStatus(payData);
                }
            }, INTERVAL);
        } else {
            SDKCallBacks.getIns().onPayCallback(1, payData.orderInfo.platformOrderId, "订单未到账:" + status);
        }
    }
}

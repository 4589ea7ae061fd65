package com.alritra.gamecenter.android.thirdSDK;

import com.alritra.gamesdk.event.data.PayEventData;

/**
 * Adapters that pay, found by name in PaySDKs.
 */
public interface SDKPay extends SDKBase {
    /**
     * Pays an order the game server has made (payData.orderInfo).
     */
    void pay(PayEventData.PayData payData);

    /**
     * Asks the game server for an order, then pays it.
     */
    void order(PayEventData.PayData payData);
}

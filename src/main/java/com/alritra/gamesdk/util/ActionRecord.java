package com.alritra.gamesdk.util;

import com.alritra.gamesdk.api.SDKCallBacks;

/**
 * Records payments that did not complete and tells the game of them.
 */
public class ActionRecord {

    /**
     * Gives the failed or cancelled payment to the game's pay callback with code 1.
     */
    public static void cancelOrder(String orderId, String payType, String msg, int type) {
        SDKLog.i("cancelOrder " + orderId + " " + payType + " " + msg);
        // A null orderId or msg leaves that key out of the game's JSON.
        SDKCallBacks.getIns().onPayCallback(1, orderId, msg);
    }
}

package com.alritra.gamesdk.api;

/**
 * The game's callbacks: code 0 for success, other codes as each caller gives them.
 */
public interface SDKCallBack {

    interface Login {
        void callback(int code, String data);
    }

    /**
     * Through SDKCallBacks, data is {"orderId":..,"msg":..}.
     */
    interface Pay {
        void callback(int code, String data);
    }

    interface Extend {
        void callback(int code, String data);
    }
}

package com.alritra.gamecenter.android.thirdSDK.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK adapters registered for a kind of callback, in registration order.
 */
public class SDKList<T> {
    private final List<T> sdks = new ArrayList<>();

    public void regist(T sdk) {
        sdks.add(sdk);
    }

    /**
     * The live list itself: registering while it is being iterated throws
     * ConcurrentModificationException.
     */
    public List<T> all() {
        return sdks;
    }
}

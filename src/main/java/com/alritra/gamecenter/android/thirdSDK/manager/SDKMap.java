package com.alritra.gamecenter.android.thirdSDK.manager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * SDK adapters registered by name; a later registration under a name replaces the earlier one.
 */
public class SDKMap<T> {
    /**
     * LinkedHashMap keeps first-registration order for all(); registering a name again keeps its
     * place.
     */
    private final Map<String, T> sdks = new LinkedHashMap<>();

    public void regist(String name, T sdk) {
        sdks.put(name, sdk);
    }

    public T getSDK(String name) {
        return sdks.get(name);
    }

    public Map<String, T> all() {
        return sdks;
    }
}

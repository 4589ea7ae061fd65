/*
 * Process-wide registry of handlers keyed by event name; nothing in the class removes a handler.
 * subscribe appends under the class lock, while post copies the list under that same lock and
 * calls the handlers outside it, on the posting thread.
 */
package com.alritra.gamesdk.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Named events: each post calls every handler subscribed to that name, in subscription order.
 */
public class EventBus {
    /**
     * A handler subscribed twice under one name is called twice for each post.
     */
    private static final Map<String, List<EventHandler<?>>> handlers = new HashMap<>();

    public static synchronized <T> void subscribe(String name, EventHandler<T> handler) {
        List<EventHandler<?>> list = handlers.get(name);
        if (list == null) {
            list = new ArrayList<>();
            handlers.put(name, list);
        }
        list.add(handler);
    }

    @SuppressWarnings("unchecked")
    public static <T> void post(String name, T value) {
        List<EventHandler<?>> list;
        synchronized (EventBus.class) {
            // Copying under the lock lets handlers subscribe during a post without a
            // ConcurrentModificationException; handlers added this way first run on the next post.
            // A name with no handlers posts to nobody.
            list = handlers.containsKey(name) ? new ArrayList<>(handlers.get(name)) : new ArrayList<EventHandler<?>>();
        }
        // Nothing catches here, so an exception from one handler stops the handlers after it.
        for (EventHandler<?> handler : list) {
            ((EventHandler<T>) handler).call(value);
        }
    }
}

/*
 * A handler subscribed to a name gets each value posted under that name, on the thread that posts
 * it.
 */
package com.alritra.gamesdk.event;

public interface EventHandler<T> {
    void call(T value);
}

/*
 * Both methods lock the class, so threads see each other's puts. A second put replaces a key's
 * value, and get of an absent key returns null.
 */
package com.caldenex.mobilehospital.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Objects kept in memory for the life of the app, by key.
 */
public final class ObjectCache {

    private static final Map<String, Object> objects = new HashMap<>();

    public static synchronized void put(String key, Object value) {
        objects.put(key, value);
    }

    public static synchronized Object get(String key) {
        return objects.get(key);
    }
}

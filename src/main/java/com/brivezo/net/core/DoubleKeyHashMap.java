/*
 * Two-level map: each first key maps to an inner ConcurrentHashMap from second key to value. Inner
 * maps are created on the first put for a key and dropped only by remove(key1) or clear, so
 * remove(key1, key2) can leave an empty inner map behind.
 */
package com.brivezo.net.core;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 双键集合
 */
public class DoubleKeyHashMap<K1, K2, V> {

    private ConcurrentHashMap<K1, ConcurrentHashMap<K2, V>> map = new ConcurrentHashMap<K1, ConcurrentHashMap<K2, V>>();

    /**
     * When two threads put under a new first key at once, putIfAbsent lets only one new inner map
     * in. The thread that loses gets the winner's map back and adds its entry there, so no value
     * is lost. A null result means this thread's map won and already holds the value.
     */
    public void put(K1 key1, K2 key2, V value) {
        ConcurrentHashMap<K2, V> map2 = map.get(key1);
        if (map2 == null) {
            ConcurrentHashMap<K2, V> created = new ConcurrentHashMap<K2, V>();
            created.put(key2, value);
            map2 = map.putIfAbsent(key1, created);
            if (map2 == null) {
                return;
            }
        }
        map2.put(key2, value);
    }

    public Set<K1> getFirstKeys() {
        return map.keySet();
    }

    /**
     * Null keys return null here because ConcurrentHashMap throws on null keys.
     */
    public V get(K1 key1, K2 key2) {
        if (key1 == null || key2 == null)
            return null;
        ConcurrentHashMap<K2, V> map2 = map.get(key1);
        return map2 != null ? map2.get(key2) : null;
    }

    /**
     * Returns the live inner map, so changes made through it show up in this map.
     */
    public ConcurrentHashMap<K2, V> get(K1 key1) {
        return map.get(key1);
    }

    public boolean containsKey(K1 key1, K2 key2) {
        ConcurrentHashMap<K2, V> map2 = map.get(key1);
        return map2 != null && map2.containsKey(key2);
    }

    public boolean containsKey(K1 key1) {
        return map.containsKey(key1);
    }

    /**
     * The inner map is cleared before it is dropped, so a caller still holding it from get(key1)
     * sees it empty.
     */
    public void remove(K1 key1) {
        if (key1 == null || map.size() <= 0) {
            return;
        }

        ConcurrentHashMap<K2, V> map2 = map.get(key1);
        if (map2 != null) {
            map2.clear();
        }

        map.remove(key1);
    }

    public void remove(K1 key1, K2 key2) {
        if (key1 == null || key2 == null)
            return;
        if (map.containsKey(key1)) {
            ConcurrentHashMap<K2, V> map2 = map.get(key1);
            if (map2 != null)
                map2.remove(key2);
        }
    }

    /**
     * Each inner map is emptied too, for the same reason as in remove(key1).
     */
    public void clear() {
        if (map.size() > 0) {
            Collection<ConcurrentHashMap<K2, V>> vals = map.values();
            if (vals != null) {
                for (Map<K2, V> subMap : vals) {
                    subMap.clear();
                }
            }

            map.clear();
        }
    }

}

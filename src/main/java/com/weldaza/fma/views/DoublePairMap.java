/*
 * Builds an immutable two-entry map through Map.ofEntries, which throws on a null key or value, or
 * when both keys are equal.
 */
package com.weldaza.fma.views;

import java.util.AbstractMap;
import java.util.Map;

/**
 * Builds a map from two key-value pairs.
 */
public final class DoublePairMap {
    public static Map of(Object key1, Object value1, Object key2, Object value2) {
        Map.Entry[] entryArr = new Map.Entry[2];
        entryArr[0] = new AbstractMap.SimpleEntry<>(key1, value1);
        entryArr[1] = new AbstractMap.SimpleEntry<>(key2, value2);
        return Map.ofEntries(entryArr);
    }
}

/*
 * Process-wide singleton holding a map of named objects; clear empties the map under the instance
 * lock.
 */
package com.pelmevex.app36512.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Resources a page keeps while it is open (decoded images, poster data); cleared when the page closes.
 */
public class ResourceManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final ResourceManager instance = new ResourceManager();
    private final Map<String, Object> resources = new HashMap<>();

    public static ResourceManager getInstance() {
        return instance;
    }

    public synchronized void clear() {
        resources.clear();
    }
}

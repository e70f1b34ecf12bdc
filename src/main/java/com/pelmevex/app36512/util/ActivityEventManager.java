/*
 * Keeps a process-wide list of the activities opened by the login and registration flow: each step
 * registers itself and unregisters when it is done, and clearPending finishes whatever remains and
 * then empties the list.
 */
package com.pelmevex.app36512.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open steps of the login and registration flow: once a login succeeds, clearPending closes
 * every step still open.
 */
public class ActivityEventManager {
    private static final ActivityEventManager instance = new ActivityEventManager();
    private final List<Activity> pending = new ArrayList<>();

    public static ActivityEventManager getInstance() {
        return instance;
    }

    public void register(Activity activity) {
        pending.add(activity);
    }

    public void unregister(Activity activity) {
        pending.remove(activity);
    }

    /** Closes the open steps of the flow. */
    public void clearPending() {
        // Iterates over a copy, so an unregister reached while finishing cannot change the list
        // mid-loop and throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(pending)) {
            activity.finish();
        }
        pending.clear();
    }
}

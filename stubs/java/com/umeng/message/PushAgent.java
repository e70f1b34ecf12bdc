// Stand-in for UMeng push's agent (UMeng push SDK, needs its service; not served): no device is registered, so aliases are only kept here.
package com.umeng.message;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {
    private static final PushAgent instance = new PushAgent();
    /** Alias type -> alias of this device. */
    private final Map<String, String> aliases = new HashMap<>();

    public static PushAgent getInstance(Context context) {
        return instance;
    }

    /** Drops the device's alias of that type; the callback tells whether it was set. */
    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        // Nothing in this class fills aliases, so this always answers false and null, where UMeng
        // asks its server.
        boolean removed = alias.equals(aliases.get(type));
        if (removed) {
            aliases.remove(type);
        }
        callback.onMessage(removed, removed ? "" : null);
    }
}

// Stand-in for the maker's bus helper (qianfanyun base library): subscribes to and leaves the app's bus.
package com.qianfanyun.base.util;

public class BusUtil {

    public static void register(Object subscriber) {
        EventBusBridge.instance.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBusBridge.instance.unregister(subscriber);
    }
}

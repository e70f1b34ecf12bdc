// Stand-in for the maker's event bus bridge (qianfanyun base library): library events go to the app's bus.
package com.qianfanyun.base.util;

public class EventBusBridge {
    public static final EventBusBridge instance = new EventBusBridge();
    private EventBusCallback callback;

    public void setCallback(EventBusCallback callback) {
        this.callback = callback;
    }

    public interface EventBusCallback {
        void register(Object o);

        void postSticky(Object o);

        void post(Object o);

        void unregister(Object o);
    }

    public void post(Object o) {
        if (callback != null) {
            callback.post(o);
        }
    }

    public void register(Object o) {
        if (callback != null) {
            callback.register(o);
        }
    }

    public void unregister(Object o) {
        if (callback != null) {
            callback.unregister(o);
        }
    }
}

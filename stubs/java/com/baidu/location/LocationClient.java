// Stand-in for the Baidu location SDK's client: there is no location engine here, so it gives no fix.
package com.baidu.location;

import android.content.Context;

public class LocationClient {
    public interface Listener {
        void onReceiveLocation(int errorCode, double latitude, double longitude);
    }

    private Listener listener;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Only sets a flag and never calls the listener, unlike the Baidu SDK, where start begins
     * locating and delivers fixes to the registered listener.
     */
    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
        listener = null;
    }
}

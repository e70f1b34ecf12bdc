/*
 * Adapts a Baidu LocationClient to a single listener: each callback's error code and coordinates
 * are wrapped in a BaiduEntity and passed on.
 */
package com.pelmevex.app36512.util;

import com.baidu.location.LocationClient;
import com.pelmevex.app36512.entity.BaiduEntity;

/** Starts a location client and hands each fix it gives to the listener. */
public class LocationHelper {

    public interface LocationListener {
        void response(BaiduEntity entity);
    }

    public void startLocation(LocationClient client, final LocationListener listener) {
        // Registered before start() so the client has a receiver when fixes begin to arrive.
        client.registerLocationListener(new LocationClient.Listener() {
            @Override
            public void onReceiveLocation(int errorCode, double latitude, double longitude) {
                listener.response(new BaiduEntity(errorCode, latitude, longitude));
            }
        });
        client.start();
    }
}

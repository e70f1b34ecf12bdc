// Stand-in for the map SDKs' set-up (AMap / Baidu / Huawei maps need a device and keys; not rebuilt): keeps the key.
package map;

import android.content.Context;

public class MapSdkManager {
    private static final MapSdkManager instance = new MapSdkManager();
    private String key;
    private boolean poiCache;

    public static MapSdkManager getInstance() {
        return instance;
    }

    public void initSdk(Context context, String key, boolean poiCache) {
        this.key = key;
        this.poiCache = poiCache;
    }
}

// Stand-in for the maker's camera capability check (qianfanyun base library; no camera here): no mode is supported.
package com.qianfanyun.base.util;

import com.qianfanyun.base.business.photo.CameraConfig;

public class CameraUseModeChecker {

    public static boolean isSupported(CameraConfig.CAMERA_USE_MODE mode) {
        return false;
    }
}

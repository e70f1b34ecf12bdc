// Stand-in for the maker's camera settings (qianfanyun base library).
package com.qianfanyun.base.business.photo;

public class CameraConfig {

    /** What the camera is opened for. */
    public enum CAMERA_USE_MODE {
        NORMAL, FRIEND
    }
}

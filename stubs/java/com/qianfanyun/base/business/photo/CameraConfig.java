// Stand-in for the maker's camera settings (qianfanyun base library): the app's own activity.publish.camera.CameraConfig.
package com.qianfanyun.base.business.photo;

public class CameraConfig extends com.pelmevex.app36512.activity.publish.camera.CameraConfig {
}

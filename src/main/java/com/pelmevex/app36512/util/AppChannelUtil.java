/*
 * Reads the channel and sub-channel names as strings from the build's resources, asking ConfigUtil
 * on every call.
 */
package com.pelmevex.app36512.util;

import com.pelmevex.app36512.R;
import com.wangjing.utilslibrary.ConfigUtil;

/**
 * The distribution channel this build was made for, from the app's resources.
 */
public class AppChannelUtil {

    public static String getChannel() {
        return ConfigUtil.getString(R.string.channel);
    }

    public static String getSubChannel() {
        return ConfigUtil.getString(R.string.sub_channel);
    }
}

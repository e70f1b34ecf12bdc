// Stand-in for the maker's screen/device helper (wangjing utils library): whether the device runs 64-bit code.
package com.wangjing.utilslibrary;

import android.os.Build;

public class DensityUtil {

    public static boolean is64Bit() {
        return Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }
}

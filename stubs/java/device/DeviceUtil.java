// Stand-in for Tongdun's device-fingerprint SDK (needs its service; not rebuilt): keeps the partner code.
package device;

import android.content.Context;

public class DeviceUtil {
    public static String partnerCode = "";

    public static void init(Context context, String code) {
        partnerCode = code;
    }

    /** The device fingerprint sent along with logins; without the SDK's service there is none. */
    public static String getBlackBox(Context context) {
        return "";
    }
}

// Stand-in for the maker's device-id helper (bare package `device`): the system's id of this device for the app.
package device;

import android.app.ActivityThread;
import android.provider.Settings;

public class DeviceIdUtil {

    public static String deviceId() {
        return Settings.Secure.getString(ActivityThread.currentApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

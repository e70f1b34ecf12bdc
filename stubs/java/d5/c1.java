// Stand-in for the maker's permission helper (obfuscated package `d5`): m checks a permission; b0(..).p(..).t(cb) asks the system for it.
package d5;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class c1 {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private c1(Activity activity) {
        this.activity = activity;
    }

    /** Whether the app holds the permission. */
    public static boolean m(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static c1 b0(Activity activity) {
        return new c1(activity);
    }

    public c1 p(String permission) {
        permissions.add(permission);
        return this;
    }

    /** Reports what the app holds: no system dialog is shown here, so a missing permission stays denied. */
    public void t(i_2 callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (m(activity, permission) ? granted : denied).add(permission);
        }
        if (denied.isEmpty()) {
            callback.b(granted, true);
        } else {
            callback.a(Collections.unmodifiableList(denied), false);
        }
    }
}

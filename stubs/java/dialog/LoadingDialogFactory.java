// Stand-in for the maker's loading dialog factory (bare package `dialog`).
package dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialogFactory {
    /** Whether the maker's styled loading dialog is used; the stand-in uses the plain ProgressDialog. */
    public static boolean isEnabled() {
        return false;
    }

    public static ProgressDialog create(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}

// Stand-in for the maker's progress dialog factory (bare package `dialog`).
package dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialogFactory {

    public static ProgressDialog create(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}

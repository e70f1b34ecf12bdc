// Stand-in for the maker's loading dialog factory (bare package `dialog`).
package dialog;

public class LoadingDialogFactory {
    /** Whether the maker's styled loading dialog is used; the stand-in uses the plain ProgressDialog. */
    public static boolean isEnabled() {
        return false;
    }
}

// Stand-in for the maker's permission tip (obfuscated package `u9`): the reason a permission is asked, shown while the system asks.
package u9;

public class PermissionTipUtil {
    public static final PermissionTipUtil INSTANCE = new PermissionTipUtil();
    private String shown;

    public void show(String reason) {
        shown = reason;
    }

    public void dismiss() {
        shown = null;
    }

    /** The reason shown, or null. */
    public String getShown() {
        return shown;
    }
}

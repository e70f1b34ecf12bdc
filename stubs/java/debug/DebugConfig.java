// Stand-in for the maker's debug switches (bare package `debug`).
package debug;

import preference.PreferenceHelper;

public class DebugConfig {
    /** Whether pages get the vConsole debugging panel. */
    public static boolean isVConsoleEnabled() {
        return PreferenceHelper.getInstance().getBoolean("debug_vconsole", false);
    }
}

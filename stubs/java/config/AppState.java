// Stand-in for the maker's process-wide state flags (bare package `config`).
package config;

public class AppState {
    /** Reduced-function mode chosen by the user before consent. */
    public static boolean baseFunctionMode;
    /** Set when the chat server reports that this account is used elsewhere. */
    private static boolean conflicted;
    /** Set when the session was ended from here and the main tab was restarted. */
    private static boolean flag;

    public static boolean isConflicted() {
        return conflicted;
    }

    public static void setFlag(boolean value) {
        flag = value;
    }
}

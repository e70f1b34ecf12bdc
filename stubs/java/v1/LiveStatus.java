// Stand-in for the maker's live-session switches (bare package `v1`): the anchor's filter, screen live, mirror, voice and flash states.
package v1;

public class LiveStatus {
    private static boolean filterOpen;
    private static boolean screenLiveOpen;
    private static boolean mirrorOpen;
    private static boolean voiceOpen = true;
    private static boolean splashOpen;

    public static boolean isFilterOpen() {
        return filterOpen;
    }

    public static void setFilterOpen(boolean open) {
        filterOpen = open;
    }

    public static boolean isScreenLiveOpen() {
        return screenLiveOpen;
    }

    public static void setScreenLiveOpen(boolean open) {
        screenLiveOpen = open;
    }

    public static boolean isMirrorOpen() {
        return mirrorOpen;
    }

    public static void setMirrorOpen(boolean open) {
        mirrorOpen = open;
    }

    public static boolean isVoiceOpen() {
        return voiceOpen;
    }

    public static void setVoiceOpen(boolean open) {
        voiceOpen = open;
    }

    public static boolean isSplashOpen() {
        return splashOpen;
    }

    public static void setSplashOpen(boolean open) {
        splashOpen = open;
    }

    /** Back to the states a new live starts with. */
    public static void reset() {
        filterOpen = screenLiveOpen = mirrorOpen = splashOpen = false;
        voiceOpen = true;
    }
}

// Stand-in for the maker's app constants holder (bare package `constants`): filled from the app's resources at start.
package constants;

public class AppConstants {
    public static String appNamePinyin;
    public static String appName;
    public static String paiName;
    public static String forumName;
    public static String versionName;
    public static int appSiteId;
    public static String versionCode;
    public static String branch;
    public static String commtid;
    public static String innerVersion;
    public static String packageName;
    public static String host;
    public static boolean hasFindPassword;
    public static int im;
    public static String forumKey;
    public static String uploadKey;
    public static String privateKeyLeft;
    public static String privateKeyRight;
    public static String wxAppId;
    public static int launcherIcon;
    public static boolean openGdt;
    public static int styleId;
    public static String channel;
    public static String subChannel;
    public static String userAgent = "";

    public static void init(String appNamePinyin, String appName, String paiName, String forumName,
                            String versionName, int siteId, String versionCode, String branch,
                            String commtid, String innerVersion, String packageName, String host,
                            boolean hasFindPassword, int im, String forumKey, String uploadKey,
                            String privateKeyLeft, String privateKeyRight, String wxAppId,
                            int launcherIcon, boolean openGdt, int styleId, String channel,
                            String subChannel) {
        AppConstants.appNamePinyin = appNamePinyin;
        AppConstants.appName = appName;
        AppConstants.paiName = paiName;
        AppConstants.forumName = forumName;
        AppConstants.versionName = versionName;
        AppConstants.appSiteId = siteId;
        AppConstants.APP_ID = siteId;
        AppConstants.versionCode = versionCode;
        AppConstants.branch = branch;
        AppConstants.commtid = commtid;
        AppConstants.innerVersion = innerVersion;
        AppConstants.packageName = packageName;
        AppConstants.host = host;
        AppConstants.hasFindPassword = hasFindPassword;
        AppConstants.im = im;
        AppConstants.forumKey = forumKey;
        AppConstants.uploadKey = uploadKey;
        AppConstants.privateKeyLeft = privateKeyLeft;
        AppConstants.privateKeyRight = privateKeyRight;
        AppConstants.wxAppId = wxAppId;
        AppConstants.launcherIcon = launcherIcon;
        AppConstants.openGdt = openGdt;
        AppConstants.styleId = styleId;
        AppConstants.channel = channel;
        AppConstants.subChannel = subChannel;
        AppConstants.userAgent = appNamePinyin + " " + versionName;
    }

    /** Values that need no resources, for starts where init did not run to the end. */
    public static void initDefaults() {
        if (host == null) host = "";
        if (userAgent == null) userAgent = "";
    }

    /** The folder that edited pictures are saved to. */
    public static String EDIT_PIC_DIR = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/edit_pic/";

    /** The screen width in pixels, sent with page requests. */
    public static String screenWidth = String.valueOf(android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels);
    /** Added to the web views' user agent so pages know they run in the app. */
    public static final String USER_AGENT_TAG = "app36512";

    /** The tab strip style of the app's skin: 1 plain, 2 half-width indicator, 3 round indicator. */
    public static int tabStyle = 1;

    /** Folders of the app's temporary files: recorded voice, compressed pictures, downloads. */
    public static final String AUDIO_DIR = path.PathConfig.ROOT_DIR + "audio/";
    public static final String COMPRESS_DIR = path.PathConfig.ROOT_DIR + "compress/";
    public static final String DOWNLOAD_DIR = path.PathConfig.ROOT_DIR + "download/";

    public static final String VIDEO_SAVE_DIR = path.PathConfig.ROOT_DIR + "video/";
    public static final String SAVE_DIR = path.PathConfig.ROOT_DIR + "save/";
    public static final String TEMP_SHARE_DIR = path.PathConfig.ROOT_DIR + "temp_share/";
    /** The screen's width in pixels. */
    public static int SCREEN_WIDTH = android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
    /** The app's id at its maker: its site id. */
    public static int APP_ID;

    /** Where the map's address picker was opened from. */
    public static class MapAddress {
        public static class Source {
            public static final String FORUM = "forum";
        }
    }

    /** The map's modes, by the screen that opens it. */
    public static class Map {
        public static class TimeSelectActivity {
            public static final String SHOW_FORUM_DESIGN = "show_forum_design";
        }
    }
}

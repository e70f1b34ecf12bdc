// Stand-in for the maker's runtime cache (bare package `cache`): consent, open chat and the site's base settings (loaded at start).
package cache;

public class AppCache {
    public static boolean isAgreePrivacy;
    private static final AppCache instance = new AppCache();
    private String currentChatId;

    public static AppCache getInstance() {
        return instance;
    }

    public String getCurrentChatId() {
        return currentChatId;
    }

    /** 1 when the start ad may show again after the app comes back (from the start configuration). */
    public int getStartAdSwitch() {
        return setting("start_ad_switch", 0);
    }

    /** Seconds the app must stay in the background before the start ad shows again. */
    public long getStartAdInterval() {
        return setting("start_ad_interval", 0L);
    }

    private com.qianfanyun.base.entity.BaseSettingDataEntity baseSetting = new com.qianfanyun.base.entity.BaseSettingDataEntity();
    /** The base settings as the server sent them, every key. */
    private com.alibaba.fastjson.JSONObject settings = new com.alibaba.fastjson.JSONObject();
    /** The server the settings came from; settings belong to the server they were loaded from. */
    private String baseSettingHost;

    /** Loads the site's base settings from the server and tells the listener whether they came. */
    public void requestBaseSetting(BaseSettingListener listener) {
        final String host = System.getProperty("app.host", constants.AppConstants.host);
        http.HttpClient.getInstance().create(api.SettingApi.class).getBaseSetting()
                .enqueue(new callback.ApiCallback<com.qianfanyun.base.entity.BaseEntity<com.alibaba.fastjson.JSONObject>>() {
                    @Override
                    public void onSuc(com.qianfanyun.base.entity.BaseEntity<com.alibaba.fastjson.JSONObject> result) {
                        if (result.getData() != null) {
                            settings = result.getData();
                            baseSetting = settings.toJavaObject(com.qianfanyun.base.entity.BaseSettingDataEntity.class);
                            baseSettingHost = host;
                        }
                        listener.onBaseSettingReceived(result.getData() != null);
                    }

                    @Override
                    public void onOtherRet(com.qianfanyun.base.entity.BaseEntity<com.alibaba.fastjson.JSONObject> result, int ret) {
                        listener.onBaseSettingReceived(false);
                    }

                    @Override
                    public void onFail(retrofit2.Call<com.qianfanyun.base.entity.BaseEntity<com.alibaba.fastjson.JSONObject>> call, Throwable t, int code) {
                        listener.onBaseSettingReceived(false);
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /** A key of the loaded base settings; def while they are not loaded or lack the key. */
    @SuppressWarnings("unchecked")
    private <T> T setting(String key, T def) {
        Object value = isBaseSettingLoaded() ? settings.get(key) : null;
        if (value == null) {
            return def;
        }
        return (T) com.alibaba.fastjson.util.TypeUtils.cast(value, def.getClass(), com.alibaba.fastjson.parser.ParserConfig.getGlobalInstance());
    }

    /** Whether the base settings of the current server are loaded. */
    public boolean isBaseSettingLoaded() {
        return baseSettingHost != null && baseSettingHost.equals(System.getProperty("app.host", constants.AppConstants.host));
    }

    /** The name of the site's currency, from the base settings. */
    public String getGoldName() {
        return getBaseSetting().getGold_name();
    }

    /** 1 when the post page also returns the replies of the collected state (from the base settings). */
    public int getColRelReply() {
        return setting("col_rel_reply", 0);
    }

    /** The address the post page's scripts load from; empty means the server's own. */
    public String getJsNewUrl() {
        return setting("js_new_url", "");
    }

    public int getShareRedPointSwitch() {
        return setting("share_red_point_switch", 0);
    }

    /** 1 while the app is under store review: rewards and red packets stay hidden. */
    public int getAuditMode() {
        return setting("audit_mode", 0);
    }

    /** The hint of the reply box; empty means the app's own. */
    public String getReplyHint() {
        return setting("reply_hint", "");
    }

    /** The text shown where replying is closed. */
    public String getForbidReplyText() {
        return setting("forbid_reply_text", "");
    }

    public int getRefreshSetting() {
        return setting("refresh_setting", 0);
    }

    public int getPostManageSwitch() {
        return setting("post_manage_switch", 0);
    }

    /** Whether pages use the X5 engine; the stand-in X5 core is never downloaded, so this is off unless set. */
    public boolean isUseX5() {
        return setting("use_x5", false);
    }

    /** The server's address (system property app.host over the app's setting). */
    public String getBaseUrl() {
        return System.getProperty("app.host", constants.AppConstants.host == null ? "" : constants.AppConstants.host);
    }

    /** The address of the server's pages. */
    public String getWapUrl() {
        return getBaseUrl();
    }

    /** 1 shares straight from the bottom bar, anything else opens the share dialog. */
    public int getShareStyle() {
        return setting("share_style", 0);
    }

    /** The placeholder of the comment box; empty means the app's own. */
    public String getCommentPlaceholder() {
        return setting("comment_placeholder", "");
    }

    /** The signed-in user's admin level; 0 for a member. */
    public int getAdminLevel() {
        return setting("admin_level", 0);
    }

    /** 1 when gifts are hidden in the app (from the base settings). */
    public int getHideGift() {
        return setting("hide_gift", 0);
    }

    /** 1 when the signed-in user is an administrator (from the base settings). */
    public int getAdminPermission() {
        return setting("admin_permission", 0);
    }

    /** 1 when the app is an enterprise edition, where dating profiles cannot be edited. */
    public int getIsEnterprise() {
        return setting("is_enterprise", 0);
    }

    /** Drops the web pages' cached data (after the user's profile changed). */
    public void clear() {
        android.webkit.WebStorage.getInstance().deleteAllData();
    }

    /** How a new thread is written: 0 the classic editor, 1 the new editor (from the base settings). */
    public int getPublishMode() {
        return setting("publish_mode", 0);
    }

    /** 2 when a board page offers the site search (from the base settings). */
    public int getSearchMode() {
        return setting("search_mode", 0);
    }

    /** 1 when share red packets are on (from the base settings). */
    public int getRedPacketSwitch() {
        return setting("red_packet_switch", 0);
    }

    /** The unit of the site's currency (its name, from the base settings). */
    public String getCurrencyUnit() {
        return getGoldName();
    }

    /** The site's base settings (defaults until they are loaded). */
    public com.qianfanyun.base.entity.BaseSettingDataEntity getBaseSetting() {
        return isBaseSettingLoaded() ? baseSetting : new com.qianfanyun.base.entity.BaseSettingDataEntity();
    }

    /** 1: a new third-party account binds a phone first; else it only fills in name and gender. */
    public int getThirdLoginMode() {
        return setting("third_login_mode", 0);
    }

    /** 0: users log in by name or phone; else by name only. */
    public int getLoginMode() {
        return setting("login_mode", 0);
    }

    /** 1 or 2: new users register by phone first; else by name and password. */
    public int getRegisterMode() {
        return setting("register_mode", 0);
    }

    /** Drops what was cached for the user before (a new user signs in). */
    public void clearCache() {
        settings.remove("admin_level");
        settings.remove("admin_permission");
    }

    /** 1: phone numbers carry a country prefix the user can pick. */
    public int getCountryCodeSwitch() {
        return setting("country_code_switch", 0);
    }

    public String getDefaultCountry() {
        return setting("default_country", "中国");
    }

    public String getDefaultMobilePrefix() {
        return setting("default_mobile_prefix", "+86");
    }

    /** The chat options switch from the base setting; 0 (off) until the server says otherwise. */
    public int getFeatureFlag() {
        return setting("feature_flag", 0);
    }

    /** 0 when the wallet is open in this app (the base setting's wallet switch). */
    public int getWalletStatus() {
        return setting("wallet_status", 0);
    }

    /** 1 hides the "share for a red packet" tip of a pai post. */
    public int getHideShareTip() {
        return setting("hide_share_tip", 0);
    }

    /** Whether share posters use the second style. */
    public boolean getPosterConfig() {
        return setting("poster_style_two", false);
    }

    /** Which share channels the share dialog offers (the server's setting). */
    public int getShareSetting() {
        return setting("share_setting", 0);
    }

    /** Not 0: the share dialog offers reporting. */
    public int getReportEnabled() {
        return setting("report_enabled", 1);
    }

    /** 1: authors may delete their own posts. */
    public int getAuthorDeleteEnabled() {
        return setting("author_delete_enabled", 1);
    }

    /** 1: the signed-in user may delete anyone's posts. */
    public int getAdminDeleteEnabled() {
        return setting("admin_delete_enabled", 0);
    }

    /** 1: authors may put red packets on their posts. */
    public int getRedPacketEnabled() {
        return setting("red_packet_enabled", 0);
    }

    /** 1: dating greetings stay on the server (no chat message is sent); else a greeting is also sent as a chat message. */
    public int getDatingMode() {
        return setting("dating_mode", 0);
    }

    /** 1: the pair screen's chat button greets the match instead of opening the chat. */
    public int getSayHiMode() {
        return setting("say_hi_mode", 0);
    }

    /** 1: a dating list's row opens the member's dating home page; else their home page. */
    public int getDatingSwitch() {
        return setting("dating_switch", 1);
    }

    /** The matchmaker's WeChat account and its QR code image. */
    public String getWxAccount() {
        return setting("matchmaker_wx_account", "");
    }

    public String getQrCodeUrl() {
        return setting("matchmaker_qr_code", "");
    }

    /** The contacts picked on the contact screen, shared with the screen that asked for them. */
    public static final java.util.List<com.qianfanyun.base.entity.chat.ContactsDetailEntity> selectedContacts = new java.util.ArrayList<>();
    public static final java.util.List<Integer> selectedContactIds = new java.util.ArrayList<>();

    /** 1 when a new post needs a title (site setting). */
    public int getForumTitleRequired() {
        return setting("forum_title_required", 0);
    }
}

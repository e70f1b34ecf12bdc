/*
 * A stateless singleton whose getters ask PreferenceHelper on every call, with these defaults when
 * nothing is stored: row shown, type 0, empty URL, radar closed.
 */
package com.pelmevex.app36512.util;

import preference.PreferenceHelper;

/**
 * The pai home's settings, kept in the app's preferences: whether its block row is hidden, what
 * the friend block opens, whether the radar is open.
 */
public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();

    public static ConfigManager getInstance() {
        return instance;
    }

    /** 1 hides the block row. */
    public int getHidePaiBlock() {
        // Any value other than 1, including the default 0, leaves the row shown.
        return PreferenceHelper.getInstance().getInt("pai_hide_block", 0);
    }

    /** 0: the friend block opens the app's friend and meet screens; else the friend block URL. */
    public int getFriendBlockType() {
        return PreferenceHelper.getInstance().getInt("pai_friend_block_type", 0);
    }

    public String getFriendBlockUrl() {
        return PreferenceHelper.getInstance().getString("pai_friend_block_url", "");
    }

    public boolean isRadarOpen() {
        return PreferenceHelper.getInstance().getBoolean("pai_radar_open", false);
    }

    /** How many pictures a picker may hand back at most. */
    public int getMaxSelectCount() {
        // This limit is fixed at 9, and no preference changes it.
        return 9;
    }
}

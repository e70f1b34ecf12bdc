// Stand-in for the maker's skin helper (qianfanyun skin library): the app's main colour is its theme's colorPrimary.
package com.qianfanyun.skinlibrary.helper;

import android.content.Context;
import android.util.TypedValue;

public class ConfigHelper {

    public static int getColorMainInt(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true);
        return value.data;
    }

    public static String getPaiName(Context context) {
        return constants.AppConstants.paiName == null ? "" : constants.AppConstants.paiName;
    }

    /** Whether the login pages have a white status bar (from the app's configuration); not configured here. */
    public static boolean isLoginStatusWhite(Context context) {
        return false;
    }

    public static android.graphics.drawable.Drawable getChatWalletDrawable(Context context) {
        return new android.graphics.drawable.ColorDrawable(0xFFFF961B);
    }

    public static android.graphics.drawable.Drawable getChatLikeDrawable(Context context) {
        return new android.graphics.drawable.ColorDrawable(0xFFFF5964);
    }

    public static android.graphics.drawable.Drawable getChatCommentDrawable(Context context) {
        return new android.graphics.drawable.ColorDrawable(0xFF50D165);
    }

    public static android.graphics.drawable.Drawable getChatTodayHotDrawable(Context context) {
        return new android.graphics.drawable.ColorDrawable(0xFFCF3A3F);
    }

    public static android.graphics.drawable.Drawable getChatAtDrawable(Context context) {
        return new android.graphics.drawable.ColorDrawable(0xFF15BFFF);
    }

    /** Whether the site lets users post anonymously (site setting). */
    public static boolean getAnonymous(Context context) {
        return preference.PreferenceHelper.getInstance().getInt("anonymous", 0) == 1;
    }

    /** The picture of a "log in to see this" page (the app's configuration names none here). */
    public static int getGoLoginDrawable(Context context) {
        return android.R.drawable.ic_lock_lock;
    }
}

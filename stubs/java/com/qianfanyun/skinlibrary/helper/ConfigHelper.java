// Stand-in for the maker's skin colour helper (qianfanyun skin library): the app's main colour.
package com.qianfanyun.skinlibrary.helper;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ConfigHelper {

    public static int getColorMainInt(Context context) {
        return ContextCompat.getColor(context, com.pelmevex.app36512.R.color.color_main);
    }
}

/*
 * Fills an image view with a solid drawable of the color_main_dark resource, resolved through the
 * view's own context.
 */
package com.pelmevex.app36512.util;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.pelmevex.app36512.R;

/**
 * The background of the login pages: the app's main colour (no background picture is configured).
 */
public class BackgroundImageHelper {

    public static void loadBackground(ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(ContextCompat.getColor(imageView.getContext(), R.color.color_main_dark)));
    }
}

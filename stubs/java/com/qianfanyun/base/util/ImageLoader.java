// Stand-in for the maker's image loader (qianfanyun base library; the image renderer is not rebuilt): shows the placeholder, loads nothing.
package com.qianfanyun.base.util;

import android.net.Uri;
import android.widget.ImageView;

import imageloader.ImageOptions;

public class ImageLoader {
    public static final ImageLoader INSTANCE = new ImageLoader();

    public void loadImage(ImageView view, String url, ImageOptions options) {
        if (options.getPlaceholder() != 0) {
            view.setImageResource(options.getPlaceholder());
        }
    }

    public void load(ImageView view, String url) {
    }

    public void loadWithPlaceholder(ImageView view, Uri uri, int placeholder) {
        view.setImageResource(placeholder);
    }
}

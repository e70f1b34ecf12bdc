/*
 * An eager singleton that forwards each displayImage call unchanged to the app's ImageLoader, so
 * older screens load a URL into an ImageView through one shared object.
 */
package com.pelmevex.app36512.base;

import android.widget.ImageView;

import com.qianfanyun.base.util.ImageLoader;

/**
 * Image loading for the older screens: the app's image loader.
 */
public class ImageLoaderManager {
    private static final ImageLoaderManager instance = new ImageLoaderManager();

    public static ImageLoaderManager getInstance() {
        return instance;
    }

    public void displayImage(ImageView view, String url) {
        ImageLoader.instance.loadImage(view, url);
    }
}

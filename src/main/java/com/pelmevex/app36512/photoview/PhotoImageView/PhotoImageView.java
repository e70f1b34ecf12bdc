/*
 * Displays the image at an address and reports it to the file listener only when the address names
 * an existing local file. notifyFileReady runs from both loadUrl and setOnFileReadyListener, so
 * the listener fires whichever of the two is called second, and again on every later loadUrl with
 * a local file.
 */
package com.pelmevex.app36512.photoview.PhotoImageView;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.qianfanyun.base.util.ImageLoader;

import java.io.File;

import listener.FileReadyListener;
import listener.TapListener;

/**
 * One picture of a preview pager: shows the picture at the address; a tap goes to the tap
 * listener; a local file is handed to the file listener once shown.
 */
public class PhotoImageView extends AppCompatImageView {
    private String url;
    private FileReadyListener fileReadyListener;

    public PhotoImageView(Context context) {
        super(context);
    }

    public void loadUrl(String url) {
        this.url = url;
        ImageLoader.INSTANCE.loadImage(this, url);
        notifyFileReady();
    }

    public void setOnTapListener(TapListener tapListener) {
        // This replaces any click listener already on the view.
        setOnClickListener(v -> tapListener.onTap());
    }

    public void setOnFileReadyListener(FileReadyListener fileReadyListener) {
        this.fileReadyListener = fileReadyListener;
        notifyFileReady();
    }

    private void notifyFileReady() {
        // An http address is not an existing local file, so such a picture is not reported.
        if (fileReadyListener != null && url != null && new File(url).isFile()) {
            fileReadyListener.onFileReady(new File(url), url);
        }
    }
}

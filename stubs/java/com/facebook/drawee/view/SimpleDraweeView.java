// Stand-in for Fresco's SimpleDraweeView (its image pipeline needs native code): a plain image view that shows a picture at an address.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.qianfanyun.base.util.ImageLoader;

public class SimpleDraweeView extends AppCompatImageView {

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri) {
        ImageLoader.INSTANCE.load(this, uri == null ? null : uri.toString());
    }
}

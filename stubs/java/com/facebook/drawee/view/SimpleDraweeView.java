// Stand-in for Fresco's SimpleDraweeView (its image pipeline needs native code): a plain image view that shows res:/// images of the app and pictures at other addresses.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.qianfanyun.base.util.ImageLoader;

public class SimpleDraweeView extends AppCompatImageView {

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** res:///id or res://package/id shows that resource; another address is loaded. */
    @Override
    public void setImageURI(Uri uri) {
        // Resource addresses are shown at once with setImageResource, while Fresco loads every
        // address, res ones included, through its pipeline off the main thread.
        if (uri != null && "res".equals(uri.getScheme()) && uri.getLastPathSegment() != null) {
            setImageResource(Integer.parseInt(uri.getLastPathSegment()));
        } else {
            ImageLoader.INSTANCE.load(this, uri == null ? null : uri.toString());
        }
    }
}

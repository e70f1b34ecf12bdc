// Stand-in for Fresco's image view (its image pipeline needs native code): shows res:/// images of the app; web images are not fetched.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SimpleDraweeView extends ImageView {

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** res:///id or res://package/id shows that resource; any other address shows nothing. */
    @Override
    public void setImageURI(Uri uri) {
        if (uri != null && "res".equals(uri.getScheme()) && uri.getLastPathSegment() != null) {
            setImageResource(Integer.parseInt(uri.getLastPathSegment()));
        } else {
            setImageDrawable(null);
        }
    }
}

// Stand-in for the maker's avatar view (qianfanyun base library): the user's avatar; badges are not drawn and web images are not fetched.
package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.List;

public class LayerIconsAvatar extends ImageView {
    public LayerIconsAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatarData(String avatar, List<String> badges) {
        setContentDescription(avatar);
    }
}

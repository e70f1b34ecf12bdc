// Stand-in for the maker's follow tip (qianfanyun base library): the note shown after a follow.
package com.qianfanyun.base.util;

import android.content.Context;
import android.widget.Toast;

public class FollowTipHelper {
    public static final FollowTipHelper INSTANCE = new FollowTipHelper();

    /** Shows the follow note; type 2 is a follow made on a home page. */
    public void showTip(Context context, int type) {
        Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
    }
}

// Stand-in for the maker's post navigation helper (qianfanyun base library): the like list of a post or reply.
package com.qianfanyun.base.util;

import android.content.Context;
import android.content.Intent;

import com.qianfanyun.base.router.QfRouterClass;

import router.RouterManager;

public class PostJumpUtil {
    public static void jumpLike(Context context, int tid, int index, int pid) {
        Class<?> cls = RouterManager.getActivityClass(QfRouterClass.PaiLikeListActivity);
        if (cls == null) return;
        context.startActivity(new Intent(context, cls).putExtra("tid", tid).putExtra("index", index).putExtra("pid", pid));
    }
}

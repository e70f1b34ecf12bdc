// Stand-in for the maker's ad/attribution statistics (qianfanyun base library): no analytics SDK, nothing is sent.
package com.qianfanyun.base.util;

import android.content.Context;

import com.qianfanyun.base.entity.umeng.event.UmengContentDetailEntity;

public class AdStatistics {
    public static void onContentDetailEvent(Context context, UmengContentDetailEntity entity) {
    }
}

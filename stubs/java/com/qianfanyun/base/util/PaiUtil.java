// Stand-in for the maker's pai notifier (qianfanyun base library): tells the lists of pai posts that a post changed; a like goes out as PaiPostLikeEvent, the other changes have no listener here.
package com.qianfanyun.base.util;

import com.qianfanyun.base.entity.event.pai.PaiPostLikeEvent;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;

public class PaiUtil {

    public static void onLikeChanged(int paiId, boolean liked) {
        PaiPostLikeEvent event = new PaiPostLikeEvent();
        event.setFid(paiId);
        event.setLike(liked);
        EventBusBridge.instance.post(event);
    }

    public static void onReplyAdded(int paiId, PaiReplyEntity reply) {
    }

    public static void onDeleted(int paiId) {
    }
}

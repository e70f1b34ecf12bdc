// Stand-in for the maker's pai change notifier (qianfanyun base library): tells the app's pages, over the event bus, that a post was liked or replied to.
package com.qianfanyun.base.util;

import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;

public class PaiEventNotifier {
    public static class LikeChanged {
        public final int targetId;
        public final boolean liked;

        LikeChanged(int targetId, boolean liked) {
            this.targetId = targetId;
            this.liked = liked;
        }
    }

    public static class ReplyAdded {
        public final int targetId;
        public final PaiReplyEntity reply;

        ReplyAdded(int targetId, PaiReplyEntity reply) {
            this.targetId = targetId;
            this.reply = reply;
        }
    }

    public static void notifyLike(int targetId, boolean liked) {
        EventBusBridge.instance.post(new LikeChanged(targetId, liked));
    }

    public static void notifyReply(int targetId, PaiReplyEntity reply) {
        EventBusBridge.instance.post(new ReplyAdded(targetId, reply));
    }
}

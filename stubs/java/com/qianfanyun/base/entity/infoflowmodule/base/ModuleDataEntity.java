// Stand-in for the maker's data bean (qianfanyun base library): one page of an info-flow screen.
package com.qianfanyun.base.entity.infoflowmodule.base;

import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;

import java.io.Serializable;
import java.util.List;

public class ModuleDataEntity implements Serializable {

    public static class DataEntity implements Serializable {
        private List<ModuleItemEntity> head;
        private List<ModuleItemEntity> feed;
        private ExtEntity ext;
        private String cursors;

        /** The modules above the feed. */
        public List<ModuleItemEntity> getHead() {
            return head;
        }

        public void setHead(List<ModuleItemEntity> head) {
            this.head = head;
        }

        /** The page's rows. */
        public List<ModuleItemEntity> getFeed() {
            return feed;
        }

        public void setFeed(List<ModuleItemEntity> feed) {
            this.feed = feed;
        }

        public ExtEntity getExt() {
            return ext;
        }

        public void setExt(ExtEntity ext) {
            this.ext = ext;
        }

        /** The cursor to send for the next page. */
        public String getCursors() {
            return cursors;
        }

        public void setCursors(String cursors) {
            this.cursors = cursors;
        }

        /** The list under the content (e.g. the replies of a post). */
        private List<ModuleItemEntity> foot;

        public List<ModuleItemEntity> getFoot() {
            return foot;
        }

        public void setFoot(List<ModuleItemEntity> foot) {
            this.foot = foot;
        }
    }

    public static class ExtEntity implements Serializable {
        private int reply_num;

        public int getReply_num() {
            return reply_num;
        }

        public void setReply_num(int reply_num) {
            this.reply_num = reply_num;
        }

        private List<ModuleItemEntity> hot_reply;
        private ForumPlateShareEntity share;

        public List<ModuleItemEntity> getHot_reply() {
            return hot_reply;
        }

        public void setHot_reply(List<ModuleItemEntity> hot_reply) {
            this.hot_reply = hot_reply;
        }

        public ForumPlateShareEntity getShare() {
            return share;
        }

        public void setShare(ForumPlateShareEntity share) {
            this.share = share;
        }
    }
}

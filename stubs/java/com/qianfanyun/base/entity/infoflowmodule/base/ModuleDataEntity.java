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

        private List<ModuleItemEntity> top;

        /** The modules pinned at the top. */
        public List<ModuleItemEntity> getTop() {
            return top;
        }

        public void setTop(List<ModuleItemEntity> top) {
            this.top = top;
        }

        /** The cursor to send for the next page. */
        public String getCursors() {
            return cursors;
        }

        public void setCursors(String cursors) {
            this.cursors = cursors;
        }
    }

    public static class ExtEntity implements Serializable {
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

        private LastIdEntity last_id;

        /** The favourites' paging cursor. */
        public LastIdEntity getLast_id() {
            return last_id;
        }

        public void setLast_id(LastIdEntity last_id) {
            this.last_id = last_id;
        }
    }

    /** The last favourite of a page: of the side items and of the posts. */
    public static class LastIdEntity implements Serializable {
        private int side_favid;
        private int post_favid;

        public int getSide_favid() {
            return side_favid;
        }

        public void setSide_favid(int side_favid) {
            this.side_favid = side_favid;
        }

        public int getPost_favid() {
            return post_favid;
        }

        public void setPost_favid(int post_favid) {
            this.post_favid = post_favid;
        }
    }
}

// Stand-in for the maker's data bean (qianfanyun base library): one page of an info-flow screen.
package com.qianfanyun.base.entity.infoflowmodule.base;

import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.base.entity.infoflowmodule.HomeColumnForumExt;

import java.io.Serializable;
import java.util.List;

public class ModuleDataEntity implements Serializable {

    public static class DataEntity implements Serializable {
        private List<ModuleItemEntity> top;
        private List<ModuleItemEntity> head;
        private List<ModuleItemEntity> feed;
        private ExtEntity ext;
        private String cursors;

        /** The modules at the very top of a column. */
        public List<ModuleItemEntity> getTop() {
            return top;
        }

        public void setTop(List<ModuleItemEntity> top) {
            this.top = top;
        }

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

        /** Whether the page holds any module (head or feed). */
        public boolean hasModuleData() {
            return (head != null && !head.isEmpty()) || (feed != null && !feed.isEmpty());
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

        private HomeColumnForumExt forum;

        /** The board a forum column shows above its list. */
        public HomeColumnForumExt getForum() {
            return forum;
        }

        public HomeColumnForumExt getForumInfo() {
            return forum;
        }

        public void setForum(HomeColumnForumExt forum) {
            this.forum = forum;
        }
    }
}

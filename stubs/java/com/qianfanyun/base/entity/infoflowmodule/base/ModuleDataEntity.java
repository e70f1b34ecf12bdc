// Stand-in for the maker's data bean (qianfanyun base library): one page of an info-flow screen.
package com.qianfanyun.base.entity.infoflowmodule.base;

import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.base.entity.infoflowmodule.HomeColumnForumExt;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;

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

        /** The list under the content (e.g. the replies of a post). */
        private List<ModuleItemEntity> foot;

        public List<ModuleItemEntity> getFoot() {
            return foot;
        }

        public void setFoot(List<ModuleItemEntity> foot) {
            this.foot = foot;
        }

        public static class ExtEntity implements Serializable {
            private LastIdEntity last_id;

            /** The favourites' paging cursor. */
            public LastIdEntity getLast_id() {
                return last_id;
            }

            public void setLast_id(LastIdEntity last_id) {
                this.last_id = last_id;
            }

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

            private InfoFlowForumExtEntity forum;
            private int tab_id;
            private int tabid;
            private List<Tabs> tabs;

            /** The board a forum column shows above its list, or the board of a board page. */
            public InfoFlowForumExtEntity getForum() {
                return forum;
            }

            public HomeColumnForumExt getForumInfo() {
                return forum;
            }

            public void setForum(InfoFlowForumExtEntity forum) {
                this.forum = forum;
            }

            /** A board page's home tab. */
            public int getTab_id() {
                return tab_id;
            }

            public void setTab_id(int tab_id) {
                this.tab_id = tab_id;
            }

            /** The tab a board page opens on. */
            public int getTabid() {
                return tabid;
            }

            public void setTabid(int tabid) {
                this.tabid = tabid;
            }

            /** A board page's thread-list tabs. */
            public List<Tabs> getTabs() {
                return tabs;
            }

            public void setTabs(List<Tabs> tabs) {
                this.tabs = tabs;
            }

            public static class Tabs implements Serializable {
                private int tab_id;
                private String tab_name;

                public int getTab_id() {
                    return tab_id;
                }

                public void setTab_id(int tab_id) {
                    this.tab_id = tab_id;
                }

                public String getTab_name() {
                    return tab_name;
                }

                public void setTab_name(String tab_name) {
                    this.tab_name = tab_name;
                }
            }

            /** A novel/video column's content: its source (target_id), its kind (content_type), its page's link and title. */
            private int target_id;
            private int content_type;
            private String link;
            private String title;

            public int getTarget_id() {
                return target_id;
            }

            public void setTarget_id(int target_id) {
                this.target_id = target_id;
            }

            public int getContent_type() {
                return content_type;
            }

            public void setContent_type(int content_type) {
                this.content_type = content_type;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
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

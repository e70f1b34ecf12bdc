/*
 * Groups module items into three lists named top, head and feed, alongside an integer cursor, a
 * string cursors value and an ExtBean of page-level settings. Those settings cover title, share
 * data, tabs and content layout. Callers fill the object through setters and read it through
 * getters, and hasModuleData checks the three lists to tell whether any item is present. ExtBean
 * implements Serializable, but the outer class does not, so only the ext part can go through Java
 * serialization on its own.
 */
package com.pelmevex.app36512.entity;

import com.qianfanyun.base.entity.FloatBtnEntity;
import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.base.entity.home.HomeColumnsEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.wangjing.dbhelper.model.ColumnEditEntity;

import java.io.Serializable;
import java.util.List;

public class ChannelModuleEntity {

    /**
     * The integer and string forms of the position are kept side by side, and this class never
     * derives one from the other.
     */
    private int cursor;
    private String cursors;
    private ExtBean ext;
    /**
     * Any of the three lists may be null, and hasModuleData treats null the same as empty.
     */
    private List<ModuleItemEntity> feed;
    private List<ModuleItemEntity> top;
    private List<ModuleItemEntity> head;

    public int getCursor() {
        return cursor;
    }

    public String getCursors() {
        return cursors;
    }

    public ExtBean getExt() {
        return ext;
    }

    public List<ModuleItemEntity> getFeed() {
        return feed;
    }

    public List<ModuleItemEntity> getTop() {
        return top;
    }

    public List<ModuleItemEntity> getHead() {
        return head;
    }

    /**
     * 判断首页数据数据是否有值
     */
    public boolean hasModuleData() {
        // Checks top, then head, then feed, and returns true at the first list that is non-null
        // and non-empty. For example, top=null, head=[] and feed=[item] return true through the
        // third branch, while three null or empty lists return false.
        if (top != null && top.size() != 0) {
            return true;
        } else if (head != null && head.size() != 0) {
            return true;
        } else if (feed != null && feed.size() != 0) {
            return true;
        } else {
            return false;
        }
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public void setCursors(String cursors) {
        this.cursors = cursors;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    public void setFeed(List<ModuleItemEntity> feed) {
        this.feed = feed;
    }

    public void setTop(List<ModuleItemEntity> top) {
        this.top = top;
    }

    public void setHead(List<ModuleItemEntity> head) {
        this.head = head;
    }

    /**
     * Holds the page-level display and share settings that travel with the module lists.
     */
    public static class ExtBean implements Serializable {

        private String share_url;


        /**
         * Both share objects have the same type but are stored separately, and neither getter
         * falls back to the other when one is null.
         */
        private ForumPlateShareEntity share;
        private ForumPlateShareEntity share_model;

        private String title;
        private String share_title;
        private List<ColumnEditEntity> tabs;
        /**
         * The tab layout values are plain ints with no range check, so any value a caller sets
         * comes back unchanged.
         */
        private int tab_position;
        private int tab_align;
        private int tab_align_style;
        /**
         * Stays at 1 unless setContent_type is called, and that setter stores any int without
         * checking it against 0 or 1.
         */
        private int content_type = 1;//内容展示类型（0列表,1瀑布流）

        private HomeColumnsEntity channel_tabs;

        public HomeColumnsEntity getChannel_tabs() {
            return channel_tabs;
        }

        public int getContent_type() {
            return content_type;
        }

        //浮标
        private FloatBtnEntity float_btn;


        public FloatBtnEntity getFloat_btn() {
            return float_btn;
        }

        public ForumPlateShareEntity getShare() {
            return share;
        }

        public ForumPlateShareEntity getShare_model() {
            return share_model;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_url() {
            return share_url;
        }

        public int getTab_align() {
            return tab_align;
        }

        public int getTab_align_style() {
            return tab_align_style;
        }

        public int getTab_position() {
            return tab_position;
        }

        public List<ColumnEditEntity> getTabs() {
            return tabs;
        }

        public String getTitle() {
            return title;
        }

        public void setChannel_tabs(HomeColumnsEntity channel_tabs) {
            this.channel_tabs = channel_tabs;
        }

        public void setContent_type(int content_type) {
            this.content_type = content_type;
        }


        public void setFloat_btn(FloatBtnEntity float_btn) {
            this.float_btn = float_btn;
        }

        public void setShare(ForumPlateShareEntity share) {
            this.share = share;
        }

        public void setShare_model(ForumPlateShareEntity share_model) {
            this.share_model = share_model;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setTab_align(int tab_align) {
            this.tab_align = tab_align;
        }

        public void setTab_align_style(int tab_align_style) {
            this.tab_align_style = tab_align_style;
        }

        public void setTab_position(int tab_position) {
            this.tab_position = tab_position;
        }

        public void setTabs(List<ColumnEditEntity> tabs) {
            this.tabs = tabs;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

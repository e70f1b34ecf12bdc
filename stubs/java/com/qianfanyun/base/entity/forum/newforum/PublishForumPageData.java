// Stand-in for the maker's data bean (qianfanyun base library): a new post as the editor builds it (board, title, blocks, type, visibility, cover, summary, music, place).
package com.qianfanyun.base.entity.forum.newforum;

import java.io.Serializable;

public class PublishForumPageData implements Serializable {

    /** target_id: the post's id once it has one; target_fid: the forum it goes to. */
    public int target_id;
    public int target_fid;
    public String forum_name;
    public String title;
    public java.util.List<ForumItemEntity> items_data = new java.util.ArrayList<>();
    public java.util.List<com.qianfanyun.base.entity.photo.FileEntity> uploadFiles = new java.util.ArrayList<>();
    public java.util.List<com.qianfanyun.base.entity.photo.FileEntity> fujianFiles = new java.util.ArrayList<>();

    /** The editor's settings: theme type (target_sid), visibility, cover, summary, music and place. */
    public int target_type;
    public int target_sid;
    public com.qianfanyun.base.entity.forum.ThemeTypeEntity themeTypeEntity;
    public String show_range = "0";
    public int show_type = -1;
    public java.util.List<com.qianfanyun.base.entity.common.CommonAttachEntity> attaches = new java.util.ArrayList<>();
    public String summary = "";
    public Music music = new Music();
    public String address = "";
    public String latitude = "";
    public String longitude = "";

    public static class Music implements Serializable {
        public String url = "";
    }

    public String getShow_range_Name() {
        switch (show_range == null ? "0" : show_range) {
            case "1":
                return "仅粉丝可见";
            case "2":
                return "仅自己可见";
            case "3":
                return "付费可见";
            default:
                return "所有人可见";
        }
    }

    /** A post can be previewed or published once one of its blocks has text or an image. */
    public boolean judgeIsPublishEnable(int mode) {
        for (ForumItemEntity item : items_data) {
            if ((item.content != null && !item.content.trim().isEmpty()) || (item.attaches != null && !item.attaches.isEmpty())) {
                return true;
            }
        }
        return false;
    }

    public String unablePublishTip(int mode) {
        return "请输入帖子内容";
    }
}

// Stand-in for the maker's data bean (qianfanyun base library).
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
}

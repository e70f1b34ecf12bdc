// Stand-in for the maker's data bean (qianfanyun base library): a post the server failed to publish, with the data to send it again.
package com.qianfanyun.base.entity.my;

import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;

import java.io.Serializable;

public class PublishFailDraftEntity implements Serializable {
    public String title;
    public String content;
    public String forum_name;
    public PublishForumPageData publish_data;
}

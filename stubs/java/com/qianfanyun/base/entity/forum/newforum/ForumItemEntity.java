// Stand-in for the maker's data bean (qianfanyun base library): one block of a new post; type 7 is text with images, 2 an attachment, 3 a vote, 4 goods, 5 a place.
package com.qianfanyun.base.entity.forum.newforum;

import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.io.Serializable;
import java.util.List;

public class ForumItemEntity implements Serializable {
    public int type;
    public String content;
    public String contentWithOutHtml;
    public List<CommonAttachEntity> attaches;

    public int getItemType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The block's id ("0" for a new one) and, for a place block (type 5), its coordinates. */
    public String id;
    public String latitude;
    public String longitude;
    /** A vote block's (type 3) options; a goods block's (type 4) link. */
    public List<String> options;
    public String link;
}

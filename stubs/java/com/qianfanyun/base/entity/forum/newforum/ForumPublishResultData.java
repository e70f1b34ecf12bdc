// Stand-in for the maker's data bean (qianfanyun base library): the server's answer to a published post; order_id above 0 means posting must be paid first.
package com.qianfanyun.base.entity.forum.newforum;

import java.io.Serializable;

public class ForumPublishResultData implements Serializable {
    public int id;
    public int order_id;
}

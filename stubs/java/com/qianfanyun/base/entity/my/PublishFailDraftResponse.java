// Stand-in for the maker's data bean (qianfanyun base library): one page of the posts the server failed to publish.
package com.qianfanyun.base.entity.my;

import java.io.Serializable;
import java.util.List;

public class PublishFailDraftResponse implements Serializable {
    public List<PublishFailDraftEntity> list;
}

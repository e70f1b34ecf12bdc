// Stand-in for the maker's data bean (qianfanyun base library).
package com.qianfanyun.base.entity.forum.newforum;

import java.io.Serializable;

public class ForumItemEntity implements Serializable {
}

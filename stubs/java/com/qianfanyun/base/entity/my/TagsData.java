// Stand-in for the maker's data bean (qianfanyun base library).
package com.qianfanyun.base.entity.my;

import java.io.Serializable;

public class TagsData implements Serializable {
}

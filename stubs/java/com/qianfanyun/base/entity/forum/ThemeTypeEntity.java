// Stand-in for the maker's data bean (qianfanyun base library).
package com.qianfanyun.base.entity.forum;

import java.io.Serializable;

public class ThemeTypeEntity implements Serializable {
}

// Stand-in for the maker's data bean (qianfanyun base library).
package com.qianfanyun.base.entity.home;

import java.io.Serializable;

public class HomeColumnsEntity implements Serializable {
}

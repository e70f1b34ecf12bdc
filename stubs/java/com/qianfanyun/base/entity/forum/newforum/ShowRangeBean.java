// Stand-in for the maker's data bean (qianfanyun base library): one visibility choice of a new post (type "0" everyone … "3" paid), need_cash its price.
package com.qianfanyun.base.entity.forum.newforum;

import java.io.Serializable;

public class ShowRangeBean implements Serializable {
    public String type;
    public String name;
    public String need_cash;
}

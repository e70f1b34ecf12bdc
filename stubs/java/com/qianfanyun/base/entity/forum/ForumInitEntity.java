// Stand-in for the maker's data bean (qianfanyun base library).
package com.qianfanyun.base.entity.forum;

import java.io.Serializable;

public class ForumInitEntity implements Serializable {

    public static class DataEntity implements Serializable {
    }
}

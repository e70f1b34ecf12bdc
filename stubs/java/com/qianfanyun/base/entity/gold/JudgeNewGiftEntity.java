// Stand-in for the maker's data bean (qianfanyun base library).
package com.qianfanyun.base.entity.gold;

import java.io.Serializable;

public class JudgeNewGiftEntity implements Serializable {

    public static class DataEntity implements Serializable {
    }
}

// Stand-in for the maker's data bean (qianfanyun base library): the outcome of a gift (1 sent).
package com.qianfanyun.base.entity.event.gift;

import java.io.Serializable;

public class GiftResultEvent implements Serializable {
    private int isSuccess;

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }
}

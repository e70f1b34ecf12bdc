// Stand-in for the maker's "gift sent" event.
package com.qianfanyun.base.entity.event.gift;

import com.qianfanyun.base.entity.event.BaseJsEvent;
import com.qianfanyun.base.entity.gift.GiftDisplayEntity;

public class GiftResultEvent extends BaseJsEvent {
    private int isSuccess;
    private int orderId;
    private GiftDisplayEntity displayEntity;
    private String jsCallbackName;

    public int getIsSuccess() {
        return isSuccess;
    }

    public int getOrderId() {
        return orderId;
    }

    public GiftDisplayEntity getDisplayEntity() {
        return displayEntity;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }
}

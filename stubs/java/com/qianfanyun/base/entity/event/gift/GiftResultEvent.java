// Stand-in for the maker's "gift sent" event (the app's gift dialog posts it: 1 sent, 0 closed without sending).
package com.qianfanyun.base.entity.event.gift;

import com.qianfanyun.base.entity.event.BaseJsEvent;
import com.qianfanyun.base.entity.gift.GiftDisplayEntity;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;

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

    private GiftSourceEntity sourceEntity;

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setDisplayEntity(GiftDisplayEntity displayEntity) {
        this.displayEntity = displayEntity;
    }

    public GiftSourceEntity getSourceEntity() {
        return sourceEntity;
    }

    public void setSourceEntity(GiftSourceEntity sourceEntity) {
        this.sourceEntity = sourceEntity;
    }

    /** The id the dialog was shown for: the tag of the page that asked for it. */
    public void setSourceId(String sourceId) {
        setTag(sourceId);
    }

    /** The extra the dialog was shown with: the page's callback name. */
    public void setSourceExtra(String sourceExtra) {
        this.jsCallbackName = sourceExtra;
    }
}

// Stand-in for the maker's payment result event (9000 is paid).
package com.qianfanyun.base.entity.event.my;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class PayResultEvent extends BaseJsEvent {
    private int resultCode;
    private int orderId;
    private String functionName;
    private String resultText;

    public int getResultCode() {
        return resultCode;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getFunctionName() {
        return functionName;
    }

    public String getResultText() {
        return resultText;
    }
}

// Stand-in for the maker's payment-result bus event (qianfanyun base library): 9000 is a completed payment.
package com.qianfanyun.base.entity.event.my;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class PayResultEvent extends BaseJsEvent {
    private final int resultCode;
    private int orderId;
    private String functionName;
    private String resultText;

    public PayResultEvent(int resultCode) {
        this.resultCode = resultCode;
    }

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

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }
}

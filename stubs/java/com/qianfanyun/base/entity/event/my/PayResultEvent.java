// Stand-in for the maker's payment-result bus event (qianfanyun base library): 9000 is a completed payment.
package com.qianfanyun.base.entity.event.my;

public class PayResultEvent {
    private final int resultCode;

    public PayResultEvent(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}

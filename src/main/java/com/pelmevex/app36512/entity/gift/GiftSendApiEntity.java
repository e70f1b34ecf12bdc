/*
 * Gives BaseEntity the payload of a sent gift: order_id names the order created, and is_pay reads
 * 0 when unset, which by the class comment means not already paid.
 */
package com.pelmevex.app36512.entity.gift;

import com.qianfanyun.base.entity.BaseEntity;

/**
 * The answer to a sent gift: its order, and is_pay 1 when it is already paid (with gold).
 */
public class GiftSendApiEntity extends BaseEntity<GiftSendApiEntity.DataEntity> {

    public static class DataEntity {
        private int is_pay;
        private int order_id;

        public int getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(int is_pay) {
            this.is_pay = is_pay;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }
    }
}

// Stand-in for the maker's coupon list page (qianfanyun base library): the orders the list can be sorted by, and one page of coupons.
package com.qianfanyun.base.entity;

import java.io.Serializable;
import java.util.List;

public class CouponEntity implements Serializable {
    public List<OrderItem> order;
    public List<CouponBean> list;

    public List<OrderItem> getOrder() {
        return order;
    }

    public List<CouponBean> getList() {
        return list;
    }

    /** One way to sort the list: the chip's name and the type sent back as the filter. */
    public static class OrderItem implements Serializable {
        public Integer type;
        public String name;

        public Integer getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }
}

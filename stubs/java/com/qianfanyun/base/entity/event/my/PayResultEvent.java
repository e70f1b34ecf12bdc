// Stand-in for the maker's event bean (qianfanyun base library): a payment screen's result.
package com.qianfanyun.base.entity.event.my;

public class PayResultEvent {
}

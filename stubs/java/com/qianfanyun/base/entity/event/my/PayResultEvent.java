// Stand-in for the maker's pay result event (qianfanyun base library): posted on the bus when a payment ends.
package com.qianfanyun.base.entity.event.my;

public class PayResultEvent {
}

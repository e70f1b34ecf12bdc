// Stand-in for the maker's event (qianfanyun base library): the user signed out.
package com.qianfanyun.base.entity.event;

public class LoginOutEvent {
}

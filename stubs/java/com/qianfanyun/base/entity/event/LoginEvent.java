// Stand-in for the maker's "user signed in" event (qianfanyun base library).
package com.qianfanyun.base.entity.event;

public class LoginEvent {
}

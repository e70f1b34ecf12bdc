// Stand-in for the maker's "signed in" event.
package com.qianfanyun.base.entity.event;

public class LoginEvent {
}

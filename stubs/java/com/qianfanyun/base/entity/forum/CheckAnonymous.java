// Stand-in for the maker's "may this reply be anonymous" answer.
package com.qianfanyun.base.entity.forum;

public class CheckAnonymous {
    public int anonymous;
    public int select_anonymous_btn;
}

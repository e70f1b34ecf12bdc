// Stand-in for the maker's reply/like task data that comes with a post or a like.
package com.qianfanyun.base.entity.forum;

public class TaskInfoEntity {
    public int ping_open;
    public String title;
}

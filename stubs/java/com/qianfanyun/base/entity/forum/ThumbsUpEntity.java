// Stand-in for the maker's like answer.
package com.qianfanyun.base.entity.forum;

public class ThumbsUpEntity {
    public TaskInfoEntity task_info;
}

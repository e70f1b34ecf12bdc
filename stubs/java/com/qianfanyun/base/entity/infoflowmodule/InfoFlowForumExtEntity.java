// Stand-in for the maker's data bean (qianfanyun base library): a board as a board page shows it (name, sorts, theme types, favourite state).
package com.qianfanyun.base.entity.infoflowmodule;

import com.qianfanyun.base.entity.forum.ForumPlateFilterEntity;
import com.qianfanyun.base.entity.forum.ThemeTypeEntity;

import java.util.List;

public class InfoFlowForumExtEntity extends HomeColumnForumExt {
    private String name;
    private List<ForumPlateFilterEntity> sort;
    private ThemeTypeEntity type;
    private int is_sort;
    private int isfavor;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ForumPlateFilterEntity> getSort() {
        return sort;
    }

    public void setSort(List<ForumPlateFilterEntity> sort) {
        this.sort = sort;
    }

    public ThemeTypeEntity getType() {
        return type;
    }

    public void setType(ThemeTypeEntity type) {
        this.type = type;
    }

    /** 1: a new thread first picks its category. */
    public int getIs_sort() {
        return is_sort;
    }

    public void setIs_sort(int is_sort) {
        this.is_sort = is_sort;
    }

    /** 1: the user follows the board. */
    public int getIsfavor() {
        return isfavor;
    }

    public void setIsfavor(int isfavor) {
        this.isfavor = isfavor;
    }
}

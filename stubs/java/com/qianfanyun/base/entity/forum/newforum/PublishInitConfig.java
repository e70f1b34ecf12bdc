// Stand-in for the maker's data bean (qianfanyun base library): a board's publish settings (its name, theme types, visibility choices).
package com.qianfanyun.base.entity.forum.newforum;

import com.qianfanyun.base.entity.forum.ThemeTypeEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PublishInitConfig implements Serializable {
    public String forum_name;
    public ThemeTypeEntity forum_type;
    public List<ShowRangeBean> show_range = new ArrayList<>();
}

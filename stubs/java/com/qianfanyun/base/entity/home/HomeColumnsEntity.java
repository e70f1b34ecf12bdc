// Stand-in for the maker's data bean (qianfanyun base library): the column tabs of a home channel.
package com.qianfanyun.base.entity.home;

import com.wangjing.dbhelper.model.ColumnEditEntity;

import java.io.Serializable;
import java.util.List;

public class HomeColumnsEntity implements Serializable {
    private int channel_id;
    private List<ColumnEditEntity> tabs;

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public List<ColumnEditEntity> getTabs() {
        return tabs;
    }

    public void setTabs(List<ColumnEditEntity> tabs) {
        this.tabs = tabs;
    }
}

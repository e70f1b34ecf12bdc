// Stand-in for the maker's "page set custom share entries" event.
package com.qianfanyun.base.entity.event.webview;

import com.qianfanyun.base.entity.CusShareEntity;
import java.util.List;

public class CusShareEvent {
    private List<CusShareEntity> list;

    public CusShareEvent(List<CusShareEntity> list) {
        this.list = list;
    }

    public List<CusShareEntity> getList() {
        return list;
    }
}

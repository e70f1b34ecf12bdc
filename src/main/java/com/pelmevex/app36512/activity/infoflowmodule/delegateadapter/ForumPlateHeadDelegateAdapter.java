/*
 * Keeps a board page's head modules in the info-flow adapter's single rows part. The rows are fed
 * only through the head slot of a page's data.
 */
package com.pelmevex.app36512.activity.infoflowmodule.delegateadapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.List;

/**
 * The modules at the head of a board page, one row each.
 */
public class ForumPlateHeadDelegateAdapter extends InfoFlowDelegateAdapter {

    public ForumPlateHeadDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool, VirtualLayoutManager layoutManager) {
        super(context, recycledViewPool, layoutManager);
    }

    /**
     * Empties the rows but keeps the footer, as the parent's cleanDataWithNotify does.
     */
    public void cleanData() {
        cleanDataWithNotify();
    }

    /**
     * Wraps the list as a page with only a head, so setData replaces every row with these modules
     * in the same order.
     */
    public void setData(List<ModuleItemEntity> head) {
        ModuleDataEntity.DataEntity data = new ModuleDataEntity.DataEntity();
        data.setHead(head);
        setData(data);
    }
}

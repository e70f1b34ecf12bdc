/*
 * Gathers a board top's module items and keeps the base adapter's part list.
 */
package com.pelmevex.app36512.activity.infoflowmodule.delegateadapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The modules at the top of a board (版块头部), one after another.
 */
public class ForumPlateTopDelegateAdapter extends BaseQfDelegateAdapter {
    private final Context context;
    private final List<ModuleItemEntity> items = new ArrayList<>();

    public ForumPlateTopDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool,
                                        VirtualLayoutManager virtualLayoutManager) {
        // The pool and layout manager passed in are not kept.
        this.context = context;
    }

    /**
     * Appends, so each call adds to the items collected before.
     */
    public void addData(List<ModuleItemEntity> entity) {
        items.addAll(entity);
        notifyDataSetChanged();
    }

    public void cleanData() {
        items.clear();
        // Also drops every part from the base adapter, not only the collected items.
        getAdapters().clear();
        notifyDataSetChanged();
    }
}

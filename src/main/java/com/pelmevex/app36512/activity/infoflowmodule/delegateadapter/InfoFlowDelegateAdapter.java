package com.pelmevex.app36512.activity.infoflowmodule.delegateadapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The modules of an info-flow page, one row per module item: its title; a tap opens its link.
 */
public class InfoFlowDelegateAdapter extends BaseQfDelegateAdapter {
    private final Context context;
    private final ModuleRows rows = new ModuleRows();
    private boolean showFoot = true;

    public InfoFlowDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool,
                                   VirtualLayoutManager virtualLayoutManager) {
        this.context = context;
    }

    /** Replaces the list with a page's modules. */
    public void setData(ModuleDataEntity.DataEntity data) {
        rows.items.clear();
        addData(data);
    }

    /** Adds a page's modules under those shown. */
    public void addData(ModuleDataEntity.DataEntity data) {
        if (!getAdapters().contains(rows)) {
            addAdapter(0, rows);
        }
        if (data.getTop() != null) {
            rows.items.addAll(data.getTop());
        }
        if (data.getHead() != null) {
            rows.items.addAll(data.getHead());
        }
        if (data.getFeed() != null) {
            rows.items.addAll(data.getFeed());
        }
        rows.notifyDataSetChanged();
    }

    /** Empties the rows; the footer stays. */
    @Override
    public void cleanDataWithNotify() {
        rows.items.clear();
        rows.notifyDataSetChanged();
    }

    @Override
    public void setFooterState(int state) {
        if (showFoot) {
            super.setFooterState(state);
        }
    }

    public void setShowFoot(boolean showFoot) {
        this.showFoot = showFoot;
    }

    /** The feed shows no native ad views, so there are none to release. */
    public void destoryNativeExpressADView() {
    }

    private static JSONObject dataOf(ModuleItemEntity item) {
        return item.getData() instanceof JSONObject ? (JSONObject) item.getData() : new JSONObject();
    }

    private class ModuleRows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<ModuleItemEntity> items = new ArrayList<>();

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView title = new TextView(parent.getContext());
            title.setPadding(30, 30, 30, 30);
            title.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return new RecyclerView.ViewHolder(title) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            JSONObject data = dataOf(items.get(position));
            ((TextView) holder.itemView).setText(data.getString("title"));
            holder.itemView.setOnClickListener(v -> AdJumpUtil.jump(context, data.getString("direct"), false));
        }
    }
}

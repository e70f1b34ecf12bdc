package com.pelmevex.app36512.activity.My.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * My favourites in their plainest form: one row per favourite (its title; a tap opens its link),
 * then the footer with the paging state.
 */
public class CollectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final List<ModuleItemEntity> items = new ArrayList<>();
    private boolean footerEnabled;
    private int footerState = 1104;
    private int isCollect;

    public CollectListAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setFooterEnabled(boolean footerEnabled) {
        this.footerEnabled = footerEnabled;
        notifyDataSetChanged();
    }

    /** 1: the rows are favourites. */
    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    /** The parts of the list, for the divider. */
    public List<RecyclerView.Adapter> getAdapters() {
        return Collections.singletonList(this);
    }

    /** 1103 loading, 1104 more to load, 1105 no more, 1106 (or 3) loading failed. */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
        if (footerEnabled) {
            notifyItemChanged(items.size());
        }
    }

    public boolean canLoadMore() {
        return footerState == 1104;
    }

    public void cleanDataWithNotify() {
        items.clear();
        notifyDataSetChanged();
    }

    /** Adds a page's top, head and feed rows. */
    public void addData(ModuleDataEntity.DataEntity data) {
        for (List<ModuleItemEntity> part : java.util.Arrays.asList(data.getTop(), data.getHead(), data.getFeed())) {
            if (part != null) {
                items.addAll(part);
            }
        }
        notifyDataSetChanged();
    }

    /** The row's content (id, title, direct), or null for the footer. */
    public JSONObject getItemData(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        Object data = items.get(position).getData();
        return data instanceof JSONObject ? (JSONObject) data : null;
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {
        return items.size() + (footerEnabled ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType == TYPE_ITEM ? R.layout.item_collect : R.layout.item_collect_footer, parent, false);
        return new RowHolder((TextView) view);
    }

    /** A row; the swipe list may wrap its view in its menu layout, so the text is kept here. */
    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView text;

        RowHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView text = ((RowHolder) holder).text;
        if (getItemViewType(position) == TYPE_FOOTER) {
            switch (footerState) {
                case 1103:
                    text.setText(R.string.collect_footer_loading);
                    break;
                case 1105:
                    text.setText(items.isEmpty() ? R.string.collect_empty : R.string.collect_footer_end);
                    break;
                case 1106:
                case 3:
                    text.setText(R.string.collect_footer_failed);
                    break;
                default:
                    text.setText(R.string.collect_footer_more);
            }
            return;
        }
        JSONObject data = getItemData(position);
        text.setText(data == null ? "" : data.getString("title"));
        text.setOnClickListener(v -> {
            if (data != null) {
                AdJumpUtil.jump(context, data.getString("direct"), false);
            }
        });
    }
}

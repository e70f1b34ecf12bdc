/*
 * Shows an info-flow page as one rows part, ModuleRows, followed by the footer the base adapter
 * manages. Page data is flattened into the rows in the order top, head, feed. Each bind builds a
 * row's view afresh: either a follow row from InfoFlowFollowAdapter or a plain title that opens
 * the item's link. This adapter also acts as the follow row's DelegateAdapter, so deleting a user
 * there removes that user's follow modules here.
 */
package com.pelmevex.app36512.activity.infoflowmodule.delegateadapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.activity.infoflowmodule.InfoFlowFollowAdapter;
import com.pelmevex.app36512.activity.infoflowmodule.InfoFlowFollowViewHolder;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.follow.InfoFollowEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.ArrayList;
import java.util.List;

import delegate.DelegateAdapter;

/**
 * The modules of an info-flow page, one row per module item: its title, a tap opens its link; a
 * follow module (type 120) is drawn by InfoFlowFollowAdapter.
 */
public class InfoFlowDelegateAdapter extends BaseQfDelegateAdapter implements DelegateAdapter {
    /** The info-flow follow module. */
    public static final int TYPE_FOLLOW = 120;
    private final Context context;
    private final RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * The single list behind every row, and the only data that positions before the footer refer
     * to.
     */
    private final ModuleRows rows = new ModuleRows();
    /**
     * When false, setFooterState ignores changes and the footer keeps its last state.
     */
    private boolean showFoot = true;
    private int isCollect;

    public InfoFlowDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool,
                                   VirtualLayoutManager virtualLayoutManager) {
        this.context = context;
        this.recycledViewPool = recycledViewPool;
        // the rows part comes first, so a row's view type stays the same when the footer is added
        addAdapter(rows);
    }

    /** Replaces the list with a page's modules. */
    public void setData(ModuleDataEntity.DataEntity data) {
        // Clearing first makes this a replace, and addData then refills in page order.
        rows.items.clear();
        addData(data);
    }

    /** Adds a page's modules under those shown. */
    public void addData(ModuleDataEntity.DataEntity data) {
        // Each slot may be null and is then skipped, so a page with only a feed adds just the
        // feed.
        if (data.getTop() != null) {
            rows.items.addAll(data.getTop());
        }
        if (data.getHead() != null) {
            rows.items.addAll(data.getHead());
        }
        if (data.getFeed() != null) {
            rows.items.addAll(data.getFeed());
        }
        // Only the rows part is notified, because the footer's position follows from the row
        // count.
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

    /**
     * The same as setShowFoot.
     */
    public void setFooterEnabled(boolean enabled) {
        setShowFoot(enabled);
    }

    /** 1: the rows are the user's favourites. */
    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    /** Whether the footer offers the next page (state 1104). */
    public boolean canLoadMore() {
        // With the footer disabled, this keeps answering from the state it had before.
        return getFooterState() == 1104;
    }

    public Context getContext() {
        return context;
    }

    /** The content of the module row at a list position, or null past the rows (the footer). */
    public JSONObject getItemData(int position) {
        return position >= 0 && position < rows.items.size() ? dataOf(rows.items.get(position)) : null;
    }

    /**
     * Positions are row indexes. A position past the rows throws, as List.remove does.
     */
    public void removeItem(int position) {
        rows.items.remove(position);
        rows.notifyDataSetChanged();
    }

    /** The feed shows no native ad views, so there are none to release. */
    public void destoryNativeExpressADView() {
    }

    /** Takes the follow modules of the user out of the list. */
    @Override
    public void deleteUserWithId(int uid) {
        // Walks backwards so that a removal does not move the rows still to be checked.
        for (int i = rows.items.size() - 1; i >= 0; i--) {
            ModuleItemEntity item = rows.items.get(i);
            // The uid comes from the module's JSON data.
            if (item.getType() == TYPE_FOLLOW && dataOf(item).getIntValue("uid") == uid) {
                rows.items.remove(i);
            }
        }
        rows.notifyDataSetChanged();
    }

    private static JSONObject dataOf(ModuleItemEntity item) {
        // Data that is not a JSONObject becomes an empty object, so callers never get null.
        return item.getData() instanceof JSONObject ? (JSONObject) item.getData() : new JSONObject();
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        final FrameLayout row;

        RowHolder(FrameLayout row) {
            super(row);
            this.row = row;
        }
    }

    /**
     * The rows part: one row per module item, each a FrameLayout filled anew on every bind.
     */
    private class ModuleRows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<ModuleItemEntity> items = new ArrayList<>();

        @Override
        public int getItemCount() {
            return items.size();
        }

        /** A row holds the view of its module: a title, or the follow module's row. */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout row = new FrameLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return new RowHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // a list may wrap the row's view (the favourites' swipe menu), so the row is the holder's
            FrameLayout row = ((RowHolder) holder).row;
            // A recycled row still holds its previous module's view, which must go first.
            row.removeAllViews();
            ModuleItemEntity item = items.get(position);
            JSONObject data = dataOf(item);
            // The follow row needs a FragmentActivity for its fragment manager. With any other
            // context a follow module is drawn as a plain title instead.
            if (item.getType() == TYPE_FOLLOW && context instanceof FragmentActivity) {
                InfoFlowFollowAdapter follow = new InfoFlowFollowAdapter(context, data.toJavaObject(InfoFollowEntity.class),
                        ((FragmentActivity) context).getSupportFragmentManager(), recycledViewPool, InfoFlowDelegateAdapter.this);
                // A new InfoFlowFollowAdapter is built for each bind. Its view is created inside
                // this row and bound as its item 0, with this row's position passed along.
                InfoFlowFollowViewHolder followRow = follow.onCreateViewHolder(row, follow.getItemViewType(0));
                follow.bindViewHolder(followRow, 0, position);
                row.addView(followRow.itemView);
                return;
            }
            // Padding is 30 px on every side, and both title and link are read from the module's
            // JSON.
            TextView title = new TextView(row.getContext());
            title.setPadding(30, 30, 30, 30);
            title.setText(data.getString("title"));
            title.setOnClickListener(v -> AdJumpUtil.jump(context, data.getString("direct"), false));
            row.addView(title, new FrameLayout.LayoutParams(-1, -2));
        }
    }
}

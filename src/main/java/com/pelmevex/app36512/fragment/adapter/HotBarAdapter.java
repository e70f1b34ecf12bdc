/*
 * Adapter for a list of hot-bar entries. setData copies the given list into its own, and each row
 * shows an entry's title. A tap passes the entry's direct value to AdJumpUtil.jump with the
 * adapter's context.
 */
package com.pelmevex.app36512.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.entity.pai.PaiRecommendEntity;
import com.pelmevex.app36512.util.AdJumpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The pai home's hot bar: one title per entry; a tap opens the entry's link.
 */
public class HotBarAdapter extends RecyclerView.Adapter<HotBarAdapter.BarViewHolder> {
    private final Context context;
    private final List<PaiRecommendEntity.DataEntity.BarEntity> data = new ArrayList<>();

    public HotBarAdapter(Context context) {
        this.context = context;
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list do
     * not reach it.
     */
    public void setData(List<PaiRecommendEntity.DataEntity.BarEntity> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BarViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pai_hot_bar, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BarViewHolder holder, int position) {
        // The entry is captured at bind time, so a tap opens the entry the row was last bound
        // with.
        final PaiRecommendEntity.DataEntity.BarEntity bar = data.get(position);
        holder.tvTitle.setText(bar.getTitle());
        holder.itemView.setOnClickListener(v -> AdJumpUtil.jump(context, bar.getDirect(), false));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up tv_title once per inflated row, so rebinding does not search the view tree again.
     */
    static class BarViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;

        BarViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}

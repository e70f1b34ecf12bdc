/*
 * Adapter for a horizontal row of order chips. setData fills it and keeps the selected index in
 * range. Each bound chip shows as selected when its position equals that index. A tap moves the
 * index, redraws every chip and passes the item to OnItemClick, unless setEnabled(false) has
 * locked the chips.
 */
package com.pelmevex.app36512.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.qianfanyun.base.entity.CouponEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The order chips above the coupon list; the picked one is marked, a tap reports it unless the
 * chips are locked (edit mode).
 */
public class CouponMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClick {
        void onClick(CouponEntity.OrderItem item);
    }

    private final LayoutInflater inflater;
    private final OnItemClick onItemClick;
    private final List<CouponEntity.OrderItem> items = new ArrayList<>();
    /**
     * Index into items of the chip shown as selected. It starts at 0.
     */
    private int selected;
    private boolean enabled = true;

    public CouponMenuAdapter(Context context, OnItemClick onItemClick) {
        this.inflater = LayoutInflater.from(context);
        this.onItemClick = onItemClick;
    }

    /**
     * The selection survives a reload while it is still in range. For example, with 5 chips and
     * index 4, reloading with 3 chips resets it to 0.
     */
    public void setData(List<CouponEntity.OrderItem> list) {
        items.clear();
        items.addAll(list);
        if (selected >= items.size()) {
            selected = 0;
        }
        notifyDataSetChanged();
    }

    /**
     * Nothing is redrawn, because the flag is only read when a chip is tapped.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_coupon_menu, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponEntity.OrderItem item = items.get(position);
        TextView chip = (TextView) holder.itemView;
        chip.setText(item.getName());
        chip.setSelected(position == selected);
        chip.setOnClickListener(v -> {
            if (!enabled) {
                return;
            }
            // The whole list is redrawn so the previously selected chip loses its marked state.
            selected = holder.getAdapterPosition();
            notifyDataSetChanged();
            onItemClick.onClick(item);
        });
    }
}

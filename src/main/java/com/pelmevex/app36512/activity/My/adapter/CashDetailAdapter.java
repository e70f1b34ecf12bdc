/*
 * Holds gift cash detail rows and always adds one footer after them; which footer child is visible
 * follows a state constant from CashDetailActivity. The activity replaces the list with setData,
 * appends with addData, and changes the footer with setFooterState. View type 0 is a row and 1 is
 * the footer. Both use plain view holders that look up their child views at bind time.
 */
package com.pelmevex.app36512.activity.My.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.My.gift.CashDetailActivity;
import com.qianfanyun.base.entity.gift.GiftCashDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift income rows of CashDetailActivity, then a footer in one of its Type_* states.
 */
public class CashDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private final List<GiftCashDetailEntity.DataEntity.CashDetailData> items = new ArrayList<>();
    /**
     * Starts in the loading state, so before any data arrives the list shows only the spinner
     * footer.
     */
    private int footerState = CashDetailActivity.Type_loading_Progress;

    public CashDetailAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<GiftCashDetailEntity.DataEntity.CashDetailData> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<GiftCashDetailEntity.DataEntity.CashDetailData> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
        // The footer is always the last position, so only that one position is rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        // One more than the rows, for the footer, so the count is at least 1 even with no data.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 rows, positions 0 to 2 are rows and position 3 is the footer.
        return position < items.size() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.item_cash_detail : R.layout.item_footer;
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (position < items.size()) {
            GiftCashDetailEntity.DataEntity.CashDetailData data = items.get(position);
            ((TextView) view.findViewById(R.id.tv_title)).setText(data.getTitle());
            ((TextView) view.findViewById(R.id.tv_date)).setText(data.getDate());
            ((TextView) view.findViewById(R.id.tv_price)).setText(data.getAmount());
        } else {
            // Each footer child is visible only when the state equals its own constant, and all
            // four are set on every bind because footer holders are reused.
            view.findViewById(R.id.pro_footer).setVisibility(footerState == CashDetailActivity.Type_loading_Progress ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.tv_footer_nomore).setVisibility(footerState == CashDetailActivity.Type_No_More ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.tv_footer_again).setVisibility(footerState == CashDetailActivity.Type_Request_Failed ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.tv_footer_loadmore).setVisibility(footerState == CashDetailActivity.Type_Load_More ? View.VISIBLE : View.GONE);
        }
    }
}

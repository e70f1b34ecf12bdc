/*
 * A RecyclerView adapter that lists coupon rows followed by one footer row. The hosting screen
 * feeds pages through setData and addData, and moves the footer through setFooterState. In edit
 * mode, taps toggle membership in a set of checked user_coupon_ids and report its size through
 * OnCheckedChange. getSelectedIds and removeSelected then act on that set. Outside edit mode, a
 * tap starts CouponDetailActivity, and a tap on the footer in state 1104 or 1106 switches it to
 * 1103 and calls OnLoadMore.
 */
package com.pelmevex.app36512.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.coupon.CouponDetailActivity;
import com.qianfanyun.base.entity.CouponBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The user's coupons, then a footer (1103 loading, 1104 load more, 1105 no more, 1106 retry; a
 * tap on load more or retry asks for the page). In edit mode a tap checks a coupon instead of
 * opening it.
 */
public class CouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the number of checked coupons after each toggle in edit mode.
     */
    public interface OnCheckedChange {
        void onChanged(int checkedSize);
    }

    /**
     * Called when the user taps the footer while it offers more (1104) or a retry (1106).
     */
    public interface OnLoadMore {
        void onLoadMore();
    }

    private final Context context;
    private final LayoutInflater inflater;
    private final OnCheckedChange onCheckedChange;
    private final OnLoadMore onLoadMore;
    private final List<CouponBean> items = new ArrayList<>();
    /**
     * Checks are kept by user_coupon_id, not by position. They therefore stay attached to the
     * right coupon when rows are appended, and coupons sharing an id check and uncheck together.
     */
    private final Set<Integer> checked = new HashSet<>();
    private boolean editMode;
    /**
     * Starts at 1103, so a fresh adapter shows the spinner in its footer until the host reports a
     * result.
     */
    private int footerState = 1103;

    public CouponListAdapter(Context context, OnCheckedChange onCheckedChange, OnLoadMore onLoadMore) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.onCheckedChange = onCheckedChange;
        this.onLoadMore = onLoadMore;
    }

    /**
     * A new first page drops all checks, since the ids may no longer be in the list. A null list
     * leaves only the footer row.
     */
    public void setData(List<CouponBean> list) {
        items.clear();
        checked.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appending keeps the existing checks, so coupons checked before a page loads stay checked.
     */
    public void addData(List<CouponBean> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * The footer is always the last position, so only that row is rebound.
     */
    public void setFooterState(int state) {
        footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Leaving edit mode discards the checks. Entering it keeps none from before, because they were
     * cleared on the last exit.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            checked.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Select-all checks only the coupons loaded so far. Pages added later arrive unchecked.
     * Passing false clears every check.
     */
    public void setSelectAll(boolean all) {
        checked.clear();
        if (all) {
            for (CouponBean coupon : items) {
                checked.add(coupon.getUser_coupon_id());
            }
        }
        notifyDataSetChanged();
    }

    /** The checked coupons' user_coupon_ids, comma-separated. */
    public String getSelectedIds() {
        // The ids follow list order, not check order. For example, with items 9, 5, 7 and checks
        // {7, 9}, the result is "9,7". With no checks it is the empty string.
        StringBuilder ids = new StringBuilder();
        for (CouponBean coupon : items) {
            if (checked.contains(coupon.getUser_coupon_id())) {
                ids.append(ids.length() == 0 ? "" : ",").append(coupon.getUser_coupon_id());
            }
        }
        return ids.toString();
    }

    /**
     * Removal goes through the iterator so the list can shrink during the loop without a
     * ConcurrentModificationException. All checks are then cleared, because every checked coupon
     * is gone.
     */
    public void removeSelected() {
        Iterator<CouponBean> it = items.iterator();
        while (it.hasNext()) {
            if (checked.contains(it.next().getUser_coupon_id())) {
                it.remove();
            }
        }
        checked.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still shows one row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 1204 marks a coupon row and 1203 the footer. For example, with 3 coupons, positions 0 to
        // 2 are 1204 and position 3 is 1203.
        return position < items.size() ? 1204 : 1203;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1204 ? R.layout.item_coupon : R.layout.item_footer;
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (position < items.size()) {
            CouponBean coupon = items.get(position);
            ((TextView) view.findViewById(R.id.tv_name)).setText(coupon.getName());
            ((TextView) view.findViewById(R.id.tv_remark)).setText(coupon.getRemark());
            ((TextView) view.findViewById(R.id.tv_time)).setText(coupon.getExpire_text());
            ImageView check = view.findViewById(R.id.iv_check);
            check.setVisibility(editMode ? View.VISIBLE : View.GONE);
            check.setImageResource(checked.contains(coupon.getUser_coupon_id()) ? R.mipmap.select_vip_card : R.mipmap.icon_checkbox_unselect);
            // The listener reads editMode when tapped, not when bound, so a row bound before edit
            // mode changed still behaves by the current mode.
            view.setOnClickListener(v -> {
                if (editMode) {
                    // Set.remove returns false when the id was not present, so one tap toggles the
                    // check: it removes the id if it was checked and adds it otherwise.
                    if (!checked.remove(coupon.getUser_coupon_id())) {
                        checked.add(coupon.getUser_coupon_id());
                    }
                    // getAdapterPosition gives the row's current position rather than the one
                    // captured at bind time.
                    notifyItemChanged(holder.getAdapterPosition());
                    onCheckedChange.onChanged(checked.size());
                } else {
                    Intent intent = new Intent(context, CouponDetailActivity.class);
                    intent.putExtra("coupon_id", coupon.getUser_coupon_id());
                    context.startActivity(intent);
                }
            });
        } else {
            view.findViewById(R.id.pro_footer).setVisibility(footerState == 1103 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.tv_footer_loadmore).setVisibility(footerState == 1104 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.tv_footer_nomore).setVisibility(footerState == 1105 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.tv_footer_again).setVisibility(footerState == 1106 ? View.VISIBLE : View.GONE);
            // Taps in state 1103 or 1105 do nothing. Setting 1103 before calling back blocks a
            // second tap from asking for the same page twice.
            view.setOnClickListener(v -> {
                if (footerState == 1104 || footerState == 1106) {
                    setFooterState(1103);
                    onLoadMore.onLoadMore();
                }
            });
        }
    }
}

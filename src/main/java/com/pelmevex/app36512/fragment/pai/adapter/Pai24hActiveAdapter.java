/*
 * Keeps a list of active users and always appends one footer row after them, so the item count is
 * the user count plus one and the footer sits at position data.size(). clear and addData change
 * the list and redraw everything, setFooterState redraws only the footer, and updateItem changes a
 * user's follow flag in place. The footer's click listener is reset on every bind, so only state 8
 * leaves it tappable, and a tap then posts the reload message to the handler given at
 * construction.
 */
package com.pelmevex.app36512.fragment.pai.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.entity.pai.Pai24hActiveEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The users active in the last 24 hours, then a footer: 5 loading, 6 more to load, 7 no more,
 * 8 failed (a tap sends message 1204 to the handler, which loads again).
 */
public class Pai24hActiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_USER = 1;
    private static final int TYPE_FOOTER = 2;
    private final Context context;
    private final Handler handler;
    private final List<Pai24hActiveEntity.DataEntity> data = new ArrayList<>();
    /**
     * Starts at 5, so a fresh list shows the loading footer before any data arrives.
     */
    private int footerState = 5;

    public Pai24hActiveAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addData(List<Pai24hActiveEntity.DataEntity> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
        // The footer is always at index data.size(); for example, with 3 users it is item 3.
        notifyItemChanged(data.size());
    }

    /** The follow state (value) of the user with id key. */
    public void updateItem(int key, int value) {
        // Scans every row without stopping, so each row whose uid matches gets the new value and
        // is redrawn on its own.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getUid() == key) {
                data.get(i).setIs_followed(value);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer, so in an empty list position 0 is the footer.
        return position == data.size() ? TYPE_FOOTER : TYPE_USER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_FOOTER ? R.layout.item_pai_active_footer : R.layout.item_pai_24h_active;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the same test as getItemViewType, so this cast relies on the footer layout's root
        // being a TextView.
        if (position == data.size()) {
            TextView footer = (TextView) holder.itemView;
            switch (footerState) {
                case 5:
                    footer.setText(R.string.pai_footer_loading);
                    break;
                case 6:
                    footer.setText(R.string.pai_footer_more);
                    break;
                case 7:
                    footer.setText(R.string.pai_footer_none);
                    break;
                // Any state other than 5, 6 or 7, including 8, shows the failed text.
                default:
                    footer.setText(R.string.pai_footer_failed);
            }
            // Set to null in every other state, because a recycled footer would otherwise keep the
            // tap from an earlier failed state.
            footer.setOnClickListener(footerState == 8 ? v -> handler.sendEmptyMessage(1204) : null);
            return;
        }
        Pai24hActiveEntity.DataEntity user = data.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(user.getUsername());
        ((TextView) holder.itemView.findViewById(R.id.tv_description)).setText(user.getDescription());
        // Only is_followed 1 shows the followed mark; 0 or any other value hides it.
        holder.itemView.findViewById(R.id.tv_followed).setVisibility(user.getIs_followed() == 1 ? View.VISIBLE : View.GONE);
    }
}

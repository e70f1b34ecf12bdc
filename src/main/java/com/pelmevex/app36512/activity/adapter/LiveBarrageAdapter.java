/*
 * Keeps an append-only list of bullets and gifts, whose own type value doubles as the RecyclerView
 * view type. The static text method formats lines for this list and for other callers.
 * getBulletIds and getGiftIds read the ids of the items already shown.
 */
package com.pelmevex.app36512.activity.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.entity.live.LiveBarrageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The barrage list of a live screen: one line per bullet ("LV3 name：text") or gift
 * ("name hint x2").
 */
public class LiveBarrageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These must match the entity's type values, since getItemViewType returns the entity type
     * unchanged.
     */
    public static final int TYPE_BULLET = 0;
    public static final int TYPE_GIFT = 1;

    private final List<LiveBarrageEntity> data = new ArrayList<>();

    public void addData(List<LiveBarrageEntity> items) {
        int start = data.size();
        data.addAll(items);
        // Notifies only the appended range, so existing lines are not rebound.
        notifyItemRangeInserted(start, items.size());
    }

    public List<LiveBarrageEntity> getData() {
        // Returns the live list itself, not a copy; changing it without notifying the adapter
        // leaves the display stale.
        return data;
    }

    /** The ids of the bullets shown. */
    public List<Integer> getBulletIds() {
        return ids(TYPE_BULLET);
    }

    /** The ids of the gifts shown. */
    public List<Integer> getGiftIds() {
        return ids(TYPE_GIFT);
    }

    /**
     * Ids come back in display order; duplicates are kept if the same id was added twice.
     */
    private List<Integer> ids(int type) {
        List<Integer> ids = new ArrayList<>();
        for (LiveBarrageEntity item : data) {
            if (item.getType() == type) {
                ids.add(item.getId());
            }
        }
        return ids;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView line = new TextView(parent.getContext());
        // Any type other than TYPE_GIFT, including unknown ones, is drawn white like a bullet.
        line.setTextColor(viewType == TYPE_GIFT ? Color.parseColor("#FFD24D") : Color.WHITE);
        return new RecyclerView.ViewHolder(line) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(text(data.get(position)));
    }

    /** The line as shown. */
    public static String text(LiveBarrageEntity item) {
        String name = item.getUsername() == null ? "" : item.getUsername();
        if (item.getType() == TYPE_GIFT) {
            return name + " " + item.getContent() + " x" + item.getNum();
        }
        // e.g. level LV3, name Ann and text hi give "LV3 Ann：hi", and with no level just "Ann：hi";
        // a gift of rose with num 2 gives "Ann rose x2".
        return (TextUtils.isEmpty(item.getLevel()) ? "" : item.getLevel() + " ") + name + "：" + item.getContent();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

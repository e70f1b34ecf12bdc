/*
 * Shows a profile's tags as text labels in its own copy of the list. Each label takes its text
 * colour and background from resource ids carried by the tag.
 */
package com.pelmevex.app36512.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.my.TagsData;

import java.util.ArrayList;
import java.util.List;

/**
 * A dating profile's tags as coloured labels (each tag carries its colours).
 */
public class TagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<TagsData> tags = new ArrayList<>();

    public TagsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given items, so later changes to the caller's list do not show until the next
     * setData.
     */
    public void setData(List<TagsData> data) {
        tags.clear();
        tags.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // The padding is in pixels: 16 on the sides and 6 on top and bottom.
        view.setPadding(16, 6, 16, 6);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TagsData tag = tags.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(tag.getName());
        // The text colour is a colour resource id resolved through the context. A zero id leaves
        // the view's current colour as it is.
        if (tag.getTextColor() != 0) view.setTextColor(ContextCompat.getColor(context, tag.getTextColor()));
        // The background is a drawable resource id, and zero likewise leaves the current
        // background.
        if (tag.getBackground() != 0) view.setBackgroundResource(tag.getBackground());
    }
}

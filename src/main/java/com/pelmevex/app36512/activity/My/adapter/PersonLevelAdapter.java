/*
 * Keeps its own copy of the groups, filled at construction and replaced by setData, and shows each
 * group's name in a padded TextView. A null list in either place leaves it empty.
 */
package com.pelmevex.app36512.activity.My.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.my.UserTagEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A profile's certification badges, one label per group.
 */
public class PersonLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Its own list, so changes to the caller's list show only after the next setData.
     */
    private final List<UserTagEntity.GroupsBean> groups = new ArrayList<>();

    public PersonLevelAdapter(Context context, List<UserTagEntity.GroupsBean> groups) {
        this.context = context;
        if (groups != null) {
            this.groups.addAll(groups);
        }
    }

    public void setData(List<UserTagEntity.GroupsBean> groups) {
        this.groups.clear();
        // A null list clears the badges instead of failing.
        if (groups != null) {
            this.groups.addAll(groups);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // Padding values are raw pixels, so the badges look smaller on denser screens.
        view.setPadding(12, 4, 12, 4);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(groups.get(position).getName());
    }
}

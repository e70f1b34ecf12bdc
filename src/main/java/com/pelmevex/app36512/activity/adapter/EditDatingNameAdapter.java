/*
 * Shows suggested names as plain TextViews and passes a tapped name to the screen through the
 * onPick callback. setData replaces the whole list.
 */
package com.pelmevex.app36512.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The dating nicknames the server suggests; a tap hands the name to the screen.
 */
public class EditDatingNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Receives the tapped name; the screen decides what to do with it, such as filling the name
     * field.
     */
    private final Function1<String, Unit> onPick;
    private final List<String> names = new ArrayList<>();

    public EditDatingNameAdapter(Context context, Function1<String, Unit> onPick) {
        this.context = context;
        this.onPick = onPick;
    }

    public void setData(List<String> data) {
        names.clear();
        // Copies the names in, so later changes to the caller's list do not reach the adapter.
        names.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // Raw pixel padding, not dp.
        view.setPadding(16, 8, 16, 8);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String name = names.get(position);
        ((TextView) holder.itemView).setText(name);
        // The listener is set on every bind, so a recycled row hands back the name it now shows,
        // not an earlier one.
        holder.itemView.setOnClickListener(v -> onPick.invoke(name));
    }
}

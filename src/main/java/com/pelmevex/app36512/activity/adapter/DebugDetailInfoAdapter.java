/*
 * Binds DebugBean entries to inflated rows, each showing a title and content. Layout direction and
 * the copy button are decided per entry. The adapter keeps its own list, refilled by setData.
 */
package com.pelmevex.app36512.activity.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.entity.DebugBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the debug details screen (DebugDetailInfoActivity).
 */
public class DebugDetailInfoAdapter extends RecyclerView.Adapter<DebugDetailInfoAdapter.ViewHolder> {
    private final Context context;
    /**
     * Owned by the adapter; setData copies entries in rather than keeping the caller's list.
     */
    private final List<DebugBean> data = new ArrayList<>();

    public DebugDetailInfoAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DebugBean> list) {
        data.clear();
        // A null list throws here; pass an empty list to clear the screen.
        data.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_debug_detail_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DebugBean bean = data.get(position);
        // contentBelow stacks the content under the title; otherwise the two sit side by side.
        holder.llItem.setOrientation(bean.contentBelow ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        holder.tvTitle.setText(bean.title);
        holder.tvContent.setText(bean.content);
        // The copy button appears only for entries with copyText; the listener below is still set
        // on the hidden view.
        holder.tvCopy.setVisibility(bean.copyText == null ? View.GONE : View.VISIBLE);
        // Rebound on every bind, so a recycled row always copies its current entry's text, labeled
        // with its title.
        holder.tvCopy.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(bean.title, bean.copyText));
            Toast.makeText(context, R.string.debug_copied, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the row's views once per inflation, so binding does no repeated lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout llItem;
        final TextView tvTitle;
        final TextView tvContent;
        final TextView tvCopy;

        ViewHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.ll_item);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvCopy = itemView.findViewById(R.id.tv_copy);
        }
    }
}

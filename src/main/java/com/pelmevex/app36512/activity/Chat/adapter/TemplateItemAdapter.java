/*
 * Shows each setting of a pushed template as one TextView line reading "name：value", with no click
 * handling.
 */
package com.pelmevex.app36512.activity.Chat.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.chat.ServicePushTemplateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务号模板推送: 模板的各行 "名称: 值".
 */
public class TemplateItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<ServicePushTemplateEntity.Setting> data = new ArrayList<>();

    public TemplateItemAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ServicePushTemplateEntity.Setting> list) {
        data.clear();
        // A null list leaves the adapter empty.
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are bare TextViews with no padding or styling.
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ServicePushTemplateEntity.Setting item = data.get(position);
        ((TextView) holder.itemView).setText(item.getName() + "：" + item.getValue());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

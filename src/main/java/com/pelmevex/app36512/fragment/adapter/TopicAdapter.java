/*
 * Lists recommended topics in a RecyclerView, each row showing a name and, unless covers are
 * switched off, a cover image. setData and setCloseTopicsCover both trigger a full rebind.
 * onBindViewHolder reads both the topic list and the cover flag. A tap on a row hands the topic's
 * link to AdJumpUtil.
 */
package com.pelmevex.app36512.fragment.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.entity.pai.PaiRecommendEntity;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.pelmevex.app36512.util.FrescoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The pai home's recommended topics: name and cover (no covers when the server closes them); a
 * tap opens the topic.
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {
    private final Context context;
    /**
     * Owned copy of the topics; setData clears it before adding, so each call replaces the rows.
     */
    private final List<PaiRecommendEntity.DataEntity.TopicsEntity> data = new ArrayList<>();
    /**
     * Defaults to false, so covers show until setCloseTopicsCover(true) is called. Any change
     * rebinds every row.
     */
    private boolean closeTopicsCover;

    public TopicAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PaiRecommendEntity.DataEntity.TopicsEntity> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setCloseTopicsCover(boolean closeTopicsCover) {
        this.closeTopicsCover = closeTopicsCover;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pai_recommend_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {
        final PaiRecommendEntity.DataEntity.TopicsEntity topic = data.get(position);
        holder.tvName.setText(topic.getName());
        if (closeTopicsCover) {
            // Visibility is set in both branches because holders are recycled. A row hidden
            // earlier must be made visible again when the flag is cleared.
            holder.sdvCover.setVisibility(View.GONE);
        } else {
            holder.sdvCover.setVisibility(View.VISIBLE);
            // Concatenating with "" turns a null icon into the text "null" rather than passing
            // null to Uri.parse.
            FrescoUtil.loadImage(holder.sdvCover, Uri.parse("" + topic.getIcon()));
        }
        // The listener is set again on every bind so a recycled row opens the topic now bound to
        // it, not the one it showed before.
        holder.itemView.setOnClickListener(v -> AdJumpUtil.jump(context, topic.getDirect(), false));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the cover and name views once per inflated row, so binding does no view searches.
     */
    static class TopicViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView sdvCover;
        final TextView tvName;

        TopicViewHolder(View itemView) {
            super(itemView);
            sdvCover = itemView.findViewById(R.id.sdv_cover);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}

/*
 * Builds the list under a paid video from parts: one TitleAdapter per section title and one
 * VideoCommentAdapter per comment, in the order the modules come. View types are worked out per
 * kind of part, and a holder is built by the first part of the requested kind. addReply puts a new
 * comment under the "全部评论" title, and scrollToComment scrolls by adding up the row counts of the
 * parts before the first title.
 */
package com.pelmevex.app36512.activity.infoflowmodule.delegateadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.databinding.InfoflowTopTitleBinding;
import com.pelmevex.app36512.entity.infoflowmodule.InfoFlowTitleModelEntity;
import com.pelmevex.app36512.wedgit.video.VideoCommentAdapter;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;

import java.util.List;

/**
 * The list under a paid-content video: section titles and comments, one part per module, then the
 * footer. Modules of other types are not shown here.
 */
public class PayContentVideoDetailAdapter extends BaseQfDelegateAdapter {
    /** A section title row, made by the screen itself. */
    public static final int TYPE_TITLE = 999999;
    /** A comment on the video (data: the comment). */
    public static final int TYPE_VIDEO_COMMENT = 1301;

    private final VirtualLayoutManager layoutManager;
    private final int videoId;

    public PayContentVideoDetailAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool,
                                        VirtualLayoutManager virtualLayoutManager, String videoId) {
        this.layoutManager = virtualLayoutManager;
        // A video id that is not a whole number throws NumberFormatException here.
        this.videoId = Integer.parseInt(videoId);
    }

    public void addData(List<ModuleItemEntity> items) {
        for (ModuleItemEntity item : items) {
            if (item.getType() == TYPE_TITLE) {
                // A title module's data must already be an InfoFlowTitleModelEntity, or the cast
                // fails.
                addAdapter(new TitleAdapter((InfoFlowTitleModelEntity) item.getData()));
            } else if (item.getType() == TYPE_VIDEO_COMMENT) {
                // A comment's data must be a JSONObject. It goes through JSON text to become a
                // PaiReplyEntity.
                PaiReplyEntity reply = JSON.parseObject(((JSONObject) item.getData()).toJSONString(), PaiReplyEntity.class);
                addAdapter(new VideoCommentAdapter(reply, videoId));
            }
        }
        notifyDataSetChanged();
    }

    /** A new comment goes first under the "全部评论" title, which is added when the list has none. */
    public void addReply(PaiReplyCallBackEntity.Reply reply) {
        VideoCommentAdapter comment = new VideoCommentAdapter(reply.getData(), videoId);
        List<TitleAdapter> titles = findAdaptersByType(TitleAdapter.class);
        for (TitleAdapter title : titles) {
            if ("全部评论".equals(title.entity.title)) {
                // The comment goes right after the title, so the newest comment shows first.
                addAdapter(getAdapters().indexOf(title) + 1, comment);
                notifyDataSetChanged();
                return;
            }
        }
        // With no such title, a new title and the comment are added at the end of the list.
        InfoFlowTitleModelEntity all = new InfoFlowTitleModelEntity();
        all.title = "全部评论";
        addAdapter(new TitleAdapter(all));
        addAdapter(comment);
        notifyDataSetChanged();
    }

    /** Scrolls the first section title (the comments) to the top. */
    public void scrollToComment() {
        int position = 0;
        // A part's item count is its number of rows. For example, parts of 1, 2 and 1 rows with
        // the title last give position 3. Without any title nothing scrolls.
        for (RecyclerView.Adapter adapter : getAdapters()) {
            if (adapter instanceof TitleAdapter) {
                layoutManager.scrollToPositionWithOffset(position, 0);
                return;
            }
            position += adapter.getItemCount();
        }
    }

    /** One view type per kind of part, so rows are only recycled within their kind. */
    @Override
    public int getItemViewType(int position) {
        // Kinds are 1 for titles, 2 for comments and 3 for any other part.
        return kind(partAt(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any part of the same kind can build the holder, because all parts of a kind build the
        // same view. Each part is asked for its own type 0.
        for (RecyclerView.Adapter adapter : getAdapters()) {
            if (kind(adapter) == viewType) {
                return adapter.onCreateViewHolder(parent, 0);
            }
        }
        throw new IllegalStateException("no part of view type " + viewType);
    }

    /**
     * Subtracts each part's row count until the position falls inside one. For example, counts [1,
     * 2, 1] and position 2 give the second part. A position past the end throws.
     */
    private RecyclerView.Adapter partAt(int position) {
        for (RecyclerView.Adapter adapter : getAdapters()) {
            if (position < adapter.getItemCount()) {
                return adapter;
            }
            position -= adapter.getItemCount();
        }
        throw new IndexOutOfBoundsException();
    }

    private static int kind(RecyclerView.Adapter adapter) {
        if (adapter instanceof TitleAdapter) {
            return 1;
        }
        return adapter instanceof VideoCommentAdapter ? 2 : 3;
    }

    /** A section title row. */
    static class TitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final InfoFlowTitleModelEntity entity;

        TitleAdapter(InfoFlowTitleModelEntity entity) {
            this.entity = entity;
        }

        @Override
        public int getItemCount() {
            // Always exactly one row: the section title.
            return 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            InfoflowTopTitleBinding binding = InfoflowTopTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RecyclerView.ViewHolder(binding.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Binds the existing view again instead of keeping the binding object in the holder.
            InfoflowTopTitleBinding.bind(holder.itemView).title.setText(entity.title);
        }
    }
}

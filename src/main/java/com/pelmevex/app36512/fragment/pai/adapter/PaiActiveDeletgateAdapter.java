/*
 * Builds a list from one sub-adapter per post. addData keeps only items whose type is the post
 * type, reads each item's data as a post entity, wraps it in a one-row PostAdapter and appends
 * that to the delegate adapter's parts. updateItem and getItemViewType map a list position to a
 * part the same way: they walk the parts in order and subtract each part's item count. View type 1
 * means a post part and 2 any other part, and onCreateViewHolder builds the holder from the first
 * part of the matching kind.
 */
package com.pelmevex.app36512.fragment.pai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.Pai.PaiDetailActivity;
import com.pelmevex.app36512.activity.Pai.adapter.PaiNewDetailAdapter;
import com.pelmevex.app36512.wedgit.QfPullRefreshRecycleView;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;

import java.util.List;

/**
 * An active tab's list: one row per pai post (author and text; a tap opens the post), then the
 * footer.
 */
public class PaiActiveDeletgateAdapter extends BaseQfDelegateAdapter implements QfPullRefreshRecycleView.ModuleAdapter {
    private final Context context;

    public PaiActiveDeletgateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool, VirtualLayoutManager layoutManager) {
        this.context = context;
    }

    @Override
    public void clearData() {
        cleanDataWithNotify();
    }

    @Override
    public void addData(List<ModuleItemEntity> items) {
        // Items of any other type are skipped, so they add no rows and no parts.
        for (ModuleItemEntity item : items) {
            if (item.getType() == PaiNewDetailAdapter.TYPE_PAI_POST) {
                addAdapter(new PostAdapter(getInfoFlowEntity(item.getData(), PaiNewDetailEntity.class)));
            }
        }
        // One full redraw after all parts are added, not one per part.
        notifyDataSetChanged();
    }

    /** The post at a list position changed. */
    public void updateItem(int position, PaiNewDetailEntity data) {
        for (RecyclerView.Adapter adapter : getAdapters()) {
            // For example, with parts of 1, 1 and 1 rows, position 2 passes two parts (2 becomes
            // 1, then 0) and lands on the third.
            if (position < adapter.getItemCount()) {
                // If the position falls in a part that is not a post, nothing changes; either way
                // the walk stops at this part.
                if (adapter instanceof PostAdapter) {
                    ((PostAdapter) adapter).post = data;
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            position -= adapter.getItemCount();
        }
    }

    /** One view type per kind of part, so rows are only recycled within their kind. */
    @Override
    public int getItemViewType(int position) {
        for (RecyclerView.Adapter adapter : getAdapters()) {
            if (position < adapter.getItemCount()) {
                return adapter instanceof PostAdapter ? 1 : 2;
            }
            position -= adapter.getItemCount();
        }
        // A position past the rows of the last part matches no part.
        throw new IndexOutOfBoundsException();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        for (RecyclerView.Adapter adapter : getAdapters()) {
            // All post parts share view type 1 and inflate the same row layout, so the first one
            // found can create the holder for any of them.
            if ((adapter instanceof PostAdapter ? 1 : 2) == viewType) {
                return adapter.onCreateViewHolder(parent, 0);
            }
        }
        // Reached when no part of the requested kind is in the list, for example after clearData.
        throw new IllegalStateException("no part of view type " + viewType);
    }

    class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Not final, because updateItem swaps the post in place and the row then rebinds from the
         * new one.
         */
        PaiNewDetailEntity post;

        PostAdapter(PaiNewDetailEntity post) {
            this.post = post;
        }

        @Override
        public int getItemCount() {
            // Each part is exactly one row; the position walks in updateItem and getItemViewType
            // count on this.
            return 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pai_24h_active, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(post.getAuthor() == null ? "" : post.getAuthor().getUsername());
            ((TextView) holder.itemView.findViewById(R.id.tv_description)).setText(post.getContent());
            // Post rows never show the followed mark from the shared row layout.
            holder.itemView.findViewById(R.id.tv_followed).setVisibility(android.view.View.GONE);
            // The post id is sent as a string under the "id" extra.
            holder.itemView.setOnClickListener(v -> context.startActivity(
                    new android.content.Intent(context, PaiDetailActivity.class).putExtra("id", String.valueOf(post.getId()))));
        }
    }
}

/*
 * Builds the detail page list out of parts, one child adapter per module. addData turns head, feed
 * and foot modules into a post part, reply parts or an ad part, in that order; later calls insert
 * or remove reply parts. The parts are concatenated, so a list position is found in a part by
 * summing the row counts of earlier parts, as findAdapterPositionByType and getItemViewType do.
 * postAdapter keeps the post part reachable for like refreshes and share data.
 */
package com.pelmevex.app36512.activity.Pai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app36512.R;
import com.qianfan.module.adapter.a_123.PaiReplyAdapter;
import com.qianfan.module.adapter.a_501.InfoFlowGdtAdapter;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.common.CommonUserEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;

import java.util.List;

/**
 * The list of a pai image post's page: the post, its replies (one part each), then the footer.
 */
public class PaiNewDetailAdapter extends BaseQfDelegateAdapter {
    /** Module types of the page: the post with pictures, a reply, an ad. */
    public static final int TYPE_PAI_POST = 122;
    public static final int TYPE_PAI_REPLY = 123;
    public static final int TYPE_GDT_AD = 501;

    /**
     * Used by the post part to inflate its row and format its strings.
     */
    private final Context context;
    /**
     * The last post part added. It is null before addData sees a type 122 module and after
     * cleanData; the share getters check for null.
     */
    private PostAdapter postAdapter;

    public PaiNewDetailAdapter(Context context, FragmentManager fragmentManager, RecyclerView.RecycledViewPool recycledViewPool,
                               VirtualLayoutManager layoutManager) {
        this.context = context;
    }

    public void cleanData() {
        // Dropped first so that refreshLike and the share getters stop reading a part that is no
        // longer in the list.
        postAdapter = null;
        cleanDataWithNotify();
    }

    /** Adds the modules of the data (head, feed, foot) as parts of the list. */
    public void addData(ModuleDataEntity.DataEntity data) {
        addModules(data.getHead());
        addModules(data.getFeed());
        addModules(data.getFoot());
        notifyDataSetChanged();
    }

    private void addModules(List<ModuleItemEntity> items) {
        if (items == null) {
            return;
        }
        for (ModuleItemEntity item : items) {
            // A module of any other type adds no part and is skipped.
            if (item.getType() == TYPE_PAI_POST) {
                // Each 122 module replaces postAdapter, so with two posts the getters follow the
                // later one.
                postAdapter = new PostAdapter(getInfoFlowEntity(item.getData(), PaiNewDetailEntity.class));
                addAdapter(postAdapter);
            } else if (item.getType() == TYPE_PAI_REPLY) {
                addAdapter(new PaiReplyAdapter(getInfoFlowEntity(item.getData(), PaiReplyEntity.class)));
            } else if (item.getType() == TYPE_GDT_AD) {
                addAdapter(new InfoFlowGdtAdapter());
            }
        }
    }

    /** The list position of the first part of a class, or -1. */
    public int findAdapterPositionByType(Class<?> type) {
        // Example: with parts post (1 row), ad (1 row), then replies, the loop passes counts 1 and
        // 1 for PaiReplyAdapter and returns 2, the first reply row.
        int position = 0;
        for (RecyclerView.Adapter adapter : getAdapters()) {
            if (type.isInstance(adapter)) {
                return position;
            }
            position += adapter.getItemCount();
        }
        return -1;
    }

    /** The post's likes changed: its row shows the new likers. */
    public void refreshLike(PaiNewDetailEntity entity) {
        if (postAdapter != null) {
            // The part keeps its single row; only its entity is swapped and rebound.
            postAdapter.post = entity;
            postAdapter.notifyDataSetChanged();
        }
    }

    /** The picture a share poster shows: the post's first, or "" for none. */
    public String getPosterData() {
        if (postAdapter == null || postAdapter.post.getAttaches() == null || postAdapter.post.getAttaches().isEmpty()) {
            return "";
        }
        return postAdapter.post.getAttaches().get(0).getUrl();
    }

    /** The text a share carries: the post's text, or "" before the post is shown. */
    public String getShareContent() {
        return postAdapter == null ? "" : postAdapter.post.getContent();
    }

    /** A new reply goes first among the replies. */
    public void addReply(PaiReplyCallBackEntity.Reply reply) {
        List<PaiReplyAdapter> replies = getReplyList();
        PaiReplyAdapter adapter = new PaiReplyAdapter(reply.getData());
        if (replies.isEmpty()) {
            addAdapter(adapter);
        } else {
            // Inserting at the first reply part's index places the new reply above every existing
            // one; with no replies it goes after all other parts.
            addAdapter(getAdapters().indexOf(replies.get(0)), adapter);
        }
        notifyDataSetChanged();
    }

    /** The list position where the replies start (the footer when there are none). */
    public int getReplyPosition() {
        int position = findAdapterPositionByType(PaiReplyAdapter.class);
        // Without replies this is the last row; with 3 rows it gives 2.
        return position < 0 ? getItemCount() - 1 : position;
    }

    public List<PaiReplyAdapter> getReplyList() {
        return findAdaptersByType(PaiReplyAdapter.class);
    }

    /** Takes a deleted reply's part off the list. */
    public void removeReply(RecyclerView.Adapter adapter, int replyId) {
        // Nothing changes unless the part is a reply part whose reply has this id.
        if (adapter instanceof PaiReplyAdapter && ((PaiReplyAdapter) adapter).getReply().getId() == replyId) {
            getAdapters().remove(adapter);
            notifyDataSetChanged();
        }
    }

    /** One view type per kind of part, so rows are only recycled within their kind. */
    @Override
    public int getItemViewType(int position) {
        // Walks the parts, subtracting each part's row count. For parts post (1), reply (1), reply
        // (1), position 2 becomes 1, then 0, and lands in the second reply, which is kind 2.
        for (RecyclerView.Adapter adapter : getAdapters()) {
            if (position < adapter.getItemCount()) {
                return kind(adapter);
            }
            position -= adapter.getItemCount();
        }
        // A position past the rows of the last part throws.
        throw new IndexOutOfBoundsException();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        for (RecyclerView.Adapter adapter : getAdapters()) {
            // The first part whose kind matches creates the holder, so parts that share a kind
            // must share a row layout; the part itself is asked with view type 0.
            if (kind(adapter) == viewType) {
                return adapter.onCreateViewHolder(parent, 0);
            }
        }
        throw new IllegalStateException("no part of view type " + viewType);
    }

    /**
     * Post is 1, reply is 2, ad is 3; any other part maps to 4.
     */
    private static int kind(RecyclerView.Adapter adapter) {
        if (adapter instanceof PostAdapter) {
            return 1;
        }
        if (adapter instanceof PaiReplyAdapter) {
            return 2;
        }
        return adapter instanceof InfoFlowGdtAdapter ? 3 : 4;
    }

    /** The post: its text, its pictures' count and who liked it. */
    class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Replaced by refreshLike and read by the share getters.
         */
        PaiNewDetailEntity post;

        PostAdapter(PaiNewDetailEntity post) {
            this.post = post;
        }

        @Override
        public int getItemCount() {
            // Always exactly one row, the post.
            return 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous holder, since the row's views are looked up again on every bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pai_detail_post, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(post.getContent());
            int pictures = post.getAttaches() == null ? 0 : post.getAttaches().size();
            TextView tvPictures = holder.itemView.findViewById(R.id.tv_pictures);
            // The count line is hidden when there are no attachments; with 3 attachments it shows
            // the formatted string with 3.
            tvPictures.setVisibility(pictures > 0 ? View.VISIBLE : View.GONE);
            tvPictures.setText(context.getString(R.string.pai_detail_pictures, pictures));
            TextView tvLiked = holder.itemView.findViewById(R.id.tv_liked_users);
            List<CommonUserEntity> liked = post.getLiked_users();
            if (liked == null || liked.isEmpty()) {
                tvLiked.setVisibility(View.GONE);
            } else {
                StringBuilder names = new StringBuilder();
                for (CommonUserEntity user : liked) {
                    // Names are joined with 、 and no leading separator, so A, B and C become
                    // A、B、C.
                    names.append(names.length() == 0 ? "" : "、").append(user.getUsername());
                }
                tvLiked.setText(context.getString(R.string.pai_detail_liked_users, names));
                tvLiked.setVisibility(View.VISIBLE);
            }
        }
    }
}

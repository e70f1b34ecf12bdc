/*
 * Shows avatars followed by a count pill, choosing the row layout per entry. The caller marks the
 * count entry by leaving its uid null, and setData also supplies the total shown in that pill. A
 * tap on the pill runs the listener set through setOnMoreClickListener.
 */
package com.pelmevex.app36512.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app36512.databinding.ItemPaiDetailVideoPileBinding;
import com.pelmevex.app36512.databinding.ItemPaiDetailVideoPileNumBinding;
import com.pelmevex.app36512.entity.live.userBean;
import com.qianfanyun.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The row of a post's top rewarders: their avatars, then the count of all rewarders (tap: the
 * whole list).
 */
public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.Holder> {
    private final Context context;
    private final List<userBean> users = new ArrayList<>();
    private int totalSize;
    private Function0<Unit> onMoreClickListener;

    /**
     * Only the context is kept; extras and pile are not stored.
     */
    public LeaderboardAdapter(Context context, HashMap<String, Object> extras, boolean pile) {
        this.context = context;
    }

    /** users: the users shown, then an entry with every field null for the count. */
    public void setData(List<userBean> users, int totalSize) {
        this.users.clear();
        this.users.addAll(users);
        // Held apart from the list, so the pill can show more people than there are avatars, e.g.
        // 5 avatars and 12 in total.
        this.totalSize = totalSize;
        notifyDataSetChanged();
    }

    public void setOnMoreClickListener(Function0<Unit> listener) {
        onMoreClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry with a null uid gets the count layout (type 1), not only the last one; every
        // other entry gets an avatar.
        return users.get(position).getUid() == null ? 1 : 0;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 1) {
            return new Holder(ItemPaiDetailVideoPileNumBinding.inflate(inflater, parent, false));
        }
        return new Holder(ItemPaiDetailVideoPileBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Dispatches on the binding's class rather than on getItemViewType, which matches because
        // each class is inflated for one view type only.
        if (holder.binding instanceof ItemPaiDetailVideoPileNumBinding) {
            ItemPaiDetailVideoPileNumBinding num = (ItemPaiDetailVideoPileNumBinding) holder.binding;
            // e.g. totalSize 12 shows "12人".
            num.getRoot().setText(totalSize + "人");
            num.getRoot().setOnClickListener(v -> {
                // Taps before a listener is set are ignored.
                if (onMoreClickListener != null) {
                    onMoreClickListener.invoke();
                }
            });
        } else {
            // Only the avatar is bound; the entry's other fields are not used.
            ImageLoader.INSTANCE.load(((ItemPaiDetailVideoPileBinding) holder.binding).getRoot(), users.get(position).getAvatar());
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ViewBinding binding;

        Holder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

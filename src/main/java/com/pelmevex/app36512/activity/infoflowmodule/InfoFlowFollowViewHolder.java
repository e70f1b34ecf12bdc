/*
 * Binds one follow-module row: it fills the name, title and like count and wires two taps to the
 * given listener. Tapping the title opens the post's link and then reports the user's uid. Tapping
 * close asks the listener to delete that user.
 */
package com.pelmevex.app36512.activity.infoflowmodule;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.qianfanyun.base.entity.follow.InfoFollowEntity;

import delegate.DelegateAdapter;
import follow.FollowCallbacks;

/**
 * The follow module's row: the user, their latest post (a tap opens it) and its likes; the close
 * button takes the user out of the list.
 */
public class InfoFlowFollowViewHolder extends RecyclerView.ViewHolder {
    private final TextView tvName;
    private final TextView tvTitle;
    private final TextView tvLike;
    private final View ivClose;

    public InfoFlowFollowViewHolder(@NonNull View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tv_name);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvLike = itemView.findViewById(R.id.tv_like);
        ivClose = itemView.findViewById(R.id.iv_close);
    }

    public void bindData(Context context, InfoFollowEntity entity, FragmentManager fragmentManager, RecyclerView.Adapter<?> adapter,
                         DelegateAdapter delegateAdapter, RecyclerView.RecycledViewPool pool, FollowCallbacks.Listener listener) {
        // A null entity leaves the views with whatever they showed before.
        if (entity == null) {
            return;
        }
        tvName.setText(entity.getUsername());
        tvTitle.setText(entity.getTitle());
        // A missing like count is shown as "0".
        tvLike.setText(context.getString(R.string.follow_like_num, entity.getLike_num() == null ? "0" : entity.getLike_num()));
        tvTitle.setOnClickListener(v -> {
            // The link opens before the listener hears of the click.
            AdJumpUtil.jump(context, entity.getDirect(), false);
            listener.onItemClick(entity.getUid());
        });
        ivClose.setOnClickListener(v -> listener.onDeleteUser(entity.getUid()));
    }
}

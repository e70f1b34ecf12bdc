/*
 * Binds a single comment into one row inflated from item_video_comment: nickname and text, one
 * plain TextView per nested reply, and a reply count shown unless the count is "0". Tapping the
 * row posts a ReplyInfoEvent on the application bus carrying the video id and the comment's id and
 * nickname.
 */
package com.pelmevex.app36512.wedgit.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.qianfanyun.base.entity.event.pai.ReplyInfoEvent;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;

/**
 * One comment of a video as a list row: author, text, the replies shown under it and the number of
 * replies. A tap asks the video's screen (ReplyInfoEvent) to open a reply to the comment.
 */
public class VideoCommentAdapter extends RecyclerView.Adapter<VideoCommentAdapter.ViewHolder> {
    private final PaiReplyEntity replyEntity;
    private final int videoId;

    public VideoCommentAdapter(PaiReplyEntity replyEntity, int videoId) {
        this.replyEntity = replyEntity;
        this.videoId = videoId;
    }

    public PaiReplyEntity getReplyEntity() {
        return replyEntity;
    }

    @Override
    public int getItemCount() {
        // The adapter always holds exactly one row, the comment given to the constructor, so
        // position is never read.
        return 1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.nickname.setText(replyEntity.getNickname());
        holder.content.setText(replyEntity.getContent());
        // The reply box is cleared first because a rebound holder keeps its old reply lines;
        // without this each bind would add them again.
        holder.replies.removeAllViews();
        for (PaiReplyEntity reply : replyEntity.getItems()) {
            TextView line = new TextView(holder.itemView.getContext());
            // Each nested reply reads as nickname, a full-width colon, then its text.
            line.setText(reply.getNickname() + "：" + reply.getContent());
            holder.replies.addView(line);
        }
        // reply_num is a string: only exactly "0" hides the count, so "3" shows it, and a null
        // count also counts as having replies.
        boolean hasReplies = !"0".equals(replyEntity.getReply_num());
        holder.replyNum.setVisibility(hasReplies ? View.VISIBLE : View.GONE);
        holder.replyNum.setText(holder.itemView.getContext().getString(R.string.video_comment_reply_num, replyEntity.getReply_num()));
        // A new listener on each bind replaces the old one, so the event always carries this
        // adapter's comment.
        holder.itemView.setOnClickListener(v -> MyApplication.getBus().post(
                new ReplyInfoEvent("comment", videoId, replyEntity.getId(), replyEntity.getNickname())));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nickname;
        final TextView content;
        final LinearLayout replies;
        final TextView replyNum;

        ViewHolder(View itemView) {
            super(itemView);
            nickname = itemView.findViewById(R.id.tv_nickname);
            content = itemView.findViewById(R.id.tv_content);
            replies = itemView.findViewById(R.id.ll_replies);
            replyNum = itemView.findViewById(R.id.tv_reply_num);
        }
    }
}

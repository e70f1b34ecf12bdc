/*
 * Binds each NewDraftDelegateEntity into item_my_draft. An entity with localDraft set is a device
 * draft with delete, edit and send; otherwise serverDraft is used, and delete and edit are hidden.
 * Every action goes back to the owning MyDraftActivity. Delete calls deleteDateById, edit opens
 * the editor, and send calls uploadForum with the draft id, or -1 for a server draft.
 */
package com.pelmevex.app36512.activity.My.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.My.MyDraftActivity;
import com.pelmevex.app36512.entity.draft.NewDraftDelegateEntity;
import com.pelmevex.app36512.newforum.activity.NewForumPublishActivity;
import com.pelmevex.app36512.newforum.entity.ForumPublicEnterFrom;
import com.pelmevex.app36512.newforum.entity.ForumPublishPageParmer;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.my.PublishFailDraftEntity;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;
import com.wangjing.dbhelper.model.NewDraftEntity;

import java.util.List;

/**
 * The rows of the draft box. A draft kept on this device can be deleted, opened again in the
 * editor, or sent; a post the server failed to publish can be sent again. Sending goes through
 * MyDraftActivity.uploadForum, which deletes the local draft once the post is published.
 */
public class NewDraftListAdapter extends BaseQuickAdapter<NewDraftDelegateEntity, BaseView> {
    /**
     * Typed as MyDraftActivity rather than a plain context, because the buttons call its
     * deleteDateById and uploadForum.
     */
    private final MyDraftActivity activity;

    public NewDraftListAdapter(MyDraftActivity activity, List<NewDraftDelegateEntity> data) {
        super(R.layout.item_my_draft, data);
        this.activity = activity;
    }

    @Override
    public void convert(@NonNull BaseView helper, NewDraftDelegateEntity item) {
        TextView tvDelete = helper.getView(R.id.tv_delete);
        TextView tvEdit = helper.getView(R.id.tv_edit);
        TextView tvSend = helper.getView(R.id.tv_send);
        // localDraft takes precedence. When it is null, serverDraft is read without a check, so
        // every item must carry one of the two.
        if (item.localDraft != null) {
            NewDraftEntity draft = item.localDraft;
            show(helper, draft.title, draft.content, draft.fname);
            // Visibility is set in both branches because recycled rows move between local and
            // server drafts.
            tvDelete.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.VISIBLE);
            tvDelete.setOnClickListener(v -> {
                // Removes the draft from storage through the activity, then drops the item from
                // the adapter's own list and redraws.
                activity.deleteDateById(draft.getDraftId());
                mData.remove(item);
                notifyDataSetChanged();
            });
            tvEdit.setOnClickListener(v -> {
                ForumPublishPageParmer pageParmer = new ForumPublishPageParmer();
                pageParmer.forumPublishEnterFrom = ForumPublicEnterFrom.FROMDRAFT;
                // The editor receives the whole local draft and is told it was opened from the
                // draft box.
                pageParmer.myDraftEntity = draft;
                activity.startActivity(new Intent(activity, NewForumPublishActivity.class).putExtra("pageParmer", pageParmer));
            });
            // The stored publish JSON is parsed only at tap time. The draft id lets uploadForum
            // delete this local draft once the post is published.
            tvSend.setOnClickListener(v -> activity.uploadForum(JSON.parseObject(draft.getPublishJson(), PublishForumPageData.class), draft.getDraftId()));
        } else {
            PublishFailDraftEntity draft = item.serverDraft;
            show(helper, draft.title, draft.content, draft.forum_name);
            tvDelete.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
            // -1 passes no local draft id, since a server draft has nothing stored on the device.
            tvSend.setOnClickListener(v -> activity.uploadForum(draft.publish_data, -1L));
        }
    }

    private void show(BaseView helper, String title, String content, String forumName) {
        ((TextView) helper.getView(R.id.tv_title)).setText(title);
        ((TextView) helper.getView(R.id.tv_content)).setText(content);
        ((TextView) helper.getView(R.id.tv_forum_name)).setText(forumName);
    }
}

/*
 * A DialogFragment whose dialog is built in code: a title with the comment count, a list of
 * comment rows, an input and a send button. show stores the post id, count and hint before
 * showing; onCreateDialog creates the views, fills the title and starts loading the list, and send
 * posts a reply and puts it at the top. The title and list fields exist only after onCreateDialog,
 * so showCount, load and addRow must not run before it.
 */
package com.pelmevex.app36512.wedgit.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.common.CommonUserEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;

import api.PaiApi;
import callback.ApiCallback;
import http.HttpClient;
import retrofit2.Call;

/**
 * A video post's comments over the video: the count, the newest comments, and a box to write one.
 */
public class VideoCommentListView extends DialogFragment {
    public interface OnReplyListener {
        void onReply(PaiReplyCallBackEntity callBackEntity);
    }

    private OnReplyListener onReplyListener;
    private int targetId;
    private int replyNum;
    private String replyHint;
    private TextView title;
    private LinearLayout list;

    public void setOnReplyListener(OnReplyListener listener) {
        onReplyListener = listener;
    }

    public void show(Context context, FragmentManager fragmentManager, int targetId, int replyNum, int sourceType, String content,
                     int anonymousType, String replyHint, CommonUserEntity author) {
        // These fields must be set before showing, because onCreateDialog reads them when it
        // builds the dialog.
        this.targetId = targetId;
        this.replyNum = replyNum;
        this.replyHint = replyHint;
        show(fragmentManager, "VideoCommentListView");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        LinearLayout box = new LinearLayout(requireContext());
        box.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(requireContext());
        list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(requireContext());
        // 回复 means "reply", so the hint reads as reply followed by replyHint; 发送 on the button
        // means "send".
        input.setHint("回复 " + replyHint);
        Button send = new Button(requireContext());
        send.setText("发送");
        send.setOnClickListener(v -> send(input, send));
        box.addView(title);
        box.addView(list);
        box.addView(input);
        box.addView(send);
        dialog.setContentView(box);
        // showCount and load run only after title and list are assigned above; called earlier they
        // would hit null fields.
        showCount();
        load();
        return dialog;
    }

    private void showCount() {
        title.setText(replyNum + "条评论");
    }

    private void load() {
        // The post id goes as a string; the rows arrive asynchronously and fill the list in onSuc.
        HttpClient.getInstance().create(PaiApi.class).getPaiReplyList(targetId + "", 1, "0", 0)
                .enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> data) {
                        // The list is cleared before the null check, so an empty or missing feed
                        // leaves no rows, while a failure or other return code leaves the list as
                        // it was.
                        list.removeAllViews();
                        if (data.getData() == null || data.getData().getFeed() == null) {
                            return;
                        }
                        for (ModuleItemEntity item : data.getData().getFeed()) {
                            // Each feed item's data is converted into a PaiReplyEntity and
                            // appended in feed order.
                            addRow(BaseQfDelegateAdapter.getInfoFlowEntity(item.getData(), PaiReplyEntity.class), -1);
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int code) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> data, int ret) {
                    }
                });
    }

    private void addRow(PaiReplyEntity reply, int index) {
        TextView row = new TextView(list.getContext());
        row.setText(reply.getNickname() + "：" + reply.getContent());
        // addView treats -1 as append and 0 as the top: loaded comments use -1, a newly sent reply
        // uses 0.
        list.addView(row, index);
    }

    private void send(EditText input, Button send) {
        String content = input.getText().toString().trim();
        // After trimming, input of only spaces counts as empty and shows 请输入内容 ("please enter
        // content") without sending.
        if (content.isEmpty()) {
            Toast.makeText(requireContext(), "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // The button stays disabled until onAfter, so a second tap cannot send the same text again
        // while the request runs.
        send.setEnabled(false);
        HttpClient.getInstance().create(PaiApi.class).replyPai(targetId, content)
                .enqueue(new ApiCallback<BaseEntity<PaiReplyCallBackEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<PaiReplyCallBackEntity> data) {
                        input.setText("");
                        // The local count goes up by one, e.g. 12 to 13, and the title is redrawn
                        // without reloading the list.
                        replyNum++;
                        showCount();
                        addRow(data.getData().getReply().getData(), 0);
                        if (onReplyListener != null) {
                            onReplyListener.onReply(data.getData());
                        }
                    }

                    @Override
                    public void onAfter() {
                        send.setEnabled(true);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<PaiReplyCallBackEntity>> call, Throwable t, int code) {
                        // 发送失败 means "send failed"; the error code is shown in the brackets.
                        Toast.makeText(send.getContext(), "发送失败（" + code + "）", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<PaiReplyCallBackEntity> data, int ret) {
                        // Any other return code shows the server's own message text.
                        Toast.makeText(send.getContext(), data.getText(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}

// Stand-in for the maker's comment box (qianfanyun base library): a dialog with a text field that sends the comment to the server.
package com.qianfanyun.base.wedgit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;

import api.VideoService;
import callback.ApiCallback;
import http.HttpClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;

public class VideoCommentView extends DialogFragment {
    private int replyType;
    private int targetId;
    private int replyId;
    private String replyUsername;
    private Function1<PaiReplyCallBackEntity, Unit> onReplySuccessListener;

    /** The kind of work commented on (1: video; otherwise a pai post). */
    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    /** Opens the box for a comment on targetId (replyId 0) or a reply to the comment replyId. */
    public void showReply(FragmentManager fragmentManager, int targetId, int replyId, String replyUsername,
                          String quotedContent, boolean openKeyboard, int anonymousType) {
        this.targetId = targetId;
        this.replyId = replyId;
        this.replyUsername = replyUsername;
        show(fragmentManager, "VideoCommentView");
    }

    public void setOnReplySuccessListener(Function1<PaiReplyCallBackEntity, Unit> listener) {
        onReplySuccessListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        EditText input = new EditText(requireContext());
        input.setHint("回复 " + replyUsername);
        layout.addView(input, new LinearLayout.LayoutParams(0, -2, 1));
        Button send = new Button(requireContext());
        send.setText("发送");
        send.setOnClickListener(v -> send(input.getText().toString().trim(), send));
        layout.addView(send);
        return layout;
    }

    private void send(String content, Button send) {
        if (content.isEmpty()) {
            Toast.makeText(requireContext(), "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        send.setEnabled(false);
        (replyType == 1 ? HttpClient.getInstance().create(VideoService.class).reply(targetId, replyId, content, replyType)
                : HttpClient.getInstance().create(api.PaiApi.class).replyPai(targetId, content))
                .enqueue(new ApiCallback<BaseEntity<PaiReplyCallBackEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<PaiReplyCallBackEntity> data) {
                        if (onReplySuccessListener != null) {
                            onReplySuccessListener.invoke(data.getData());
                        }
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onAfter() {
                        send.setEnabled(true);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<PaiReplyCallBackEntity>> call, Throwable throwable, int code) {
                        Toast.makeText(send.getContext(), "发送失败（" + code + "）", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<PaiReplyCallBackEntity> data, int ret) {
                        Toast.makeText(send.getContext(), data.getText(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}

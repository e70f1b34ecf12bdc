// Stand-in for the maker's pai reply box (qianfanyun base library): a dialog with a text field that sends a reply to a pai post to the server.
package com.qianfanyun.base.wedgit.pai;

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

import api.PaiApi;
import callback.ApiCallback;
import http.HttpClient;
import retrofit2.Call;

public class PaiReplyView extends DialogFragment {
    private int paiId;
    private ReplyCallback replyCallback;

    public interface ReplyCallback {
        void onReplySuccess(PaiReplyCallBackEntity paiReplyCallBackEntity);
    }

    /** Opens the box for a reply to the post. */
    public void show(FragmentManager fragmentManager, int paiId) {
        this.paiId = paiId;
        show(fragmentManager, "PaiReplyView");
    }

    public void setReplyCallback(ReplyCallback replyCallback) {
        this.replyCallback = replyCallback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        EditText input = new EditText(requireContext());
        input.setHint("说点什么吧...");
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
        HttpClient.getInstance().create(PaiApi.class).replyPai(paiId, content)
                .enqueue(new ApiCallback<BaseEntity<PaiReplyCallBackEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<PaiReplyCallBackEntity> data) {
                        if (replyCallback != null) {
                            replyCallback.onReplySuccess(data.getData());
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

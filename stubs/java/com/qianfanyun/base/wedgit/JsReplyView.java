// Stand-in for the maker's reply box (qianfanyun base library): a title, a text field and a send button; sending posts the reply and announces it with ForumReplySuccessEvent, or sends it to the address a web page named and answers that page with CustomForumReplyEvent.
package com.qianfanyun.base.wedgit;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.util.EventBusBridge;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.forum.CustomForumReplyEvent;
import com.qianfanyun.base.entity.event.forum.ForumReplySuccessEvent;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;

import java.util.Map;

import api.ForumApi;
import callback.ApiCallback;
import http.HttpClient;
import retrofit2.Call;
import tc.WebviewBridge;

public class JsReplyView extends DialogFragment {
    private ReplyConfig config;
    private int tid;
    private String replyId;
    private EditText input;
    private Button send;
    /** What a web page asked for: requestUrl, additionalParams (JSON), callbackName, jsTag; null for the post's own reply box. */
    private Map<String, String> webviewHeadMap;

    /** Opens the reply box for the post tid; replyId is the reply answered ("0" or empty for the post). */
    public void showReply(FragmentManager fragmentManager, ReplyConfig config, WebviewBridge webview, boolean isForum, int replyType,
                          int fid, int tid, String replyId, String targetId, String authorId, String title,
                          Map<String, String> webviewHeadMap, boolean showForward, PaiPublishZhuanFaEntity zhuanFaEntity) {
        this.config = config;
        this.tid = tid;
        this.replyId = TextUtils.isEmpty(replyId) ? "0" : replyId;
        this.webviewHeadMap = webviewHeadMap;
        show(fragmentManager, "JsReplyView");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        LinearLayout box = new LinearLayout(requireContext());
        box.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(requireContext());
        title.setText((config.page_title_pre == null ? "" : config.page_title_pre) + (config.page_title_after == null ? "" : config.page_title_after));
        input = new EditText(requireContext());
        input.setHint(config.contentPlaceholder);
        send = new Button(requireContext());
        send.setText("发送");
        send.setOnClickListener(v -> send());
        box.addView(title);
        box.addView(input);
        box.addView(send);
        dialog.setContentView(box);
        return dialog;
    }

    private void send() {
        final String content = input.getText().toString().trim();
        if (content.isEmpty()) {
            return;
        }
        send.setEnabled(false);
        final int anonymous = config.hideUser == 2 ? 1 : 0;
        final String requestUrl = webviewHeadMap == null ? null : webviewHeadMap.get("requestUrl");
        Call<BaseEntity<JSONObject>> call;
        if (TextUtils.isEmpty(requestUrl)) {
            call = HttpClient.getInstance().create(ForumApi.class).reply(tid, replyId, content, anonymous);
        } else {
            Map<String, Object> fields = new java.util.HashMap<>();
            String additionalParams = webviewHeadMap.get("additionalParams");
            if (!TextUtils.isEmpty(additionalParams)) {
                fields.putAll(com.alibaba.fastjson.JSON.parseObject(additionalParams));
            }
            fields.put("content", content);
            fields.put("anonymous", anonymous);
            call = HttpClient.getInstance().create(ForumApi.class).replyTo(requestUrl, fields);
        }
        call.enqueue(new ApiCallback<BaseEntity<JSONObject>>() {
                    @Override
                    public void onSuc(BaseEntity<JSONObject> body) {
                        JSONObject answer = body.getData() == null ? new JSONObject() : body.getData();
                        if (!TextUtils.isEmpty(requestUrl)) {
                            CustomForumReplyEvent event = new CustomForumReplyEvent();
                            event.setTag(webviewHeadMap.get("jsTag"));
                            event.setCallbackParams(answer.toJSONString());
                            event.setAnonymous(anonymous);
                            event.setCallbackName(webviewHeadMap.get("callbackName"));
                            EventBusBridge.instance.post(event);
                            dismissAllowingStateLoss();
                            return;
                        }
                        ForumReplySuccessEvent event = new ForumReplySuccessEvent();
                        event.setTag(String.valueOf(tid));
                        event.setReplyContent(content);
                        event.setPid(answer.getString("pid"));
                        event.setReply_username(answer.getString("reply_username"));
                        event.setReply_avatar(answer.getString("reply_avatar"));
                        EventBusBridge.instance.post(event);
                        if (onReplyListener != null) {
                            onReplyListener.onReply(replyOf(content));
                        }
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<JSONObject>> call, Throwable t, int httpCode) {
                        android.widget.Toast.makeText(send.getContext(), "回复失败，请检查网络", android.widget.Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<JSONObject> body, int ret) {
                        android.widget.Toast.makeText(send.getContext(), body.getText(), android.widget.Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter() {
                        send.setEnabled(true);
                    }
                });
    }

    public interface OnReplyListener {
        void onReply(com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity callBackEntity);
    }

    private OnReplyListener onReplyListener;

    /** Opens the reply box for the post tid as a web page with the user agent would. */
    public void show(FragmentManager fragmentManager, ReplyConfig config, String userAgent, boolean isForum, int replyType,
                     int fid, int tid, String replyId, String authorId, String targetId, String title,
                     Map<String, String> webviewHeadMap) {
        this.config = config;
        this.tid = tid;
        this.replyId = TextUtils.isEmpty(replyId) ? "0" : replyId;
        this.webviewHeadMap = webviewHeadMap;
        show(fragmentManager, "JsReplyView");
    }

    /** Told of each reply sent. */
    public void setOnReplyListener(OnReplyListener listener) {
        onReplyListener = listener;
    }

    private static com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity replyOf(String content) {
        com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity reply = new com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity();
        reply.setContent(content);
        com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity.Reply wrapped = new com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity.Reply();
        wrapped.setData(reply);
        com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity entity = new com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity();
        entity.setReply(wrapped);
        return entity;
    }
}

package com.pelmevex.app36512.activity.Chat.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.My.PersonHomeActivity;
import com.pelmevex.app36512.activity.Pai.MapAddressLauncher;
import com.pelmevex.app36512.activity.Pai.VideoPlayActivity;
import com.pelmevex.app36512.activity.photo.PhotoSeeAndSaveChatActivity;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.pelmevex.app36512.util.MessageSummaryUtil;
import com.pelmevex.app36512.util.SmileUtils;
import com.pelmevex.app36512.wedgit.dialog.DisplayTextDialog;
import com.qianfan.qfim.core.ImRecallHelper;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.qianfanyun.base.util.FileSaveUtil;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionCollectionState;
import com.wangjing.utilslibrary.AppContextHolder;
import com.wangjing.utilslibrary.LogUtil;

import account.UserSession;
import api.ExpressionApi;
import audio.AudioPlayManager;
import callback.DataCallback;
import download.ChatStatusHelper;
import download.VoiceDownloader;
import http.HttpClient;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import net.ApiCallback;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int MSG_TYPE_CLASSIFY = 10;

    public static final int VIEW_TYPE_RED_PACKET = 20;

    public static final int VIEW_TYPE_D = 21;

    public static final int MSG_TYPE_SAY_HI = 22;

    public static final int VIEW_TYPE_SENSITIVE_HINT = 23;
    public static final int VIEW_TYPE_UNKNOWN = 2;
    public static final int MSG_TYPE_CARD = 31;
    public final AppCompatActivity activity;

    public static Context appContext;
    public final String chatType;
    public final String chatId;
    public final float density;
    public final Handler handler;
    public final LayoutInflater inflater;
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> selectedIds = new ArrayList<>();
    public final ClipboardManager clipboardManager;
    public final String chatName;
    public final String avatarUrl;
    public final String avatarUrl2;
    public final String selfAvatar;
    /**
     * Loaded once per adapter from the application context, not from the activity.
     */
    public final Drawable cornerDrawable = AppContextHolder.getAppContext().getDrawable(R.drawable.corner_3_c3c3c3);

    public Custom2btnDialog confirmDialog;

    public boolean loading;

    /**
     * Hashtable is synchronized and rejects null keys and values, so a timer must never be stored
     * under a null id.
     */
    public final Map<String, Timer> timers = new Hashtable<String, Timer>();
    /**
     * Keyed by message id; bindReference looks here before downloading a quoted voice message
     * again.
     */
    public Map<String, VoicePlayClickListener> audioPlayers = new HashMap<>();

    /**
     * The long-press menu is built only after the server replies with a non-null data field. On
     * failure or a null data field no menu appears.
     */
    public final void showExpressionMenu(final View anchorView, final String id, final QfMessage message) {
        HttpClient.getInstance().create(ExpressionApi.class).getCollectState(id).enqueue(new ApiCallback<BaseEntity<ExpressionCollectionState>>() {


            @Override
            public void onSuc(BaseEntity<ExpressionCollectionState> result) {
                List objects = new ArrayList();
                if (result.getData() != null) {
                    // Only status 0 adds the "添加到表情" entry, in first place; any other status shows
                    // quote, save and delete only.
                    if (result.getData().getStatus() == 0) {
                        ChatLongClickPopupWindow.with(ChatActivityAdapter.getContext()).setType(1).addItem(new AddEmojiAction(id)).addItem(new QuoteMenuItem(message)).addItem(new SaveItem(id)).addItem(new DeleteAction(message)).show(anchorView);
                    } else {
                        ChatLongClickPopupWindow.with(ChatActivityAdapter.getContext()).setType(1).addItem(new QuoteMenuItem(message)).addItem(new SaveItem(id)).addItem(new DeleteAction(message)).show(anchorView);
                    }
                }
            }

            @Override
            public void onFail(Call<BaseEntity<ExpressionCollectionState>> call, Throwable exception, int lastRealReqType) {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onOtherRet(BaseEntity<ExpressionCollectionState> entity, int lastRealReqType) {

            }
        });
    }

    /**
     * text holds the value passed in by the caller, not the menu label; getText always returns the
     * fixed label.
     */
    public class AddEmojiAction implements ChatLongClickPopupWindow.Item {
        public final String text;

        public AddEmojiAction(String text) {
            this.text = text;
        }

        @NonNull
        @Override
        public String getText() {
            return "添加到表情";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatActivityAdapter.addToExpression(ChatActivityAdapter.this, text);
                }
            };
        }
    }

    /**
     * Like AddEmojiAction, text is the caller's value handed to saveItem, while the label is
     * fixed.
     */
    public class SaveItem implements ChatLongClickPopupWindow.Item {


        public final String text;

        public SaveItem(String text) {
            this.text = text;
        }

        @NonNull
        @Override
        public String getText() {
            return "保存";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatActivityAdapter.saveItem(ChatActivityAdapter.this, text);
                }
            };
        }
    }


    /**
     * The recall path depends on the conversation: type 1 uses recall, any other type uses
     * recallOther. With no conversation, the click does nothing.
     */
    public class RecallMenuItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public RecallMenuItem(final QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public String getText() {
            return "撤回";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this) != null) {
                        if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getType() == 1) {
                            ImRecallHelper.instance.recall(message);
                        } else {
                            ImRecallHelper.instance.recallOther(message);
                        }
                    }

                }
            };
        }
    }

    public class QuoteMenuItem implements ChatLongClickPopupWindow.Item {

        public final QfMessage message;

        public QuoteMenuItem(final QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public String getText() {
            return "引用";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Select mode is left before quoting. If no quote listener is set, the click
                    // does only that.
                    ChatActivityAdapter.this.exitSelectMode();
                    if (ChatActivityAdapter.getQuoteListener(ChatActivityAdapter.this) != null) {
                        ChatActivityAdapter.getQuoteListener(ChatActivityAdapter.this).onQuote(message);
                    }
                }
            };
        }
    }


    /**
     * Binds the sent red packet row. Every exception inside is caught and dropped, so a bind that
     * throws leaves the views as far as they were set.
     */
    public final void bindRedPacket2(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            SentRedPacketViewHolder ivHolder = ((SentRedPacketViewHolder) holder);

            bindTimestamp2(ivHolder.timeView, position);
            bindAvatar(ivHolder.avatarView);
            bindSendProgress(position, ivHolder.statusIcon, ivHolder.waitingIcon);

            //红包信息处理，包含红包消息和状态
            JSONObject jsonObject = null;
            // Defaults are an empty message and status 0. A message without red_packet data
            // therefore shows "查看红包" in the full colour.
            String redPacketMsg = "";
            int redPacketStatus = 0;
            try {
                if (message.containsKey("red_packet")) {
                    jsonObject = message.getJsonObjectExt("red_packet");
                }
                if (jsonObject.has("red_packet_msg")) {
                    redPacketMsg = jsonObject.getString("red_packet_msg");
                }
                if (jsonObject.has("red_packet_status")) {
                    redPacketStatus = jsonObject.getInt("red_packet_status");
                }

                LogUtil.debug("绑定红包状态 -->" + jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ivHolder.msgContent.setText(redPacketMsg);

            // Statuses 0, 1 and any unknown value share the active look. Statuses 2, 3 and 4 get
            // their own text and the faded _40 tint.
            switch (redPacketStatus) {
                case 0:
                case 1:
                    ivHolder.status.setText("查看红包");
                    ivHolder.lLyoutRedPacket.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f)));
                    break;
                case 2:
                    ivHolder.status.setText("已领取");
                    ivHolder.lLyoutRedPacket.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                case 3:
                    ivHolder.status.setText("红包已领完");
                    ivHolder.lLyoutRedPacket.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                case 4:
                    //已失效
                    ivHolder.status.setText("红包已失效");
                    ivHolder.lLyoutRedPacket.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                default:
                    ivHolder.status.setText("查看红包");
                    ivHolder.lLyoutRedPacket.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f)));
                    break;
            }


            //点击红包事件
            ivHolder.lLyoutRedPacket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatActivityAdapter.openRedPacket(ChatActivityAdapter.this, message);
                }
            });
            //长按
            ivHolder.lLyoutRedPacket.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.with(ChatActivityAdapter.getContext())
                            .setType(2)
                            .addItem(new DeleteAction(message))
                            .addItem(new RecallMenuItem(message))
                            .show(ivHolder.lLyoutRedPacket);
                    return true;
                }
            });


        } catch (Exception e) {

        }

    }


    public static class HintViewHolder extends BaseView {
        public TextView hintTitle;
        public TextView contentView;

        public HintViewHolder(@NonNull View view) {
            super(view);
            hintTitle = ((TextView) view.findViewById(R.id.tv_hint_title));

            contentView = ((TextView) view.findViewById(R.id.tv_hint_content));

        }

    }

    /**
     * One dialog is created lazily and reused for every resend prompt. Both listeners are replaced
     * on each call so they act on the latest message and position.
     */
    public final void showResendDialog(QfMessage message, int position) {

        if (confirmDialog == null) {
            confirmDialog = new Custom2btnDialog(appContext);
        }
        confirmDialog.showInfo("重发该消息？", "重发", "取消");
        confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before resending, so it is already closed when
                // resendMessage runs.
                ChatActivityAdapter.getConfirmDialog(ChatActivityAdapter.this).dismiss();
                ChatActivityAdapter.resendMessage(ChatActivityAdapter.this, message, position);
            }
        });
        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivityAdapter.getConfirmDialog(ChatActivityAdapter.this).dismiss();
            }
        });


    }

    // 显示被引用的消息，点击时按消息类型打开对应内容
    public final void bindReference(ViewGroup referenceRoot, QfMessage m) {
        // The "reference_message" extra holds the quoted message as JSON, which is parsed back
        // into a QfMessage with fastjson. Without that key the root is set to GONE, which a
        // recycled holder needs so it does not keep showing an earlier quote.
        if (m.containsKey("reference_message")) {
            String messageJson = m.getStringExt("reference_message");
            QfMessage referenceMessage = JSON.parseObject(messageJson, QfMessage.class);
            referenceRoot.setVisibility(View.VISIBLE);
            TextView referenceView = referenceRoot.findViewById(R.id.tv_reference);
            String fromName = referenceMessage.getStringExt("from_nickname");
            // The label is the sender nickname, a full-width colon, and MessageSummaryUtil's
            // summary of the quoted message. If the nickname extra is absent, the concatenation
            // writes the text "null".
            String text = fromName + "：" + MessageSummaryUtil.summarize(referenceMessage);
            referenceView.setText(SmileUtils.getSmiledText(appContext, text, referenceView, R.color.color_15bfff));
            referenceRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Types handled on click are 1 text, 2 image, 3 voice, 4 video and 5 location.
                    // Any other type does nothing.
                    int type = referenceMessage.getType();

                    String content = "";
                    switch (type) {
                        //文本
                        case 1:
                            // A quoted text message is checked for classify_info first, then
                            // shareInfo; only when neither key is present is the raw text shown in
                            // a dialog.
                            if (referenceMessage.containsKey("classify_info")) {

                                if (referenceMessage.containsKey("classify_info")) {
                                    JSONObject jsonObject = referenceMessage.getJsonObjectExt("classify_info");

                                    if (jsonObject != null) {
                                        try {
                                            String title = null;
                                            String image = null;
                                            // direct starts as content, which is "". When
                                            // classify_info_direct is absent, AdJumpUtil.jump
                                            // receives an empty string.
                                            String direct = content;
                                            if (jsonObject.has("classify_info_content")) {
                                                title = jsonObject.getString("classify_info_content");
                                            }
                                            if (jsonObject.has("classify_info_image")) {
                                                image = jsonObject.getString("classify_info_image");
                                            }
                                            if (jsonObject.has("classify_info_direct")) {
                                                direct = jsonObject.getString("classify_info_direct");
                                            }
                                            AdJumpUtil.jump(ChatActivityAdapter.getContext(), direct, false);
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                                }
                            } else if (referenceMessage.containsKey("shareInfo")) {
                                com.alibaba.fastjson.JSONObject shareInfo = referenceMessage.getFastJsonObjectExt("shareInfo");
                                // shareType 5 jumps straight to shareDirect. Every other share
                                // type prefers shareDirect and falls back to shareURL when
                                // shareDirect is empty.
                                if (shareInfo.getInteger("shareType") == 5) {
                                    if (referenceMessage.containsKey("shareInfo")) {
                                        JSONObject jsonObject = referenceMessage.getJsonObjectExt("shareInfo");

                                        try {
                                            String direct = content;

                                            if (jsonObject.has("shareDirect")) {
                                                direct = jsonObject.getString("shareDirect");
                                            }
                                            AdJumpUtil.jump(ChatActivityAdapter.getContext(), direct, false);
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                                } else {

                                    if (referenceMessage.containsKey("shareInfo")) {
                                        JSONObject jsonObject = referenceMessage.getJsonObjectExt("shareInfo");

                                        if (jsonObject != null) {
                                            try {
                                                String title = null;
                                                String shareContent = "";
                                                String image = null;
                                                String direct = "";
                                                String url = content;
                                                if (jsonObject.has("shareTitle")) {
                                                    title = jsonObject.getString("shareTitle");
                                                }
                                                if (jsonObject.has("shareContent")) {
                                                    shareContent = jsonObject.getString("shareContent");
                                                }
                                                if (jsonObject.has("shareImageURL")) {
                                                    image = jsonObject.getString("shareImageURL");
                                                }
                                                if (jsonObject.has("shareDirect")) {
                                                    direct = jsonObject.getString("shareDirect");
                                                }
                                                if (jsonObject.has("shareURL")) {
                                                    url = jsonObject.getString("shareURL");
                                                }

                                                if (!TextUtils.isEmpty(shareContent)) {

                                                }

                                                // Example: shareDirect missing and shareURL present
                                                // means the jump goes to shareURL. If both are
                                                // missing, direct is "" again.
                                                if (TextUtils.isEmpty(direct)) {
                                                    direct = url;
                                                }

                                                AdJumpUtil.jump(ChatActivityAdapter.getContext(), direct, false);

                                            } catch (JSONException e) {
                                                throw new RuntimeException(e);
                                            }
                                        }
                                    }
                                }


                            } else {
                                DisplayTextDialog displayTextDialog = new DisplayTextDialog();
                                displayTextDialog.setText2(referenceMessage.getContent());
                                displayTextDialog.show(ChatActivityAdapter.getActivity(ChatActivityAdapter.this).getSupportFragmentManager(), "");
                            }

                            break;
                        //图片
                        case 2:
                            QfImageMessageContent imageContent = ((QfImageMessageContent) referenceMessage.getContentObject());
                            String url = imageContent.getUrl();


                            // The preview gets a single-entry list and opens at index 0, so only
                            // the quoted image is shown.
                            List<PhotoPreviewEntity> list = new ArrayList<>();
                            PhotoPreviewEntity item = new PhotoPreviewEntity();
                            item.src = url;
                            list.add(item);
                            PhotoSeeAndSaveChatActivity.navToActivity(ChatActivityAdapter.getContext(), list, 0, true);
                            break;
                        //声音
                        case 3: {
                            // audioPlayers is keyed by message id. A quoted voice message that
                            // already has a listener is replayed through it; any other is
                            // downloaded first and played on a fresh MediaPlayer.
                            if (ChatActivityAdapter.this.audioPlayers.containsKey(referenceMessage.getId())) {
                                VoicePlayClickListener voicePlayer = ChatActivityAdapter.this.audioPlayers.get(referenceMessage.getId());
                                voicePlayer.setPlaying(Boolean.TRUE);
                                voicePlayer.start();
                            } else {
                                VoiceDownloader.instance.download(referenceMessage, new ChatStatusHelper() {
                                    @Override
                                    public void onFailure(@NonNull String reason) {

                                    }

                                    @Override
                                    public void onProgress(int progress) {

                                    }

                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(@NonNull String path) {
                                        AudioPlayManager.instance.prepare(AppContextHolder.getCurrentContext());

                                        MediaPlayer mediaPlayer = new MediaPlayer();
                                        try {
                                            mediaPlayer.setDataSource(path);

                                            // prepare() is synchronous, so playback starts only
                                            // after the downloaded file has been read.
                                            mediaPlayer.prepare();
                                            mediaPlayer.start();
                                            // The completion listener releases this player, so
                                            // each quoted voice playback owns its own MediaPlayer
                                            // until it finishes.
                                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {
                                                    mediaPlayer.release();
                                                }
                                            });

                                        } catch (IOException e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                                });
                            }
                            break;
                        }
                        //视频
                        case 4:
                            QfVideoMessageContent videoContent = (QfVideoMessageContent) referenceMessage.getContentObject();
                            Intent videoIntent = new Intent(ChatActivityAdapter.getActivity(ChatActivityAdapter.this), VideoPlayActivity.class);
                            videoIntent.putExtra("video_path", videoContent.getUrl());
                            videoIntent.putExtra("show_long_click_dialog", false);
                            videoIntent.putExtra("cover_url", videoContent.getCover());
                            videoIntent.putExtra("width", videoContent.getWidth());
                            videoIntent.putExtra("height", videoContent.getHeight());
                            videoIntent.putExtra("no_loop", false);
                            ChatActivityAdapter.getActivity(ChatActivityAdapter.this).startActivity(videoIntent);
                            break;
                        //位置
                        case 5:
                            QfLocationMessageContent locationContent = (QfLocationMessageContent) referenceMessage.getContentObject();
                            String address = locationContent.getAddress();
                            double longitude = locationContent.getLng();
                            double latitude = locationContent.getLat();
                            // Latitude and longitude are turned into strings by concatenation and
                            // passed latitude first. The result callback ignores whatever comes
                            // back.
                            MapAddressLauncher.launch(ChatActivityAdapter.getContext(), latitude + "", longitude + "", address, true, "聊天发送位置信息", new DataCallback<MapAddressResultData>() {
                                @Override
                                public void getData(MapAddressResultData data) {

                                }
                            });
                            break;
                    }
                }
            });
        } else {
            referenceRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Sorts in place by ascending send time. Equal times compare as 0, and Collections.sort is
     * stable, so messages sent at the same moment keep their current relative order. Comparing
     * with > and == rather than subtracting avoids overflow on large values.
     */
    public void sortByTime(List<QfMessage> messages) {
        Collections.sort(messages, new Comparator<QfMessage>() {
            @Override
            public int compare(QfMessage m1, QfMessage m2) {
                // 按照消息的发送时间升序排序
                if (m1.getSend_time() > m2.getSend_time()) {
                    return 1; // m1在m2之后
                } else if (m1.getSend_time() == m2.getSend_time()) {
                    return 0; // m1和m2的顺序不变
                } else {
                    return -1; // m1在m2之前
                }
            }
        });
    }

    public final void bindAvatar(final ImageView avatarView) {
        // The "" + prefix means a null selfAvatar becomes the text "null" rather than null being
        // passed to Uri.parse. This row always shows the current user's own avatar and never the
        // peer's.
        ImageLoader.instance.displayImage(avatarView, Uri.parse("" + selfAvatar));
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(ChatActivityAdapter.getContext(), PersonHomeActivity.class);
                // The uid is concatenated to a String the same way, so PersonHomeActivity receives
                // text, not a number.
                intent.putExtra("uid", "" + UserSession.getInstance().getUid());
                ChatActivityAdapter.getContext().startActivity(intent);

            }
        });
    }

    /**
     * Only success gives feedback, a short "收藏成功" toast. Failure and other return codes are
     * silent.
     */
    public final void collectExpression(String url) {
        HttpClient.getInstance().create(ExpressionApi.class).fetch(url).
                enqueue(new ApiCallback<BaseEntity<EveryBigSmileExpression>>() {

                    @Override
                    public void onSuc(BaseEntity<EveryBigSmileExpression> ret) {
                        Toast.makeText(ChatActivityAdapter.getContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<EveryBigSmileExpression> ret, int realRequestType) {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<EveryBigSmileExpression>> call, Throwable exception, int lastRealReqType) {

                    }

                    @Override
                    public void onAfter() {
                    }
                });

    }


    /**
     * The "sensitive_hint" extra is a JSON string whose "title" and "des" fields fill the two text
     * views.
     */
    public final void bindSensitiveHint(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        HintViewHolder ivHolder = ((HintViewHolder) holder);
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(message.getStringExt("sensitive_hint"));

        ivHolder.hintTitle.setText(jsonObject.getString("title"));
        ivHolder.contentView.setText(jsonObject.getString("des"));
    }

    /**
     * Success shows a fixed long toast. On error the message from FileSaveUtil is shown as is,
     * also as a long toast.
     */
    public final void saveFile(String url) {
        FileSaveUtil.saveToAlbum(url, new FileSaveUtil.SaveCallback() {
            @Override
            public void onSuccess(String filePath) {
                Toast.makeText(ChatActivityAdapter.getContext(), "保存成功", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(String errorMessage) {
                Toast.makeText(ChatActivityAdapter.getContext(), errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }


}

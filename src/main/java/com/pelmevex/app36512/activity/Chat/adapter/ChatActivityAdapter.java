package com.pelmevex.app36512.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app36512.activity.Chat.ChatActivity;
import com.qianfan.qfim.core.ConversationManager;
import com.qianfan.qfim.core.ImRecallHelper;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;
import com.qianfanyun.base.entity.chat.ServicePushImageEntity;
import com.qianfanyun.base.util.VideoSaveUtil;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.freecopy.SelectableTextHelper;
import com.wangjing.utilslibrary.ActivityUtil;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.video.VideoUtils;

import imstore.ChatMessageStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import transfer.ChatStatusHelper;
import transfer.MessageTransfer;

import okhttp3.Call;

import loading.LoadingDialogFactory;

import download.DownloadCallback;
import download.DownloadManager;

import config.AppConstants;

import org.jetbrains.annotations.NotNull;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "ChatActivityAdapter";
    public static List<SelectableTextHelper> emojiList = new ArrayList<>();
    public static Context appContext;
    public final String avatarUrl;
    public final String selfAvatar;

    public final AppCompatActivity activity;

    public final ImRecallHelper.RecallCallback recallCallback;
    public final String avatarUrl2;
    public final float rightPadding;
    public final float bottomPadding;
    public final float maxWidth;
    public final float maxBubbleWidth;
    public final float density;
    public final ClipboardManager clipboardManager;
    public final QfConversation conversation;
    public final String chatType;
    public final String chatId;
    public ProgressDialog progressDialog;
    public Custom2btnDialog confirmDialog;
    public boolean showMeetTips;
    public int selectCount;

    public ChatActivityAdapter(Context context, String avatarUrl, String avatarUrl2, String selfAvatar, String chatName, String chatType, int conversationType, String chatId, Handler handler, ImRecallHelper.RecallCallback onRecallCallback, boolean show) {
        this.inflater = LayoutInflater.from(context);
        // Static, so the last adapter constructed sets the context that every instance's toasts
        // and dialogs use.
        appContext = context;
        // The context must be an AppCompatActivity; any other context throws ClassCastException
        // here.
        this.activity = (AppCompatActivity) context;
        this.avatarUrl = avatarUrl;
        this.avatarUrl2 = avatarUrl2;
        this.chatName = chatName;
        this.chatType = chatType;
        this.handler = handler;
        this.selfAvatar = selfAvatar;
        this.chatId = chatId;
        this.conversation = ConversationManager.INSTANCE.getConversation(avatarUrl, conversationType);
        this.showMeetTips=show;
        if (conversation != null) {
            conversation.markAllMessageRead(ChatMessageStore.INSTANCE.getUid());
        }

        this.recallCallback = onRecallCallback;
        this.clipboardManager = (ClipboardManager) context.getSystemService( Context.CLIPBOARD_SERVICE);
        // All bubble limits derive from 145dp. At 2x density this is 290px, giving maxWidth ≈
        // 317.3, rightPadding 362.5, maxBubbleWidth ≈ 126.9 and bottomPadding 145.
        this.density = DensityUtil.dp2px(context, 145.0f);
        this.maxWidth = 1.094f * this.density;
        this.rightPadding = this.density * 1.25f;
        this.maxBubbleWidth = this.maxWidth / 2.5f;
        this.bottomPadding = this.rightPadding / 2.5f;

        // showMeetTips and selectCount must be set before addMeetTips runs, because it reads both.
        List<QfMessage> messageList = this.conversation.getMessageList();
        if (messageList==null){
            messageList=new ArrayList<>();
            selectCount=0;
        }else {
            selectCount=messageList.size();
        }
        addMeetTips(messageList);
    }

    /**
     * Clears the shared list without dismissing its helpers.
     */
    public void clearEmojis() {
        if (!emojiList.isEmpty()) {
            emojiList.clear();
        }
    }
    /**
     * Copies defaultText rather than any live selection, then dismisses every open selection
     * helper.
     */
    public final void copyText() {
        ClipboardManager manager = clipboardManager;
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText(null, "" + this.defaultText));
            Toast.makeText(appContext, "内容已复制", Toast.LENGTH_SHORT).show();
        }
        refreshEmojis();
    }
    public final void deleteMessage(QfMessage qfMessage, int position) {
        try {
            if (qfMessage != null) {
                // Removes by position from the conversation list, so position must index that
                // list, not a filtered view.
                conversation.getMessageList().remove(position);
                ChatMessageStore.INSTANCE.deleteMessage(qfMessage);
            }
            // Reload and scroll are both queued. arg1 is computed now from the count before the
            // reload runs, and the reload also runs when qfMessage is null.
            messageHandler.sendEmptyMessage(0);
            Message scrollMessage = messageHandler.obtainMessage(2);
            scrollMessage.arg1 = getItemCount() - 1;
            messageHandler.sendMessage(scrollMessage);
            refreshEmojis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public final void saveVideo(final String url, final String idVal) {
        // The target file is named by idVal. An existing file counts as saved and nothing is
        // downloaded.
        String path = AppConstants.VIDEO_SAVE_DIR + idVal + ".mp4";
        File file=new File(path);
        if (file.exists()){
            Toast.makeText(appContext, "保存成功", Toast.LENGTH_SHORT).show();
            return;
        }
        // One dialog is reused across saves, and its message is reset to 0% each time.
        if (progressDialog == null) {
            progressDialog = LoadingDialogFactory.create(appContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage("正在下载中0%");
        DownloadManager.getInstance().download(url, new DownloadCallback() {
            @Override
            public void onStartDownload(Call call) {
                // Download callbacks may arrive off the main thread, so every dialog update is
                // posted to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips showing the dialog while the activity is finishing, which avoids
                        // opening a window for an activity that is going away.
                        if (!activity.isFinishing()) {
                            progressDialog.show();
                        }
                    }
                });
            }

            @Override
            public void onDownloadProgress(long current, long total, boolean done) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Example: 512 of 2048 bytes shows 25%. When total is 0 the float division
                        // gives NaN, shown as 0, or Infinity, shown as Integer.MAX_VALUE.
                        progressDialog.setMessage("正在下载中" + ((int) ((((1.0f * ((float) current)) / ((float) total)) * 100.0f))) + "%");
                    }
                });
            }

            @Override
            public void onDownloadSuccess(final String filePath) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog stays up until the gallery copy reports success or failure.
                        VideoSaveUtil.saveToGallery(appContext, filePath, new VideoUtils.SaveCallback() {
                            @Override
                            public void onSuccess() {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(appContext, "保存成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFail() {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }

                                Toast.makeText(appContext, "保存失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

            }

            @Override
            public void onDownloadFailure(String reason) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(appContext, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
    }
    public final void refreshItemAfterSend(QfMessage qfMessage, final int position) {
        MessageTransfer.INSTANCE.start(qfMessage, new ChatStatusHelper() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(@NotNull String result) {
                // position is captured when sending starts, and only success refreshes the item.
                notifyItemChanged(position);
            }

            @Override
            public void onFailure(@NotNull String error) {

            }
        });
    }
    public QfMessage getFirstMessage() {
        // Throws IndexOutOfBoundsException when messages is empty.
        return this.messages.get(0);
    }
    public String getDraftText() {
        return this.draftText;
    }
    public QfConversation getConversation() {
        return this.conversation;
    }
    /**
     * Scales an image's raw size to a bubble size, keeping its aspect ratio until a clamp applies,
     * and writes the result back into the same point. A zero side is replaced by density, so 0x0
     * becomes a square. Equal sides take the second branch. With density 290px: 400x300 gives
     * 290x217.5, and 1000x200 (ratio 5) gives width 317.3, with height 63.5 raised to
     * maxBubbleWidth 126.9.
     */
    public TouchPosition fitSize(TouchPosition point) {
        float width = point.rawX;
        float height = point.rawY;
        if (width == 0.0f)
            width = this.density;
        if (height == 0.0f)
            height = this.density;
        if (width > height) {
            float ratio = width/height;
            if (ratio <= 2f) {
                width = this.density;
                height = width / ratio;
            } else {
                width = this.maxWidth;
                height = width / ratio;
                if (height < this.maxBubbleWidth) {
                    height = this.maxBubbleWidth;
                }
            }

        } else {
            // Tall case, with density 290px: 300x400 gives 217.5x290. 200x1000 (ratio 5) gives
            // height 362.5, and width 72.5 is raised to bottomPadding 145, so very tall images
            // lose their exact ratio.
            float ratio = height / width;
            if(ratio < 2f) {
                height = this.density;
                width = height / ratio;
            } else {
                height = this.rightPadding;
                width = height / ratio;
                if (width < this.bottomPadding) {
                    width = this.bottomPadding;
                }
            }

        }
        point.rawY = height;
        point.rawX = width;
        return point;
    }

    public VoicePlayClickListener getListener() {
        return this.listener;
    }
    // Inserts the meet tips placeholder at the original message count, replacing an earlier one
    public final synchronized void addMeetTips(List<QfMessage> list) {
        // Locks both the adapter and the list, because the list may be the conversation's own
        // message list.
        synchronized (list) {
            try {
                // Returning inside the try still releases both locks. When tips are off, any
                // earlier placeholder is left in place.
                if (!showMeetTips)return;
                QfMessage m=new QfMessage();
                m.putExt("meet_tips","tips");
                if (list.contains(m)){
                    list.remove(m);
                }
                // selectCount is the message count taken at construction. If the list now holds
                // fewer than selectCount elements, add throws IndexOutOfBoundsException, the catch
                // swallows it, and no tip is inserted.
                list.add(selectCount,m);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }
    /**
     * Dismisses the selection helpers shared by all adapters through the static list. An exception
     * from one helper stops the rest from being dismissed.
     */
    public void refreshEmojis() {
        try {
            if (!emojiList.isEmpty() && emojiList.size() > 0) {
                for (SelectableTextHelper helper : emojiList) {
                    helper.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void applySendStatus(@Nullable  TextView bubblePrimary, @Nullable  TextView bubbleSecondary, QfMessage msg) {
        updateSendStatusViews(bubblePrimary, bubbleSecondary,msg);
    }
    public final void bindFromNickname(QfMessage  msg,  TextView usernameView) {
        // Chat type 1 shows no sender name.
        if (msg!=null&&msg.getChat_type()==1){
            usernameView.setVisibility(View.GONE);
        }else {
            // A null message leaves the view's visibility unchanged.
            if (msg == null) return;
            usernameView.setVisibility(View.VISIBLE);
            String from_nickname = msg.getStringExt("from_nickname");
            usernameView.setText(from_nickname);
        }
    }

    public interface OnQuoteListener2 {
        void onQuote(QfMessage message);
    }

    public interface OnTextSendListener {
        void onResult(String s, String s2);
    }

    public class TouchPosition {
        public float rawX;
        public float rawY;
    }

    public interface OnQuoteListener {
        void onQuote(String text);
    }

    /**
     * Hashtable, so timer access is synchronized per call.
     */
    public final Map<String, Timer> timers = new Hashtable<>();

    public List<QfMessage> messages = new ArrayList<>();
    // what: 0 reloads the messages, 1 scrolls to the last message, 2 scrolls to arg1
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what != 0) {
                if (what == 1) {
                    try {
                        if (activity instanceof ChatActivity) {
                            LinearLayoutManager listView = ((ChatActivity) activity).getListView();
                            // Skips scrolling when the list is empty, because index -1 would be
                            // invalid.
                            if (messages.size() > 0) {
                                // An offset of 0 aligns the last message's top edge with the top
                                // of the list.
                                listView.scrollToPositionWithOffset(messages.size() - 1, 0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (what == 2) {
                    try {
                        int arg1 = msg.arg1;
                        if (activity instanceof ChatActivity) {
                            LinearLayoutManager layoutManager = ((ChatActivity) activity).getListView();
                            layoutManager.scrollToPosition(arg1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
               reloadMessages();
            }
        }
        // Rebuilds the image index from scratch. Each image-bearing message records its position
        // in selectedIds, so indexes follow sorted message order.
        public final void reloadMessages() {
            try {
                pendingIds.clear();
                selectedIds.clear();
                unreadVoices = new ArrayList<>();
                if (conversation != null) {
                    // If conversation is null, the previous messages list is kept and still gets
                    // the meet tip.
                    messages = conversation.getMessageList();
                    sortByTime(messages);
                    // Messages are only marked read while the activity is still alive.
                    if (!activity.isDestroyed()) {
                        conversation.markAllMessageRead(ChatMessageStore.INSTANCE.getUid());
                    }

                }
                // Runs after sorting, so the placeholder lands at selectCount in time order.
                addMeetTips( messages);
                for (QfMessage messageL : messages) {
                    if (messageL.getType() == 2) {
                        QfImageMessageContent imageMessage = (QfImageMessageContent) messageL.getContentObject();
                        // Received messages (direct 0) and direct-1 messages with send status 2
                        // use the remote URL. Every other image uses its local path.
                        if (messageL.getDirect() != 0 && (messageL.getDirect() != 1 || messageL.getSend_status() != 2)) {
                            // 本地图片
                            selectedIds.add(imageMessage.getLocal_path());
                        } else {
                            // 网络地址
                            selectedIds.add(imageMessage.getUrl());
                        }
                        messageL.setImagePosition(selectedIds.size() - 1);

                    }
                    if (messageL.getType() == 1) {
                        if (messageL.containsKey("showType") && messageL.getIntExt("showType") == 200) {
                            String showData = messageL.getStringExt("showData");
                            ServicePushImageEntity servicePushImageEntity = JSON.parseObject(showData, ServicePushImageEntity.class);
                            selectedIds.add(servicePushImageEntity.getIcon());
                        }
                        // Runs even when no icon was added. It then points at the previous image's
                        // index, or -1 if none came before.
                        messageL.setImagePosition(selectedIds.size() - 1);
                    }
                    if (messageL.getType() == 3) {
                        if (messageL.getDirect() == 0 && !((QfVoiceMessageContent) messageL.getContentObject()).getListened()) {
                            unreadVoices.add(messageL);
                        }
                    }

                }
                // Any exception earlier in the loop skips this refresh, leaving the view on its
                // old data.
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };
    public OnQuoteListener listener2;

    /**
     * View type ids must stay distinct. The SUB_TYPE values reuse 0 to 2 and are a separate range.
     */
    public static final int VIEW_TYPE_TEXT=0;
    public static final int VIEW_TYPE_IMAGE = 1;
    public static final int VIEW_TYPE_2 = 2;
    public static final int VIEW_TYPE_MISSED_CALL = 3;
    public static final int VIEW_TYPE_TALK = 4;
    public static final int VIEW_TYPE_5 = 5;
    public static final int VIEW_TYPE_SERVICE = 6;
    public static final int VIEW_TYPE_7 = 7;
    public static final int VIEW_TYPE_8 = 8;
    public static final int VIEW_TYPE_9 = 9;
    public static final int VIEW_TYPE_10 = 10;
    public static final int VIEW_TYPE_11 = 11;
    public static final int VIEW_TYPE_12 = 12;
    public static final int VIEW_TYPE_VOICE = 13;
    public static final int VIEW_TYPE_14 = 14;
    public static final int VIEW_TYPE_IMAGE_RECEIVED = 15;
    public static final int VIEW_TYPE_16 = 16;
    public static final int VIEW_TYPE_17 = 17;
    public static final int VIEW_TYPE_18 = 18;
    public static final int VIEW_TYPE_19 = 19;
    public static final int VIEW_TYPE_RED_PACKET = 20;
    public static final int VIEW_TYPE_21 = 21;
    public static final int MSG_TYPE_SAY_HI = 22;
    public static final int VIEW_TYPE_SENSITIVE_HINT = 23;
    public static final int VIEW_TYPE_24 = 24;
    public static final int VIEW_TYPE_25 = 25;
    public static final int VIEW_TYPE_26 = 26;
    public static final int VIEW_TYPE_27 = 27;
    public static final int VIEW_TYPE_28 = 28;
    public static final int VIEW_TYPE_29 = 29;
    public static final int VIEW_TYPE_30 = 30;
    public static final int VIEW_TYPE_31 = 31;
    public static final int VIEW_TYPE_32 = 32;
    public static final int TYPE_SEND_VIDEO = 33;
    public static final int TYPE_TIPS = 34;
    public static final int TYPE_RECALL = 35;
    public static final int TYPE_KEYWORD_REPLY = 36;
    public static final int VIEW_TYPE_37 = 37;
    public static final int VIEW_TYPE_38 = 38;
    public static final int VIEW_TYPE_39 = 39;
    public static final int VIEW_TYPE_40 = 40;
    public static final int VIEW_TYPE_41 = 41;
    public static final int VIEW_TYPE_42 = 42;
    public static final int SUB_TYPE_0 = 0;
    public static final int SUB_TYPE_1 = 1;
    public static final int SUB_TYPE_2 = 2;

    public String defaultText = "";
    public String draftText;
    public final String chatName;
    public final Handler handler;
    public OnQuoteListener2 quoteListener;
    public OnTextSendListener actionListener;
    public final LayoutInflater inflater;
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> selectedIds = new ArrayList<>();
    public int lastPosition = -1;
    public boolean refreshPending = false;
    public String chatTarget;
    public VoicePlayClickListener listener = null;
    public Map<String, VoicePlayClickListener> audioPlayers = new HashMap<>();
    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap<>();
    public List<QfMessage> unreadVoices;
    public final Drawable cornerDrawable = ActivityUtil.getApplication()
            .getDrawable(com.pelmevex.app36512.R.drawable.corner_3_c3c3c3);

    public final ColorDrawable transparentBg =new ColorDrawable(Color.parseColor("#00000000"));
}

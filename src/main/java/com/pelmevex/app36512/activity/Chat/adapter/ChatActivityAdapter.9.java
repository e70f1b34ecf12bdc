package com.pelmevex.app36512.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.Pai.VideoPlayActivity;
import com.pelmevex.app36512.wedgit.MaxWidthRecyclerView;
import com.qianfan.qfim.core.ImRecallHelper;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.freecopy.FreeCopyItem;
import com.wangjing.utilslibrary.ActivityUtil;
import com.wangjing.utilslibrary.DensityUtil;

import chatstore.ChatMessageStore;
import imageloader.ImageLoader;
import imageloader.ImageOptions;
import pathutil.ImageUrlUtil;
import sizeutil.FileSizeUtil;
import timeutil.DateUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes for the message rows. Each value must stay distinct from the others.
     */
    public static final int MSG_TYPE_DEFAULT = 2;
    public static final int MSG_TYPE_CLASSIFY = 10;
    public static final int MSG_TYPE_SAY_HI = 22;
    public static final int MSG_TYPE_CARD = 31;
    public static final int MSG_TYPE_SHARE = 32;
    public static final int TYPE_SEND_VIDEO = 33;
    public static final int TYPE_TIPS = 34;
    public static final int TYPE_RECALL = 35;
    public static final int TYPE_KEYWORD_REPLY = 36;
    public static final int TYPE_SEND_VIDEO_HINT = 41;

    public static Context appContext;
    public final String chatType;
    public final String chatId;
    public final String chatTarget;
    public final String chatName;
    public final String avatarUrl;
    public final String selfAvatar;
    public final QfConversation conversation;

    public static List<FreeCopyItem> emojiList = new ArrayList<>();
    public OnChatItemListener listener2;
    public boolean loading;
    public final Handler handler;

    public ProgressDialog progressDialog;
    public Custom2btnDialog confirmDialog;

    /**
     * A Hashtable is used, so single reads and writes of timers are synchronized.
     */
    public final Map<String, Timer> timers = new Hashtable<String, Timer>();
    public final List<String> pendingIds = new ArrayList<>();

    public String selectedMsgId;


    public final List<String> selectedIds = new ArrayList<>();
    public final AppCompatActivity activity;
    public final LayoutInflater inflater;
    public final ImRecallHelper.MessageListener messageListener;

    /**
     * Keyed by message id. Each voice binding stores the click listener that plays that message.
     */
    public Map<String, VoicePlayClickListener> audioPlayers = new HashMap<>();
    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap<>();

    public final ClipboardManager clipboardManager;
    /**
     * Playing state value meaning no voice is playing.
     */
    public static final int NO_PLAYING = 0;

    public final float maxBubbleWidth;
    public final float bottomPadding;
    /**
     * Shared by every cover load as the placeholder and error drawable.
     */
    public final Drawable cornerDrawable = ActivityUtil.getContext().getDrawable(R.drawable.corner_3_c3c3c3);
    public final ColorDrawable transparentBg = new ColorDrawable(Color.parseColor("#00000000"));

    public interface OnTextSendListener {
        void onResult(String from, String to);
    }


    public static class HintViewHolder extends BaseView {
        public TextView hintTitle;
        public TextView contentView;

        public HintViewHolder(@NonNull View itemView) {
            super(itemView);
            hintTitle= itemView.findViewById(R.id.tv_hint_title);
            contentView= itemView.findViewById(R.id.tv_hint_content);
        }
    }

    public static class MeetTipsViewHolder extends BaseView {
        public TextView tipsText;

        public MeetTipsViewHolder(@NonNull View itemView) {
            super(itemView);
            tipsText = itemView.findViewById(R.id.tv_tips1);
        }
    }

    public class RecallViewHolder extends BaseView {
        public TextView timeText;
        public TextView recallText;

        public RecallViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
            recallText = itemView.findViewById(R.id.tv_recall);
        }
    }

    public class KeywordReplyViewHolder extends BaseView {
        public TextView timestampText;
        public ImageView avatarImage;
        public TextView nameText;
        public RelativeLayout picRow;
        public LinearLayout messageLayout;
        public MaxWidthRecyclerView keywordList;
        public LinearLayoutManager keywordLayoutManager;
        public KeyWordReplyAdapter keywordAdapter;

        public KeywordReplyViewHolder(@NonNull View itemView) {
            super(itemView);
            timestampText = getView(R.id.timestamp);
            avatarImage = getView(R.id.iv_userhead);
            nameText = getView(R.id.tv_receive_name);
            picRow = getView(R.id.row_recv_pic);
            messageLayout = getView(R.id.ll_received_message);
            keywordList = getView(R.id.rlv_keyword_list);
            // Each keyword row creates its own layout manager and adapter once, in the
            // constructor, and rebinding reuses them.
            keywordLayoutManager = new LinearLayoutManager(ChatActivityAdapter.getContext());
            keywordList.setLayoutManager(keywordLayoutManager);
            keywordAdapter = new KeyWordReplyAdapter(ChatActivityAdapter.getContext());
            keywordList.setAdapter(keywordAdapter);
        }
    }


    public interface OnQuoteListener {
        void onQuote(QfMessage message);
    }

    /**
     * Binds a video row into a ReceivedMediaViewHolder. The long-press menu offers save, quote and
     * delete, with no recall, and a tap marks the message read before opening the player.
     */
    public final void bindSendVideo(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        final ReceivedMediaViewHolder sendVideoHolder =
                (ReceivedMediaViewHolder) holder;

        bindTimestamp2(sendVideoHolder.timestamp, position);
        bindAvatar(message, sendVideoHolder.userHead);
        bindName(message, sendVideoHolder.receiveName);

        sendVideoHolder.cover.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow.create(getContext())
                        .setType(1)
                        .addItem(new SaveVideoAction(message))
                        .addItem(new QuoteMenuItem(message))
                        .addItem(new DeleteAction(message))
                        .show(sendVideoHolder.contentImage);
                return true;
            }
        });

        final QfVideoMessageContent content = (QfVideoMessageContent) message.getContentObject();
        content.getLocal_path();
        content.getLocal_cover();
        final String url = content.getUrl();
        final String cover = content.getCover();
        float length = content.getLength();
        long size = content.getSize();
        if (length > 0) {
            // The float length is truncated to whole seconds before formatting, so 12.9 is shown
            // as 12.
            String timeStr2 = DateUtil.formatDuration((int) length);
            sendVideoHolder.lengthText.setText("" + timeStr2);

        }
        // Only a positive size is written. At 0 the size text view is not touched.
        if (size > 0) {
            String sizeStr = FileSizeUtil.formatSize(size);
            sendVideoHolder.sizeText.setText(sizeStr);
        }

        sendVideoHolder.contentImage.setVisibility(View.GONE);
        sendVideoHolder.cover.setVisibility(View.VISIBLE);
        final Uri uri;
        uri = Uri.parse(cover);
        // The cover is always loaded from the remote cover here. The corner drawable serves as
        // both the placeholder and the error image, with a 3 radius.
        ImageLoader.INSTANCE.loadImage(sendVideoHolder.cover, uri, ImageOptions.Companion.placeholder(cornerDrawable).error(cornerDrawable).cornerRadius(3).build());
        sendVideoHolder.cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String videoPath = url;
                String coverUrl = cover;
                Intent intent = new Intent(ChatActivityAdapter.getActivity(ChatActivityAdapter.this), VideoPlayActivity.class);
                intent.putExtra("video_path", videoPath);
                intent.putExtra("show_long_click_dialog", false);
                intent.putExtra("cover_url", coverUrl);
                intent.putExtra("width", content.getWidth());
                intent.putExtra("height", content.getHeight());
                intent.putExtra("no_loop", false);
                // The message is marked read first, and only then is the player started.
                ChatActivityAdapter.markAsRead(ChatActivityAdapter.this, message);
                ChatActivityAdapter.getActivity(ChatActivityAdapter.this).startActivity(intent);

            }
        });
    }

    public final void bindReceiveVideo(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        final SentMediaViewHolder receivedVideoHolder = (SentMediaViewHolder) holder;
        bindTimestamp2(receivedVideoHolder.time, position);
        bindSelfAvatar(receivedVideoHolder.head);
        bindAckStatus(receivedVideoHolder.ack, receivedVideoHolder.delivered, message);

        // The video is read from the message content object, so this binder only suits messages
        // whose content is a QfVideoMessageContent; any other content type fails at this cast.
        final QfVideoMessageContent content = (QfVideoMessageContent) message.getContentObject();
        final String localPath = content.getLocal_path();
        final String localCover = content.getLocal_cover();
        final String url = content.getUrl();
        final String cover = content.getCover();
        final float length = content.getLength();
        final long size = content.getSize();
        receivedVideoHolder.contentImage.setVisibility(View.GONE);
        receivedVideoHolder.cover.setVisibility(View.VISIBLE);
        final Uri uri;
        if (!TextUtils.isEmpty(localCover)) {
            uri = Uri.parse("file://" + ImageUrlUtil.toLocalPath(localCover));
        } else {
            uri = Uri.parse(cover);
        }
        ImageLoader.INSTANCE.loadImage(receivedVideoHolder.cover, uri, ImageOptions.Companion.error(cornerDrawable).placeholder(cornerDrawable).cornerRadius(3).build());
        receivedVideoHolder.cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback also prefers the local copy: the local path is used whenever it is
                // non-empty, and the remote url only otherwise. The cover follows the same rule.
                String videoPath = !TextUtils.isEmpty(localPath) ? localPath : url;
                String coverUrl = !TextUtils.isEmpty(localCover) ? localCover : cover;
                Intent intent = new Intent(ChatActivityAdapter.getActivity(ChatActivityAdapter.this), VideoPlayActivity.class);
                intent.putExtra("video_path", videoPath);
                intent.putExtra("show_long_click_dialog", false);
                intent.putExtra("cover_url", coverUrl);
                intent.putExtra("width", content.getWidth());
                intent.putExtra("height", content.getHeight());
                intent.putExtra("no_loop", false);
                ChatActivityAdapter.getActivity(ChatActivityAdapter.this).startActivity(intent);

            }
        });

        if (length > 0) {
            String timeStr2 = DateUtil.formatDuration((int) length);
            receivedVideoHolder.lengthText.setText(timeStr2);

        }
        if (size > 0) {
            String sizeStr = FileSizeUtil.formatSize(size);
            receivedVideoHolder.sizeText.setText(sizeStr);
        }

        // Long-press menu type 2 adds recall, which the type 1 menus do not offer.
        receivedVideoHolder.cover.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow.create(getContext())
                        .setType(2)
                        .addItem(new QuoteMenuItem(message))
                        .addItem(new DeleteAction(message))
                        .addItem(new RecallMenuItem(message))
                        .show(receivedVideoHolder.contentImage);
                return true;
            }
        });


        bindSendProgress(position, receivedVideoHolder.progressBar, receivedVideoHolder.statusIcon);
        // Status 1 is the only state that gets a progress listener. The percentage starts at "0%"
        // and is then rewritten from the send callbacks.
        if (message.getSend_status() == 1) {
            receivedVideoHolder.percentage.setVisibility(View.VISIBLE);
            receivedVideoHolder.percentage.setText("0%");
            message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                @Override
                public void onError(int status, String errorMessage) {
                    // The send callbacks post their view changes through runOnUiThread, so the
                    // holder's views are only touched on the main thread.
                    ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On error, the spinner and the percentage are hidden and the status
                            // icon is shown. On success, both are hidden but the status icon is
                            // left alone.
                            receivedVideoHolder.progressBar.setVisibility(View.GONE);
                            receivedVideoHolder.percentage.setVisibility(View.GONE);
                            receivedVideoHolder.statusIcon.setVisibility(View.VISIBLE);
                        }
                    });


                }

                @Override
                public void onProgress(final int progress) {
                    ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            receivedVideoHolder.percentage.setText(progress + "%");
                        }
                    });

                }

                @Override
                public void onSuccess() {
                    ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            receivedVideoHolder.progressBar.setVisibility(View.GONE);
                            receivedVideoHolder.percentage.setVisibility(View.GONE);
                        }
                    });

                }
            });
        } else {
            // Any other send status hides the percentage. A recycled holder can carry it over from
            // a message that was still sending.
            receivedVideoHolder.percentage.setVisibility(View.GONE);
        }

    }

    public final void bindReceiveVoice(RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        final ItemVoice_ReceivedViewHolder receivedViewHolder = (ItemVoice_ReceivedViewHolder) holder;
        if (!voiceHolders.containsValue(message.getId())) {
            voiceHolders.put(message.getId(), receivedViewHolder);
        }
        bindTimestamp2(receivedViewHolder.timestamp, position);
        bindAvatar(message, receivedViewHolder.userHead);
        bindName(message, receivedViewHolder.receiveName);
        // The avatar's top margin is set in both branches, 7dp when the name is shown and 0
        // otherwise, so a recycled holder never keeps the other layout's margin.
        if (receivedViewHolder.receiveName.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) receivedViewHolder.userHead.getLayoutParams();
            params.topMargin = DensityUtil.dp2px(appContext, 7);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) receivedViewHolder.userHead.getLayoutParams();
            params.topMargin = DensityUtil.dp2px(appContext, 0);
        }

        QfVoiceMessageContent body = (QfVoiceMessageContent) message.getContentObject();
        int length = body.getLength();
        // A length of 5 is shown as 5". A length of 0 hides the label with INVISIBLE, which keeps
        // its space in the bubble.
        if (length > 0) {
            receivedViewHolder.lengthText.setText(length + "\"");
            receivedViewHolder.lengthText.setVisibility(View.VISIBLE);
        } else {
            receivedViewHolder.lengthText.setVisibility(View.INVISIBLE);
        }
        boolean listened = body.getListened();

        // The unread flag is the inverse of listened, so an unheard voice message is played as
        // unread.
        final VoicePlayClickListener listener =
                new VoicePlayClickListener(message, receivedViewHolder.voiceIcon, receivedViewHolder.unreadIcon, this, !listened);
        // One player listener is kept per message id, and the latest binding replaces any earlier
        // one.
        audioPlayers.remove(message.getId());
        audioPlayers.put(message.getId(), listener);

        receivedViewHolder.voiceLayout.setOnClickListener(listener);
        receivedViewHolder.voiceLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow.create(getContext())
                        .setType(1)
                        .addItem(new QuoteMenuItem(message))
                        .addItem(new DeleteAction(message))
                        .show(receivedViewHolder.voiceLayout);
                return true;
            }
        });

        // Only the message whose id equals the current playing id gets the animated drawable. All
        // other rows show the static last frame. The cast assumes this drawable resource is a
        // frame animation.
        if (getPlayingId() != null && getPlayingId().equals(message.getId())) {
            receivedViewHolder.voiceIcon.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.voice_from_icon));
            AnimationDrawable frameAnim = (AnimationDrawable) receivedViewHolder.voiceIcon.getDrawable();
            frameAnim.start();

        } else {
            receivedViewHolder.voiceIcon.setImageResource(R.mipmap.icon_voice_chatfrom_playing_03);
        }

        if (body.getListened()) {
            receivedViewHolder.unreadIcon.setVisibility(View.INVISIBLE);
        } else
            receivedViewHolder.unreadIcon.setVisibility(View.VISIBLE);

        // Download statuses 0 and 3 hide the progress and hand the message to playVoice. Status 1
        // shows the progress and status 2 hides it. Any other value leaves visibility as it was.
        int status = body.getDownload_status();
        switch (status) {
            case 0:
            case 3:
                receivedViewHolder.sendingProgress.setVisibility(View.GONE);
                playVoice(message, position);
                break;
            case 1:
                receivedViewHolder.sendingProgress.setVisibility(View.VISIBLE);
                break;
            case 2:
                receivedViewHolder.sendingProgress.setVisibility(View.GONE);
                break;
        }
    }

    public final void bindSendVoice(RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        final SentVoiceViewHolder sendVoiceHolder =
                (SentVoiceViewHolder) holder;
        bindTimestamp2(sendVoiceHolder.time, position);
        bindSelfAvatar(sendVoiceHolder.head);
        bindAckStatus(sendVoiceHolder.ack, sendVoiceHolder.delivered, message);

        QfVoiceMessageContent body = (QfVoiceMessageContent) message.getContentObject();
        int length = body.getLength();
        if (length > 0) {
            sendVoiceHolder.lengthText.setText(length + "\"");
            sendVoiceHolder.lengthText.setVisibility(View.VISIBLE);
        } else {
            sendVoiceHolder.lengthText.setVisibility(View.INVISIBLE);
        }
        // The bubble width is derived from the voice length, so longer clips draw wider bubbles.
        setBubbleWidth(length, sendVoiceHolder.voiceLayout);

        // A sent voice message is never flagged unread, and its status icon takes the unread-icon
        // slot in the listener.
        VoicePlayClickListener listener = new VoicePlayClickListener(message, sendVoiceHolder.voiceIcon, sendVoiceHolder.statusIcon, this,
                false);
        audioPlayers.put(message.getId(), listener);
        sendVoiceHolder.voiceLayout.setOnClickListener(listener);
        sendVoiceHolder.voiceLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow.create(getContext())
                        .setType(2)
                        .addItem(new QuoteMenuItem(message))
                        .addItem(new DeleteAction(message))
                        .addItem(new RecallMenuItem(message))
                        .show(sendVoiceHolder.voiceLayout);
                return true;
            }
        });

        if (getPlayingId() != null && getPlayingId().equals(message.getId())) {
            sendVoiceHolder.voiceIcon.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.voice_to_icon));
            AnimationDrawable frameAnim = (AnimationDrawable) sendVoiceHolder.voiceIcon.getDrawable();
            frameAnim.start();
        } else
            sendVoiceHolder.voiceIcon.setImageResource(R.mipmap.icon_voice_chatto_playing_03);
        bindSendProgress(position, sendVoiceHolder.sendingProgress, sendVoiceHolder.statusIcon);
        // While sending, every callback, including each progress tick, redraws the voice rows
        // through refreshVoice.
        if (message.getSend_status() == 1) {
            message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                @Override
                public void onError(int status, String errorMessage) {
                    refreshVoice();
                }

                @Override
                public void onProgress(final int progress) {
                    refreshVoice();
                }

                @Override
                public void onSuccess() {
                    refreshVoice();
                }
            });
        }
    }


    public class SaveItem implements ChatLongClickPopupWindow.MenuItem {
        public final String text;

        public SaveItem(String text) {
            this.text = text;
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatActivityAdapter.saveImage(ChatActivityAdapter.this, text);
                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            // Menu label text shown in the long-press popup.
            return "保存";
        }
    }

    public class AddEmojiAction implements ChatLongClickPopupWindow.MenuItem {
        public final String text;

        public AddEmojiAction(String text) {
            this.text = text;
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatActivityAdapter.addEmoji(ChatActivityAdapter.this, text);
                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "添加到表情";
        }
    }

    public class CopyAction implements ChatLongClickPopupWindow.MenuItem {
        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatActivityAdapter.copyText(ChatActivityAdapter.this);

                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "复制";
        }
    }




    public class DeleteAction implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public DeleteAction(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (message != null) {
                            // The message is removed from the in-memory conversation list before
                            // it is deleted from the store. A null message skips both, but the
                            // handler still gets its two messages.
                            ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getMessageList().remove(message);
                            ChatMessageStore.INSTANCE.deleteMessage(message);
                        }
                        // Message 0 is queued before message 2, so the list refresh runs ahead of
                        // the scroll request.
                        uiHandler.sendEmptyMessage(0);

                        Message msg = uiHandler.obtainMessage(2);
                        // The target index is computed after the removal, so it is the new last
                        // item. With 5 rows left it is 4.
                        msg.arg1 = getItemCount() - 1;
                        uiHandler.sendMessage(msg);
                    } catch (Exception ep) {
                        ep.printStackTrace();
                    }

                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "删除";
        }
    }


    public class SaveVideoAction implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public SaveVideoAction(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QfVideoMessageContent content = (QfVideoMessageContent) message.getContentObject();
                    String url = content.getUrl();
                    // The save name ends in the current time in milliseconds, so two saves within
                    // the same millisecond get the same name.
                    String saveName = "qf_im_video_" + System.currentTimeMillis();
                    ChatActivityAdapter.saveVideo(ChatActivityAdapter.this, url, saveName);
                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "保存";
        }
    }

    public class RecallMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public RecallMenuItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no conversation, recall does nothing. Type 1 recalls as a single chat,
                    // and every other type is recalled as a group chat.
                    if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this) != null) {
                        if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getType() == 1) {
                            ImRecallHelper.INSTANCE.recallSingleChatMessage(message);
                        } else {
                            ImRecallHelper.INSTANCE.recallGroupChatMessage(message);
                        }
                    }
                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "撤回";
        }
    }

    public class QuoteMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public QuoteMenuItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu is dismissed before the quote callback runs. With no quote listener
                    // set, the click only closes the menu.
                    dismissMenu();
                    if (ChatActivityAdapter.getQuoteListener(ChatActivityAdapter.this) != null) {
                        ChatActivityAdapter.getQuoteListener(ChatActivityAdapter.this).onQuote(message);
                    }
                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "引用";
        }
    }

    public class LinkSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            // Link text takes the paint's own link color and drops the default underline.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
        @Override
        public void onClick(View widget) {
        }
    }



    public class TouchPosition {
        public float rawX;
        public float rawY;
    }




}

package com.pelmevex.app36512.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.My.PersonHomeActivity;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.qianfan.qfim.core.ImRecallHelper;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;
import image.ImageLoader;
import image.ImageOptions;
import session.UserSession;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ChatActivityAdapter";

    public static final int VIEW_TYPE_TEXT = 0;
    public static final int VIEW_TYPE_IMAGE = 1;
    public static final int VIEW_TYPE_PICTURE_SENT = 2;
    public static final int VIEW_TYPE_PICTURE_RECEIVED = 3;
    public static final int VIEW_TYPE_VOICE_SENT = 4;
    public static final int VIEW_TYPE_FILE_SENT = 5;
    public static final int VIEW_TYPE_FILE_RECEIVED = 6;
    public static final int VIEW_TYPE_VIDEO_SENT = 7;
    public static final int VIEW_TYPE_LOCATION_RECEIVED = 8;
    public static final int VIEW_TYPE_LOCATION_SENT = 9;
    public static final int MSG_TYPE_CLASSIFY = 10;
    public static final int VIEW_TYPE_SERVICE_PUSH = 11;
    public static final int VIEW_TYPE_ENCOUNTER_SENT = 12;
    public static final int VIEW_TYPE_VOICE_RECEIVED = 13;
    public static final int VIEW_TYPE_VIDEO_RECEIVED = 17;
    public static final int VIEW_TYPE_CMD_PAIR_RECEIVED = 18;
    public static final int VIEW_TYPE_CMD_PAIR_SENT = 19;
    public static final int VIEW_TYPE_RED_PACKET = 20;
    public static final int MSG_TYPE_SAY_HI = 22;
    public static final int VIEW_TYPE_SENSITIVE_HINT = 23;
    public static final int VIEW_TYPE_GIFT_SENT = 24;
    public static final int VIEW_TYPE_RED_PACKET_RECEIVED = 25;
    public static final int VIEW_TYPE_RED_PACKET_SENT = 26;
    public static final int VIEW_TYPE_SHARE_RECEIVED = 28;
    public static final int VIEW_TYPE_SHARE_SENT = 29;
    public static final int VIEW_TYPE_SHARE_USER_RECEIVED = 30;
    public static final int MSG_TYPE_CARD = 31;
    public static final int MSG_TYPE_SHARE = 32;
    public static final int TYPE_SEND_VIDEO = 33;
    public static final int TYPE_TIPS = 34;
    public static final int TYPE_RECALL = 35;
    public static final int TYPE_KEYWORD_REPLY = 36;


    public final AppCompatActivity activity;
    public final Handler handler;
    public final String chatType;
    public final String chatName;
    public final LayoutInflater inflater;
    public final String avatarUrl;
    public final String avatarUrl2;
    public final String selfAvatar;
    public ChatPresenter actionListener;
    public boolean loading;
    public Custom2btnDialog confirmDialog;
    public ProgressDialog progressDialog;

    /**
     * Hashtable is synchronized, so these per-id timers can be added and removed from timer
     * threads and the UI thread without extra locking.
     */
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> selectedIds = new ArrayList<>();

    //Chat messageList List
    public List<QfMessage> messages = new ArrayList<>();
    public String defaultText = "";


    public static class MeetTipsViewHolder extends BaseView {
        public TextView tipsText;

        public MeetTipsViewHolder(@NonNull View view) {
            super(view);
            tipsText = view.findViewById(R.id.tv_tips1);
        }
    }

    public static class HintViewHolder extends BaseView {
        public TextView hintTitle;
        public TextView contentView;

        public HintViewHolder(@NonNull View view) {
            super(view);
            hintTitle = view.findViewById(R.id.tv_hint_title);
            contentView = view.findViewById(R.id.tv_hint_content);
        }
    }

    public static class ReceivedChatShareViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatar;
        public TextView receiveName;
        public LinearLayout pictureLayout;
        public TextView shareTitle;
        public TextView shareContent;
        public ImageView shareImage;

        public ReceivedChatShareViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            receiveName = itemView.findViewById(R.id.tv_receive_name);
            pictureLayout = itemView.findViewById(R.id.row_rec_pic);
            shareTitle = itemView.findViewById(R.id.tv_share_title);
            shareContent = itemView.findViewById(R.id.tv_share_content);
            shareImage = itemView.findViewById(R.id.smv_image);
        }
    }

    /**
     * Binds a received shared-link card: timestamp, sender avatar and name, then title, summary,
     * thumbnail and tap target from the message's "shareInfo" extension. The outer catch swallows
     * any failure, including a holder of the wrong class, so a bad row is left partly bound rather
     * than crashing the list.
     */
    public final void bindReceivedChatShare(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final ReceivedChatShareViewHolder receivedChatShareViewHolder = (ReceivedChatShareViewHolder) holder;
            bindTimestamp2(receivedChatShareViewHolder.timestamp, position);
            bindAvatar(message, receivedChatShareViewHolder.avatar);
            bindUserName(message, receivedChatShareViewHolder.receiveName);
            JSONObject extJsonObject = null;

            String title = null;
            String shareDirect = null, shareContent = null, imageUrl = null, url = null;
            // Only JSONException is caught here. A malformed shareInfo skips the card contents but
            // still reaches the long-click setup below.
            try {
                if (message.containsKey("shareInfo")) {
                    extJsonObject = message.getJsonObjectExt("shareInfo");
                }
                // When shareInfo is absent, the title, summary, image and tap listener are not
                // touched at all on this holder.
                if (extJsonObject != null) {
                    // Each missing key becomes "" rather than null. That lets the
                    // TextUtils.isEmpty checks below treat absent and empty values the same way.
                    if (extJsonObject.has("shareTitle"))
                        title = extJsonObject.getString("shareTitle");
                    else
                        title = "";
                    if (extJsonObject.has("shareContent"))
                        shareContent = extJsonObject.getString("shareContent");
                    else
                        shareContent = "";
                    if (extJsonObject.has("shareImageURL"))
                        imageUrl = extJsonObject.getString("shareImageURL");
                    else
                        imageUrl = "";
                    if (extJsonObject.has("shareDirect"))
                        shareDirect = extJsonObject.getString("shareDirect");
                    else
                        shareDirect = "";
                    if (extJsonObject.has("shareURL"))
                        url = extJsonObject.getString("shareURL");
                    else
                        url = "";
                    // An empty summary is replaced by the fixed "点击查看详情" text, so the card never
                    // shows a blank second line.
                    if (TextUtils.isEmpty(shareContent))
                        shareContent = "点击查看详情";
                    // Copies into effectively final locals, because the anonymous click listener
                    // can only capture those.
                    String finalShareDirect = shareDirect;
                    String finalUrl = url;
                    receivedChatShareViewHolder.shareTitle.setText(title);
                    receivedChatShareViewHolder.shareContent.setText(shareContent);
                    // An empty image URL falls back to the launcher icon. Both paths use the same
                    // grey placeholder and error colour.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        ImageLoader.INSTANCE.loadUrl(receivedChatShareViewHolder.shareImage, imageUrl,
                                ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).errorImage(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoader.INSTANCE.loadResource(receivedChatShareViewHolder.shareImage, R.mipmap.ic_launcher,
                                ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).errorImage(R.color.color_c3c3c3).build());
                    }
                    receivedChatShareViewHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // shareDirect wins whenever it is non-empty. shareURL is used only
                            // when shareDirect is empty, which may also pass "" to AdJumpUtil.
                            if (!TextUtils.isEmpty(finalShareDirect))
                                AdJumpUtil.jump(getContext(), finalShareDirect, false);
                            else
                                AdJumpUtil.jump(getContext(), finalUrl, false);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Set outside the JSON block, so long press works even when shareInfo is missing or
            // unparsable. Received cards offer quote and delete only, with no recall.
            receivedChatShareViewHolder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.with(getContext()).setMode(1).addItem(new QuoteMenuItem(message)).addItem(new DeleteAction(message)).show(receivedChatShareViewHolder.pictureLayout);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other holders this one is an inner class, so each instance holds a reference to
     * this adapter.
     */
    public class RecallViewHolder extends BaseView {
        public TextView timeText;
        public TextView recallText;

        public RecallViewHolder(@NonNull View view) {
            super(view);
            timeText = view.findViewById(R.id.tv_time);
            recallText = view.findViewById(R.id.tv_recall);
        }
    }


    /**
     * The view type number only picks which holder and layout to inflate. onBindViewHolder
     * dispatches on the holder's class, so a new row type needs a case here and a matching
     * instanceof branch there.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
            // Type 35 reuses the plain received text holder and layout, so it binds exactly as a
            // received text row.
            case 35:
                return new ReceivedReferenceViewHolder(inflater.inflate(R.layout.row_received_message, parent, false));
            case 1:
                return new SentReferenceViewHolder(inflater.inflate(R.layout.row_sent_message, parent, false));
            case 2:
                return new SentPictureViewHolder(inflater.inflate(R.layout.row_sent_picture, parent, false));
            case 3:
            // Type 36 reuses the received picture holder and layout, so it binds exactly as a
            // received picture row.
            case 36:
                return new ReceivedPictureViewHolder(inflater.inflate(R.layout.row_received_picture, parent, false));
            case 4:
                return new LocationSentViewHolder(inflater.inflate(R.layout.row_sent_location, parent, false));
            case 5:
                return new LocationReceivedViewHolder(inflater.inflate(R.layout.row_received_location, parent, false));
            case 6:
                return new SentVoiceViewHolder(inflater.inflate(R.layout.row_sent_voice, parent, false));
            case 7:
                return new ItemVoice_ReceivedViewHolder(inflater.inflate(R.layout.row_received_voice, parent, false));
            case 8:
                return new SentMediaViewHolder(inflater.inflate(R.layout.row_sent_video, parent, false));
            case 9:
                return new ReceivedMediaViewHolder(inflater.inflate(R.layout.row_received_video, parent, false));
            case 10:
                return new SentFileViewHolder(inflater.inflate(R.layout.row_sent_file, parent, false));
            case 11:
                return new ReceivedFileViewHolder(inflater.inflate(R.layout.row_received_file, parent, false));
            case 12:
                return new OutgoingTextViewHolder(inflater.inflate(R.layout.row_sent_voice_call, parent, false));
            case 13:
                return new ReceivedVoiceCallViewHolder(inflater.inflate(R.layout.row_received_voice_call, parent, false));
            case 14:
                return new SentTextViewHolder(inflater.inflate(R.layout.row_sent_video_call, parent, false));
            case 15:
                return new ReceivedTextViewHolder(inflater.inflate(R.layout.row_received_video_call, parent, false));
            case 18:
                return new EncounterReceivedViewHolder(inflater.inflate(R.layout.row_received_cmd_pair, parent, false));
            case 19:
                return new EncounterSentViewHolder(inflater.inflate(R.layout.row_sent_cmd_pair, parent, false));
            case 20:
                return new ReceivedPictureViewHolder2(inflater.inflate(R.layout.row_received_cmd_greet, parent, false));
            case 21:
                return new SentPictureViewHolder2(inflater.inflate(R.layout.row_sent_cmd_greet, parent, false));
            case 22:
                return new GroupNoticeAltViewHolder(inflater.inflate(R.layout.row_group_hint, parent, false));
            case 23:
                return new ReceivedGiftViewHolder(inflater.inflate(R.layout.row_received_gift, parent, false));
            case 24:
                return new SentGiftViewHolder(inflater.inflate(R.layout.row_sent_gift, parent, false));
            case 25:
                return new ReceivedRedPacketViewHolder(inflater.inflate(R.layout.row_received_packet, parent, false));
            case 26:
                return new SentRedPacketViewHolder(inflater.inflate(R.layout.row_sent_packet, parent, false));
            case 27:
                return new GroupNoticeViewHolder(inflater.inflate(R.layout.row_hint_red_packet, parent, false));
            case 28:
                return new ReceivedChatShareViewHolder(inflater.inflate(R.layout.row_received_chat_share, parent, false));
            case 29:
                return new SentShareViewHolder(inflater.inflate(R.layout.row_sent_chat_share, parent, false));
            case 30:
                return new ReceivedCardViewHolder(inflater.inflate(R.layout.row_received_chat_share_user, parent, false));
            case 31:
                return new SentAvatarMessageViewHolder(inflater.inflate(R.layout.row_sent_chat_share_user, parent, false));
            case 32:
                return new SentClassifyViewHolder(inflater.inflate(R.layout.row_send_classify_item, parent, false));
            case 33:
                return new ClassifyViewHolder(inflater.inflate(R.layout.row_recv_classify_item, parent, false));
            case 34:
                return new SentStatusViewHolder(inflater.inflate(R.layout.raw_local_classify_info, parent, false));
            case 37:
                return new TemplateViewHolder(inflater.inflate(R.layout.row_push_template, parent, false));
            case 38:
                return new MixedItemViewHolder(inflater.inflate(R.layout.row_mixed_push, parent, false));
            case 39:
                return new KeywordReplyViewHolder(inflater.inflate(R.layout.row_keyword_reply, parent, false));
            case 40:
                return new RecallViewHolder(inflater.inflate(R.layout.row_recall, parent, false));
            case 41:
                return new MeetTipsViewHolder(inflater.inflate(R.layout.row_meet_tips, parent, false));
            case 42:
                return new HintViewHolder(inflater.inflate(R.layout.row_sensitive_hint, parent, false));
            default:
                return null;
        }
    }


    /**
     * Binds a sent shared-link card. The share fields are parsed exactly as in
     * bindReceivedChatShare. In addition it shows our own avatar, ack and delivered labels, and
     * send progress. The same outer catch swallows any failure.
     */
    public final void bindSentChatShare(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        try {
            final SentShareViewHolder sentChatShareViewHolder = (SentShareViewHolder) holder;
            bindTimestamp2(sentChatShareViewHolder.timestamp, position);
            bindSelfAvatar(sentChatShareViewHolder.avatar);
            bindAckAndDelivered(sentChatShareViewHolder.ackText, sentChatShareViewHolder.deliveredText, message);
            bindSendProgress(position, sentChatShareViewHolder.progressBar, sentChatShareViewHolder.statusIcon);
            JSONObject extJsonObject = null;
            String title = null, shareDirect = null, shareContent = null, imageUrl = null, url = null;
            try {
                if (message.containsKey("shareInfo")) {
                    extJsonObject = message.getJsonObjectExt("shareInfo");
                }
                if (extJsonObject != null) {
                    if (extJsonObject.has("shareTitle"))
                        title = extJsonObject.getString("shareTitle");
                    else
                        title = "";
                    if (extJsonObject.has("shareContent"))
                        shareContent = extJsonObject.getString("shareContent");
                    else
                        shareContent = "";
                    if (extJsonObject.has("shareImageURL"))
                        imageUrl = extJsonObject.getString("shareImageURL");
                    else
                        imageUrl = "";
                    if (extJsonObject.has("shareDirect"))
                        shareDirect = extJsonObject.getString("shareDirect");
                    else
                        shareDirect = "";
                    if (extJsonObject.has("shareURL"))
                        url = extJsonObject.getString("shareURL");
                    else
                        url = "";
                    // Same fixed fallback text as on the received side, so both ends render an
                    // empty summary identically.
                    if (TextUtils.isEmpty(shareContent))
                        shareContent = "点击查看详情";
                    String finalShareDirect = shareDirect;
                    String finalUrl = url;
                    sentChatShareViewHolder.shareTitle.setText(title);
                    sentChatShareViewHolder.shareContent.setText(shareContent);
                    if (!TextUtils.isEmpty(imageUrl)) {
                        ImageLoader.INSTANCE.loadUrl(sentChatShareViewHolder.shareImage, imageUrl,
                                ImageOptions.Companion.builder().errorImage(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoader.INSTANCE.loadResource(sentChatShareViewHolder.shareImage, R.mipmap.ic_launcher,
                                ImageOptions.Companion.builder().errorImage(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                    }
                    sentChatShareViewHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same precedence as the received card: shareDirect first, then
                            // shareURL.
                            if (!TextUtils.isEmpty(finalShareDirect))
                                AdJumpUtil.jump(getContext(), finalShareDirect, false);
                            else
                                AdJumpUtil.jump(getContext(), finalUrl, false);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Tapping our own avatar opens the profile of the logged-in user. The uid is passed as
            // a String extra via the + "" concatenation.
            sentChatShareViewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", UserSession.getInstance().getUid() + "");
                    getContext().startActivity(intent);
                }
            });
            // Sent cards add a recall item after quote and delete. Recall is offered only on our
            // own messages.
            sentChatShareViewHolder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.with(getContext()).setMode(2).addItem(new QuoteMenuItem(message)).addItem(new DeleteAction(message)).addItem(new RecallMenuItem(message)).show(sentChatShareViewHolder.pictureLayout);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message is read before any holder check, so position must be a valid index into messages
     * for every row, including tip rows that do not use it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final QfMessage message = messages.get(position);
        // This check stands apart from the chain below. A tips row gets its fixed warning text
        // here, and no other bind runs for it because MeetTipsViewHolder is not tested again.
        if (holder instanceof MeetTipsViewHolder) {
            MeetTipsViewHolder meetTipsViewHolder = (MeetTipsViewHolder) holder;
            // The HTML markup keeps the body in grey and sets only the middle phrase in red.
            // Html.fromHtml turns the font tags into colour spans, so plain setText on the raw
            // string would show the tags literally.
            String hintStr = "<font color=\'#666666\'>在交友过程中，需注意</font><font color=\'#FF3939\'>资金财产安全</font><font color=\'#666666\'>。若对方引导你参与网络设置、赌博、" +
                    "炒币等，并承诺带你赚大钱，那就是诈骗！请务必谨慎！</font>";
            Spanned spanned = Html.fromHtml(hintStr);
            meetTipsViewHolder.tipsText.setText(spanned);
        }
        // Only the first matching branch runs. If one holder class ever extends another, the
        // subclass must be tested first or it will be bound as its parent.
        if (holder instanceof SentReferenceViewHolder) {
            bindSentMessage(holder, position, message);
        } else if (holder instanceof ReceivedReferenceViewHolder) {
            bindReceivedMessage(holder, position, message);
            // retryMessage is called only after the received row kinds that call it here, never
            // after sent rows. It is also not called for received voice, tips or hint rows.
            retryMessage(message);
        } else if (holder instanceof SentPictureViewHolder) {
            bindSentPicture(holder, position, message);
        } else if (holder instanceof ReceivedPictureViewHolder) {
            bindReceivedPicture(holder, position, message);
            retryMessage(message);
        } else if (holder instanceof SentVoiceViewHolder) {
            bindSendVoice(holder, position, message);
        } else if (holder instanceof ItemVoice_ReceivedViewHolder) {
            bindReceiveVoice(holder, position, message);
        } else if (holder instanceof SentMediaViewHolder) {
            bindReceiveVideo(holder, position, message);
        } else if (holder instanceof ReceivedMediaViewHolder) {
            bindSendVideo(holder, position, message);
        } else if (holder instanceof LocationSentViewHolder) {
            bindLocationSent(holder, position, message);
        } else if (holder instanceof LocationReceivedViewHolder) {
            bindLocationReceived(holder, position, message);
            retryMessage(message);
        } else if (holder instanceof RecallViewHolder) {
            bindRecallViewHolder(holder, position, message);
        } else if (holder instanceof ReceivedRedPacketViewHolder) {
            bindRedPacket(holder, position, message);
            retryMessage(message);
        } else if (holder instanceof SentRedPacketViewHolder) {
            bindRedPacket2(holder, position, message);
        } else if (holder instanceof ReceivedPictureViewHolder2) {
            bindSayHi(holder, position, message);
            retryMessage(message);
        } else if (holder instanceof SentPictureViewHolder2) {
            bindSentPicture2(holder, position, message);
        } else if (holder instanceof EncounterReceivedViewHolder) {
            bindEncounterReceived(holder, position, message);
            retryMessage(message);
        } else if (holder instanceof EncounterSentViewHolder) {
            bindEncounterSent(holder, position, message);
        } else if (holder instanceof GroupNoticeAltViewHolder) {
            bindGroupNotice(holder, position, message);
        } else if (holder instanceof GroupNoticeViewHolder) {
            bindSystemMessage(holder, position, message);
        } else if (holder instanceof ReceivedGiftViewHolder) {
            bindCardMessage(holder, position, message);
            retryMessage(message);
        } else if (holder instanceof SentGiftViewHolder) {
            bindShareCard(holder, position, message);
        }else if (holder instanceof ReceivedChatShareViewHolder) {
            bindReceivedChatShare(holder, position, message);
            retryMessage(message);
        } else if (holder instanceof SentShareViewHolder) {
            bindSentChatShare(holder, position, message);
        } else if (holder instanceof ReceivedCardViewHolder) {
            bindTextMessage(holder, position, message);
            retryMessage(message);
        } else if (holder instanceof SentAvatarMessageViewHolder) {
            bindShareCard2(holder, position, message);
        } else if (holder instanceof SentStatusViewHolder) {
            bindSentStatus(holder, position, message);
        } else if (holder instanceof ClassifyViewHolder) {
            bindClassify(holder, position, message);
            retryMessage(message);
        } else if (holder instanceof SentClassifyViewHolder) {
            bindSelfClassify(holder, position, message);
        } else if (holder instanceof TemplateViewHolder) {
            bindServicePush2(holder, position, message);
        } else if (holder instanceof MixedItemViewHolder) {
            bindServicePush(holder, position, message);
        } else if (holder instanceof KeywordReplyViewHolder) {
            bindKeywordReply(holder, position, message);
        } else if (holder instanceof HintViewHolder) {
            bindSensitiveHint(holder, position, message);
        }
    }

    /**
     * Long-press menu entry that hands the message to the adapter's quote listener.
     */
    public class QuoteMenuItem implements ChatLongClickPopupWindow.MenuItem {

        public final QfMessage message;

        public QuoteMenuItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public String getText() {
            return "引用";
        }


        @NonNull
        @Override
        public View.OnClickListener getOnClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses the popup before notifying, so the menu closes even when no quote
                    // listener is set.
                    dismiss();
                    // With no quote listener the tap only closes the menu. The listener is fetched
                    // again for the call rather than held in a local.
                    if (getQuoteListener(ChatActivityAdapter.this) != null) {
                        getQuoteListener(ChatActivityAdapter.this).onQuote(message);
                    }
                }
            };
        }
    }

    /**
     * Long-press menu entry that recalls the message through ImRecallHelper. Unlike QuoteMenuItem,
     * this click does not call dismiss().
     */
    public class RecallMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public RecallMenuItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public String getText() {
            return "撤回";
        }


        @NonNull
        @Override
        public View.OnClickListener getOnClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a conversation the tap does nothing.
                    if(getConversation(ChatActivityAdapter.this) != null){
                        // Conversation type 1 takes the private-message recall path. Every other
                        // type is recalled as a group message.
                        if (getConversation(ChatActivityAdapter.this).getType() == 1) {
                            ImRecallHelper.INSTANCE.recallPrivateMessage(message);
                        } else {
                            ImRecallHelper.INSTANCE.recallGroupMessage(message);
                        }
                    }
                }
            };
        }
    }

}

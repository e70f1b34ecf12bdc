package com.pelmevex.app36512.activity.Chat.adapter;

import android.content.ClipData;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.Chat.ChatActivity;
import com.pelmevex.app36512.entity.chat.ChatAdminDirectEntity;
import com.pelmevex.app36512.util.DateFormatUtil;
import com.pelmevex.app36512.util.SmileUtils;
import com.qianfan.qfim.core.ImRecallHelper;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.util.NumericUtils;
import com.qianfanyun.base.util.RedPacketHelper;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.freecopy.EmojiItem;
import com.wangjing.utilslibrary.ClickUtil;
import com.wangjing.utilslibrary.StringUtils;

import account.UserSession;
import chatstore.ChatMessageStore;
import id.DateUtil;
import listener.DebouncedClickListener;
import msgtype.MessageTypeChecker;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds chat messages to rows. getItemViewType maps each message to a view type from its plugin
 * flag, type, direction and extension keys, and the bind helpers fill the matching holder.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<QfMessage> messages = new ArrayList();
    public static Context appContext;
    public final AppCompatActivity activity;
    public final String chatName;
    public final String avatarUrl;
    public final String chatType;
    public final String avatarUrl2;
    public final String selfAvatar;
    public final String chatId;
    public final LayoutInflater inflater;

    public VoicePlayClickListener listener = null;
    public Map<String, VoicePlayClickListener> audioPlayers = new HashMap<String, VoicePlayClickListener>();

    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap<String, ItemVoice_ReceivedViewHolder>();

    public final QfConversation conversation;

    public boolean loading;
    public final Handler handler;
    public static List<EmojiItem> emojiList = new ArrayList<>();

    public static final int MSG_TYPE_IMAGE = 2;
    public static final int MSG_TYPE_ENCOUNTER = 15;
    public static final int VIEW_TYPE_C = 16;
    public static final int VIEW_TYPE_OTHER = 17;
    public static final int VIEW_TYPE_ENCOUNTER_RECEIVED = 18;// 邂逅
    public static final int VIEW_TYPE_ENCOUNTER_SENT = 19;// 邂逅
    public static final int MSG_TYPE_CARD = 31;
    public static final int MSG_TYPE_SHARE = 32;

    public final Map<String, Timer> timers = new Hashtable<String, Timer>();
    public final List<String> pendingIds = new ArrayList<>();
    public final float density;
    public final List<String> selectedIds = new ArrayList<>();
    public final float maxBubbleWidth;
    public final float rightPadding;
    public final float bottomPadding;

    /**
     * The first row always shows its time. A later row hides it when it was sent within DateUtil's
     * short interval of the previous message, and shows it when the previous entry is null.
     */
    public final void bindTimestamp(TextView t, int pos) {
        long timestamp = messages.get(pos).getSend_time();
        if (pos == 0) {
            t.setText(DateFormatUtil.formatMessageTime(new Date(timestamp)));
            t.setVisibility(View.VISIBLE);
        } else {
            // 与前一条消息时间相近则隐藏时间戳，否则显示
            QfMessage prevMessage = messages.get(pos - 1);
            if (prevMessage != null && DateUtil.isWithinShortInterval(timestamp, prevMessage.getSend_time())) {
                t.setVisibility(View.GONE);
            } else {
                t.setText(DateFormatUtil.formatMessageTime(new Date(timestamp)));
                t.setVisibility(View.VISIBLE);
            }
        }
    }

    public class RecallViewHolder extends BaseView {
        public TextView timeText;
        public TextView recallText;

        public RecallViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            recallText = (TextView) itemView.findViewById(R.id.tv_recall);
        }
    }

    public static class GroupNoticeViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView groupNoticeView;

        public GroupNoticeViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.timestamp);
            groupNoticeView = (TextView) itemView.findViewById(R.id.tv_group_notice);
        }
    }

    public final void bindRecallViewHolder(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        RecallViewHolder myViewHolder = (RecallViewHolder) holder;
        bindMessageTime(myViewHolder.timeText, position);
        // A recall sent by this user shows a fixed string; any other recall shows the message
        // content as stored.
        if (message.getDirect() == 1) {
            myViewHolder.recallText.setText(appContext.getString(R.string.send_recall));
        } else {
            myViewHolder.recallText.setText(message.getContent());
        }
    }

    public final void bindSystemMessage(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        try {
            GroupNoticeViewHolder myViewHolder = (GroupNoticeViewHolder) holder;
            bindMessageTime(myViewHolder.timeView, position);
            String content = message.getContent();
            JSONObject jsonObject = null;
            // type stays 0 and content stays the plain message content when sys_msg is absent or
            // fails to parse, so the notice still renders as text.
            int type = 0;
            try {
                if (message.containsKey("sys_msg")) {
                    jsonObject = message.getJsonObjectExt("sys_msg");
                    type = jsonObject.getInt("type");
                    content = jsonObject.getString("text");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Type 0 clears the drawables explicitly because a recycled holder may still carry the
            // red packet icon from an earlier type 1 row.
            if (type == 0) {
                myViewHolder.groupNoticeView.setCompoundDrawables(null, null, null, null);
            } else if (type == 1) {
                Drawable leftDrawable = appContext.getResources().getDrawable(R.mipmap.icon_chat_red_packet);
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                myViewHolder.groupNoticeView.setCompoundDrawables(leftDrawable, null, null, null);
                myViewHolder.groupNoticeView.setCompoundDrawablePadding(14);
            }

            // Links are added to this builder before it is set on the view, so every entry in the
            // "redirct" array ends up in one text.
            SpannableStringBuilder spannableStringBuilder = SmileUtils.getSmiledText(appContext, content, myViewHolder.groupNoticeView, R.color.color_15bfff);
            JSONArray jsd = null;
            if (message.containsKey("redirct")) {
                try {
                    jsd = message.getJsonArrayExt("redirct");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (jsd != null) {
                List<ChatAdminDirectEntity> list = JSON.parseArray(jsd.toString(), ChatAdminDirectEntity.class);
                for (ChatAdminDirectEntity entity : list) {
                    NumericUtils.addRedirectLink(appContext, myViewHolder.groupNoticeView, spannableStringBuilder, entity.getRedirect_name(), entity.getRedirct_url(), R.color.color_15bfff);
                }
            }

            myViewHolder.groupNoticeView.setText(spannableStringBuilder);
        } catch (Exception e) {
        }
    }

    public void setListener(VoicePlayClickListener listener) {
        this.listener = listener;
    }

    /**
     * Posts what=2 to the handler instead of notifying the list directly.
     */
    public final void requestRefresh() {
        handler.sendEmptyMessage(2);
    }

    public Context getContext() {
        return appContext;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 获取类型
        QfMessage message = messages.get(position);
        // A null entry gets its own view type, -1, instead of failing on getType below.
        if (message == null) {
            return -1;
        }

        // A non-empty meet_tips extension takes precedence over every other rule. A failure
        // reading it only logs and classification continues.
        try {
            String meetTips = message.getStringExt("meet_tips");
            if (!StringUtils.isEmpty(meetTips)) {
                return 41;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Plugin messages are checked before getType, so the type is ignored for them and they use
        // the plain text types 0 and 1.
        boolean aPlug = MessageTypeChecker.isPluginMessage(message);
        if (aPlug) {
            if (message.getDirect() == 0) {
                return 0;// 插件  - 接收
            } else {
                return 1;// 插件 - 发送
            }
        }
        switch (message.getType()) {
            case -1:
                return 40;
            case 2:
                if (message.getDirect() == 0) {
                    return 3;
                } else {
                    return MSG_TYPE_IMAGE;
                }
            case 3:
                if (message.getDirect() == 0) {
                    return 7;
                } else {
                    return 6;
                }
            case 4:
                if (message.getDirect() == 0) {
                    return 9;
                } else {
                    return 8;
                }
            case 5:
                if (message.getDirect() == 0) {
                    return 5;
                } else {
                    return 4;
                }
            // Type 0 without sys_msg has no break and falls through into the type 1 checks.
            case 0:
                if (message.containsKey("sys_msg")) {
                    return 27;
                }
            // The order of these checks is the priority when a message carries several extension
            // keys. sensitive_hint beats red_packet, which beats card, sayHi, encounter and
            // sys_msg.
            case 1:
                if (message.containsKey("sensitive_hint")) {
                    return 42; // 文本 - 敏感词
                } else if (message.containsKey("red_packet")) {
                    if (message.getDirect() == 0) {
                        return 25; // 文本 - 红包
                    } else {
                        return 26; // 文本 - 红包
                    }
                } else if (message.containsKey("card")) {
                    if (message.getDirect() == 0) {
                        return 23; // 文本 - 名片
                    } else {
                        return 24; // 文本 - 名片
                    }
                } else if (message.containsKey("sayHi") && !TextUtils.isEmpty(message.getStringExt("sayHi"))) {
                    if (message.getDirect() == 0) {
                        return 20; // 邂逅 - 打招呼 - 接收
                    } else {
                        return 21;// 邂逅 - 打招呼 - 发送
                    }
                } else if (message.containsKey("encounter") && (message.getJsonObjectExt("encounter") != null && message.getJsonObjectExt("encounter").length() > 0)) {
                    if (message.getDirect() == 0) {
                        return VIEW_TYPE_ENCOUNTER_RECEIVED; // 邂逅 - 接收
                    } else {
                        return VIEW_TYPE_ENCOUNTER_SENT; // 邂逅 - 发送
                    }
                } else if (message.containsKey("sys_msg")) {
                    return 27;
                } else if (message.getChat_type() == 2 && TextUtils.isEmpty(message.getStringExt("from_uid"))) {
                    return 22;  // 系统消息
                }
                // showType values other than the five listed fall through to the remaining checks.
                if (message.containsKey("showType")) {
                    int showType = message.getIntExt("showType");
                    if (showType == 100) {
                        return 35;
                    } else if (showType == 101) {
                        return 37;
                    } else if (showType == 200) {
                        return 36;
                    } else if (showType == 201) {
                        return 38;
                    } else if (showType == 300) {
                        return 39;
                    }
                }
                if (message.containsKey("classify_temp")) {
                    return 34;
                } else if (message.containsKey("classify_info")) {
                    if (message.getDirect() == 0) {
                        return 33;
                    } else {
                        return 32;
                    }
                } else if (message.containsKey("shareInfo")) {// 分享
                    com.alibaba.fastjson.JSONObject shareInfo = message.getFastJsonObjectExt("shareInfo");
                    Integer shareType = shareInfo.getInteger("shareType");
                    // shareType 5 gets its own pair of types; every other share type uses 28 and
                    // 29.
                    if (shareType == 5) {
                        if (message.getDirect() == 0) {
                            return 30;  // 分享
                        } else {
                            return 31;
                        }
                    } else {
                        if (message.getDirect() == 0) {
                            return 28;  // 分享
                        } else {
                            return 29;
                        }
                    }
                } else if (message.getChat_type() == 2 && message.getIntExt("group_notice") == 1) {
                    return 22;  // 群公告
                }
                // A text message that matches none of the extensions is a plain bubble: 0
                // received, 1 sent.
                if (message.getDirect() == 0) {
                    return 0;
                } else {
                    return 1;
                }
            default:
                if (message.getDirect() == 0) {
                    return 0;
                } else {
                    return 1;
                }
        }
    }

    /**
     * Only outgoing messages (direct 1) are touched; incoming rows keep whatever the layout set.
     */
    public final void updateSendStatus(final int position, ProgressBar pb, ImageView statusView) {
        final QfMessage message = messages.get(position);
        if (1 == message.getDirect()) {
            // Status 3 shows the status icon and makes it a resend button, status 2 hides both
            // views, and any other status shows the progress bar.
            switch (message.getSend_status()) {
                case 3:
                    pb.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    // The listener captures this position, so the resend uses the index from bind
                    // time.
                    statusView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChatActivityAdapter.resendMessage(ChatActivityAdapter.this, message, position);
                        }
                    });
                    break;
                case 2:
                    pb.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                default:
                    pb.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    public final void saveRedPacket(QfMessage message) {
        // Message 4 is posted before the double-click check, so it goes out even when the tap is
        // then ignored.
        handler.sendEmptyMessage(4);
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        try {
            JSONObject jsonObject = null;
            if (message.containsKey("red_packet")) {
                jsonObject = message.getJsonObjectExt("red_packet");
            }
            // Without a red_packet extension nothing is shown. Missing fields inside it default to
            // pid 0, status 0 and empty strings.
            if (jsonObject == null) {
                return;
            }
            int pid = 0;
            if (jsonObject.has("red_packet_id")) {
                pid = jsonObject.getInt("red_packet_id");
            }
            String msg = "";
            if (jsonObject.has("red_packet_msg")) {
                msg = jsonObject.getString("red_packet_msg");
            }
            int status = 0;
            if (jsonObject.has("red_packet_status")) {
                status = jsonObject.getInt("red_packet_status");
            }
            String failMsg = "";
            if (jsonObject.has("red_packet_failure_msg")) {
                failMsg = jsonObject.getString("red_packet_failure_msg");
            }
            ChatRedPacketEntity redPacketEntity = new ChatRedPacketEntity();
            redPacketEntity.setEmMessageId(message.getId());
            redPacketEntity.setEid(chatId);
            // Chat type 1 is treated as a one-to-one chat and anything else as a group. This
            // decides where the sender uid, name and avatar come from.
            if (message.getChat_type() == 1) {
                redPacketEntity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT);
                if (message.getDirect() == 1) {
                    redPacketEntity.setUid(UserSession.getInstance().getUid());
                    redPacketEntity.setUserName(UserSession.getInstance().getUserName());
                    redPacketEntity.setUserAvatar(selfAvatar);
                } else {
                    // In a one-to-one chat the other party's uid comes from
                    // ChatActivity.toUserUid, and its name and avatar from the chatType and
                    // avatarUrl2 fields. A non-numeric uid throws NumberFormatException; it is
                    // caught below and no packet is shown.
                    redPacketEntity.setUid(Integer.parseInt(ChatActivity.toUserUid));
                    redPacketEntity.setUserName(chatType);
                    redPacketEntity.setUserAvatar(avatarUrl2);
                }
            } else {
                redPacketEntity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP);
                if (message.getDirect() == 1) {
                    redPacketEntity.setUid(UserSession.getInstance().getUid());
                    redPacketEntity.setUserName(UserSession.getInstance().getUserName());
                    redPacketEntity.setUserAvatar(selfAvatar);
                } else {
                    // In a group the sender comes from the from_* extensions on the message.
                    redPacketEntity.setUid(Integer.parseInt(message.getStringExt("from_uid")));
                    redPacketEntity.setUserName(message.getStringExt("from_nickname"));
                    redPacketEntity.setUserAvatar(message.getStringExt("from_avatar"));
                }
            }
            redPacketEntity.setPid(pid);
            redPacketEntity.setStatus(status);
            redPacketEntity.setMsg(msg);
            redPacketEntity.setFailureMsg(failMsg);
            RedPacketHelper.showRedPacket(redPacketEntity);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
        }
    }

    public final void showPopupMenu(View v, final String text, int type, final int position) {
        // Voice playback is released before the menu opens.
        ChatActivityAdapter.this.releaseVoicePlayers();
        final QfMessage message = messages.get(position);
        View view = LayoutInflater.from(appContext).inflate(R.layout.chat_popwindow_choose, null);
        final TextView copy = (TextView) view.findViewById(R.id.tv_copy);
        // 删除
        final TextView delete = (TextView) view.findViewById(R.id.tv_delete);
        final TextView addSmile = (TextView) view.findViewById(R.id.tv_add_smile);
        View addSmileDivier = view.findViewById(R.id.add_smile_divier);
        addSmile.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });
        final View divier = view.findViewById(R.id.divier);
        // focusable is true, so the popup takes key and touch focus while it is open.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A transparent background drawable lets outside touches dismiss the window without
        // drawing a visible frame.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        int screenPos[] = new int[2];
        v.getLocationOnScreen(screenPos);
        // type selects the first action. 1 copies the message content, 2 and unknown values show a
        // cancel entry, 3 adds a "bigface" item to the emoji set or else saves the image, 4 saves
        // the video, and 5 and 6 hide the entry and its divider.
        switch (type) {
            case 1:
                copy.setVisibility(View.VISIBLE);
                divier.setVisibility(View.VISIBLE);
                copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ChatActivityAdapter.getClipboard(ChatActivityAdapter.this) != null) {
                            try {
                                if (message != null) {
                                    ChatActivityAdapter.getClipboard(ChatActivityAdapter.this)
                                            .setPrimaryClip(ClipData.newPlainText(null, message.getContent() + ""));
                                    Toast.makeText(copy.getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        popupWindow.dismiss();
                    }
                });
                break;
            case 2:
                copy.setVisibility(View.VISIBLE);
                divier.setVisibility(View.VISIBLE);
                copy.setText("取消");
                copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
            case 3:
                if (text.contains("bigface")) {
                    copy.setVisibility(View.VISIBLE);
                    divier.setVisibility(View.VISIBLE);
                    copy.setText("添加到表情");
                    copy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChatActivityAdapter.addEmoji(ChatActivityAdapter.this, text);
                            popupWindow.dismiss();
                        }
                    });
                } else {
                    copy.setVisibility(View.VISIBLE);
                    divier.setVisibility(View.VISIBLE);
                    copy.setText("保存");
                    copy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChatActivityAdapter.saveImage(ChatActivityAdapter.this, text);
                            popupWindow.dismiss();
                        }
                    });
                }
                break;
            case 4:
                copy.setVisibility(View.VISIBLE);
                divier.setVisibility(View.VISIBLE);
                copy.setText("保存");
                copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The window is dismissed before the download starts, so the menu closes
                        // even if the cast or save below throws.
                        popupWindow.dismiss();
                        QfMessage qfMessage = message;
                        // The message must hold a QfVideoMessageContent here; any other content
                        // type throws ClassCastException inside the click.
                        String url = ((QfVideoMessageContent) qfMessage.getContentObject()).getUrl();
                        // The file name is the prefix plus the current time in milliseconds.
                        String fileName = "qf_im_video_" + System.currentTimeMillis();
                        ChatActivityAdapter.saveVideo(ChatActivityAdapter.this, url, fileName);
                    }
                });
                break;
            case 5:
                copy.setVisibility(View.GONE);
                divier.setVisibility(View.GONE);
                break;
            case 6:
                copy.setVisibility(View.GONE);
                divier.setVisibility(View.GONE);
                break;
            default:
                copy.setVisibility(View.VISIBLE);
                divier.setVisibility(View.VISIBLE);
                copy.setText("取消");
                copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
        }
        // 撤回
        final View divier_recall = view.findViewById(R.id.divier_recall);
        final TextView recall = (TextView) view.findViewById(R.id.tv_recall);
        // 自己发
        if (message.getDirect() == 1) {
            divier_recall.setVisibility(View.VISIBLE);
            recall.setVisibility(View.VISIBLE);
            recall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Conversation type 1 recalls through the one-to-one path; any other type uses
                    // the group path.
                    if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getType() == 1) {
                        ImRecallHelper.instance.recallChatMessage(message);
                    } else {
                        ImRecallHelper.instance.recallGroupMessage(message);
                    }
                    popupWindow.dismiss();
                }
            });
        } else {
            divier_recall.setVisibility(View.GONE);
            recall.setVisibility(View.GONE);
        }
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The entry is removed from the conversation's list by the position captured
                    // when the menu opened, then deleted from the store.
                    if (message != null) {
                        // 设置列表
                        ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getMessageList().remove(position);
                        // 删除数据库
                        ChatMessageStore.instance.deleteMessage(message);
                    }
                    // After a delete the handler gets what=0, then what=2 with arg1 set to the new
                    // last index, the same code requestRefresh posts.
                    ChatActivityAdapter.this.listHandler.sendEmptyMessage(0);
                    android.os.Message msg = ChatActivityAdapter.this.listHandler.obtainMessage(2);
                    // Example: with 10 items left after the delete, arg1 is 9.
                    msg.arg1 = ChatActivityAdapter.this.getItemCount() - 1;
                    ChatActivityAdapter.this.listHandler.sendMessage(msg);
                    popupWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The window is placed at the anchor's screen x, with y shifted up by the height the
        // window reports.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, screenPos[0],
                screenPos[1] - popupWindow.getHeight());
    }

    /**
     * Binds a received red packet row: time, avatar, sender name, message text, and a status label
     * with a matching tint.
     */
    public final void bindRedPacket(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final ReceivedRedPacketViewHolder RedPacketHolder = (ReceivedRedPacketViewHolder) holder;
            bindMessageTime(RedPacketHolder.timestamp, position);
            bindAvatar(message, RedPacketHolder.avatar);
            bindSenderName(message, RedPacketHolder.receiveName);
            com.alibaba.fastjson.JSONObject jsonObject = message.getFastJsonObjectExt("red_packet");
            String packetMsg = jsonObject.getString("red_packet_msg");
            int packetStatus = 0;
            // A missing red_packet_status leaves 0, which falls to the default "查看红包" style.
            if (jsonObject.containsKey("red_packet_status")) {
                packetStatus = jsonObject.getIntValue("red_packet_status");
            }
            RedPacketHolder.msg.setText(packetMsg);
            // Statuses 2, 3 and 4 are all end states and share the faded color_cf3a3f_40 tint. Any
            // other value gets the full color_cf3a3f tint.
            switch (packetStatus) {
                case 2:
                    RedPacketHolder.status.setText("已领取");
                    RedPacketHolder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                case 3:
                    RedPacketHolder.status.setText("红包已领完");
                    RedPacketHolder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                case 4:
                    RedPacketHolder.status.setText("红包已失效");
                    RedPacketHolder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                default:
                    RedPacketHolder.status.setText("查看红包");
                    RedPacketHolder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f)));
            }
            RedPacketHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the packet always opens it, whatever status label is shown.
                    ChatActivityAdapter.openRedPacket(ChatActivityAdapter.this, message);
                }
            });

            RedPacketHolder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext())
                            .setMenuType(1)
                            .setActionListener(new DeleteAction(message))
                            .show(RedPacketHolder.pictureLayout);
                    // Returning true consumes the long press, so the tap listener does not also
                    // fire.
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

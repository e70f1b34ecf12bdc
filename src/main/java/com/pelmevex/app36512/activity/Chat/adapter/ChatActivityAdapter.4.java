package com.pelmevex.app36512.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app36512.activity.My.PersonHomeActivity;
import com.pelmevex.app36512.activity.Pai.MapAddressLauncher;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.pelmevex.app36512.util.LatLng;
import com.qianfan.qfim.core.ImRecallHelper;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.qianfanyidong.bury_point.BuryPointManager;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.chat.ServicePushMixedEntity;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.freecopy.SelectTextHelper;
import com.wangjing.utilslibrary.ClickUtil;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtils;

import callback.DataCallback;
import config.AppConfig;
import imageloader.ImageLoadManager;
import imageloader.ImageOptions;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONObject;
import user.UserDataManager;

/**
 * 聊天详情界面消息适配器(RecyclerView)。
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static Context appContext;
    public static final String TAG = "ChatActivityAdapter";
    public static final int VIEW_TYPE_TEXT = 0;
    public static final int VIEW_TYPE_IMAGE = 1;
    public static final int VIEW_TYPE_OTHER = 2;
    public static final int VIEW_TYPE_LOCATION_RECEIVED = 8;
    public static final int VIEW_TYPE_LOCATION_SENT = 9;
    public static final int MSG_TYPE_CLASSIFY = 10;
    public static final int VIEW_TYPE_SERVICE_PUSH = 11;
    public static final int VIEW_TYPE_ENCOUNTER_SENT = 12;
    public static final int VIEW_TYPE_VOICE_RECEIVED = 13;
    public static final int VIEW_TYPE_VOICE_SENT = 14;
    public static final int VIEW_TYPE_IMAGE_RECEIVED = 15;
    public static final int VIEW_TYPE_C = 16;
    public static final int MSG_TYPE_SAY_HI = 22;
    public static final int MSG_TYPE_CARD = 31;
    public static final int MSG_TYPE_SHARE = 32;
    public OnQuoteListener2 quoteListener;
    public OnTextSendListener actionListener;
    public Custom2btnDialog confirmDialog;
    public String selectedText;
    public ProgressDialog progressDialog;
    public String chatType;
    public OnQuoteListener listener2;
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> messageIds = new ArrayList<>();
    /**
     * -1 means no anchored position has been set yet.
     */
    public int lastPosition = -1;
    public Map<String, VoicePlayClickListener> audioPlayers = new HashMap<>();
    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap<>();
    public String defaultText = "";
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    public final String chatTarget;
    public final String extraInfo;
    public final String avatarUrl;
    public final String selfAvatar;
    public final Handler handler;
    public final String chatName;
    public boolean loading;
    public final ClipboardManager clipboardManager;
    public int selectCount;

    public interface OnQuoteListener2 {
        void onQuote(QfMessage quoteContent);
    }

    /**
     * Menu entry that copies the current free-copy selection of a text bubble.
     */
    public class CopyAction implements ChatLongClickPopupWindow.MenuItem {

        @Override
        @NonNull
        public View.OnClickListener getOnClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatActivityAdapter.copyText(ChatActivityAdapter.this);
                }
            };
        }

        @Override
        @NonNull
        public String getText() {
            return "复制";
        }
    }

    /**
     * Menu entry that recalls the given message, choosing one-to-one or group recall by
     * conversation type.
     */
    public class RecallMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public RecallMenuItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public View.OnClickListener getOnClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens when there is no conversation. Type 1 uses the one-to-one
                    // recall and every other type uses the group recall.
                    if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this) != null) {
                        if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getType() == 1) {
                            ImRecallHelper.INSTANCE.recallMessage(message);
                        } else {
                            ImRecallHelper.INSTANCE.recallGroupMessage(message);
                        }
                    }
                }
            };
        }

        @Override
        @NonNull
        public String getText() {
            return "撤回";
        }
    }

    /**
     * Menu entry that hands the given message to the quote listener.
     */
    public class QuoteMenuItem implements ChatLongClickPopupWindow.MenuItem {

        public final QfMessage message;

        public QuoteMenuItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public View.OnClickListener getOnClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text selection is cleared before the quote is passed on, so the
                    // selection handles do not stay on screen. The listener is optional.
                    ChatActivityAdapter.this.clearSelection();
                    if (ChatActivityAdapter.getQuoteListener(ChatActivityAdapter.this) != null) {
                        ChatActivityAdapter.getQuoteListener(ChatActivityAdapter.this).onQuote(message);
                    }
                }
            };
        }

        @Override
        @NonNull
        public String getText() {
            return "引用";
        }
    }

    public interface OnTextSendListener {
        void onResult(String quoteContent, String quoteSender);
    }

    public static class LocationReceivedViewHolder extends RecyclerView.ViewHolder {
        public TextView receiveName;
        public TextView timestamp;
        public ImageView avatar;
        public TextView location;
        public RelativeLayout locationLayout;

        public LocationReceivedViewHolder(View itemView) {
            super(itemView);
            receiveName = (TextView) itemView.findViewById(com.pelmevex.app36512.R.id.tv_receive_name);
            timestamp = (TextView) itemView.findViewById(com.pelmevex.app36512.R.id.timestamp);
            avatar = (ImageView) itemView.findViewById(com.pelmevex.app36512.R.id.iv_userhead);
            location = (TextView) itemView.findViewById(com.pelmevex.app36512.R.id.tv_location);
            locationLayout = (RelativeLayout) itemView.findViewById(com.pelmevex.app36512.R.id.rel_location);
        }
    }

    /**
     * 位置消息点击打开地图选点页。
     */
    public class LocationClickListener implements View.OnClickListener {
        public LatLng latLng;
        public String address;

        public LocationClickListener(LatLng latLng, String address) {
            this.latLng = latLng;
            this.address = address;
        }

        @Override
        public void onClick(View view) {
            // Rapid repeat taps are dropped, so the map page is not launched twice.
            if (ClickUtil.isFastClick()) {
                return;
            }
            // Coordinates are passed as decimal strings. The result callback is empty, so any
            // picked address is not used here.
            MapAddressLauncher.launch(ChatActivityAdapter.getContext(), latLng.latitude + "", latLng.longitude + "", address, true, "聊天发送位置信息", new DataCallback<MapAddressResultData>() {
                @Override
                public void getData(MapAddressResultData data) {

                }
            });
        }
    }

    public interface OnQuoteListener {
        void onQuote(String text);
    }

    /**
     * 绑定位置接收方消息并为气泡增加点击与长按菜单。
     */
    public final void bindLocationReceived(RecyclerView.ViewHolder holder, final int position, final QfMessage qfMessage) {
        LocationReceivedViewHolder viewHolder = (LocationReceivedViewHolder) holder;
        bindTimestamp2(viewHolder.timestamp, position);
        bindAvatar(qfMessage, viewHolder.avatar);
        bindSenderName(qfMessage, viewHolder.receiveName);
        QfLocationMessageContent qfLocationMessageBody = (QfLocationMessageContent) qfMessage.getContentObject();
        String address = qfLocationMessageBody.getAddress();
        double longitude = qfLocationMessageBody.getLng();
        double latitude = qfLocationMessageBody.getLat();
        viewHolder.location.setText(address);
        final LatLng latLng = new LatLng(latitude, longitude);
        viewHolder.locationLayout.setOnClickListener(new LocationClickListener(latLng, address));
        viewHolder.locationLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Popup type 1 is the received style. Received bubbles offer quote and delete but
                // never recall.
                ChatLongClickPopupWindow.create(ChatActivityAdapter.getContext()).setType(1)
                .addItem(new QuoteMenuItem(qfMessage)).addItem(new DeleteAction(qfMessage)).show(viewHolder.locationLayout);
                return true;
            }
        });

    }

    /**
     * 为文本消息开启自由复制，选中后弹出复制/引用等长按菜单，自己发送的消息可撤回。
     */
    public void initTextSelect(QfMessage message, TextView textView, int position, boolean isSend) {
        try {
            // appContext must already be set, because colors are resolved from it here. Any
            // failure while building the helper is caught and printed, and the text view then has
            // no free-copy support.
            new SelectTextHelper.Builder(textView)
                    .setCursorHandleColor(ContextCompat.getColor(appContext, com.pelmevex.app36512.R.color.color_ff5964)).setCursorHandleSize(12.0F)
                    .setSelectedColor(ContextCompat.getColor(appContext, com.pelmevex.app36512.R.color.label_unselected)).setSelectAll(true).setScrollShow(false)
                    .setSelectedAllNoPop(false).setMagnifierShow(false).setPopSpanCount(2).build().setSelectListener(new SelectTextHelper.OnSelectListener() {
                @Override
                public void onShowCustomPop() {
                    // Popup type 2 for sent and 1 for received matches the location bubbles.
                    // Recall is offered only when isSend is true.
                    ChatLongClickPopupWindow window = ChatLongClickPopupWindow.create(ChatActivityAdapter.getContext()).setType(isSend ? 2 : 1)
                            .addItem(new CopyAction()).addItem(new QuoteMenuItem(message)).addItem(new DeleteAction(message));
                    if (isSend) {
                        window.addItem(new RecallMenuItem(message));
                    }
                    window.show(textView);
                }

                @Override
                public void onDismissCustomPop() {
                    LogUtil.log("====", "onDismissCustomPop--" + ChatActivityAdapter.getSelectedItems().size());
                }

                @Override
                public void onClickUrl(@Nullable String url) {
                    LogUtil.log("====", "onClickUrl--" + ChatActivityAdapter.getSelectedItems().size());
                }

                @Override
                public void onTextSelected(@Nullable String text) {
                    // Concatenating with "" stores the text "null" when the selection is null, so
                    // the stored value is never null.
                    ChatActivityAdapter.setSelectedText(ChatActivityAdapter.this, "" + text);
                }

                @Override
                public void onSelectAllShowCustomPop() {
                    LogUtil.log("====", "onSelectAllShowCustomPop--" + ChatActivityAdapter.getSelectedItems().size());
                }

                @Override
                public void onLongClick(@Nullable View view, SelectTextHelper helper) {
                    LogUtil.log("====", "onLongClick--" + ChatActivityAdapter.getSelectedItems().size());
                    // Each long-pressed helper is added to the shared list, and the list is
                    // cleared on reset.
                    ChatActivityAdapter.getSelectedItems().add(helper);
                }

                @Override
                public void onScrolling() {
                    LogUtil.log("====", "onScrolling--" + ChatActivityAdapter.getSelectedItems().size());
                }

                @Override
                public void onReset() {
                    LogUtil.log("====", "onReset--" + ChatActivityAdapter.getSelectedItems().size());
                    ChatActivityAdapter.getSelectedItems().clear();
                }

                @Override
                public void onClick(@Nullable View view, @Nullable String text) {
                    LogUtil.log("====", "onClick--" + ChatActivityAdapter.getSelectedItems().size());
                }

                @Override
                public void onDismiss() {
                    LogUtil.log("====", "onDismiss--" + ChatActivityAdapter.getSelectedItems().size());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定“发送位置”消息（发送方）。
     */
    public final void bindLocationSent(RecyclerView.ViewHolder holder, final int index, final QfMessage qfMessage) {
        LocationSentViewHolder viewHolder = (LocationSentViewHolder) holder;
        // The index is also used as the position, so timestamp binding and status updates refer to
        // the same row.
        final int position = index;
        bindTimestamp2(viewHolder.time, position);
        bindSelfAvatar(viewHolder.head);
        bindSendStatus(viewHolder.ack, viewHolder.delivered, qfMessage);
        QfLocationMessageContent qfLocationMessageBody = (QfLocationMessageContent) qfMessage.getContentObject();
        String address = qfLocationMessageBody.getAddress();
        double longitude = qfLocationMessageBody.getLng();
        double latitude = qfLocationMessageBody.getLat();
        viewHolder.locationText.setText(address);
        LatLng latLng = new LatLng(latitude, longitude);
        viewHolder.locationLayout.setOnClickListener(new LocationClickListener(latLng, address));
        viewHolder.locationLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Popup type 2 is the sent style. Only sent messages add recall.
                ChatLongClickPopupWindow.create(ChatActivityAdapter.getContext()).setType(2)
                .addItem(new QuoteMenuItem(qfMessage)).addItem(new DeleteAction(qfMessage)).addItem(new RecallMenuItem(qfMessage)).show(viewHolder.locationLayout);
                return true;
            }
        });
        // The progress and status icon are updated after the bubble is bound, from the adapter
        // position rather than from the message.
        updateSendStatus(index, viewHolder.sendingProgress, viewHolder.statusIcon);
    }

    /**
     * 按字数动态设置气泡宽度：最小 60dp，超过 2 个字每字加 2dp，超过 60 个字固定 180dp。
     */
    public final void setBubbleWidth(int length, RelativeLayout rl) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl.getLayoutParams();
        // appContext must be set before this runs, because dp conversion depends on it.
        int min = DensityUtil.dp2px(appContext, 60.0F);
        int unit = DensityUtil.dp2px(appContext, 2.0F);
        if (length > 2) {
            if (length <= 60) {
                // Both terms are already in pixels, so the sum is pixels. Rounding in each dp2px
                // call may make the result differ by a pixel from a direct dp2px of the total.
                min = min + (length * unit);
            } else {
                min = DensityUtil.dp2px(appContext, 180.0F);
            }
        }
        layoutParams.width = min;
        rl.setLayoutParams(layoutParams);
    }

    /**
     * 更新发送进度/状态。
     */
    public final void updateSendStatus(int index, ProgressBar progressBar, ImageView imageView) {
        bindSendProgress(index, progressBar, imageView);
    }

    public void setStringCallback(OnQuoteListener listener) {
        listener2 = listener;
    }

    /**
     * 绑定服务消息实体，设置顶部主卡片与下方子列表。
     */
    public final void bindServicePush(RecyclerView.ViewHolder holder, int position, final QfMessage qfMessage) {
        MixedItemViewHolder viewHolder = (MixedItemViewHolder) holder;
        String showData = qfMessage.getStringExt("showData");
        List<ServicePushMixedEntity> list = JSON.parseArray(showData, ServicePushMixedEntity.class);
        bindTimestamp2(viewHolder.timestamp, position);
        String serviceMessageId = qfMessage.getStringExt("service_message_id");
        // Every item gets the message-level service id before binding, so click reports from the
        // top card and the sub-list all carry the same id.
        for (ServicePushMixedEntity item : list) {
            item.setService_message_id(serviceMessageId);
        }
        // With an empty list, none of the views below are touched in this call.
        if (list.size() > 0) {
            final ServicePushMixedEntity first = list.get(0);
            ImageLoadManager.INSTANCE.loadImage(viewHolder.topImage, first.getIcon(), ImageOptions.Companion
                    .newBuilder().placeholder(com.pelmevex.app36512.R.color.color_c3c3c3).error(com.pelmevex.app36512.R.color.color_c3c3c3).centerCrop(true).build());
            viewHolder.topImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuryPointManager.getInstance().toutiaoClick(first.getId(), "" + first.getService_message_id());
                    AdJumpUtil.jump(ChatActivityAdapter.getContext(), first.getDirect(), false);
                }
            });
            // A single item uses the title outside the image and hides the sub-list. More items
            // put the title on the image and show the rest in the sub-list.
            if (list.size() == 1) {
                viewHolder.topInnerTitle.setVisibility(View.GONE);
                viewHolder.topOuterTitle.setVisibility(View.VISIBLE);
                viewHolder.topOuterTitle.setText(first.getTitle());
                viewHolder.topOuterTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BuryPointManager.getInstance().toutiaoClick(first.getId(), "" + first.getService_message_id());
                        AdJumpUtil.jump(ChatActivityAdapter.getContext(), first.getDirect(), false);
                    }
                });
                viewHolder.recyclerView.setVisibility(View.GONE);
            } else {
                viewHolder.topOuterTitle.setVisibility(View.GONE);
                viewHolder.topInnerTitle.setVisibility(View.VISIBLE);
                viewHolder.topInnerTitle.setText(first.getTitle());
                viewHolder.recyclerView.setVisibility(View.VISIBLE);
                // The sub-list starts at index 1 because the first item is already shown as the
                // top card. The sublist is a view backed by the parsed list.
                viewHolder.getMixedAdapter().setData(list.subList(1, list.size()));
            }
        }
    }

    // 设置text，图片内容listener
    public void setTextSendListener(OnTextSendListener listener) {
        this.actionListener = listener;
    }

    // 绑定对方发来的互相喜欢消息
    public final void bindEncounterReceived(RecyclerView.ViewHolder holder, int position, final QfMessage qfMessage) {
        try {
            EncounterReceivedViewHolder viewHolder = (EncounterReceivedViewHolder) holder;
            String nickname = chatName;
            bindTimestamp2(viewHolder.timestamp, position);
            //解析json字段
            JSONObject encounterTemp = qfMessage.getJsonObjectExt("encounter");
            String fromAvatar = qfMessage.getStringExt("from_avatar");
            String age = "";
            String height = "";
            String url = "";
            // org.json getString throws when a key is absent. The outer catch then stops binding
            // here, leaving later views as they were. Only the redirect url, nickname and avatar
            // are checked with has() first.
            if (encounterTemp != null) {
                age = encounterTemp.getString("age");
                encounterTemp.getString("distance");
                height = encounterTemp.getString("height");
                // The nickname defaults to the chat name and is replaced only when the payload
                // names the sender.
                if (encounterTemp.has("from_nickname")) {
                    nickname = encounterTemp.getString("from_nickname");
                }
                // The avatar from the encounter payload takes precedence over the one stored on
                // the message extension.
                if (encounterTemp.has("from_avatar")) {
                    fromAvatar = encounterTemp.getString("from_avatar");
                }
                url = encounterTemp.has("redirect_url") ? encounterTemp.getString("redirect_url") : "";
                if (age == null) {
                    age = "";
                }
                if (height == null) {
                    height = "";
                }
            }
            //设置头像
            ImageLoader.INSTANCE.loadImage(viewHolder.myHeader, Uri.parse("" + selfAvatar));
            ImageLoader.INSTANCE.loadImage(viewHolder.heHeader, Uri.parse("" + fromAvatar));
            ImageLoader.INSTANCE.loadImage(viewHolder.userHead, Uri.parse("" + avatarUrl));

            viewHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + ChatActivityAdapter.getUserId(ChatActivityAdapter.this));
                    getContext().startActivity(intent);
                }
            });
            // This is an effectively final copy, so the click listener can capture the url chosen
            // above.
            String finalUrl = url;
            viewHolder.picRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // An empty redirect url falls back to the chat partner's profile, opened
                        // with the enter_jiayou entry type. Otherwise the url is handed to
                        // AdJumpUtil.
                        if (StringUtils.isEmpty(finalUrl)) {
                            Intent intent = new Intent(getContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", ChatActivityAdapter.getUserId(ChatActivityAdapter.this));
                            intent.putExtra("enter_type", "enter_jiayou");
                            getContext().startActivity(intent);
                        } else {
                            AdJumpUtil.jump(getContext(), finalUrl, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            //设置年龄
            if ("0岁".equals(age) || StringUtils.isEmpty(age)) {
                viewHolder.age.setVisibility(View.GONE);
                viewHolder.divider.setVisibility(View.GONE);
            } else {
                viewHolder.age.setVisibility(View.VISIBLE);
                viewHolder.divider.setVisibility(View.VISIBLE);
                viewHolder.age.setText(age);
            }
            //设置序列文本
            Spanned s = Html.fromHtml("你和 <b><font>" + TextUtils.htmlEncode(String.valueOf(nickname)) +
                    "</font></b> 互相喜欢了对方");
            viewHolder.pairDesc.setText(s);
            //设置身高
            viewHolder.height.setText(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setQuoteListener(OnQuoteListener2 listener) {
        this.quoteListener = listener;
    }

    // 绑定自己发出的互相喜欢消息
    public final void bindEncounterSent(RecyclerView.ViewHolder holder, int position, final QfMessage qfMessage) {
        try {
            EncounterSentViewHolder viewHolder = (EncounterSentViewHolder) holder;
            bindTimestamp2(viewHolder.timestamp, position);
            bindSendStatus(viewHolder.ack, viewHolder.delivered, qfMessage);
            updateSendStatus(position, viewHolder.sendingProgress, viewHolder.statusIcon);
            //解析json字段
            JSONObject encounterTemp = qfMessage.getJsonObjectExt("encounter");
            String age = "";
            String height = "";
            String url = "";
            if (encounterTemp != null) {
                age = encounterTemp.getString("age");
                encounterTemp.getString("distance");
                height = encounterTemp.getString("height");
                url = encounterTemp.has("redirect_url") ? encounterTemp.getString("redirect_url") : "";
                if (age == null) {
                    age = "";
                }
                if (height == null) {
                    height = "";
                }
            }
            String toAvatar = qfMessage.getStringExt("to_avatar");
            //设置头像
            ImageLoader.INSTANCE.loadImage(viewHolder.userHead, Uri.parse("" + selfAvatar));
            ImageLoader.INSTANCE.loadImage(viewHolder.myHeader, Uri.parse("" + selfAvatar));
            ImageLoader.INSTANCE.loadImage(viewHolder.heHeader, Uri.parse("" + toAvatar));

            viewHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), PersonHomeActivity.class);
                    // The row avatar belongs to the current user, so it opens the current user's
                    // own profile. The picture row below opens the chat partner's profile.
                    intent.putExtra("uid", "" + UserDataManager.getInstance().getUid());
                    getContext().startActivity(intent);
                }
            });
            String finalUrl = url;
            viewHolder.picRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (StringUtils.isEmpty(finalUrl)) {
                            Intent intent = new Intent(getContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", ChatActivityAdapter.getUserId(ChatActivityAdapter.this));
                            intent.putExtra("enter_type", "enter_jiayou");
                            getContext().startActivity(intent);
                        } else {
                            AdJumpUtil.jump(getContext(), finalUrl, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            //设置年龄
            if ("0岁".equals(age) || StringUtils.isEmpty(age)) {
                viewHolder.age.setVisibility(View.GONE);
                viewHolder.divider.setVisibility(View.GONE);
            } else {
                viewHolder.age.setVisibility(View.VISIBLE);
                viewHolder.divider.setVisibility(View.VISIBLE);
                viewHolder.age.setText(age);
            }
            //设置序列文本
            Spanned s = Html.fromHtml("你和 <b><font>" + TextUtils.htmlEncode(String.valueOf(chatName)) +
                    "</font></b> 互相喜欢了对方");
            viewHolder.pairDesc.setText(s);
            //设置身高
            viewHolder.height.setText(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置会话类型。
     */
    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    /**
     * 单聊中已发送成功的消息按开关显示“未读/已读”标记，其余情况均隐藏。
     */
    public final void showReadStatus(TextView unreadView, TextView readView, QfMessage message) {
        // Read marks appear only when the switch is 1, the chat type is 1 and the send status is
        // 2. Every other case hides both marks.
        if (AppConfig.getInstance().getReadStatusSwitch() == 1 && message.getChat_type() == 1 && message.getSend_status() == 2) {
            // A status of 1 shows "read", and any other status shows "unread".
            if (message.getStatus() != 1) {
                if (readView != null) {
                    // INVISIBLE rather than GONE keeps the mark's space, so the bubble layout does
                    // not shift when the state changes. Either view may be null and is then
                    // skipped.
                    readView.setVisibility(View.INVISIBLE);
                }
                if (unreadView != null) {
                    unreadView.setVisibility(View.VISIBLE);
                }
            } else {
                if (unreadView != null) {
                    unreadView.setVisibility(View.INVISIBLE);
                }
                if (readView != null) {
                    readView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (unreadView != null) {
                unreadView.setVisibility(View.INVISIBLE);
            }
            if (readView != null) {
                readView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 滚动校准用最后锚定位置。
     */
    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }
}

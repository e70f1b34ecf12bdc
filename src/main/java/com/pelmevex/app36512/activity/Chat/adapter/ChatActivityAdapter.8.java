package com.pelmevex.app36512.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.Chat.ServiceDetailActivity;
import com.pelmevex.app36512.activity.My.PersonHomeActivity;
import com.pelmevex.app36512.entity.chat.ChatAdminDirectEntity;
import com.pelmevex.app36512.util.SmileUtils;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.qianfan.qfim.core.ImRecallHelper;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfTextMessageContent;
import com.qianfanyun.base.entity.chat.ServicePushTemplateEntity;
import com.qianfanyun.base.entity.chat.ServicePushTextEntity;
import com.qianfanyun.base.util.AvatarLoader;
import com.qianfanyun.base.util.NumericUtils;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.wangjing.utilslibrary.ConfigUtil;

import imageloader.ImageLoader;
import imageloader.ImageOptions;
import msgcheck.MessageTypeChecker;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds chat rows for several view types. Most bind methods catch every exception and only print
 * it, so a failed bind leaves whatever a recycled holder showed before.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static and read by the text binders for resources and emoji spans. If it is null when a text
     * row binds, the exception is swallowed and that row's text is not updated.
     */
    public static Context appContext;
    public static final int VIEW_TYPE_2 = 2;
    public static final int VIEW_TYPE_10 = 10;
    public final static int VIEW_TYPE_CLASSIFY = 16;
    public static final int VIEW_TYPE_21 = 21;
    public static final int VIEW_TYPE_22 = 22;
    public static final int VIEW_TYPE_26 = 26;
    public static final int VIEW_TYPE_28 = 28;
    public static final int VIEW_TYPE_29 = 29;
    public final static int VIEW_TYPE_CARD = 30;
    public final static int VIEW_TYPE_SHARE = 31;
    public static final int VIEW_TYPE_32 = 32;
    public ProgressDialog progressDialog;
    /**
     * Hashtable synchronizes each call and rejects null keys and values.
     */
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> conversationIds = new ArrayList<>();
    public final List<String> idList = new ArrayList<>();
    public int serviceId = -1;
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    public final String firstText;
    public final String secondText;
    public final String avatarUrl;
    public final String thirdText;
    public final Handler handler;
    public final String fourthText;
    public boolean isLoading;

    public class RecallMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public RecallMenuItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null conversation makes the recall a no-op. Type 1 takes the group recall
                    // path; every other type takes the single-chat path.
                    if (getConversation(ChatActivityAdapter.this) != null) {
                        if (getConversation(ChatActivityAdapter.this).getType() == 1) {
                            ImRecallHelper.INSTANCE.recallGroup(message);
                        } else {
                            ImRecallHelper.INSTANCE.recallSingle(message);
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
                    // Selection is cleared even when no quote listener is set, so the click always
                    // dismisses the current text selection.
                    clearSelection();
                    if (getQuoteListener(ChatActivityAdapter.this) != null) {
                        getQuoteListener(ChatActivityAdapter.this).onQuote(message);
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

    public static class ReceivedCardViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView timestamp;
        public ImageView cardAvatar;
        public TextView receiveName;
        public TextView userName;
        public LinearLayout cardLayout;
        public TextView msg;

        public ReceivedCardViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_userhead);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            cardAvatar = (ImageView) itemView.findViewById(R.id.smv_avatar);
            receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            userName = (TextView) itemView.findViewById(R.id.tv_user_name);
            cardLayout = (LinearLayout) itemView.findViewById(R.id.row_recv_pic);
            msg = (TextView) itemView.findViewById(R.id.tv_msg);
        }
    }

    /**
     * Binds a received card. Missing or unreadable shareInfo leaves the title, image and click
     * target unchanged, but the long-click menu is still attached because it sits outside the
     * inner try.
     */
    public final void bindReceivedCard(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final ReceivedCardViewHolder cardViewHolder = (ReceivedCardViewHolder) holder;
            bindTimestamp2(cardViewHolder.timestamp, position);
            bindReceivedAvatar(message, cardViewHolder.avatar);
            bindReceiveName(message, cardViewHolder.receiveName);
            try {
                if (message.containsKey("shareInfo")) {
                    JSONObject shareInfo = message.getJsonObjectExt("shareInfo");
                    if (shareInfo != null) {
                        String share_title = shareInfo.has("shareTitle") ? shareInfo.getString("shareTitle") : "";
                        String share_img = shareInfo.has("shareImageURL") ? shareInfo.getString("shareImageURL") : "";
                        // Only an explicit is_user other than 1 gives the company label. A missing
                        // is_user gets the personal label.
                        if (shareInfo.has("is_user") && shareInfo.getInt("is_user") != 1) {
                            cardViewHolder.msg.setText("企业名片");
                        } else {
                            cardViewHolder.msg.setText("个人名片");
                        }

                        // When shareDirect is absent, the click passes an empty string to
                        // AdJumpUtil.openUrl.
                        String share_to = shareInfo.has("shareDirect") ? shareInfo.getString("shareDirect") : "";
                        cardViewHolder.userName.setText(share_title);
                        if (!TextUtils.isEmpty(share_img)) {
                            ImageLoader.INSTANCE.display(cardViewHolder.cardAvatar, share_img, ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                        } else {
                            ImageLoader.INSTANCE.displayResource(cardViewHolder.cardAvatar, R.mipmap.ic_launcher, ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                        }
                        cardViewHolder.cardLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AdJumpUtil.openUrl(getContext(), share_to, false);
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            cardViewHolder.cardLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Mode 1 with quote and delete only. Received cards offer no recall.
                    ChatLongClickPopupWindow.create(getContext())
                            .setMode(1)
                            .addItem(new QuoteMenuItem(message))
                            .addItem(new DeleteAction(message))
                            .showAt(cardViewHolder.cardLayout);
                    // Returning true consumes the long press, so no click fires after the menu
                    // opens.
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //第三方分享
    public final void bindShareCard2(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            // Sent card. A holder of the wrong type throws here, and the outer catch leaves the
            // whole row unbound.
            final SentAvatarMessageViewHolder sentViewHolder = (SentAvatarMessageViewHolder) holder;
            bindTimestamp2(sentViewHolder.timestamp, position);
            bindAvatar(sentViewHolder.avatar);
            bindSendProgress(position, sentViewHolder.progressBar, sentViewHolder.statusIcon);
            try {

                if (message.containsKey("shareInfo")) {
                    JSONObject shareInfo = message.getJsonObjectExt("shareInfo");
                    String share_title = shareInfo.has("shareTitle") ? shareInfo.getString("shareTitle") : "";
                    String share_img = shareInfo.has("shareImageURL") ? shareInfo.getString("shareImageURL") : "";
                    if (shareInfo.has("is_user") && shareInfo.getInt("is_user") != 1) {
                        sentViewHolder.msg.setText("企业名片");
                    } else {
                        sentViewHolder.msg.setText("个人名片");
                    }

                    String share_to = shareInfo.has("shareDirect") ? shareInfo.getString("shareDirect") : "";
                    sentViewHolder.userName.setText(share_title);
                    if (!TextUtils.isEmpty(share_img)) {
                        ImageLoader.INSTANCE.display(sentViewHolder.pictureLayout, share_img, ImageOptions.Companion.builder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoader.INSTANCE.displayResource(sentViewHolder.pictureLayout, R.mipmap.ic_launcher, ImageOptions.Companion.builder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                    }
                    sentViewHolder.cardLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            AdJumpUtil.openUrl(getContext(), share_to, false);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sentViewHolder.cardLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Sent cards use mode 2 and also offer recall, next to quote and delete.
                    ChatLongClickPopupWindow.create(getContext())
                            .setMode(2)
                            .addItem(new QuoteMenuItem(message))
                            .addItem(new DeleteAction(message))
                            .addItem(new RecallMenuItem(message))
                            .showAt(sentViewHolder.cardLayout);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * This method has no try/catch, so any exception from parsing showData or from the template
     * reaches the caller.
     */
    public final void bindServicePush2(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        TemplateViewHolder viewHolder = (TemplateViewHolder) holder;
        bindTimestamp2(viewHolder.timestamp, position);
        String showData = message.getStringExt("showData");
        final ServicePushTemplateEntity template = JSON.parseObject(showData, ServicePushTemplateEntity.class);
        viewHolder.title.setText(template.getTitle());
        viewHolder.date.setText(template.getDate());
        if (template.getSetting() != null && template.getSetting().size() > 0) {
            viewHolder.recyclerView.setVisibility(View.VISIBLE);
            viewHolder.getTemplateAdapter().setData(template.getSetting());
        } else {
            viewHolder.recyclerView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(template.getContent())) {
            viewHolder.content.setVisibility(View.VISIBLE);
            viewHolder.content.setText(template.getContent());
            // This must run after the list visibility above is decided. The margin depends on
            // whether the list is shown: it is 0 when the list is gone and the dimension value
            // otherwise.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.content.getLayoutParams();
            if (viewHolder.recyclerView.getVisibility() == View.GONE) {
                layoutParams.topMargin = 0;
            } else {
                layoutParams.topMargin = (int) ConfigUtil.getDimension(R.dimen.template_content_margin_top);
            }
        } else {
            viewHolder.content.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(template.getUrl())) {
            viewHolder.detailLayout.setVisibility(View.VISIBLE);
            viewHolder.divider.setVisibility(View.VISIBLE);
            // The whole row becomes clickable only when a URL is present. In that case the detail
            // strip and divider are shown as well.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdJumpUtil.openUrl(getContext(), template.getUrl(), false);
                }
            });
        } else {
            viewHolder.detailLayout.setVisibility(View.GONE);
            viewHolder.divider.setVisibility(View.GONE);
        }
    }

    public final void bindRedirectText(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final ReceivedReferenceViewHolder redirectViewHolder = (ReceivedReferenceViewHolder) holder;
            bindTimestamp2(redirectViewHolder.timestamp, position);
            bindReceivedAvatar(message, redirectViewHolder.avatar);
            bindReceiveName(message, redirectViewHolder.receiveName);

            new SpannableStringBuilder();
            String messageText = "";

            // View type 0 takes its text from a QfTextMessageContent. Other content types leave
            // the text empty. Every other view type reads its text from the showData JSON instead.
            if (getItemViewType(position) == 0) {
                if (message.getContentObject() instanceof QfTextMessageContent) {
                    QfTextMessageContent content = (QfTextMessageContent) message.getContentObject();
                    messageText = content.getMessageText();
                }
            } else {
                String showData = message.getStringExt("showData");
                ServicePushTextEntity template = JSON.parseObject(showData, ServicePushTextEntity.class);
                messageText = template.getContent();
            }

            SpannableStringBuilder span;
            // Unsupported message types ignore messageText. They show the limitedStr extra, or a
            // fixed placeholder when that extra is empty.
            if (MessageTypeChecker.isUnsupported(message)) {
                String limitedStr = message.getStringExt("limitedStr");
                if (TextUtils.isEmpty(limitedStr)) limitedStr = "暂不支持此类型消息";
                span = SmileUtils.getSmiledText(appContext, limitedStr);
            } else {
                span = SmileUtils.getSmiledText(appContext, messageText, redirectViewHolder.content, R.color.color_15bfff);
            }

            // The key is read exactly as "redirct". Reading it has its own try, so a bad value
            // only drops the links and the text still shows.
            JSONArray redirctJsonArray = null;
            try {
                redirctJsonArray = message.getJsonArrayExt("redirct");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (redirctJsonArray != null) {
                    String redirectJson = redirctJsonArray.toString();
                    List<ChatAdminDirectEntity> infoList = JSON.parseArray(redirectJson, ChatAdminDirectEntity.class);
                    // Each entry appends one coloured link to span, in array order. If parsing
                    // fails part-way, links appended before the failure are kept.
                    for (ChatAdminDirectEntity directEntity : infoList) {
                        NumericUtils.appendLink(appContext, redirectViewHolder.content, span, directEntity.getRedirect_name(), directEntity.getRedirct_url(), R.color.color_15bfff);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs only after all links are appended, so the view receives the finished span.
            // SPANNABLE keeps the spans editable after setText.
            redirectViewHolder.content.setText(span, TextView.BufferType.SPANNABLE);
            showTextSelectPopup(message, redirectViewHolder.content, position, false);
            bindReference(redirectViewHolder.referenceLayout, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindSystemText(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final SentReferenceViewHolder sentViewHolder = (SentReferenceViewHolder) holder;
            bindTimestamp2(sentViewHolder.timestamp, position);
            bindAvatar(sentViewHolder.avatar);
            bindStatusTexts(sentViewHolder.ackText, sentViewHolder.deliveredText, message);
            bindSendProgress(position, sentViewHolder.progressBar, sentViewHolder.sendFailIcon);
            bindReference(sentViewHolder.referenceLayout, message);
            // The cast throws for non-text content. The outer catch then skips all text binding
            // below, but the timestamp, avatar, status, progress and reference bound above stay.
            QfTextMessageContent content = (QfTextMessageContent) message.getContentObject();
            String messageText = content.getMessageText();
            SpannableStringBuilder span = new SpannableStringBuilder();
            // matches() treats the resource string as a regex that must cover the whole text.
            // replace() treats the same string as literal text. The resource strings must
            // therefore match in both senses, or the placeholder substitution misfires.
            if (messageText.matches(appContext.getResources().getString(R.string.chat_file))) {
                String s = messageText.replace(appContext.getResources().getString(R.string.chat_file), appContext.getResources().getString(R.string.replace_chat_error));
                span = SmileUtils.getSmiledText(appContext, s);
            } else if (messageText.matches(appContext.getResources().getString(R.string.chat_map))) {
                String s = messageText.replace(appContext.getResources().getString(R.string.chat_map), appContext.getResources().getString(R.string.replace_chat_error));
                span = SmileUtils.getSmiledText(appContext, s);
            } else if (messageText.matches(appContext.getResources().getString(R.string.chat_picture))) {
                String s = messageText.replace(appContext.getResources().getString(R.string.chat_picture), appContext.getResources().getString(R.string.replace_chat_error));
                span = SmileUtils.getSmiledText(appContext, s);
            } else if (messageText.matches(appContext.getResources().getString(R.string.chat_voice))) {
                String s = messageText.replace(appContext.getResources().getString(R.string.chat_voice), appContext.getResources().getString(R.string.replace_chat_error));
                span = SmileUtils.getSmiledText(appContext, s);
            } else if (messageText.matches(appContext.getResources().getString(R.string.chat_video))) {
                String s = messageText.replace(appContext.getResources().getString(R.string.chat_video), appContext.getResources().getString(R.string.replace_chat_error));
                span = SmileUtils.getSmiledText(appContext, s);
            } else {
                if (MessageTypeChecker.isUnsupported(message)) {
                    String limitedStr = message.getStringExt("limitedStr");
                    if (TextUtils.isEmpty(limitedStr)) limitedStr = "暂不支持此类型消息";
                    span = SmileUtils.getSmiledText(appContext, limitedStr);
                } else {
                    // Sent text uses the lighter link colour. Received text uses color_15bfff.
                    span = SmileUtils.getSmiledText(appContext, messageText, sentViewHolder.content, R.color.color_b0edff);
                }
            }
            sentViewHolder.content.setText(span, TextView.BufferType.SPANNABLE);
            showTextSelectPopup(message, sentViewHolder.content, position, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to bindTimestamp unchanged, with the same view and position.
     */
    public final void bindTimestamp2(TextView timestampView, int position) {
        bindTimestamp(timestampView, position);
    }

    public final void bindReceivedAvatar(final QfMessage message, ImageView view) {
        String fromAvatar = message.getStringExt("from_avatar");
        // The conversation-level avatarUrl overrides the sender's avatar only for chat_type 1 and
        // only when it is non-empty. The "" prefix turns a null value into the literal text "null"
        // before parsing.
        if (!TextUtils.isEmpty(avatarUrl) && message.getChat_type() == 1) {
            AvatarLoader.INSTANCE.display(view, Uri.parse("" + avatarUrl));
        } else {
            AvatarLoader.INSTANCE.display(view, Uri.parse("" + fromAvatar));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A negative service id opens the sender's personal page by from_uid. Otherwise
                // the service detail page opens with the id returned at click time.
                if (getServiceId(ChatActivityAdapter.this) < 0) {
                    Intent intent = new Intent(getContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", message.getStringExt("from_uid"));
                    getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), ServiceDetailActivity.class);
                    intent.putExtra("service_id", getServiceId(ChatActivityAdapter.this));
                    getContext().startActivity(intent);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Avatar long-press does nothing for chat_type 1. The event is still consumed
                // because true is returned on every path.
                if (message.getChat_type() != 1) {
                    String nickname = message.getStringExt("from_nickname");
                    String uid = message.getStringExt("from_uid");
                    if (getAvatarLongClickListener(ChatActivityAdapter.this) != null) {
                        getAvatarLongClickListener(ChatActivityAdapter.this).onAvatarLongClick(uid, nickname);
                    }
                }
                return true;
            }
        });
    }
}

package com.pelmevex.app36512.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.My.PersonHomeActivity;
import com.pelmevex.app36512.activity.photo.PhotoSeeAndSaveChatActivity;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.qianfan.qfim.core.ImRecallHelper;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.StringUtils;

import account.UserSession;
import appconfig.AppCache;
import imageloader.ImageLoader;
import imageloader.ImageOptions;
import urlutil.ImageUrlUtil;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * RecyclerView adapter for the chat screen. Each bind method fills one message kind's holder and
 * attaches its click and long-press menus. Received kinds show the sender's avatar; sent kinds
 * show the own avatar and send status.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AppCompatActivity activity;
    public final LayoutInflater inflater;

    public final String chatId;
    public final String chatType;
    public final String chatName;
    public final String chatTarget;

    public final String avatarUrl;
    public final String avatarUrl2;
    public String selfAvatar;

    public boolean loading;

    public final Handler handler;

    public String draftText;
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> selectedIds = new ArrayList<>();

    public final ClipboardManager clipboardManager;
    /**
     * "#00000000" parses to alpha 0, a fully transparent colour, used as an image placeholder.
     */
    public final ColorDrawable transparentBg =
            new ColorDrawable(Color.parseColor("#00000000"));
    public String defaultText = "";
    /**
     * Hashtable is synchronized and throws NullPointerException on a null key or value.
     */
    public final Map<String, Timer> timers = new Hashtable<>();

    public static final int VIEW_TYPE_TEXT  = 0;
    public static final int VIEW_TYPE_IMAGE = 1;
    public static final int VIEW_TYPE_VOICE = 2;

    public static final int MSG_TYPE_CLASSIFY = 10;
    public static final int MSG_TYPE_SAY_HI   = 22;
    public static final int MSG_TYPE_CARD     = 31;
    public static final int MSG_TYPE_SHARE    = 32;

    public static final String TAG = "ChatActivityAdapter";
    public static Context appContext;

    public OnQuoteListener listener2;

    public OnTextSendListener actionListener;

    public Custom2btnDialog confirmDialog;

    public ProgressDialog progressDialog;

    // ===== Helpers =====

    public final boolean isFeatureEnabled() {
        // Enabled only when the flag is exactly 1. Any other value counts as off.
        return AppCache.getInstance().getFeatureFlag() == 1;
    }

    public boolean isSelectionActive() {
        // Any non-null draftText counts as active, including an empty string.
        return draftText != null;
    }

    public final void notifyQuoteListener(String text) {
        if (listener2 != null) {
            listener2.onQuote(text);
        }
    }

    /**
     * Resends only a non-null message whose status is not 2 and whose chat type is 1. Every other
     * case does nothing.
     */
    public final void retryMessage(QfMessage message) {
        if (message != null && message.getStatus() != 2) {
            if (message.getChat_type() == 1) {
                ImRecallHelper.INSTANCE.resendMessage(message);
            }
        }
    }

    /**
     * The preview list is built from selectedIds in order and opened at the message's image
     * position. Nothing happens when selectedIds is empty or the position is negative. It starts
     * from the static appContext, not the activity.
     */
    public final void openImagePreview(String imageUrl, QfMessage message) {
        if (selectedIds.size() > 0 && message.getImagePosition() >= 0) {
            List<PhotoPreviewEntity> list = new ArrayList<>();
            for (int i = 0; i < selectedIds.size(); i++) {
                PhotoPreviewEntity entity = new PhotoPreviewEntity();
                entity.src = selectedIds.get(i);
                list.add(entity);
            }
            if (list.size() > 0) {
                PhotoSeeAndSaveChatActivity.navToActivity(appContext, list, message.getImagePosition(), true);
            }
        }
    }

    // ===== Inner actions =====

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
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no conversation, the tap does nothing.
                    if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this) == null) {
                        return;
                    }
                    // Type 1 uses the single-chat recall. Every other type, including unknown
                    // ones, uses the group recall.
                    if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getType() == 1) {
                        ImRecallHelper.INSTANCE.recallSingleMessage(message);
                    } else {
                        ImRecallHelper.INSTANCE.recallGroupMessage(message);
                    }
                }
            };
        }
    }

    /**
     * Long-press menu entry that passes the message to the quote listener.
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
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is cleared before the listener is notified, even when no
                    // listener is set.
                    ChatActivityAdapter.this.clearSelection();
                    if (ChatActivityAdapter.getQuoteListener(ChatActivityAdapter.this) != null) {
                        ChatActivityAdapter.getQuoteListener(ChatActivityAdapter.this).onQuote(message);
                    }
                }
            };
        }
    }

    /* ===================== ViewHolder classes ===================== */

    public static class ClassifyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout classifyRow;
        public ImageView classifyImage;
        public ImageView headImage;
        public TextView timeText;
        public TextView content;

        public ClassifyViewHolder(View itemView) {
            super(itemView);
            this.timeText = itemView.findViewById(R.id.timestamp);
            this.headImage = itemView.findViewById(R.id.iv_userhead);
            this.classifyImage = itemView.findViewById(R.id.sdv_classify);
            this.content = itemView.findViewById(R.id.tv_content);
            this.classifyRow = itemView.findViewById(R.id.row_recv_classify);
        }
    }

    /**
     * Receives quoted text. The adapter calls it only when listener2 is non-null.
     */
    public interface OnQuoteListener {
        void onQuote(String text);
    }

    /* ===================== Bind methods ===================== */

    public final void bindClassify(RecyclerView.ViewHolder viewHolder, int position, QfMessage message) {
        // Any exception during binding is logged and swallowed, so one malformed message cannot
        // stop the list from rendering.
        try {
            final ClassifyViewHolder holder = (ClassifyViewHolder) viewHolder;
            bindTimestamp2(holder.timeText, position);
            bindAvatar(message, holder.headImage);
            try {
                // Missing classify_info skips the content, image and click setup. The long-press
                // menu below is still attached.
                JSONObject classifyInfo = message.containsKey("classify_info")
                        ? message.getJsonObjectExt("classify_info") : null;
                if (classifyInfo != null) {
                    String content = classifyInfo.has("classify_info_content")
                            ? classifyInfo.getString("classify_info_content") : "";
                    String imageUrl = classifyInfo.has("classify_info_image")
                            ? classifyInfo.getString("classify_info_image") : "";
                    final String direct = classifyInfo.has("classify_info_direct")
                            ? classifyInfo.getString("classify_info_direct") : "";

                    holder.content.setText(content);
                    // An empty image URL shows the bundled no-image picture instead of loading "".
                    if (!TextUtils.isEmpty(imageUrl)) {
                        ImageLoader.INSTANCE.loadUrl(holder.classifyImage, imageUrl,
                                ImageOptions.Companion.builder()
                                        .placeholder(R.color.color_c3c3c3)
                                        .error(R.color.color_c3c3c3)
                                        .build());
                    } else {
                        ImageLoader.INSTANCE.loadResource(holder.classifyImage, R.mipmap.bg_classify_noimage,
                                ImageOptions.Companion.builder()
                                        .placeholder(R.color.color_c3c3c3)
                                        .error(R.color.color_c3c3c3)
                                        .build());
                    }
                    holder.classifyRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AdJumpUtil.jump(getContext(), direct, false);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            holder.classifyRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Received rows use popup type 1 and offer Quote and Delete.
                    ChatLongClickPopupWindow.with(getContext())
                            .setType(1)
                            .addItem(new QuoteMenuItem(message))
                            .addItem(new DeleteAction(message))
                            .show(holder.classifyRow);
                    // Returning true consumes the long press, so the row's click listener does not
                    // also fire.
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindSelfClassify(RecyclerView.ViewHolder viewHolder, int position, QfMessage message) {
        try {
            final SentClassifyViewHolder holder = (SentClassifyViewHolder) viewHolder;
            bindTimestamp2(holder.timestamp, position);
            bindSelfAvatar(holder.userHead);
            bindTimeAndStatus(holder.ack, holder.delivered, message);
            bindSendProgress(position, holder.sendingProgress, holder.statusIcon);

            try {
                JSONObject classifyInfo = message.containsKey("classify_info")
                        ? message.getJsonObjectExt("classify_info") : null;
                if (classifyInfo != null) {
                    String content = classifyInfo.has("classify_info_content")
                            ? classifyInfo.getString("classify_info_content") : "";
                    String imageUrl = classifyInfo.has("classify_info_image")
                            ? classifyInfo.getString("classify_info_image") : "";
                    final String direct = classifyInfo.has("classify_info_direct")
                            ? classifyInfo.getString("classify_info_direct") : "";

                    holder.content.setText(content);
                    if (!TextUtils.isEmpty(imageUrl)) {
                        ImageLoader.INSTANCE.loadUrl(holder.classifyImage, imageUrl,
                                ImageOptions.Companion.builder()
                                        .error(R.color.color_c3c3c3)
                                        .placeholder(R.color.color_c3c3c3)
                                        .build());
                    } else {
                        ImageLoader.INSTANCE.loadResource(holder.classifyImage, R.mipmap.bg_classify_noimage,
                                ImageOptions.Companion.builder()
                                        .error(R.color.color_c3c3c3)
                                        .placeholder(R.color.color_c3c3c3)
                                        .build());
                    }
                    holder.classifyRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AdJumpUtil.jump(getContext(), direct, false);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The own avatar always opens the current user's profile. The uid is passed as a
            // String extra, so the receiver must read it as a String.
            holder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + UserSession.getInstance().getUid());
                    getContext().startActivity(intent);
                }
            });
            holder.classifyRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Sent rows use popup type 2 and also offer Recall.
                    ChatLongClickPopupWindow.with(getContext())
                            .setType(2)
                            .addItem(new QuoteMenuItem(message))
                            .addItem(new DeleteAction(message))
                            .addItem(new RecallMenuItem(message))
                            .show(holder.classifyRow);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindCardMessage(RecyclerView.ViewHolder viewHolder, int position, QfMessage message) {
        try {
            final ReceivedGiftViewHolder holder = (ReceivedGiftViewHolder) viewHolder;
            bindTimestamp2(holder.timestamp, position);
            bindAvatar(message, holder.avatar);

            String iconUrl = "";
            String title = "";
            String hot = "";
            String value = "";
            String detail = "";
            String linkUrl = "";
            int btnType = 0;

            try {
                // Each field falls back to "" when its key is absent. A JSONException keeps
                // whatever was read before it and leaves the rest at their defaults.
                JSONObject cardObj = message.getJsonObjectExt("card");
                iconUrl = cardObj.has("icon") ? cardObj.getString("icon") : "";
                title = cardObj.has("title") ? cardObj.getString("title") : "";
                hot = cardObj.has("desc") ? cardObj.getString("desc") : "";
                value = cardObj.has("right") ? cardObj.getString("right") : "";
                detail = cardObj.has("bottom") ? cardObj.getString("bottom") : "";
                linkUrl = cardObj.has("url") ? cardObj.getString("url") : "";
                btnType = cardObj.has("type") ? cardObj.getInt("type") : 0;
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            ImageLoader.INSTANCE.loadUrl(holder.pictureView, iconUrl,
                    ImageOptions.Companion.builder()
                            .placeholder(R.color.color_c3c3c3)
                            .error(R.color.color_c3c3c3)
                            .build());
            holder.giftName.setText(title);
            holder.giftHot.setText(hot);
            holder.giftValue.setText(value);

            // An empty or missing "bottom" hides both the detail text and its divider line, so no
            // bare separator is left.
            if (!TextUtils.isEmpty(detail)) {
                holder.detail.setVisibility(View.VISIBLE);
                holder.detail.setText(detail);
                holder.detailLine.setVisibility(View.VISIBLE);
            } else {
                holder.detail.setVisibility(View.GONE);
                holder.detailLine.setVisibility(View.GONE);
            }

            // This is a final copy so the anonymous listener can capture it. linkUrl itself is
            // reassigned inside the try.
            final String finalLinkUrl = linkUrl;
            holder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdJumpUtil.jump(getContext(), finalLinkUrl, false);
                }
            });

            // Both branches set the buy layout's visibility because RecyclerView reuses holders.
            // Without the GONE branch, a recycled row would keep a previous card's button. A
            // missing "type" gives 0, which hides it.
            if (btnType == 1) {
                holder.buyGiftLayout.setVisibility(View.VISIBLE);
                holder.buyGift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatActivityAdapter.onBuyGiftClick(ChatActivityAdapter.this);
                    }
                });
            } else {
                holder.buyGiftLayout.setVisibility(View.GONE);
            }

            holder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.with(getContext())
                            .setType(1)
                            .addItem(new DeleteAction(message))
                            .show(holder.pictureLayout);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindShareCard(RecyclerView.ViewHolder viewHolder, int position, QfMessage message) {
        try {
            final SentGiftViewHolder holder = (SentGiftViewHolder) viewHolder;
            bindTimestamp2(holder.timestamp, position);
            bindSelfAvatar(holder.userHead);
            bindSendProgress(position, holder.progressBar, holder.statusIcon);

            String iconUrl = "";
            String title = "";
            String desc = "";
            String rightText = "";
            String bottomText = "";
            String linkUrl = "";

            try {
                JSONObject cardObj = message.getJsonObjectExt("card");
                iconUrl = cardObj.has("icon") ? cardObj.getString("icon") : "";
                title = cardObj.has("title") ? cardObj.getString("title") : "";
                desc = cardObj.has("desc") ? cardObj.getString("desc") : "";
                rightText = cardObj.has("right") ? cardObj.getString("right") : "";
                bottomText = cardObj.has("bottom") ? cardObj.getString("bottom") : "";
                linkUrl = cardObj.has("url") ? cardObj.getString("url") : "";
                if (cardObj.has("type")) {
                    cardObj.getInt("type");
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            ImageLoader.INSTANCE.loadUrl(holder.pictureView, iconUrl,
                    ImageOptions.Companion.builder()
                            .error(R.color.color_c3c3c3)
                            .placeholder(R.color.color_c3c3c3)
                            .build());
            holder.giftName.setText(title);
            holder.giftHot.setText(desc);
            holder.giftValue.setText(rightText);

            // Same rule as the received card: empty bottom text hides both the text and the
            // divider, and both branches run so recycled rows are reset.
            if (!TextUtils.isEmpty(bottomText)) {
                holder.sendMore.setVisibility(View.VISIBLE);
                holder.detailLine.setVisibility(View.VISIBLE);
                holder.sendMore.setText(bottomText);
            } else {
                holder.sendMore.setVisibility(View.GONE);
                holder.detailLine.setVisibility(View.GONE);
            }

            final String finalLinkUrl = linkUrl;
            holder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdJumpUtil.jump(getContext(), finalLinkUrl, false);
                }
            });
            holder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.with(getContext())
                            .setType(2)
                            .addItem(new DeleteAction(message))
                            .addItem(new RecallMenuItem(message))
                            .show(holder.pictureLayout);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindSayHi(RecyclerView.ViewHolder viewHolder, int position, QfMessage message) {
        // The cast sits outside the try, so a holder of the wrong type throws to the caller here
        // instead of being logged like in the other bind methods.
        ReceivedPictureViewHolder2 holder = (ReceivedPictureViewHolder2) viewHolder;
        try {
            bindTimestamp2(holder.timestamp, position);
            bindAvatar(message, holder.userHead);
            JSONObject sayHiObj = message.getJsonObjectExt("sayHi");
            message.getStringExt("from_nickname");

            String imageUrl = "";
            String msgContent = "";
            String redirectUrl = "";
            // Every key except redirect_url is read with getString, which throws JSONException
            // when the key is missing. The outer catch then ends binding at that point, so this
            // row's image, click listeners and content text stay as they were.
            if (sayHiObj != null) {
                sayHiObj.getString("age");
                sayHiObj.getString("distance");
                sayHiObj.getString("height");
                imageUrl = sayHiObj.getString("image");
                msgContent = sayHiObj.getString("msg");
                redirectUrl = sayHiObj.has("redirect_url") ? sayHiObj.getString("redirect_url") : "";
                if (imageUrl == null) imageUrl = "";
                if (msgContent == null) msgContent = "";
            }

            // Only this path passes the URL through ImageUrlUtil.formatUrl. The one transparentBg
            // drawable is shared as the placeholder by every row bound here.
            ImageLoader.INSTANCE.loadUrl(holder.receivePicture, ImageUrlUtil.formatUrl(imageUrl),
                    ImageOptions.Companion.builder()
                            .placeholderDrawable(transparentBg)
                            .error(R.mipmap.icon_pai_friend_failure)
                            .build());

            final String finalRedirectUrl = redirectUrl;
            holder.picRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation failures are caught inside the click, so a failed jump is logged
                    // and the list does not crash.
                    try {
                        // With no redirect_url, tapping the picture opens the sender's profile
                        // with enter_type "enter_jiayou". Otherwise the URL goes to AdJumpUtil.
                        if (StringUtils.isEmpty(finalRedirectUrl)) {
                            Intent intent = new Intent(getContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", getUserId(ChatActivityAdapter.this));
                            intent.putExtra("enter_type", "enter_jiayou");
                            getContext().startActivity(intent);
                        } else {
                            AdJumpUtil.jump(getContext(), finalRedirectUrl, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            holder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + getUserId(ChatActivityAdapter.this));
                    getContext().startActivity(intent);
                }
            });

            holder.progressBar.setTag(position);
            holder.content.setText(msgContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package com.pelmevex.app36512.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.My.PersonHomeActivity;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qianfan.qfim.core.ImRecallHelper;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfanyun.base.entity.chat.KeyWordReplyEntity;
import com.qianfanyun.base.entity.chat.ServicePushImageEntity;
import com.qianfanyun.base.entity.event.chat.SendClassifyEvent;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.ActivityUtil;
import com.wangjing.utilslibrary.ClickUtil;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import fileuri.FileUriUtil;
import imageloader.ImageOptions;
import imageloader.QfImageLoader;
import imageurl.ImageUrlUtil;
import org.json.JSONObject;
import usersession.UserSession;

/**
 * RecyclerView adapter for a chat screen. Each bind method casts the holder to its own view-holder
 * type and binds one message at the given position.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int MSG_TYPE_RECEIVE_TEXT = 2;
    public static final int MSG_TYPE_SEND_PICTURE = 3;
    public static final int MSG_TYPE_RECEIVE_PICTURE = 4;
    public static final int MSG_TYPE_SEND_VOICE = 5;
    public static final int MSG_TYPE_RECEIVE_VOICE = 6;
    /**
     * This value is a refresh-handler message code, not a view type, even though it equals
     * MSG_TYPE_RECEIVE_TEXT; notifyRefreshAt sends code 2 with the target position in arg1.
     */
    public static final int MSG_SCROLL_TO_POSITION = 2;
    public static final int MSG_TYPE_RECEIVE_NOTICE = 7;
    public static final int MSG_TYPE_CLASSIFY = 10;
    public static final int MSG_TYPE_SAY_HI = 22;
    public static final int MSG_TYPE_CARD = 31;
    public static final int MSG_TYPE_SHARE = 32;

    public static Context appContext;
    public List<QfMessage> messages = new ArrayList<>();
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    public final Handler handler;
    public final String chatType;
    public final String chatId;
    public final String chatName;
    public String chatTarget;
    public final String selfAvatar;
    public final String avatarUrl;
    public final String avatarUrl2;
    public final QfConversation conversation;
    public ProgressDialog progressDialog;
    public boolean loading;
    public Custom2btnDialog confirmDialog;
    public final ImRecallHelper.MessageSendListener messageListener;
    public final ClipboardManager clipboardManager;
    public final float density;

    public final Drawable cornerDrawable = ActivityUtil.getContext().getDrawable(R.drawable.corner_3_c3c3c3);
    /**
     * Hashtable is synchronized and rejects null keys and values, so every timer needs a non-null
     * id.
     */
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> selectedIds = new ArrayList<>();
    /**
     * Alpha 00 makes this fully transparent, so the say-hi image shows nothing until it loads.
     */
    public final ColorDrawable transparentBg = new ColorDrawable(Color.parseColor("#00000000"));


    /**
     * 接收的图片
     */
    public static class ReceivedPictureViewHolder extends RecyclerView.ViewHolder {
        // baseView
        public TextView timestamp;
        public TextView tv_receive_name;
        public ImageView iv_userhead;
        // picture
        public ImageView iv_receive_Picture;
        public ProgressBar progressBar;
        public TextView percentageTv;


        public ReceivedPictureViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            tv_receive_name = itemView.findViewById(R.id.tv_receive_name);
            iv_userhead = itemView.findViewById(R.id.iv_userhead);
            /** 图片类型*/
            iv_receive_Picture = itemView.findViewById(R.id.iv_receive_Picture);
            progressBar = itemView.findViewById(R.id.progressBar);
            percentageTv = itemView.findViewById(R.id.percentage);
        }
    }

    public static class GroupNoticeAltViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView tv_group_notice;

        public GroupNoticeAltViewHolder(View v) {
            super(v);
            timestamp = v.findViewById(R.id.timestamp);
            tv_group_notice = v.findViewById(R.id.tv_group_notice);
        }
    }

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
                    // With no conversation the tap does nothing. Conversation type 1 takes the
                    // single-chat recall; every other type takes the group recall.
                    if (conversation != null) {
                        if (conversation.getType() == 1) {
                            ImRecallHelper.INSTANCE.recallSingleMessage(message);
                        } else {
                            ImRecallHelper.INSTANCE.recallGroupMessage(message);
                        }
                    }
                }
            };
        }
    }

    /**
     * Menu entry that saves the image at the given text, which bindReceivedPicture passes as the
     * full-size URL.
     */
    public class SaveItem implements ChatLongClickPopupWindow.MenuItem {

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
        public View.OnClickListener getOnClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveImage(ChatActivityAdapter.this, text);
                }
            };
        }
    }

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
                    // Popups are closed before the quote callback runs. If no quote listener is
                    // set, the tap only closes them.
                    closePopups();
                    if (getQuoteListener(ChatActivityAdapter.this) != null) {
                        getQuoteListener(ChatActivityAdapter.this).onQuote(message);
                    }
                }
            };
        }
    }

    /**
     * Carries an image width and height into and out of scaleImageSize.
     */
    public class TouchPosition {
        public float width;
        public float height;
    }

    public final void bindSayHiMessage(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        // The cast sits outside the try, so a holder of the wrong type throws out of this method
        // instead of being logged. Failures after it are only logged.
        SentPictureViewHolder2 sentViewHolder2 = (SentPictureViewHolder2) holder;
        try {
            showTimestamp(sentViewHolder2.timestamp, position);

            showSendStatus(position, sentViewHolder2.progressBar, sentViewHolder2.iv_send_fail);
            showReadStatus(sentViewHolder2.tv_read, sentViewHolder2.tv_unread, message);

            final String redirectUrl;
            String image = "";
            JSONObject sayHi = message.getJsonObjectExt("sayHi");
            if (sayHi != null) {
                // getString throws when a key is missing, so these keys are still required
                sayHi.getString("age");
                sayHi.getString("distance");
                sayHi.getString("height");
                image = sayHi.getString("image");
                sayHi.getString("msg");
                // redirect_url is optional and becomes an empty string when missing. An empty
                // value makes a click open the profile page instead of jumping.
                redirectUrl = sayHi.has("redirect_url") ? sayHi.getString("redirect_url") : "";
                if (image == null) {
                    image = "";
                }
            } else {
                redirectUrl = "";
            }
            // The concatenation turns a null selfAvatar into the text "null" rather than passing
            // null to Uri.parse.
            ImageLoader.INSTANCE.loadAvatar(sentViewHolder2.iv_userhead, Uri.parse("" + selfAvatar));
            QfImageLoader.INSTANCE.loadUrl(sentViewHolder2.iv_image, ImageUrlUtil.formatUrl(image),
                    ImageOptions.Companion.builder()
                            .placeholder(transparentBg)
                            .error(R.mipmap.icon_pai_friend_failure)
                            .build());

            sentViewHolder2.ll_say_hi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (StringUtils.isEmpty(redirectUrl)) {
                            // The profile opened is the current session user's, with enter_type
                            // set. The avatar click below opens the same page without enter_type.
                            Intent mIntent = new Intent(getAppContext(), PersonHomeActivity.class);
                            mIntent.putExtra("uid", String.valueOf(UserSession.getInstance().getUid()));
                            mIntent.putExtra("enter_type", "enter_jiayou");
                            getAppContext().startActivity(mIntent);
                        } else {
                            AdJumpUtil.jump(getAppContext(), redirectUrl, false);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            });
            sentViewHolder2.iv_userhead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(getAppContext(), PersonHomeActivity.class);
                    mIntent.putExtra("uid", String.valueOf(UserSession.getInstance().getUid()));
                    getAppContext().startActivity(mIntent);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshMessage(QfMessage message) {
    }

    public final void bindGroupNotice(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        try {
            GroupNoticeAltViewHolder groupNoticeViewHolder = (GroupNoticeAltViewHolder) holder;
            showTimestamp(groupNoticeViewHolder.timestamp, position);

            // group notice start
            String content = message.getContent();
            groupNoticeViewHolder.tv_group_notice.setText(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindReceivedPicture(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        // The cast sits outside the try, so a holder of the wrong type throws out of this method
        // instead of being logged.
        ReceivedPictureViewHolder receivedPictureViewHolder = (ReceivedPictureViewHolder) holder;
        try {
            showTimestamp(receivedPictureViewHolder.timestamp, position);
            showSenderAvatar(message, receivedPictureViewHolder.iv_userhead);
            showSenderName(message, receivedPictureViewHolder.tv_receive_name);
            receivedPictureViewHolder.progressBar.setTag(position);

            int width = 0;
            int height = 0;
            String url;
            String imageUrl;//原图
            // View type 3 carries a QfImageMessageContent. Any other type reaches here with its
            // data as a showData JSON string parsed into ServicePushImageEntity, and there the
            // icon serves as both thumbnail and full image.
            if (getItemViewType(position) == 3) {
                QfImageMessageContent imageMessageContent = (QfImageMessageContent) message.getContentObject();
                width = imageMessageContent.getWidth();
                height = imageMessageContent.getHeight();
                url = imageMessageContent.getCover();
                imageUrl = imageMessageContent.getUrl();
                // An empty cover falls back to the full-size URL for the thumbnail.
                if (StringUtils.isEmpty(url)) {
                    url = imageUrl;
                }
            } else {
                ServicePushImageEntity servicePushImageEntity = JSON.parseObject(message.getStringExt("showData"), ServicePushImageEntity.class);
                width = servicePushImageEntity.getWidth();
                height = servicePushImageEntity.getHeight();
                url = servicePushImageEntity.getIcon();
                imageUrl = servicePushImageEntity.getIcon();
            }

            TouchPosition data = new TouchPosition();
            data.width = width;
            data.height = height;

            TouchPosition realSize = scaleImageSize(data);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) realSize.width, (int) realSize.height);
            receivedPictureViewHolder.iv_receive_Picture.setLayoutParams(params);
            // The concatenation turns a null url into the text "null" rather than passing null to
            // Uri.parse.
            Uri uri = Uri.parse(url + "");
            QfImageLoader.INSTANCE.loadUri(receivedPictureViewHolder.iv_receive_Picture, uri, ImageOptions.Companion.builder()
                            .roundCorners(3)
                            .placeholder(cornerDrawable)
                            .error(R.color.color_c3c3c3)
                            .build()
            );

            String finalImageUrl = imageUrl;
            receivedPictureViewHolder.iv_receive_Picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImage(ChatActivityAdapter.this, finalImageUrl, message);

                }
            });

            receivedPictureViewHolder.iv_receive_Picture.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    LogUtil.e("setOnLongClickListener", "iv_receive_Picture");
                    // A URL containing "bigface" gets the face menu; any other image gets save,
                    // quote and delete.
                    if (finalImageUrl.contains("bigface")) {
                        showFaceMenu(ChatActivityAdapter.this, receivedPictureViewHolder.iv_receive_Picture, finalImageUrl, message);
                    } else {
                        ChatLongClickPopupWindow.with(getAppContext())
                                .setType(1)
                                .addItem(new SaveItem(finalImageUrl))
                                .addItem(new QuoteMenuItem(message))
                                .addItem(new DeleteAction(message))
                                .show(receivedPictureViewHolder.iv_receive_Picture);
                    }

                    // Returning true consumes the long press, so the click listener does not also
                    // open the image.
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Coalesces refreshes: while a code-0 message is still queued, further calls add nothing, so a
     * burst of calls produces one refresh.
     */
    public void notifyRefresh() {
        if (refreshHandler.hasMessages(0) == true) {
            return;
        }
        Message msg = refreshHandler.obtainMessage(0);
        refreshHandler.sendMessage(msg);
    }

    /**
     * Unlike notifyRefresh, this always queues code 0, then code 2. Both go to the same handler,
     * so the refresh is queued ahead of the scroll to arg1.
     */
    public void notifyRefreshAt(int position) {
        Message msg;
        refreshHandler.sendMessage(refreshHandler.obtainMessage(0));
        msg = refreshHandler.obtainMessage(2);
        msg.arg1 = position;
        refreshHandler.sendMessage(msg);
    }

    public final void bindSentPicture(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            SentPictureViewHolder sentViewHolder = (SentPictureViewHolder) holder;
            showTimestamp(sentViewHolder.timestamp, position);
            // send picture
            showSelfAvatar(sentViewHolder.iv_userhead);
            showReadStatus(sentViewHolder.tv_read, sentViewHolder.tv_unread, message);

            QfImageMessageContent imageMessageContent = (QfImageMessageContent) message.getContentObject();
            String local_path = imageMessageContent.getLocal_path();
            // A readable local file takes priority over the remote URL. This lets a picture just
            // sent show from disk before any upload finishes.
            if (local_path != null && new File(local_path).exists()) {

                LogUtil.e("图片", "文件存在");

                BitmapFactory.Options options = new BitmapFactory.Options();
                // Bounds-only decode: no bitmap is allocated, and only outWidth and outHeight are
                // filled. They stay non-positive if the file cannot be decoded.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(local_path, options);
                int outWidth = options.outWidth;
                int outHeight = options.outHeight;
                TouchPosition data = new TouchPosition();
                data.width = Float.valueOf(outWidth);
                data.height = Float.valueOf(outHeight);
                LogUtil.e("bitmap", "bitmapWidth==>" + data.width);
                LogUtil.e("bitmap", "bitmapHeight==>" + data.height);
                if (options.outWidth > 0 && options.outHeight > 0) {
                    data = scaleImageSize(data);
                } else {
                    // Fallback box of 200 by 200 pixels when the file's size cannot be read.
                    // Without it the view would get a zero or negative size.
                    data.width = 200;
                    data.height = 200;
                }
                sentViewHolder.ll_send_picture.setGravity(Gravity.RIGHT);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) data.width, (int) data.height);

                sentViewHolder.iv_sendPicture.setLayoutParams(params);


                Uri uri = FileUriUtil.getUri(appContext, local_path);

                QfImageLoader.INSTANCE.loadUri(sentViewHolder.iv_sendPicture, uri,
                        ImageOptions.Companion.builder()
                                .error(R.color.color_c3c3c3)
                                .roundCorners(3)
                                .placeholder(cornerDrawable)
                                .build()
                );

                sentViewHolder.iv_sendPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openImage(ChatActivityAdapter.this, local_path, message);
                    }
                });
                showReadStatus(sentViewHolder.tv_read, sentViewHolder.tv_unread, message);
            } else {
                String url = imageMessageContent.getUrl();
                String cover = imageMessageContent.getCover();
                // An empty cover falls back to the full-size URL. Clicking still opens url rather
                // than the cover.
                if (StringUtils.isEmpty(cover)) {
                    cover = url;
                }
                TouchPosition data = new TouchPosition();
                data.width = imageMessageContent.getWidth();
                data.height = imageMessageContent.getHeight();

                scaleImageSize(data);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) data.width, (int) data.height);
                sentViewHolder.iv_sendPicture.setLayoutParams(params);

                Glide.with(sentViewHolder.iv_sendPicture).load(Uri.parse(cover))
                        .placeholder(cornerDrawable)
                        .error(R.color.color_c3c3c3)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Read status is refreshed only once the image is ready, not on
                                // failure. Returning false in both callbacks leaves Glide to set
                                // the drawable or the error color itself.
                                refreshReadStatus(ChatActivityAdapter.this, sentViewHolder.tv_read, sentViewHolder.tv_unread, message);
                                return false;
                            }
                        })
                        .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(appContext, 3.0F))))
                        .into(sentViewHolder.iv_sendPicture);
                sentViewHolder.iv_sendPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openImage(ChatActivityAdapter.this, url, message);
                    }
                });
            }

            sentViewHolder.iv_sendPicture.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.with(getAppContext())
                            .addItem(new DeleteAction(message))
                            .addItem(new QuoteMenuItem(message))
                            .addItem(new RecallMenuItem(message))
                            .setType(2)
                            .show(sentViewHolder.iv_sendPicture);
                    return true;
                }
            });
            showSendStatus(position, sentViewHolder.progressBar, sentViewHolder.iv_send_fail);
            // Status 1 means sending. Progress starts at "0%". The listener's callbacks are
            // marshalled onto the UI thread before they touch views, and they write to the holder
            // captured at this bind.
            if (message.getSend_status() == 1) {
                sentViewHolder.percentageTv.setVisibility(View.VISIBLE);
                sentViewHolder.percentageTv.setText("0%");
                message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {

                    @Override
                    public void onProgress(final int progress) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sentViewHolder.percentageTv.setText(progress + "%");
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sentViewHolder.progressBar.setVisibility(View.GONE);
                                sentViewHolder.percentageTv.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String error) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sentViewHolder.progressBar.setVisibility(View.GONE);
                                sentViewHolder.percentageTv.setVisibility(View.GONE);
                                sentViewHolder.iv_send_fail.setVisibility(View.VISIBLE);

                            }
                        });
                    }
                });
            } else {
                sentViewHolder.percentageTv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Debounce: each call drops any pending code-0 and code-1 messages and reposts both 50 ms out,
     * so calls spaced under 50 ms apart push the work back until they stop.
     */
    public void delayedRefresh() {
        refreshHandler.removeMessages(0);
        refreshHandler.removeMessages(1);
        refreshHandler.sendEmptyMessageDelayed(0, 50);
        refreshHandler.sendEmptyMessageDelayed(1, 50);
    }

    /**
     * No try block here: malformed showData or a wrong holder type throws to the caller.
     */
    public final void bindKeywordReply(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        KeywordReplyViewHolder sentViewHolder = (KeywordReplyViewHolder) holder;
        String show_data = message.getStringExt("showData");
        List<KeyWordReplyEntity> replyEntityArrayList = JSON.parseArray(show_data, KeyWordReplyEntity.class);
        showTimestamp(sentViewHolder.timestamp, position);
        showSenderAvatar(message, sentViewHolder.iv_userhead);
        showSenderName(message, sentViewHolder.tv_receive_name);
        // The keyword container is filled only when the parsed list is non-null and non-empty.
        if (replyEntityArrayList != null && replyEntityArrayList.size() > 0) {
            sentViewHolder.mLlKeywordContainer.setData(replyEntityArrayList);
            sentViewHolder.mLlKeywordContainer.setOnKeywordClickListener(keyword -> sendKeyword(keyword));
        }
    }

    /**
     * Does nothing unless loading is true. The probe message carries only the meet_tips ext.
     * contains and remove go through QfMessage.equals, so only an entry equal to this probe is
     * found, and remove drops only the first match.
     */
    public void removeMeetTips() {
        if (loading == false) {
            return;
        }
        QfMessage qfMessage = new QfMessage();
        qfMessage.putExt("meet_tips", "tips");
        if (messages != null && messages.contains(qfMessage) == true) {
            messages.remove(qfMessage);
        }
    }

    /**
     * classify_temp is optional. Without it, only the timestamp is bound. Missing content or image
     * keys default to an empty string.
     */
    public final void bindClassify(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        SentStatusViewHolder sentViewHolder = (SentStatusViewHolder) holder;
        showTimestamp(sentViewHolder.timestamp, position);
        try {
            JSONObject classifyTemp = null;
            if (message.containsKey("classify_temp")) {
                classifyTemp = message.getJsonObjectExt("classify_temp");
            }

            if (classifyTemp != null) {
                String classifyInfoContent = classifyTemp.has("classify_info_content") ? classifyTemp.getString("classify_info_content") : "";
                String classifyInfoImage = classifyTemp.has("classify_info_image") ? classifyTemp.getString("classify_info_image") : "";
                if (classifyTemp.has("classify_info_direct")) {
                    classifyTemp.getString("classify_info_direct");
                }

                sentViewHolder.tv_send_status.setText(classifyInfoContent + "");
                QfImageLoader.INSTANCE.loadUrl(sentViewHolder.iv_userhead, classifyInfoImage,
                        ImageOptions.Companion.placeholder(R.mipmap.bg_classify_noimage)
                                .error(R.mipmap.bg_classify_noimage)
                                .centerCrop()
                                .build());

                sentViewHolder.ll_send_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rapid repeated taps post a single SendClassifyEvent.
                        if (!ClickUtil.isFastClick()) {
                            MyApplication.getBus().post(new SendClassifyEvent());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The status is set to 1 before sending, the same value bindSentPicture treats as in progress,
     * so the refreshed row shows the progress state. Type codes are 1 text, 2 voice, 3 image, 4
     * dynamic and 5 video. Any other type is not sent but is still marked 1 and refreshed.
     * conversation must be non-null here.
     */
    public final void resendMessage(QfMessage item, int position) {
        item.setSend_status(1);
        switch (item.getType()) {
            case 1:
                ImRecallHelper.INSTANCE.getMessageSender().sendTextMessage(conversation.getType(), item,
                        messageListener);
                break;
            case 2:
                ImRecallHelper.INSTANCE.getMessageSender().sendVoiceMessage(conversation.getType(), item,
                        messageListener);
                break;
            case 3:
                ImRecallHelper.INSTANCE.getMessageSender().sendImageMessage(conversation.getType(), item,
                        messageListener);
                break;
            case 4:
                ImRecallHelper.INSTANCE.getMessageSender().sendDynamicMessage(conversation.getType(), item,
                        messageListener);
                break;
            case 5:
                ImRecallHelper.INSTANCE.getMessageSender().sendVideoMessage(conversation.getType(), item,
                        messageListener);
                break;
        }
        // Queues a refresh and then a scroll to this row, so the new send state becomes visible.
        notifyRefreshAt(position);
    }
}

/*
 * Renders one chat conversation as a RecyclerView list of message rows, and wires each row's taps
 * and long-press menus. The constructor looks the conversation up by its id and marks it read, but
 * the backing messages list stays empty until messageHandler receives what 0. That reload takes
 * the conversation's list, sorts it by send time, inserts the meet-tips placeholder and rebuilds
 * the image-preview order in selectedIds. getItemViewType turns each message into a code by
 * checking the placeholder, the plugin test, the type code, the direction and the extension keys;
 * onCreateViewHolder maps that code to a holder, and onBindViewHolder dispatches on the holder
 * class to a bind method. Menu actions change the conversation's list and ChatMessageStore, then
 * queue a reload and a scroll on messageHandler, while voice rows share audioPlayers and the
 * static playing id, and text selection shares the static emojiList.
 */
package com.pelmevex.app36512.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import account.UserDataManager;
import api.ExpressionApi;
import audio.AudioPlayManager;
import cache.AppCache;
import callback.ApiCallback;
import callback.DataCallback;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.Chat.ChatActivity;
import com.pelmevex.app36512.activity.Chat.ServiceDetailActivity;
import com.pelmevex.app36512.activity.My.PersonHomeActivity;
import com.pelmevex.app36512.activity.Pai.MapAddressLauncher;
import com.pelmevex.app36512.activity.Pai.VideoPlayActivity;
import com.pelmevex.app36512.activity.photo.PhotoSeeAndSaveChatActivity;
import com.pelmevex.app36512.entity.chat.ChatAdminDirectEntity;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.pelmevex.app36512.util.DateFormatUtil;
import com.pelmevex.app36512.util.LatLng;
import com.pelmevex.app36512.util.MessageSummaryUtil;
import com.pelmevex.app36512.util.SmileUtils;
import com.pelmevex.app36512.wedgit.FullyLinearLayoutManager;
import com.pelmevex.app36512.wedgit.MaxWidthRecyclerView;
import com.pelmevex.app36512.wedgit.dialog.DisplayTextDialog;
import com.qianfan.qfim.core.ConversationManager;
import com.qianfan.qfim.core.ImRecallHelper;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfTextMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;
import com.qianfanyidong.bury_point.BuryPointManager;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.qianfanyun.base.entity.chat.KeyWordReplyEntity;
import com.qianfanyun.base.entity.chat.ServicePushImageEntity;
import com.qianfanyun.base.entity.chat.ServicePushMixedEntity;
import com.qianfanyun.base.entity.chat.ServicePushTemplateEntity;
import com.qianfanyun.base.entity.chat.ServicePushTextEntity;
import com.qianfanyun.base.entity.event.chat.SendClassifyEvent;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.qianfanyun.base.util.FileSaveUtil;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.util.NumericUtils;
import com.qianfanyun.base.util.RedPacketHelper;
import com.qianfanyun.base.util.VideoSaveUtil;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionCollectionState;
import com.qianfanyun.base.wedgit.freecopy.SelectTextHelper;
import com.wangjing.utilslibrary.ActivityUtil;
import com.wangjing.utilslibrary.AppContextHolder;
import com.wangjing.utilslibrary.ClickUtil;
import com.wangjing.utilslibrary.ConfigUtil;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.video.VideoUtils;
import config.AppConfig;
import constants.AppConstants;
import date.DateUtil;
import dialog.LoadingDialogFactory;
import download.DownloadCallback;
import download.DownloadManager;
import download.VoiceDownloader;
import fileuri.FileUriUtil;
import http.HttpClient;
import image.ImageUrlUtil;
import imageloader.ImageOptions;
import imstore.ChatMessageStore;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import listener.DebouncedClickListener;
import msgtype.MessageTypeChecker;
import okhttp3.Call;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import session.UserSession;
import sizeutil.FileSizeUtil;
import transfer.ChatStatusHelper;
import transfer.MessageTransfer;

/**
 * Holders of many unrelated classes pass through the one RecyclerView.ViewHolder signature, so
 * each bind method below casts its holder to the class that onCreateViewHolder paired with that
 * view type. Many bind methods do the cast inside a try block that catches and prints the
 * ClassCastException a mismatch would raise.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ChatActivityAdapter";
    /**
     * Static, so every adapter instance shares it. initTextSelect adds each SelectTextHelper that
     * reports a long press, onReset of any helper clears the whole list, and refreshEmojis
     * dismisses every helper still listed. That is how copyText, deleteMessage and the quote entry
     * close an open selection.
     */
    public static List<SelectTextHelper> emojiList = new ArrayList<>();
    /**
     * Static and overwritten by each constructor with the context it receives. With two adapters
     * alive, getContext and every Toast, intent and resource lookup that goes through it use the
     * most recently created one.
     */
    public static Context appContext;
    /**
     * Passed in first and used three ways: as the conversation id for
     * ConversationManager.getConversation, as the value getUserId returns for the other party's
     * uid, and as the image bindReceivedAvatar shows in chat_type 1 chats when it is non-empty.
     */
    public final String avatarUrl;
    public final String selfAvatar;
    public final AppCompatActivity activity;
    public final ImRecallHelper.RecallCallback recallCallback;
    /**
     * Shown as the other party's avatar in the red packet entity that saveRedPacket builds for
     * packets received in a one-to-one chat.
     */
    public final String avatarUrl2;
    /**
     * These five pixel lengths are set once in the constructor from a single 145dp base held in
     * density, and they drive fitSize; the constructor carries the worked numbers.
     */
    public final float rightPadding;
    public final float bottomPadding;
    public final float maxWidth;
    public final float maxBubbleWidth;
    public final float density;
    public final ClipboardManager clipboardManager;
    /**
     * Null when ConversationManager has no conversation for the id. reloadMessages then keeps the
     * current list; deleteMessage and the delete menus call it inside try blocks, and
     * resendMessage requires it non-null.
     */
    public final QfConversation conversation;
    public String chatType;
    public final String chatId;
    /**
     * Created on the first saveVideo call and reused afterwards, which is why saveVideo resets its
     * text to 0% before each download.
     */
    public ProgressDialog progressDialog;
    public Custom2btnDialog confirmDialog;
    /**
     * Constructor flag. When it is false, addMeetTips returns at once and no meet-tips row is ever
     * inserted.
     */
    public boolean showMeetTips;
    /**
     * Message count at construction, or 0 when the conversation has no list. addMeetTips inserts
     * the placeholder at this index, so the tip lands after the messages that already existed when
     * the screen opened.
     */
    public int selectCount;
    public final Map<String, Timer> timers = new Hashtable<>();
    /**
     * Backing list for every position-based method. It starts empty and reloadMessages replaces it
     * with the list the conversation returns, so adapter positions index that list from the first
     * reload on.
     */
    public List<QfMessage> messages = new ArrayList<>();
    // what: 0 reloads the messages, 1 scrolls to the last message, 2 scrolls to arg1
    public Handler messageHandler = new Handler() {
        // The no-argument Handler constructor binds this handler to the Looper of the thread that
        // builds the adapter, and messages sent without delay run there in arrival order. So in
        // deleteMessage and notifyRefreshAt the reload (what 0) finishes before the scroll (what
        // 2) that was queued after it.
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what != 0) {
                if (what == 1) {
                    try {
                        // getListView yields the host's LinearLayoutManager. An adapter built on
                        // any other activity ignores what 1 and what 2.
                        if (activity instanceof ChatActivity) {
                            LinearLayoutManager listView = ((ChatActivity) activity).getListView();
                            if (messages.size() > 0) {
                                // The size check matters because position size-1 is -1 on an empty
                                // list.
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
                            // arg1 is not range-checked here. Callers compute it as
                            // getItemCount()-1 or pass a position directly.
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
        // The order of steps matters. The preview and unread-voice collections are reset first,
        // the conversation's list is adopted and sorted, the meet-tips placeholder is inserted,
        // and only then is the list walked, so that image indexes match the final row order. Any
        // exception stops the walk and skips notifyDataSetChanged.
        public final void reloadMessages() {
            try {
                pendingIds.clear();
                selectedIds.clear();
                // A fresh list rather than clear(), so any code still holding the previous
                // unreadVoices list keeps its contents.
                unreadVoices = new ArrayList<>();
                if (conversation != null) {
                    // From here the adapter uses the very list object the conversation returned,
                    // so the sort and the placeholder insert below change that list in place.
                    messages = conversation.getMessageList();
                    sortByTime(messages);
                    // Skipped once the activity is destroyed, so a reload that arrives late does
                    // not mark messages read.
                    if (!activity.isDestroyed()) {
                        conversation.markAllMessageRead(ChatMessageStore.INSTANCE.getUid());
                    }

                }
                // Runs after sorting, so the placeholder keeps index selectCount instead of being
                // placed by its send time. Example: 4 messages at construction and 2 new ones
                // since puts the tip at index 4, between the older four and the newer two.
                addMeetTips( messages);
                for (QfMessage messageL : messages) {
                    if (messageL.getType() == 2) {
                        QfImageMessageContent imageMessage = (QfImageMessageContent) messageL.getContentObject();
                        // Chooses the preview source. Received images (direct 0) and sent images
                        // with send_status 2 use the server URL, and any other sent image uses its
                        // local file path. Example: direct 1 with send_status 1 adds
                        // getLocal_path().
                        if (messageL.getDirect() != 0 && (messageL.getDirect() != 1 || messageL.getSend_status() != 2)) {
                            // 本地图片
                            selectedIds.add(imageMessage.getLocal_path());
                        } else {
                            // 网络地址
                            selectedIds.add(imageMessage.getUrl());
                        }
                        // Records this image's index in selectedIds, and openImagePreview later
                        // opens the pager at it. Example: the third image in the chat gets 2.
                        messageL.setImagePosition(selectedIds.size() - 1);

                    }
                    if (messageL.getType() == 1) {
                        // A pushed image card (showType 200) adds its icon to the same preview
                        // list, so the pager pages across chat images and pushed images in row
                        // order.
                        if (messageL.containsKey("showType") && messageL.getIntExt("showType") == 200) {
                            String showData = messageL.getStringExt("showData");
                            ServicePushImageEntity servicePushImageEntity = JSON.parseObject(showData, ServicePushImageEntity.class);
                            selectedIds.add(servicePushImageEntity.getIcon());
                        }
                        // Runs for every type-1 message, not only pushed images. A plain text
                        // message therefore carries the index of the last image collected before
                        // it, or -1 when no image precedes it.
                        messageL.setImagePosition(selectedIds.size() - 1);
                    }
                    if (messageL.getType() == 3) {
                        // Collects received voice messages not yet listened to, as reported by the
                        // voice content object's getListened.
                        if (messageL.getDirect() == 0 && !((QfVoiceMessageContent) messageL.getContentObject()).getListened()) {
                            unreadVoices.add(messageL);
                        }
                    }

                }
                // A full rebind, because the sort and the placeholder insert can move any row.
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };
    /**
     * Receives plain quoted text through notifyQuoteListener and is set by setStringCallback.
     * QuoteMenuItem uses quoteListener instead, which receives the whole message.
     */
    public OnQuoteListener listener2;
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
    /**
     * Last text reported by a SelectTextHelper's onTextSelected; copyText puts it on the
     * clipboard. It starts empty, so copying before any selection copies an empty string.
     */
    public String defaultText = "";
    /**
     * isSelectionActive reports true exactly while this is non-null, and getDraftText returns it
     * unchanged.
     */
    public String draftText;
    public final String chatName;
    /**
     * The host's handler. requestRefresh sends it what 2 and saveRedPacket sends it what 4 on
     * every tap; what those codes do is up to the host.
     */
    public final Handler handler;
    public OnQuoteListener2 quoteListener;
    public OnTextSendListener actionListener;
    public final LayoutInflater inflater;
    public final List<String> pendingIds = new ArrayList<>();
    /**
     * Ordered image sources for the preview pager, rebuilt by reloadMessages. Each image message
     * stores its index into this list through setImagePosition.
     */
    public final List<String> selectedIds = new ArrayList<>();
    public int lastPosition = -1;
    public boolean refreshPending = false;
    public String chatTarget;
    public VoicePlayClickListener listener = null;
    /**
     * Maps a message id to its player for voice rows and is filled on every bind, so rebinding a
     * row replaces its entry. bindReference restarts an existing entry, and releaseVoicePlayers
     * stops all of them without removing any.
     */
    public Map<String, VoicePlayClickListener> audioPlayers = new HashMap<>();
    /**
     * Filled by bindReceiveVoice with received voice holders.
     */
    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap<>();
    /**
     * Null until the first reloadMessages; after that, the received voice messages not yet
     * listened to, in row order.
     */
    public List<QfMessage> unreadVoices;
    /**
     * Fetched from the application when the adapter is built, and shared by every picture and
     * video row as the placeholder or error drawable.
     */
    public final Drawable cornerDrawable = ActivityUtil.getApplication()
            .getDrawable(com.pelmevex.app36512.R.drawable.corner_3_c3c3c3);
    /**
     * Fully transparent, used as the say-hi picture placeholder so nothing shows while the image
     * loads.
     */
    public final ColorDrawable transparentBg =new ColorDrawable(Color.parseColor("#00000000"));
    /**
     * removeMeetTips acts only while this is true.
     */
    public boolean loading;
    /**
     * getItemViewType returns this for an image message whose direct is not 0, and
     * onCreateViewHolder maps 2 to SentPictureViewHolder.
     */
    public static final int MSG_TYPE_IMAGE = 2;
    public static final int MSG_TYPE_ENCOUNTER = 15;
    public static final int VIEW_TYPE_C = 16;
    public static final int VIEW_TYPE_OTHER = 17;
    /**
     * getItemViewType returns this for encounter messages with direct 0, and
     * VIEW_TYPE_ENCOUNTER_SENT for other directions; onCreateViewHolder maps 18 and 19 to the two
     * encounter holders.
     */
    public static final int VIEW_TYPE_ENCOUNTER_RECEIVED = 18;
// 邂逅
    public static final int VIEW_TYPE_ENCOUNTER_SENT = 19;
// 邂逅
    public static final int MSG_TYPE_CARD = 31;
    public static final int MSG_TYPE_SHARE = 32;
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
    public static final int VIEW_TYPE_VOICE_RECEIVED = 13;
    public static final int VIEW_TYPE_VIDEO_RECEIVED = 17;
    public static final int VIEW_TYPE_CMD_PAIR_RECEIVED = 18;
    public static final int VIEW_TYPE_CMD_PAIR_SENT = 19;
    public static final int VIEW_TYPE_GIFT_SENT = 24;
    public static final int VIEW_TYPE_RED_PACKET_RECEIVED = 25;
    public static final int VIEW_TYPE_RED_PACKET_SENT = 26;
    public static final int VIEW_TYPE_SHARE_RECEIVED = 28;
    public static final int VIEW_TYPE_SHARE_SENT = 29;
    public static final int VIEW_TYPE_SHARE_USER_RECEIVED = 30;
    public static final int MSG_TYPE_RECEIVE_TEXT = 2;
    public static final int MSG_TYPE_SEND_PICTURE = 3;
    public static final int MSG_TYPE_RECEIVE_PICTURE = 4;
    public static final int MSG_TYPE_SEND_VOICE = 5;
    public static final int MSG_TYPE_RECEIVE_VOICE = 6;
    public static final int MSG_SCROLL_TO_POSITION = 2;
    public static final int MSG_TYPE_RECEIVE_NOTICE = 7;
    /**
     * Passed to every send call in resendMessage, and null unless the host assigns it.
     */
    public ImRecallHelper.MessageSendListener messageListener;
    public String selectedText;
    public final List<String> messageIds = new ArrayList<>();
    public String extraInfo;
    public static final int VIEW_TYPE_D = 21;
    public static final int VIEW_TYPE_UNKNOWN = 2;
    public final static int VIEW_TYPE_CLASSIFY = 16;
    public static final int VIEW_TYPE_22 = 22;
    public final static int VIEW_TYPE_CARD = 30;
    public final static int VIEW_TYPE_SHARE = 31;
    public final List<String> conversationIds = new ArrayList<>();
    public final List<String> idList = new ArrayList<>();
    /**
     * A negative value means an ordinary chat, where bindReceivedAvatar opens the sender's home
     * page. A value of 0 or more makes avatar taps open ServiceDetailActivity with this id
     * instead.
     */
    public int serviceId = -1;
    public String firstText;
    public String secondText;
    public String thirdText;
    public String fourthText;
    public boolean isLoading;
    public static final int MSG_TYPE_DEFAULT = 2;
    public static final int TYPE_SEND_VIDEO_HINT = 41;
    public String selectedMsgId;
    public static final int NO_PLAYING = 0;
    public static final int VIEW_TYPE_COUNT = 2;

    public ChatActivityAdapter(Context context, String avatarUrl, String avatarUrl2, String selfAvatar, String chatName, String chatType, int conversationType, String chatId, Handler handler, ImRecallHelper.RecallCallback onRecallCallback, boolean show) {
        this.inflater = LayoutInflater.from(context);
        appContext = context;
        // The context must be an AppCompatActivity; any other Context throws ClassCastException
        // here.
        this.activity = (AppCompatActivity) context;
        this.avatarUrl = avatarUrl;
        this.avatarUrl2 = avatarUrl2;
        this.chatName = chatName;
        this.chatType = chatType;
        this.handler = handler;
        this.selfAvatar = selfAvatar;
        this.chatId = chatId;
        // avatarUrl doubles as the conversation id in this lookup, and conversationType selects
        // which kind of conversation is looked up.
        this.conversation = ConversationManager.INSTANCE.getConversation(avatarUrl, conversationType);
        this.showMeetTips=show;
        // Marks everything read once, before any row is shown; reloadMessages repeats this on each
        // reload while the activity is alive.
        if (conversation != null) {
            conversation.markAllMessageRead(ChatMessageStore.INSTANCE.getUid());
        }

        this.recallCallback = onRecallCallback;
        this.clipboardManager = (ClipboardManager) context.getSystemService( Context.CLIPBOARD_SERVICE);
        // Despite its name, density holds a pixel length: 145dp converted for this screen. Example
        // at 3 px per dp: density 435, maxWidth 475.89, rightPadding 543.75, maxBubbleWidth 190.36
        // and bottomPadding 217.5. fitSize uses these as long sides and as minimum short sides.
        this.density = DensityUtil.dp2px(context, 145.0f);
        this.maxWidth = 1.094f * this.density;
        this.rightPadding = this.density * 1.25f;
        this.maxBubbleWidth = this.maxWidth / 2.5f;
        this.bottomPadding = this.rightPadding / 2.5f;

        // When the conversation has a list, the placeholder goes into that list itself; only when
        // it has none does a throwaway empty list receive it.
        List<QfMessage> messageList = this.conversation == null ? null : this.conversation.getMessageList();
        if (messageList==null){
            messageList=new ArrayList<>();
            selectCount=0;
        }else {
            selectCount=messageList.size();
        }
        // The placeholder goes into the conversation's list, but the messages field is not
        // assigned here, so getItemCount stays 0 until messageHandler processes what 0.
        addMeetTips(messageList);
    }

    /**
     * Empties the shared selection-helper list without dismissing the helpers; refreshEmojis is
     * the call that dismisses them.
     */
    public void clearEmojis() {
        if (!emojiList.isEmpty()) {
            emojiList.clear();
        }
    }

    /**
     * Copies the last selected text, shows a toast, then dismisses open selections. A null
     * clipboard service skips the copy and the toast but still dismisses.
     */
    public final void copyText() {
        ClipboardManager manager = clipboardManager;
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText(null, "" + this.defaultText));
            Toast.makeText(appContext, "内容已复制", Toast.LENGTH_SHORT).show();
        }
        refreshEmojis();
    }

    /**
     * Removes the message by adapter position from the conversation's list and from
     * ChatMessageStore, then queues a reload and a scroll. arg1 is computed now, before the queued
     * reload runs. A null message still triggers the reload and scroll. Any exception, such as one
     * from a null conversation or an out-of-range position, is printed and the remaining steps,
     * refreshEmojis included, are skipped.
     */
    public final void deleteMessage(QfMessage qfMessage, int position) {
        try {
            if (qfMessage != null) {
                conversation.getMessageList().remove(position);
                ChatMessageStore.INSTANCE.deleteMessage(qfMessage);
            }
            messageHandler.sendEmptyMessage(0);
            Message scrollMessage = messageHandler.obtainMessage(2);
            scrollMessage.arg1 = getItemCount() - 1;
            messageHandler.sendMessage(scrollMessage);
            refreshEmojis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads a video and hands the file to VideoSaveUtil for the gallery. If
     * AppConstants.VIDEO_SAVE_DIR already holds idVal.mp4, it reports success with no download.
     * Each callback posts its UI work through runOnUiThread, so the dialog and the toasts are
     * touched on the main thread whatever thread DownloadManager reports on.
     */
    public final void saveVideo(final String url, final String idVal) {
        String path = AppConstants.VIDEO_SAVE_DIR + idVal + ".mp4";
        File file=new File(path);
        if (file.exists()){
            Toast.makeText(appContext, "保存成功", Toast.LENGTH_SHORT).show();
            return;
        }
        if (progressDialog == null) {
            progressDialog = LoadingDialogFactory.create(appContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        // The text is reset to 0% before each download because the dialog object is reused between
        // calls.
        progressDialog.setMessage("正在下载中0%");
        DownloadManager.getInstance().download(url, new DownloadCallback() {
            @Override
            public void onStartDownload(Call call) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog appears only once the download has actually started, and not
                        // while the activity is finishing, so no window is attached to a closing
                        // activity.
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
                        // The percentage is truncated to a whole number. Example: 512000 of
                        // 2048000 bytes gives 1.0f × 512000 / 2048000 × 100 = 25.
                        progressDialog.setMessage("正在下载中" + ((int) ((((1.0f * ((float) current)) / ((float) total)) * 100.0f))) + "%");
                    }
                });
            }

            @Override
            public void onDownloadSuccess(final String filePath) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The gallery save runs after the download, and both of its outcomes
                        // dismiss the dialog, so the dialog does not stay up once saving ends.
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
                        // A download failure shows the same toast as a failed gallery save; the
                        // reason string is not shown.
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

    /**
     * Starts the transfer for a message and, on success only, rebinds the row at the position
     * captured when the call was made. Start, progress and failure change nothing on screen.
     */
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
                notifyItemChanged(position);
            }

            @Override
            public void onFailure(@NotNull String error) {

            }
        });
    }

    /**
     * Throws IndexOutOfBoundsException when messages is empty, which it is until the first reload.
     */
    public QfMessage getFirstMessage() {
        return this.messages.get(0);
    }

    public String getDraftText() {
        return this.draftText;
    }

    public QfConversation getConversation() {
        return this.conversation;
    }

    /**
     * Scales an image's pixel size to a bubble size and writes the result back into the same
     * TouchPosition, which it also returns. A zero side is replaced with density first. Landscape
     * images up to 2:1 get width density; wider ones get width maxWidth and a height of at least
     * maxBubbleWidth. Square and portrait images below 1:2 get height density; taller ones get
     * height rightPadding and a width of at least bottomPadding.
     */
    public TouchPosition fitSize(TouchPosition point) {
        float width = point.rawX;
        float height = point.rawY;
        if (width == 0.0f)
            width = this.density;
        if (height == 0.0f)
            height = this.density;
        // Examples at density 435: 800x600 has ratio 1.33 and becomes 435x326.25, while 1000x200
        // has ratio 5 and becomes 475.89x95.18, with the height raised to 190.36. Exactly 2:1
        // (1000x500) stays in the short branch and becomes 435x217.5.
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
            // Square images land here with ratio 1 and become density by density. The portrait
            // test is strict, so 500x1000 (ratio 2) takes the tall branch: height 543.75 and width
            // 271.88, which is above the 217.5 minimum. A 200x1000 image gives width 108.75, which
            // is raised to 217.5.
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
        // Holds the list's monitor during the remove and the insert. Only code that also
        // synchronizes on the same list is kept out while this runs.
        synchronized (list) {
            try {
                if (!showMeetTips)return;
                QfMessage m=new QfMessage();
                m.putExt("meet_tips","tips");
                // The placeholder is an empty QfMessage carrying only meet_tips. Whether contains
                // and remove find an earlier placeholder depends on how QfMessage defines
                // equality.
                if (list.contains(m)){
                    list.remove(m);
                }
                // Throws IndexOutOfBoundsException when selectCount exceeds the current size, and
                // the catch prints it, so no tip is added. Example: 3 messages at construction,
                // then 2 deleted, leaves 1 entry once the old tip is removed, and add(3, m)
                // throws.
                list.add(selectCount,m);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Dismisses every registered selection helper but leaves them in emojiList; a helper's onReset
     * is what clears the list.
     */
    public void refreshEmojis() {
        try {
            if (!emojiList.isEmpty() && emojiList.size() > 0) {
                for (SelectTextHelper helper : emojiList) {
                    helper.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to showReadStatus with the same argument order.
     */
    public final void applySendStatus(@Nullable  TextView bubblePrimary, @Nullable  TextView bubbleSecondary, QfMessage msg) {
        showReadStatus(bubblePrimary, bubbleSecondary,msg);
    }

    /**
     * One-to-one chats (chat_type 1) hide the sender name, and any other chat shows the
     * from_nickname extension. A null message fails the first test and then returns before the
     * view is touched.
     */
    public final void bindFromNickname(QfMessage  msg,  TextView usernameView) {
        if (msg!=null&&msg.getChat_type()==1){
            usernameView.setVisibility(View.GONE);
        }else {
            if (msg == null) return;
            usernameView.setVisibility(View.VISIBLE);
            String from_nickname = msg.getStringExt("from_nickname");
            usernameView.setText(from_nickname);
        }
    }

    /**
     * The first row always shows its time. A later row hides its time when
     * DateUtil.isWithinShortInterval judges it close to the previous row's send time, so a burst
     * of messages shares one header.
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

    /**
     * A message this user sent (direct 1) shows a fixed resource string; any other shows the
     * message content as the recall notice.
     */
    public final void bindRecallViewHolder(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        RecallViewHolder myViewHolder = (RecallViewHolder) holder;
        bindTimestamp(myViewHolder.timeText, position);
        if (message.getDirect() == 1) {
            myViewHolder.recallText.setText(appContext.getString(R.string.send_recall));
        } else {
            myViewHolder.recallText.setText(message.getContent());
        }
    }

    /**
     * Renders a system notice. When the sys_msg extension exists, its type and text replace the
     * message content; a JSON error keeps the content and type 0. Type 0 clears the icon, type 1
     * puts the red-packet icon at its minimum size with 14px padding, and any other type leaves
     * the drawables the recycled view already had.
     */
    public final void bindSystemMessage(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        try {
            GroupNoticeViewHolder myViewHolder = (GroupNoticeViewHolder) holder;
            bindTimestamp(myViewHolder.timeView, position);
            String content = message.getContent();
            JSONObject jsonObject = null;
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
            if (type == 0) {
                myViewHolder.groupNoticeView.setCompoundDrawables(null, null, null, null);
            } else if (type == 1) {
                Drawable leftDrawable = appContext.getResources().getDrawable(R.mipmap.icon_chat_red_packet);
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                myViewHolder.groupNoticeView.setCompoundDrawables(leftDrawable, null, null, null);
                myViewHolder.groupNoticeView.setCompoundDrawablePadding(14);
            }

            // Emoji codes become images first. Each redirct entry is then passed, with its name
            // and URL, to NumericUtils.addRedirectLink on the same builder, coloured color_15bfff.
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
     * Sends what 2 to the host's handler, not to messageHandler.
     */
    public final void requestRefresh() {
        handler.sendEmptyMessage(2);
    }

    public static Context getContext() {
        return appContext;
    }

    @Override
    public int getItemCount() {
        // Zero while messages is null. The field starts as an empty list, so the count is 0 until
        // the first reload.
        return messages == null ? 0 : messages.size();
    }

    /**
     * Checks run in a fixed order and the first match wins: the meet-tips placeholder (41), plugin
     * messages (0 received, 1 sent), then the type code. Types 2, 3, 4 and 5 split only on
     * direction, and type -1 maps to the recall row 40. Types 0 and 1 go through the extension-key
     * checks, and anything unmatched becomes a plain text row, 0 when received and 1 otherwise.
     */
    @Override
    public int getItemViewType(int position) {
        // 获取类型
        QfMessage message = messages.get(position);
        if (message == null) {
            return -1;
        }

        // The placeholder is recognised by a non-empty meet_tips extension. A lookup failure is
        // printed and classification continues.
        try {
            String meetTips = message.getStringExt("meet_tips");
            if (!StringUtils.isEmpty(meetTips)) {
                return 41;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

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
            // Type 0 without sys_msg has no break, so it falls into the type 1 checks below and is
            // classified like text.
            case 0:
                if (message.containsKey("sys_msg")) {
                    return 27;
                }
            // Key checks in priority order: sensitive_hint, red_packet, card, non-empty sayHi,
            // non-empty encounter object, sys_msg, then a group message with no from_uid (22). A
            // message carrying both red_packet and card therefore becomes a red-packet row.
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
                // showType codes map to service-push rows: 100 to 35 (text), 101 to 37 (template),
                // 200 to 36 (pushed image), 201 to 38 (mixed list) and 300 to 39 (keyword reply).
                // Other values fall through to the classify and share checks.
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
                // classify_temp yields the local prompt row 34 whatever the direction;
                // classify_info splits by direction into 33 and 32.
                if (message.containsKey("classify_temp")) {
                    return 34;
                } else if (message.containsKey("classify_info")) {
                    if (message.getDirect() == 0) {
                        return 33;
                    } else {
                        return 32;
                    }
                } else if (message.containsKey("shareInfo")) {// 分享
                    // shareType 5 selects the contact-card rows 30 and 31; any other value selects
                    // the link-share rows 28 and 29.
                    com.alibaba.fastjson.JSONObject shareInfo = message.getFastJsonObjectExt("shareInfo");
                    Integer shareType = shareInfo.getInteger("shareType");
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
     * Only rows this user sent (direct 1) are changed; for others both views keep whatever the
     * recycled row had. send_status 3 shows the status icon and makes it resend on tap, 2 hides
     * both, and any other value shows the spinner.
     */
    public final void updateSendStatus(final int position, ProgressBar pb, ImageView statusView) {
        final QfMessage message = messages.get(position);
        if (1 == message.getDirect()) {
            switch (message.getSend_status()) {
                case 3:
                    pb.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    // The resend listener captures this position and message, and a later rebind
                    // replaces it with the current pair.
                    statusView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resendMessage(message, position);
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

    /**
     * Builds a ChatRedPacketEntity from the red_packet extension and hands it to
     * RedPacketHelper.showRedPacket. Missing fields default to 0 or an empty string, and a missing
     * red_packet object returns quietly.
     */
    public final void saveRedPacket(QfMessage message) {
        // Sent before the fast-click check, so the host receives what 4 even for a tap that is
        // then ignored.
        handler.sendEmptyMessage(4);
        if (ClickUtil.isFastClick()) {
            return;
        }
        try {
            JSONObject jsonObject = null;
            if (message.containsKey("red_packet")) {
                jsonObject = message.getJsonObjectExt("red_packet");
            }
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
            // The sender identity depends on chat kind and direction. Own packets use the session
            // user and selfAvatar, and received group packets use the from_uid, from_nickname and
            // from_avatar extensions.
            ChatRedPacketEntity redPacketEntity = new ChatRedPacketEntity();
            redPacketEntity.setEmMessageId(message.getId());
            redPacketEntity.setEid(chatId);
            if (message.getChat_type() == 1) {
                redPacketEntity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT);
                if (message.getDirect() == 1) {
                    redPacketEntity.setUid(UserSession.getInstance().getUid());
                    redPacketEntity.setUserName(UserSession.getInstance().getUserName());
                    redPacketEntity.setUserAvatar(selfAvatar);
                } else {
                    // In a one-to-one chat the other party's uid is the chat id, and its name
                    // and avatar come from the chatName and avatarUrl2 fields. A non-numeric uid
                    // throws NumberFormatException; it is caught below and no packet is shown.
                    redPacketEntity.setUid(Integer.parseInt(chatId));
                    redPacketEntity.setUserName(chatName);
                    redPacketEntity.setUserAvatar(avatarUrl2);
                }
            } else {
                redPacketEntity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP);
                if (message.getDirect() == 1) {
                    redPacketEntity.setUid(UserSession.getInstance().getUid());
                    redPacketEntity.setUserName(UserSession.getInstance().getUserName());
                    redPacketEntity.setUserAvatar(selfAvatar);
                } else {
                    // A missing or non-numeric from_uid makes Integer.parseInt throw
                    // NumberFormatException. It is caught below, so no packet view opens.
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

    /**
     * A popup menu in which type picks the role of the first button. 1 copies, 2 and unknown types
     * cancel, 3 collects URLs containing bigface and otherwise saves the file, 4 saves the video,
     * and 5 and 6 hide the button. Recall appears only for the user's own messages, and delete
     * removes by position as deleteMessage does.
     */
    public final void showPopupMenu(View v, final String text, int type, final int position) {
        // Stops every registered voice player before the menu opens.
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
        // Focusable, with outside touch enabled and a transparent background, so a tap outside the
        // menu dismisses it.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        int screenPos[] = new int[2];
        v.getLocationOnScreen(screenPos);
        switch (type) {
            case 1:
                copy.setVisibility(View.VISIBLE);
                divier.setVisibility(View.VISIBLE);
                copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clipboardManager != null) {
                            try {
                                if (message != null) {
                                    clipboardManager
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
                // text is an image URL here; containing bigface marks it as a sticker that can be
                // collected rather than saved.
                if (text.contains("bigface")) {
                    copy.setVisibility(View.VISIBLE);
                    divier.setVisibility(View.VISIBLE);
                    copy.setText("添加到表情");
                    copy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            collectExpression(text);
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
                            saveFile(text);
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
                        popupWindow.dismiss();
                        QfMessage qfMessage = message;
                        String url = ((QfVideoMessageContent) qfMessage.getContentObject()).getUrl();
                        // The timestamped name means saveVideo's existing-file check does not
                        // match, so each save downloads the video again.
                        String fileName = "qf_im_video_" + System.currentTimeMillis();
                        saveVideo(url, fileName);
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
                    // Conversation type 1 uses the one-to-one recall call; any other type uses the
                    // group call.
                    if (getConversation().getType() == 1) {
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
                    if (message != null) {
                        // 设置列表
                        getConversation().getMessageList().remove(position);
                        // 删除数据库
                        ChatMessageStore.INSTANCE.deleteMessage(message);
                    }
                    // The same reload-then-scroll pair as deleteMessage, with arg1 computed before
                    // the reload runs.
                    ChatActivityAdapter.this.messageHandler.sendEmptyMessage(0);
                    android.os.Message msg = ChatActivityAdapter.this.messageHandler.obtainMessage(2);
                    msg.arg1 = ChatActivityAdapter.this.getItemCount() - 1;
                    ChatActivityAdapter.this.messageHandler.sendMessage(msg);
                    popupWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // getHeight returns the height given to the constructor, WRAP_CONTENT (-2), so the menu's
        // y position is the anchor's top plus 2 pixels.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, screenPos[0],
                screenPos[1] - popupWindow.getHeight());
    }

    /**
     * Received red packet. The text comes from red_packet_msg and the status from
     * red_packet_status, which is 0 when absent. Statuses 2, 3 and 4 show their labels on the
     * faded tint color_cf3a3f_40, and any other status shows the open label on the full tint.
     * Tapping opens the packet through saveRedPacket.
     */
    public final void bindRedPacket(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final ReceivedRedPacketViewHolder RedPacketHolder = (ReceivedRedPacketViewHolder) holder;
            bindTimestamp(RedPacketHolder.timestamp, position);
            bindReceivedAvatar(message, RedPacketHolder.avatar);
            bindFromNickname(message, RedPacketHolder.receiveName);
            // A missing red_packet extension makes jsonObject null; the exception that follows is
            // caught and printed, leaving the row partly bound.
            com.alibaba.fastjson.JSONObject jsonObject = message.getFastJsonObjectExt("red_packet");
            String packetMsg = jsonObject.getString("red_packet_msg");
            int packetStatus = 0;
            if (jsonObject.containsKey("red_packet_status")) {
                packetStatus = jsonObject.getIntValue("red_packet_status");
            }
            RedPacketHolder.msg.setText(packetMsg);
            // Example: red_packet_status 3 shows the all-claimed label on the faded tint, while
            // status 1 or 5 falls to the default open label on the full tint.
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
                    saveRedPacket(message);
                }
            });

            // The long-press menu offers delete only.
            RedPacketHolder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.with(ChatActivityAdapter.getContext())
                            .setMenuType(1)
                            .setActionListener(new DeleteAction(message))
                            .show(RedPacketHolder.pictureLayout);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Received link share. Absent keys become empty strings, empty content becomes a fixed prompt,
     * and an empty image shows the launcher icon. A tap uses shareDirect when non-empty and falls
     * back to shareURL.
     */
    public final void bindReceivedChatShare(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final ReceivedChatShareViewHolder receivedChatShareViewHolder = (ReceivedChatShareViewHolder) holder;
            bindTimestamp2(receivedChatShareViewHolder.timestamp, position);
            bindReceivedAvatar(message, receivedChatShareViewHolder.avatar);
            bindFromNickname(message, receivedChatShareViewHolder.receiveName);
            JSONObject extJsonObject = null;

            String title = null;
            String shareDirect = null, shareContent = null, imageUrl = null, url = null;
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
                    if (TextUtils.isEmpty(shareContent))
                        shareContent = "点击查看详情";
                    String finalShareDirect = shareDirect;
                    String finalUrl = url;
                    receivedChatShareViewHolder.shareTitle.setText(title);
                    receivedChatShareViewHolder.shareContent.setText(shareContent);
                    // An empty image URL loads the launcher icon, so the slot does not keep a
                    // previous share's image.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        ImageLoader.INSTANCE.loadImage(receivedChatShareViewHolder.shareImage, imageUrl, ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).errorImage(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoader.INSTANCE.loadImageResource(receivedChatShareViewHolder.shareImage, R.mipmap.ic_launcher);
                    }
                    receivedChatShareViewHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
     * Inflates the layout for each code that getItemViewType produces. Codes 0 and 35 share the
     * received text layout and 3 and 36 the received picture layout, which is why bindRedirectText
     * and bindReceivedPicture check the code again.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
            case 35:
                return new ReceivedReferenceViewHolder(inflater.inflate(R.layout.row_received_message, parent, false));
            case 1:
                return new SentReferenceViewHolder(inflater.inflate(R.layout.row_sent_message, parent, false));
            case 2:
                return new SentPictureViewHolder(inflater.inflate(R.layout.row_sent_picture, parent, false));
            case 3:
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
                return new IncomingTextViewHolder(inflater.inflate(R.layout.row_received_voice_call, parent, false));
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
     * Sent link share, with the same parsing and tap target as bindReceivedChatShare plus read and
     * send status. The avatar opens the user's own home page, and the long-press menu adds recall.
     */
    public final void bindSentChatShare(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        try {
            final SentShareViewHolder sentChatShareViewHolder = (SentShareViewHolder) holder;
            bindTimestamp2(sentChatShareViewHolder.timestamp, position);
            bindAvatar(sentChatShareViewHolder.avatar);
            showReadStatus(sentChatShareViewHolder.ackText, sentChatShareViewHolder.deliveredText, message);
            updateSendStatus(position, sentChatShareViewHolder.progressBar, sentChatShareViewHolder.statusIcon);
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
                    if (TextUtils.isEmpty(shareContent))
                        shareContent = "点击查看详情";
                    String finalShareDirect = shareDirect;
                    String finalUrl = url;
                    sentChatShareViewHolder.shareTitle.setText(title);
                    sentChatShareViewHolder.shareContent.setText(shareContent);
                    if (!TextUtils.isEmpty(imageUrl)) {
                        ImageLoader.INSTANCE.loadImage(sentChatShareViewHolder.shareImage, imageUrl, ImageOptions.Companion.builder().errorImage(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoader.INSTANCE.loadImageResource(sentChatShareViewHolder.shareImage, R.mipmap.ic_launcher);
                    }
                    sentChatShareViewHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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

            sentChatShareViewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", UserSession.getInstance().getUid() + "");
                    getContext().startActivity(intent);
                }
            });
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
     * Dispatch goes by holder class, not by view type. The meet-tips text is set in its own if,
     * apart from the chain below. Several received rows also call retryMessage after binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final QfMessage message = messages.get(position);
        if (holder instanceof MeetTipsViewHolder) {
            MeetTipsViewHolder meetTipsViewHolder = (MeetTipsViewHolder) holder;
            // HTML font tags colour the two grey passages and the red warning phrase, and
            // Html.fromHtml turns them into spans.
            String hintStr = "<font color=\'#666666\'>在交友过程中，需注意</font><font color=\'#FF3939\'>资金财产安全</font><font color=\'#666666\'>。若对方引导你参与网络设置、赌博、" +
                    "炒币等，并承诺带你赚大钱，那就是诈骗！请务必谨慎！</font>";
            Spanned spanned = Html.fromHtml(hintStr);
            meetTipsViewHolder.tipsText.setText(spanned);
        }
        if (holder instanceof SentReferenceViewHolder) {
            bindSystemText(holder, position, message);
        } else if (holder instanceof ReceivedReferenceViewHolder) {
            bindRedirectText(holder, position, message);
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
            // A SentMediaViewHolder (view type 8, videos this user sent) is bound by
            // bindReceiveVideo, and a ReceivedMediaViewHolder (type 9) by bindSendVideo.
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
            bindSayHiMessage(holder, position, message);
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
            bindReceivedCard(holder, position, message);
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

    // ===== Helpers =====

    public final boolean isFeatureEnabled() {
        // True only when the cached flag equals 1.
        return AppCache.getInstance().getFeatureFlag() == 1;
    }

    public boolean isSelectionActive() {
        return draftText != null;
    }

    /**
     * With no listener set, the text is dropped.
     */
    public final void notifyQuoteListener(String text) {
        if (listener2 != null) {
            listener2.onQuote(text);
        }
    }

    /**
     * For one-to-one received messages whose status is not 2, calls ImRecallHelper.resendMessage
     * on every bind. markAsRead sets status 2, which stops these calls for that message; group
     * messages never reach the call.
     */
    public final void retryMessage(QfMessage message) {
        if (message != null && message.getStatus() != 2) {
            if (message.getChat_type() == 1) {
                ImRecallHelper.instance.resendMessage(message);
            }
        }
    }

    public final void openImagePreview(String imageUrl, QfMessage message) {
        // Opens only when the preview list is non-empty and the message's index is 0 or more. The
        // pager gets every collected source and starts at the message's own index; example: index
        // 1 of 3 opens on the second image.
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

    /* ===================== Bind methods ===================== */

    public final void bindClassify(RecyclerView.ViewHolder viewHolder, int position, QfMessage message) {
        // Received classified-info card built from classify_info: the content text, the image (the
        // no-image drawable when empty) and a tap that jumps to classify_info_direct. Long press
        // offers quote and delete.
        try {
            final ClassifyViewHolder holder = (ClassifyViewHolder) viewHolder;
            bindTimestamp2(holder.timeText, position);
            bindReceivedAvatar(message, holder.headImage);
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
                        ImageLoader.INSTANCE.loadImage(holder.classifyImage, imageUrl, ImageOptions.Companion.builder()
                                        .placeholder(R.color.color_c3c3c3)
                                        .error(R.color.color_c3c3c3)
                                        .build());
                    } else {
                        ImageLoader.INSTANCE.loadImageResource(holder.classifyImage, R.mipmap.bg_classify_noimage);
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
                    ChatLongClickPopupWindow.with(getContext())
                            .setType(1)
                            .addItem(new QuoteMenuItem(message))
                            .addItem(new DeleteAction(message))
                            .show(holder.classifyRow);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent version of bindClassify with read and send status. The avatar opens the user's own home
     * page, and the long-press menu adds recall.
     */
    public final void bindSelfClassify(RecyclerView.ViewHolder viewHolder, int position, QfMessage message) {
        try {
            final SentClassifyViewHolder holder = (SentClassifyViewHolder) viewHolder;
            bindTimestamp2(holder.timestamp, position);
            bindAvatar(holder.userHead);
            showReadStatus(holder.ack, holder.delivered, message);
            updateSendStatus(position, holder.sendingProgress, holder.statusIcon);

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
                        ImageLoader.INSTANCE.loadImage(holder.classifyImage, imageUrl, ImageOptions.Companion.builder()
                                        .error(R.color.color_c3c3c3)
                                        .placeholder(R.color.color_c3c3c3)
                                        .build());
                    } else {
                        ImageLoader.INSTANCE.loadImageResource(holder.classifyImage, R.mipmap.bg_classify_noimage);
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

    /**
     * Received card built from the card extension: icon, title, desc, right and bottom texts, a
     * link and a button type. Missing keys default to empty or 0. The bottom row and its divider
     * show only when bottom is non-empty, and type 1 shows a buy button that calls onBuyGiftClick.
     */
    public final void bindCardMessage(RecyclerView.ViewHolder viewHolder, int position, QfMessage message) {
        try {
            final ReceivedGiftViewHolder holder = (ReceivedGiftViewHolder) viewHolder;
            bindTimestamp2(holder.timestamp, position);
            bindReceivedAvatar(message, holder.avatar);

            String iconUrl = "";
            String title = "";
            String hot = "";
            String value = "";
            String detail = "";
            String linkUrl = "";
            int btnType = 0;

            try {
                // If getJsonObjectExt yields null, the has call throws NullPointerException, which
                // skips to the outer catch and leaves the rest of the row unbound.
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

            ImageLoader.INSTANCE.loadImage(holder.pictureView, iconUrl, ImageOptions.Companion.builder()
                            .placeholder(R.color.color_c3c3c3)
                            .error(R.color.color_c3c3c3)
                            .build());
            holder.giftName.setText(title);
            holder.giftHot.setText(hot);
            holder.giftValue.setText(value);

            if (!TextUtils.isEmpty(detail)) {
                holder.detail.setVisibility(View.VISIBLE);
                holder.detail.setText(detail);
                holder.detailLine.setVisibility(View.VISIBLE);
            } else {
                holder.detail.setVisibility(View.GONE);
                holder.detailLine.setVisibility(View.GONE);
            }

            final String finalLinkUrl = linkUrl;
            holder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdJumpUtil.jump(getContext(), finalLinkUrl, false);
                }
            });

            if (btnType == 1) {
                holder.buyGiftLayout.setVisibility(View.VISIBLE);
                holder.buyGift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBuyGiftClick();
                    }
                });
            } else {
                holder.buyGiftLayout.setVisibility(View.GONE);
            }

            // Long press offers delete only; these cards get no quote or recall entries.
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

    /**
     * Sent card with the same fields as bindCardMessage, plus send status and no buy button. The
     * bottom text goes into sendMore.
     */
    public final void bindShareCard(RecyclerView.ViewHolder viewHolder, int position, QfMessage message) {
        try {
            final SentGiftViewHolder holder = (SentGiftViewHolder) viewHolder;
            bindTimestamp2(holder.timestamp, position);
            bindAvatar(holder.userHead);
            updateSendStatus(position, holder.progressBar, holder.statusIcon);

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

            ImageLoader.INSTANCE.loadImage(holder.pictureView, iconUrl, ImageOptions.Companion.builder()
                            .error(R.color.color_c3c3c3)
                            .placeholder(R.color.color_c3c3c3)
                            .build());
            holder.giftName.setText(title);
            holder.giftHot.setText(desc);
            holder.giftValue.setText(rightText);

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

    /**
     * Received say-hi. The picture comes from image through ImageUrlUtil.toFullUrl and the text
     * from msg. A tap opens redirect_url when present, otherwise the other party's home page with
     * enter_type enter_jiayou.
     */
    public final void bindSayHi(RecyclerView.ViewHolder viewHolder, int position, QfMessage message) {
        ReceivedPictureViewHolder2 holder = (ReceivedPictureViewHolder2) viewHolder;
        try {
            bindTimestamp2(holder.timestamp, position);
            bindReceivedAvatar(message, holder.userHead);
            JSONObject sayHiObj = message.getJsonObjectExt("sayHi");
            message.getStringExt("from_nickname");

            String imageUrl = "";
            String msgContent = "";
            String redirectUrl = "";
            if (sayHiObj != null) {
                // A missing key among these throws JSONException, which skips to the outer catch,
                // so the picture, listeners and text below stay as the recycled row had them.
                sayHiObj.getString("age");
                sayHiObj.getString("distance");
                sayHiObj.getString("height");
                imageUrl = sayHiObj.getString("image");
                msgContent = sayHiObj.getString("msg");
                redirectUrl = sayHiObj.has("redirect_url") ? sayHiObj.getString("redirect_url") : "";
                if (imageUrl == null) imageUrl = "";
                if (msgContent == null) msgContent = "";
            }

            ImageLoader.INSTANCE.loadImage(holder.receivePicture, ImageUrlUtil.toFullUrl(imageUrl), ImageOptions.Companion.builder()
                            .placeholderDrawable(transparentBg)
                            .error(R.mipmap.icon_pai_friend_failure)
                            .build());

            final String finalRedirectUrl = redirectUrl;
            holder.picRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (StringUtils.isEmpty(finalRedirectUrl)) {
                            Intent intent = new Intent(getContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", getUserId());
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
                    intent.putExtra("uid", "" + getUserId());
                    getContext().startActivity(intent);
                }
            });

            // Tags the progress bar with the row position.
            holder.progressBar.setTag(position);
            holder.content.setText(msgContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent say-hi, using the same JSON as bindSayHi and shown with this user's avatar and the send
     * and read status. Taps open the user's own home page unless redirect_url is set.
     */
    public final void bindSayHiMessage(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        SentPictureViewHolder2 sentViewHolder2 = (SentPictureViewHolder2) holder;
        try {
            bindTimestamp(sentViewHolder2.timestamp, position);

            updateSendStatus(position, sentViewHolder2.progressBar, sentViewHolder2.iv_send_fail);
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
                redirectUrl = sayHi.has("redirect_url") ? sayHi.getString("redirect_url") : "";
                if (image == null) {
                    image = "";
                }
            } else {
                redirectUrl = "";
            }
            ImageLoader.INSTANCE.load(sentViewHolder2.iv_userhead, "" + selfAvatar);
            ImageLoader.INSTANCE.loadImage(sentViewHolder2.iv_image, ImageUrlUtil.toFullUrl(image), ImageOptions.Companion.builder()
                            .placeholder(transparentBg)
                            .error(R.mipmap.icon_pai_friend_failure)
                            .build());

            sentViewHolder2.ll_say_hi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (StringUtils.isEmpty(redirectUrl)) {
                            Intent mIntent = new Intent(getContext(), PersonHomeActivity.class);
                            mIntent.putExtra("uid", String.valueOf(UserSession.getInstance().getUid()));
                            mIntent.putExtra("enter_type", "enter_jiayou");
                            getContext().startActivity(mIntent);
                        } else {
                            AdJumpUtil.jump(getContext(), redirectUrl, false);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            });
            sentViewHolder2.iv_userhead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(getContext(), PersonHomeActivity.class);
                    mIntent.putExtra("uid", String.valueOf(UserSession.getInstance().getUid()));
                    getContext().startActivity(mIntent);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshMessage(QfMessage message) {
    }

    /**
     * Group notice row showing the plain message content, with no emoji or link processing.
     */
    public final void bindGroupNotice(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        try {
            GroupNoticeAltViewHolder groupNoticeViewHolder = (GroupNoticeAltViewHolder) holder;
            bindTimestamp(groupNoticeViewHolder.timestamp, position);

            // group notice start
            String content = message.getContent();
            groupNoticeViewHolder.tv_group_notice.setText(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Received picture, for chat images (type 3) and pushed images (36). The size comes from the
     * image content or from the ServicePushImageEntity in showData, and fitSize turns it into
     * layout params. The thumbnail uses the cover when present, otherwise the full URL.
     */
    public final void bindReceivedPicture(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        ReceivedPictureViewHolder receivedPictureViewHolder = (ReceivedPictureViewHolder) holder;
        try {
            bindTimestamp(receivedPictureViewHolder.timestamp, position);
            bindReceivedAvatar(message, receivedPictureViewHolder.iv_userhead);
            bindFromNickname(message, receivedPictureViewHolder.tv_receive_name);
            receivedPictureViewHolder.progressBar.setTag(position);

            int width = 0;
            int height = 0;
            String url;
            String imageUrl;//原图
            // getItemViewType is asked again because codes 3 and 36 share this holder.
            if (getItemViewType(position) == 3) {
                QfImageMessageContent imageMessageContent = (QfImageMessageContent) message.getContentObject();
                width = imageMessageContent.getWidth();
                height = imageMessageContent.getHeight();
                url = imageMessageContent.getCover();
                imageUrl = imageMessageContent.getUrl();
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
            data.rawX = width;
            data.rawY = height;

            TouchPosition realSize = fitSize(data);

            // fitSize returns floats and the cast truncates them, so 326.25 becomes 326 pixels.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) realSize.rawX, (int) realSize.rawY);
            receivedPictureViewHolder.iv_receive_Picture.setLayoutParams(params);
            Uri uri = Uri.parse(url + "");
            ImageLoader.INSTANCE.loadImage(receivedPictureViewHolder.iv_receive_Picture, "" + uri, ImageOptions.Companion.builder()
                            .roundCorners(3)
                            .placeholder(cornerDrawable)
                            .error(R.color.color_c3c3c3)
                            .build());

            String finalImageUrl = imageUrl;
            receivedPictureViewHolder.iv_receive_Picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImagePreview(finalImageUrl, message);

                }
            });

            // Sticker URLs (containing bigface) get a menu that is built only after a server check
            // of their collection state; other images get save, quote and delete at once.
            receivedPictureViewHolder.iv_receive_Picture.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    LogUtil.e("setOnLongClickListener", "iv_receive_Picture");
                    if (finalImageUrl.contains("bigface")) {
                        showExpressionMenu(receivedPictureViewHolder.iv_receive_Picture, finalImageUrl, message);
                    } else {
                        ChatLongClickPopupWindow.with(getContext())
                                .setType(1)
                                .addItem(new SaveItem(finalImageUrl))
                                .addItem(new QuoteMenuItem(message))
                                .addItem(new DeleteAction(message))
                                .show(receivedPictureViewHolder.iv_receive_Picture);
                    }

                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Coalesces requests: if a reload is already queued, nothing more is added.
     */
    public void notifyRefresh() {
        if (messageHandler.hasMessages(0) == true) {
            return;
        }
        Message msg = messageHandler.obtainMessage(0);
        messageHandler.sendMessage(msg);
    }

    /**
     * Queues a reload and then a scroll to position, and the handler runs them in that order.
     */
    public void notifyRefreshAt(int position) {
        Message msg;
        messageHandler.sendMessage(messageHandler.obtainMessage(0));
        msg = messageHandler.obtainMessage(2);
        msg.arg1 = position;
        messageHandler.sendMessage(msg);
    }

    /**
     * Sent picture. When the local file exists, its size is read from the file and the local URI
     * is shown; otherwise the size comes from the message, and the cover (or the URL when there is
     * no cover) loads through Glide. Both paths open the preview on tap, and while send_status is
     * 1 a listener shows the upload percentage.
     */
    public final void bindSentPicture(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            SentPictureViewHolder sentViewHolder = (SentPictureViewHolder) holder;
            bindTimestamp(sentViewHolder.timestamp, position);
            // send picture
            bindAvatar(sentViewHolder.iv_userhead);
            showReadStatus(sentViewHolder.tv_read, sentViewHolder.tv_unread, message);

            QfImageMessageContent imageMessageContent = (QfImageMessageContent) message.getContentObject();
            String local_path = imageMessageContent.getLocal_path();
            if (local_path != null && new File(local_path).exists()) {

                LogUtil.e("图片", "文件存在");

                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds reads only the dimensions, so no bitmap is allocated just to
                // size the view.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(local_path, options);
                int outWidth = options.outWidth;
                int outHeight = options.outHeight;
                TouchPosition data = new TouchPosition();
                data.rawX = Float.valueOf(outWidth);
                data.rawY = Float.valueOf(outHeight);
                LogUtil.e("bitmap", "bitmapWidth==>" + data.rawX);
                LogUtil.e("bitmap", "bitmapHeight==>" + data.rawY);
                // A file whose size cannot be decoded reports non-positive sides and gets a fixed
                // 200x200 pixel box instead of fitSize. Example: a 4000x3000 photo at density 435
                // becomes 435x326.
                if (options.outWidth > 0 && options.outHeight > 0) {
                    data = fitSize(data);
                } else {
                    data.rawX = 200;
                    data.rawY = 200;
                }
                sentViewHolder.ll_send_picture.setGravity(Gravity.RIGHT);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) data.rawX, (int) data.rawY);

                sentViewHolder.iv_sendPicture.setLayoutParams(params);


                Uri uri = FileUriUtil.getUri(appContext, local_path);

                ImageLoader.INSTANCE.loadImage(sentViewHolder.iv_sendPicture, "" + uri, ImageOptions.Companion.builder()
                                .error(R.color.color_c3c3c3)
                                .roundCorners(3)
                                .placeholder(cornerDrawable)
                                .build());

                sentViewHolder.iv_sendPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openImagePreview(local_path, message);
                    }
                });
                showReadStatus(sentViewHolder.tv_read, sentViewHolder.tv_unread, message);
            } else {
                String url = imageMessageContent.getUrl();
                String cover = imageMessageContent.getCover();
                if (StringUtils.isEmpty(cover)) {
                    cover = url;
                }
                TouchPosition data = new TouchPosition();
                data.rawX = imageMessageContent.getWidth();
                data.rawY = imageMessageContent.getHeight();

                fitSize(data);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) data.rawX, (int) data.rawY);
                sentViewHolder.iv_sendPicture.setLayoutParams(params);

                // CenterCrop and RoundedCorners of 3dp are combined so both apply. The listener
                // re-applies read status once the image is ready and returns false, so Glide still
                // sets the image.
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
                                showReadStatus(sentViewHolder.tv_read, sentViewHolder.tv_unread, message);
                                return false;
                            }
                        })
                        .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(appContext, 3.0F))))
                        .into(sentViewHolder.iv_sendPicture);
                sentViewHolder.iv_sendPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openImagePreview(url, message);
                    }
                });
            }

            // Long press offers delete, quote and recall.
            sentViewHolder.iv_sendPicture.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.with(getContext())
                            .addItem(new DeleteAction(message))
                            .addItem(new QuoteMenuItem(message))
                            .addItem(new RecallMenuItem(message))
                            .setType(2)
                            .show(sentViewHolder.iv_sendPicture);
                    return true;
                }
            });
            updateSendStatus(position, sentViewHolder.progressBar, sentViewHolder.iv_send_fail);
            // While send_status is 1, the row shows 0% and replaces the message's status listener,
            // so this row's views follow the upload. The callbacks post to the UI thread and
            // update the holder captured here.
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
     * Debounces refreshes: each call cancels any queued reload and scroll and queues new ones 50
     * ms ahead. Three calls 20 ms apart yield one reload and one scroll, about 50 ms after the
     * last call.
     */
    public void delayedRefresh() {
        messageHandler.removeMessages(0);
        messageHandler.removeMessages(1);
        messageHandler.sendEmptyMessageDelayed(0, 50);
        messageHandler.sendEmptyMessageDelayed(1, 50);
    }

    /**
     * Keyword reply built from showData. The list goes to the holder's nested adapter only when it
     * is non-empty, and a tapped keyword is sent through sendKeyword.
     */
    public final void bindKeywordReply(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        KeywordReplyViewHolder sentViewHolder = (KeywordReplyViewHolder) holder;
        String show_data = message.getStringExt("showData");
        List<KeyWordReplyEntity> replyEntityArrayList = JSON.parseArray(show_data, KeyWordReplyEntity.class);
        bindTimestamp(sentViewHolder.timestamp, position);
        bindReceivedAvatar(message, sentViewHolder.iv_userhead);
        bindFromNickname(message, sentViewHolder.tv_receive_name);
        if (replyEntityArrayList != null && replyEntityArrayList.size() > 0) {
            sentViewHolder.keywordAdapter.setData(replyEntityArrayList);
            sentViewHolder.keywordAdapter.setOnKeywordClickListener(keyword -> sendKeyword(keyword));
        }
    }

    public void removeMeetTips() {
        // Acts only while loading is true and does not notify the adapter; the row disappears only
        // after a later refresh.
        if (loading == false) {
            return;
        }
        QfMessage qfMessage = new QfMessage();
        qfMessage.putExt("meet_tips", "tips");
        // Whether a fresh placeholder matches the one in the list depends on QfMessage equality,
        // as in addMeetTips.
        if (messages != null && messages.contains(qfMessage) == true) {
            messages.remove(qfMessage);
        }
    }

    /**
     * Local classify prompt built from classify_temp: the text, the image (the no-image drawable
     * as placeholder and on error, centre-cropped) and a button that posts SendClassifyEvent on
     * the app bus, ignoring fast repeat taps.
     */
    public final void bindSentStatus(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        SentStatusViewHolder sentViewHolder = (SentStatusViewHolder) holder;
        bindTimestamp(sentViewHolder.timestamp, position);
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
                ImageLoader.INSTANCE.loadImage(sentViewHolder.iv_userhead, classifyInfoImage, ImageOptions.Companion.placeholder(R.mipmap.bg_classify_noimage)
                                .error(R.mipmap.bg_classify_noimage)
                                .centerCrop()
                                .build());

                sentViewHolder.ll_send_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
     * so the refreshed row shows the progress state. Type codes are 1 text, 2 image, 3 voice, 4
     * video and 5 location. Any other type is not sent but is still marked 1 and refreshed.
     * conversation must be non-null here.
     */
    public final void resendMessage(QfMessage item, int position) {
        item.setSend_status(1);
        switch (item.getType()) {
            case 1:
                ImRecallHelper.instance.getMessageSender().sendTextMessage(conversation.getType(), item,
                        messageListener);
                break;
            case 2:
                ImRecallHelper.instance.getMessageSender().sendImageMessage(conversation.getType(), item,
                        messageListener);
                break;
            case 3:
                ImRecallHelper.instance.getMessageSender().sendVoiceMessage(conversation.getType(), item,
                        messageListener);
                break;
            case 4:
                ImRecallHelper.instance.getMessageSender().sendVideoMessage(conversation.getType(), item,
                        messageListener);
                break;
            case 5:
                ImRecallHelper.instance.getMessageSender().sendLocationMessage(conversation.getType(), item,
                        messageListener);
                break;
        }
        // notifyRefreshAt reloads the whole list and then scrolls to this position.
        notifyRefreshAt(position);
    }

    /**
     * 绑定位置接收方消息并为气泡增加点击与长按菜单。
     */
    public final void bindLocationReceived(RecyclerView.ViewHolder holder, final int position, final QfMessage qfMessage) {
        LocationReceivedViewHolder viewHolder = (LocationReceivedViewHolder) holder;
        bindTimestamp2(viewHolder.timestamp, position);
        bindReceivedAvatar(qfMessage, viewHolder.avatar);
        bindFromNickname(qfMessage, viewHolder.receiveName);
        QfLocationMessageContent qfLocationMessageBody = (QfLocationMessageContent) qfMessage.getContentObject();
        String address = qfLocationMessageBody.getAddress();
        double longitude = qfLocationMessageBody.getLng();
        double latitude = qfLocationMessageBody.getLat();
        viewHolder.location.setText(address);
        // LatLng takes latitude first; the content stores lng and lat separately.
        final LatLng latLng = new LatLng(latitude, longitude);
        viewHolder.locationLayout.setOnClickListener(new LocationClickListener(latLng, address));
        // Long press offers quote and delete, and a tap opens the map page through
        // LocationClickListener.
        viewHolder.locationLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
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
        // Builds a SelectTextHelper on the TextView with select-all on long press and no magnifier
        // or scroll popup. The listener adds the helper to the shared emojiList on long press, and
        // onReset clears that list.
        try {
            new SelectTextHelper.Builder(textView)
                    .setCursorHandleColor(ContextCompat.getColor(appContext, com.pelmevex.app36512.R.color.color_ff5964)).setCursorHandleSize(12.0F)
                    .setSelectedColor(ContextCompat.getColor(appContext, com.pelmevex.app36512.R.color.label_unselected)).setSelectAll(true).setScrollShow(false)
                    .setSelectedAllNoPop(false).setMagnifierShow(false).setPopSpanCount(2).build().setSelectListener(new SelectTextHelper.OnSelectListener() {
                @Override
                public void onShowCustomPop() {
                    // The menu shows copy, quote and delete; for the user's own messages (isSend)
                    // it uses menu type 2 and adds a recall entry.
                    ChatLongClickPopupWindow window = ChatLongClickPopupWindow.create(ChatActivityAdapter.getContext()).setType(isSend ? 2 : 1)
                            .addItem(new CopyAction()).addItem(new QuoteMenuItem(message)).addItem(new DeleteAction(message));
                    if (isSend) {
                        window.addItem(new RecallMenuItem(message));
                    }
                    window.show(textView);
                }

                @Override
                public void onDismissCustomPop() {
                    LogUtil.d("====", "onDismissCustomPop--" + emojiList.size());
                }

                @Override
                public void onClickUrl(@Nullable String url) {
                    LogUtil.d("====", "onClickUrl--" + emojiList.size());
                }

                @Override
                public void onTextSelected(@Nullable String text) {
                    // Stores the selection for copyText. The empty-string prefix turns a null
                    // selection into the four letters null.
                    defaultText = "" + text;
                }

                @Override
                public void onSelectAllShowCustomPop() {
                    LogUtil.d("====", "onSelectAllShowCustomPop--" + emojiList.size());
                }

                @Override
                public void onLongClick(@Nullable View view, SelectTextHelper helper) {
                    LogUtil.d("====", "onLongClick--" + emojiList.size());
                    emojiList.add(helper);
                }

                @Override
                public void onScrolling() {
                    LogUtil.d("====", "onScrolling--" + emojiList.size());
                }

                @Override
                public void onReset() {
                    LogUtil.d("====", "onReset--" + emojiList.size());
                    emojiList.clear();
                }

                @Override
                public void onClick(@Nullable View view, @Nullable String text) {
                    LogUtil.d("====", "onClick--" + emojiList.size());
                }

                @Override
                public void onDismiss() {
                    LogUtil.d("====", "onDismiss--" + emojiList.size());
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
        final int position = index;
        bindTimestamp2(viewHolder.time, position);
        bindAvatar(viewHolder.head);
        showReadStatus(viewHolder.ack, viewHolder.delivered, qfMessage);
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
                ChatLongClickPopupWindow.create(ChatActivityAdapter.getContext()).setType(2)
                .addItem(new QuoteMenuItem(qfMessage)).addItem(new DeleteAction(qfMessage)).addItem(new RecallMenuItem(qfMessage)).show(viewHolder.locationLayout);
                return true;
            }
        });
        // Send status is applied last, after the listeners, using the index passed in.
        updateSendStatus(index, viewHolder.sendingProgress, viewHolder.statusIcon);
    }

    /**
     * 按字数动态设置气泡宽度：最小 60dp，超过 2 个字每字加 2dp，超过 60 个字固定 180dp。
     */
    public final void setBubbleWidth(int length, RelativeLayout rl) {
        // Example at 3 px per dp: 60dp is 180px and one unit is 6px. Length 2 stays at 180px,
        // length 10 gives 180+60=240px, length 60 gives 540px, and 61 takes the 180dp cap, also
        // 540px. At this density the width never shrinks as the length grows.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl.getLayoutParams();
        int min = DensityUtil.dp2px(appContext, 60.0F);
        int unit = DensityUtil.dp2px(appContext, 2.0F);
        if (length > 2) {
            if (length <= 60) {
                min = min + (length * unit);
            } else {
                min = DensityUtil.dp2px(appContext, 180.0F);
            }
        }
        layoutParams.width = min;
        rl.setLayoutParams(layoutParams);
    }

    /**
     * Registers the receiver for notifyQuoteListener.
     */
    public void setStringCallback(OnQuoteListener listener) {
        listener2 = listener;
    }

    /**
     * 绑定服务消息实体，设置顶部主卡片与下方子列表。
     */
    public final void bindServicePush(RecyclerView.ViewHolder holder, int position, final QfMessage qfMessage) {
        // Mixed push. Each entity is stamped with the message's service_message_id for click
        // reporting. The first entity is the top card: on its own, its title sits outside the
        // image and the list is hidden; with others, its title sits on the image and the remaining
        // entities fill the nested list.
        MixedItemViewHolder viewHolder = (MixedItemViewHolder) holder;
        String showData = qfMessage.getStringExt("showData");
        List<ServicePushMixedEntity> list = JSON.parseArray(showData, ServicePushMixedEntity.class);
        bindTimestamp2(viewHolder.timestamp, position);
        String serviceMessageId = qfMessage.getStringExt("service_message_id");
        for (ServicePushMixedEntity item : list) {
            item.setService_message_id(serviceMessageId);
        }
        if (list.size() > 0) {
            final ServicePushMixedEntity first = list.get(0);
            ImageLoader.INSTANCE.loadImage(viewHolder.topImage, first.getIcon(), ImageOptions.Companion
                    .newBuilder().placeholder(com.pelmevex.app36512.R.color.color_c3c3c3).error(com.pelmevex.app36512.R.color.color_c3c3c3).centerCrop(true).build());
            // Each top-card tap reports a click for the first entity before jumping to its direct
            // target.
            viewHolder.topImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuryPointManager.getInstance().toutiaoClick(first.getId(), "" + first.getService_message_id());
                    AdJumpUtil.jump(ChatActivityAdapter.getContext(), first.getDirect(), false);
                }
            });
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
                // subList is a view over the parsed list; example: 4 entities give one top card
                // and a 3-row list.
                viewHolder.getMixedAdapter().setData(list.subList(1, list.size()));
            }
        }
    }

    // 设置text，图片内容listener
    public void setTextSendListener(OnTextSendListener listener) {
        // Receiver for keyword taps made through sendKeyword.
        this.actionListener = listener;
    }

    // 绑定对方发来的互相喜欢消息
    public final void bindEncounterReceived(RecyclerView.ViewHolder holder, int position, final QfMessage qfMessage) {
        // Received mutual-like card. The nickname defaults to chatName and the avatar to the
        // from_avatar extension, and the encounter object overrides both when it carries them. Age
        // is hidden along with its divider when it is empty or equals the zero-age text.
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
            if (encounterTemp != null) {
                age = encounterTemp.getString("age");
                encounterTemp.getString("distance");
                height = encounterTemp.getString("height");
                if (encounterTemp.has("from_nickname")) {
                    nickname = encounterTemp.getString("from_nickname");
                }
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
            ImageLoader.INSTANCE.load(viewHolder.myHeader, "" + selfAvatar);
            // myHeader shows this user, heHeader the sender and userHead the avatarUrl field; the
            // empty-string prefix turns a null into the text null before loading.
            ImageLoader.INSTANCE.load(viewHolder.heHeader, "" + fromAvatar);
            ImageLoader.INSTANCE.load(viewHolder.userHead, "" + avatarUrl);

            viewHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + getUserId());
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
                            intent.putExtra("uid", getUserId());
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
                // The literal zero-age text is treated like a missing age.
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
            // htmlEncode escapes the nickname, so any markup in it shows as text inside the bold
            // span; String.valueOf turns null into the text null.
            viewHolder.pairDesc.setText(s);
            //设置身高
            viewHolder.height.setText(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receiver for QuoteMenuItem, which passes it the whole message.
     */
    public void setQuoteListener(OnQuoteListener2 listener) {
        this.quoteListener = listener;
    }

    // 绑定自己发出的互相喜欢消息
    public final void bindEncounterSent(RecyclerView.ViewHolder holder, int position, final QfMessage qfMessage) {
        // Sent mutual-like card: this user's avatar in both userHead and myHeader, the to_avatar
        // extension in heHeader, and chatName in the sentence.
        try {
            EncounterSentViewHolder viewHolder = (EncounterSentViewHolder) holder;
            bindTimestamp2(viewHolder.timestamp, position);
            showReadStatus(viewHolder.ack, viewHolder.delivered, qfMessage);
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
            ImageLoader.INSTANCE.load(viewHolder.userHead, "" + selfAvatar);
            ImageLoader.INSTANCE.load(viewHolder.myHeader, "" + selfAvatar);
            ImageLoader.INSTANCE.load(viewHolder.heHeader, "" + toAvatar);

            // This avatar tap takes the uid from UserDataManager, while the other own-avatar taps
            // in this adapter read UserSession.
            viewHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + UserDataManager.getInstance().getUid());
                    getContext().startActivity(intent);
                }
            });
            String finalUrl = url;
            // Without redirect_url, the tap opens the other party's page (getUserId) with
            // enter_type enter_jiayou.
            viewHolder.picRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (StringUtils.isEmpty(finalUrl)) {
                            Intent intent = new Intent(getContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", getUserId());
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
        // A mark shows only when the switch is 1, the chat is one-to-one and send_status is 2;
        // otherwise both views are made INVISIBLE. Status 1 then shows readView, and any other
        // status shows unreadView. Callers pass the ack view first and the delivered view second,
        // and INVISIBLE keeps the space so the bubble does not shift.
        if (AppConfig.getInstance().getReadStatusSwitch() == 1 && message.getChat_type() == 1 && message.getSend_status() == 2) {
            if (message.getStatus() != 1) {
                if (readView != null) {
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

    /**
     * Asks the server whether the sticker is already collected before building the long-press
     * menu. Status 0 puts an add-to-expressions entry ahead of quote, save and delete; other
     * statuses omit it. A failed request or null data shows no menu.
     */
    public final void showExpressionMenu(final View anchorView, final String id, final QfMessage message) {
        HttpClient.getInstance().create(ExpressionApi.class).getCollectState(id).enqueue(new ApiCallback<BaseEntity<ExpressionCollectionState>>() {


            @Override
            public void onSuc(BaseEntity<ExpressionCollectionState> result) {
                List objects = new ArrayList();
                if (result.getData() != null) {
                    if (result.getData().getStatus() == 0) {
                        ChatLongClickPopupWindow.with(ChatActivityAdapter.getContext()).setType(1).addItem(new AddEmojiAction(id)).addItem(new QuoteMenuItem(message)).addItem(new SaveItem(id)).addItem(new DeleteAction(message)).show(anchorView);
                    } else {
                        ChatLongClickPopupWindow.with(ChatActivityAdapter.getContext()).setType(1).addItem(new QuoteMenuItem(message)).addItem(new SaveItem(id)).addItem(new DeleteAction(message)).show(anchorView);
                    }
                }
            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity<ExpressionCollectionState>> call, Throwable exception, int lastRealReqType) {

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
     * Sent red packet. Statuses 0, 1 and unknown values show the open label on the full tint, and
     * 2 to 4 show their labels on the faded tint. A missing red_packet extension throws on the
     * first has call, and the empty outer catch leaves the row as it was recycled.
     */
    public final void bindRedPacket2(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            SentRedPacketViewHolder ivHolder = ((SentRedPacketViewHolder) holder);

            bindTimestamp2(ivHolder.timeView, position);
            bindAvatar(ivHolder.avatarView);
            // Arguments are passed in the order updateSendStatus expects; statusIcon here is the
            // holder's ProgressBar and waitingIcon its status image.
            updateSendStatus(position, ivHolder.statusIcon, ivHolder.waitingIcon);

            //红包信息处理，包含红包消息和状态
            JSONObject jsonObject = null;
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
                    saveRedPacket(message);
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

    /**
     * One dialog is reused, and each call replaces its button listeners, so confirming resends the
     * message from the latest call.
     */
    public final void showResendDialog(QfMessage message, int position) {

        if (confirmDialog == null) {
            confirmDialog = new Custom2btnDialog(appContext);
        }
        confirmDialog.showInfo("重发该消息？", "重发", "取消");
        confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                resendMessage(message, position);
            }
        });
        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });


    }

    // 显示被引用的消息，点击时按消息类型打开对应内容
    public final void bindReference(ViewGroup referenceRoot, QfMessage m) {
        // Shows the quoted message as the sender name, a full-width colon and a summary from
        // MessageSummaryUtil, with emoji rendered. A tap opens what the quoted message holds: a
        // link or the text for type 1, a one-image preview for 2, playback for 3, the video player
        // for 4 and the map page for 5. Other types do nothing.
        if (m.containsKey("reference_message")) {
            String messageJson = m.getStringExt("reference_message");
            // The quoted message is rebuilt from JSON by fastjson as a new object, separate from
            // any row in this list.
            QfMessage referenceMessage = JSON.parseObject(messageJson, QfMessage.class);
            referenceRoot.setVisibility(View.VISIBLE);
            TextView referenceView = referenceRoot.findViewById(R.id.tv_reference);
            String fromName = referenceMessage.getStringExt("from_nickname");
            String text = fromName + "：" + MessageSummaryUtil.summarize(referenceMessage);
            referenceView.setText(SmileUtils.getSmiledText(appContext, text, referenceView, R.color.color_15bfff));
            referenceRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int type = referenceMessage.getType();

                    String content = "";
                    switch (type) {
                        //文本
                        case 1:
                            // For text messages, classify_info jumps to classify_info_direct, a
                            // shareInfo with shareType 5 jumps to shareDirect, other shares jump
                            // to shareDirect or else shareURL, and plain text opens a dialog with
                            // the full content.
                            if (referenceMessage.containsKey("classify_info")) {

                                if (referenceMessage.containsKey("classify_info")) {
                                    JSONObject jsonObject = referenceMessage.getJsonObjectExt("classify_info");

                                    if (jsonObject != null) {
                                        try {
                                            String title = null;
                                            String image = null;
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
                                // getInteger returns an Integer; shareType 5 selects the
                                // contact-card jump through shareDirect.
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

                                                // When shareDirect is empty the jump uses shareURL,
                                                // and when both are absent it uses content, which is
                                                // empty.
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
                                // The dialog shows the quoted text in full, under an empty tag.
                                DisplayTextDialog displayTextDialog = new DisplayTextDialog();
                                displayTextDialog.setText2(referenceMessage.getContent());
                                displayTextDialog.show(activity.getSupportFragmentManager(), "");
                            }

                            break;
                        //图片
                        case 2:
                            // Only the quoted image's URL is previewed, at index 0, not the chat's
                            // preview list.
                            QfImageMessageContent imageContent = ((QfImageMessageContent) referenceMessage.getContentObject());
                            String url = imageContent.getUrl();


                            List<PhotoPreviewEntity> list = new ArrayList<>();
                            PhotoPreviewEntity item = new PhotoPreviewEntity();
                            item.src = url;
                            list.add(item);
                            PhotoSeeAndSaveChatActivity.navToActivity(ChatActivityAdapter.getContext(), list, 0, true);
                            break;
                        //声音
                        case 3: {
                            // A player already registered for that id is restarted; otherwise the
                            // voice is downloaded and played with a fresh MediaPlayer.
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
                                        // The MediaPlayer below is separate from the players in
                                        // audioPlayers, so releaseVoicePlayers does not stop it.
                                        AudioPlayManager.instance.prepare(AppContextHolder.getCurrentContext());

                                        // prepare runs synchronously; the player is released on
                                        // completion, or at once if setup throws IOException.
                                        MediaPlayer mediaPlayer = new MediaPlayer();
                                        try {
                                            mediaPlayer.setDataSource(path);

                                            mediaPlayer.prepare();
                                            mediaPlayer.start();
                                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {
                                                    mediaPlayer.release();
                                                }
                                            });

                                        } catch (IOException e) {
                                            mediaPlayer.release();
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                            break;
                        }
                        //视频
                        case 4:
                            // Uses the remote URL and cover, with the same extras as the video row
                            // taps.
                            QfVideoMessageContent videoContent = (QfVideoMessageContent) referenceMessage.getContentObject();
                            Intent videoIntent = new Intent(activity, VideoPlayActivity.class);
                            videoIntent.putExtra("video_path", videoContent.getUrl());
                            videoIntent.putExtra("show_long_click_dialog", false);
                            videoIntent.putExtra("cover_url", videoContent.getCover());
                            videoIntent.putExtra("width", videoContent.getWidth());
                            videoIntent.putExtra("height", videoContent.getHeight());
                            videoIntent.putExtra("no_loop", false);
                            activity.startActivity(videoIntent);
                            break;
                        //位置
                        case 5:
                            QfLocationMessageContent locationContent = (QfLocationMessageContent) referenceMessage.getContentObject();
                            String address = locationContent.getAddress();
                            double longitude = locationContent.getLng();
                            double latitude = locationContent.getLat();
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
     * Sorts ascending by send_time. Collections.sort is stable, so messages with equal times keep
     * their relative order.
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

    /**
     * Shows selfAvatar, with the empty-string prefix turning null into the text null, and opens
     * the user's own home page on tap.
     */
    public final void bindAvatar(final ImageView avatarView) {
        ImageLoader.INSTANCE.load(avatarView, "" + selfAvatar);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(ChatActivityAdapter.getContext(), PersonHomeActivity.class);
                intent.putExtra("uid", "" + UserSession.getInstance().getUid());
                ChatActivityAdapter.getContext().startActivity(intent);

            }
        });
    }

    /**
     * Asks the server to collect the sticker at url. Success shows a toast; other results and
     * failures show nothing.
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
                    public void onFail(retrofit2.Call<BaseEntity<EveryBigSmileExpression>> call, Throwable exception, int lastRealReqType) {

                    }

                    @Override
                    public void onAfter() {
                    }
                });

    }

    /**
     * Fills the title and body from the title and des fields of the sensitive_hint JSON.
     */
    public final void bindSensitiveHint(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        HintViewHolder ivHolder = ((HintViewHolder) holder);
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(message.getStringExt("sensitive_hint"));

        ivHolder.hintTitle.setText(jsonObject.getString("title"));
        ivHolder.contentView.setText(jsonObject.getString("des"));
    }

    /**
     * Shows a long toast with the saved result, or with the error text FileSaveUtil supplies.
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

    /**
     * Received contact card from shareInfo, with the title as the name and the image or the
     * launcher icon. is_user present and not 1 marks a business card; absent or 1 marks a personal
     * card. A tap jumps to shareDirect.
     */
    public final void bindReceivedCard(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final ReceivedCardViewHolder cardViewHolder = (ReceivedCardViewHolder) holder;
            bindTimestamp2(cardViewHolder.timestamp, position);
            bindReceivedAvatar(message, cardViewHolder.avatar);
            bindFromNickname(message, cardViewHolder.receiveName);
            try {
                if (message.containsKey("shareInfo")) {
                    JSONObject shareInfo = message.getJsonObjectExt("shareInfo");
                    if (shareInfo != null) {
                        String share_title = shareInfo.has("shareTitle") ? shareInfo.getString("shareTitle") : "";
                        String share_img = shareInfo.has("shareImageURL") ? shareInfo.getString("shareImageURL") : "";
                        if (shareInfo.has("is_user") && shareInfo.getInt("is_user") != 1) {
                            cardViewHolder.msg.setText("企业名片");
                        } else {
                            cardViewHolder.msg.setText("个人名片");
                        }

                        String share_to = shareInfo.has("shareDirect") ? shareInfo.getString("shareDirect") : "";
                        cardViewHolder.userName.setText(share_title);
                        if (!TextUtils.isEmpty(share_img)) {
                            ImageLoader.INSTANCE.loadImage(cardViewHolder.cardAvatar, share_img, ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                        } else {
                            ImageLoader.INSTANCE.loadImageResource(cardViewHolder.cardAvatar, R.mipmap.ic_launcher);
                        }
                        cardViewHolder.cardLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AdJumpUtil.jump(getContext(), share_to, false);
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
                    ChatLongClickPopupWindow.create(getContext())
                            .setMode(1)
                            .addItem(new QuoteMenuItem(message))
                            .addItem(new DeleteAction(message))
                            .showAt(cardViewHolder.cardLayout);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //第三方分享
    public final void bindShareCard2(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        // Sent contact card, with shareInfo shown as in bindReceivedCard plus send status and a
        // recall entry. The card image loads into pictureLayout, which is an ImageView.
        try {
            final SentAvatarMessageViewHolder sentViewHolder = (SentAvatarMessageViewHolder) holder;
            bindTimestamp2(sentViewHolder.timestamp, position);
            bindAvatar(sentViewHolder.avatar);
            updateSendStatus(position, sentViewHolder.progressBar, sentViewHolder.statusIcon);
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
                        ImageLoader.INSTANCE.loadImage(sentViewHolder.pictureLayout, share_img, ImageOptions.Companion.builder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoader.INSTANCE.loadImageResource(sentViewHolder.pictureLayout, R.mipmap.ic_launcher);
                    }
                    sentViewHolder.cardLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            AdJumpUtil.jump(getContext(), share_to, false);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sentViewHolder.cardLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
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
     * Template push built from showData: title, date, the setting list in a nested adapter when
     * non-empty, and the content. With a url, the detail row and divider show and the whole row
     * jumps to it.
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
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.content.getLayoutParams();
            // The content drops its top margin when the list above is hidden, so no gap remains.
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
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdJumpUtil.jump(getContext(), template.getUrl(), false);
                }
            });
        } else {
            viewHolder.detailLayout.setVisibility(View.GONE);
            viewHolder.divider.setVisibility(View.GONE);
        }
    }

    /**
     * Received text, for normal text (type 0) and pushed text (35). Emoji and redirct links are
     * rendered, then text selection and the quoted-message block are attached.
     */
    public final void bindRedirectText(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final ReceivedReferenceViewHolder redirectViewHolder = (ReceivedReferenceViewHolder) holder;
            bindTimestamp2(redirectViewHolder.timestamp, position);
            bindReceivedAvatar(message, redirectViewHolder.avatar);
            bindFromNickname(message, redirectViewHolder.receiveName);

            new SpannableStringBuilder();
            String messageText = "";

            // Code 0 reads QfTextMessageContent. This holder is created only for 0 and 35, so any
            // other code here is 35 and reads ServicePushTextEntity from showData.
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
            // Unsupported messages show limitedStr instead of their text, or a fixed notice when
            // limitedStr is empty.
            if (MessageTypeChecker.isUnsupported(message)) {
                String limitedStr = message.getStringExt("limitedStr");
                if (TextUtils.isEmpty(limitedStr)) limitedStr = "暂不支持此类型消息";
                span = SmileUtils.getSmiledText(appContext, limitedStr);
            } else {
                span = SmileUtils.getSmiledText(appContext, messageText, redirectViewHolder.content, R.color.color_15bfff);
            }

            // A missing or malformed redirct extension is caught and printed, and the text still
            // shows, without links.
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
                    for (ChatAdminDirectEntity directEntity : infoList) {
                        NumericUtils.appendLink(appContext, redirectViewHolder.content, span, directEntity.getRedirect_name(), directEntity.getRedirct_url(), R.color.color_15bfff);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            redirectViewHolder.content.setText(span, TextView.BufferType.SPANNABLE);
            initTextSelect(message, redirectViewHolder.content, position, false);
            bindReference(redirectViewHolder.referenceLayout, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent text: the quoted block first, then the message text. Text that fully matches one of the
     * chat_file, chat_map, chat_picture, chat_voice or chat_video strings (matches treats each as
     * a regular expression) is shown with that part replaced by replace_chat_error. Otherwise it
     * shows the unsupported notice or emoji-rendered text with link colour color_b0edff.
     */
    public final void bindSystemText(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final SentReferenceViewHolder sentViewHolder = (SentReferenceViewHolder) holder;
            bindTimestamp2(sentViewHolder.timestamp, position);
            bindAvatar(sentViewHolder.avatar);
            showReadStatus(sentViewHolder.ackText, sentViewHolder.deliveredText, message);
            updateSendStatus(position, sentViewHolder.progressBar, sentViewHolder.sendFailIcon);
            bindReference(sentViewHolder.referenceLayout, message);
            QfTextMessageContent content = (QfTextMessageContent) message.getContentObject();
            String messageText = content.getMessageText();
            SpannableStringBuilder span = new SpannableStringBuilder();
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
                    span = SmileUtils.getSmiledText(appContext, messageText, sentViewHolder.content, R.color.color_b0edff);
                }
            }
            sentViewHolder.content.setText(span, TextView.BufferType.SPANNABLE);
            initTextSelect(message, sentViewHolder.content, position, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to bindTimestamp.
     */
    public final void bindTimestamp2(TextView timestampView, int position) {
        bindTimestamp(timestampView, position);
    }

    /**
     * One-to-one chats with a non-empty avatarUrl show that image, and other chats show the
     * from_avatar extension. Taps open the sender's page or, when serviceId is 0 or more, the
     * service detail page. Long press in non-one-to-one chats passes from_uid and from_nickname to
     * avatarLongClickListener, and the press is consumed in every case.
     */
    public final void bindReceivedAvatar(final QfMessage message, ImageView view) {
        String fromAvatar = message.getStringExt("from_avatar");
        if (!TextUtils.isEmpty(avatarUrl) && message.getChat_type() == 1) {
            ImageLoader.INSTANCE.load(view, "" + avatarUrl);
        } else {
            ImageLoader.INSTANCE.load(view, "" + fromAvatar);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (serviceId < 0) {
                    Intent intent = new Intent(getContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", message.getStringExt("from_uid"));
                    getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), ServiceDetailActivity.class);
                    intent.putExtra("service_id", serviceId);
                    getContext().startActivity(intent);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (message.getChat_type() != 1) {
                    String nickname = message.getStringExt("from_nickname");
                    String uid = message.getStringExt("from_uid");
                    if (avatarLongClickListener != null) {
                        avatarLongClickListener.onAvatarLongClick(uid, nickname);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Video received from another user: duration, size and cover. Tapping marks the message read
     * (status 2) and opens VideoPlayActivity with the remote URL and cover. Long press offers
     * save, quote and delete.
     */
    public final void bindSendVideo(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        final ReceivedMediaViewHolder sendVideoHolder =
                (ReceivedMediaViewHolder) holder;

        bindTimestamp2(sendVideoHolder.timestamp, position);
        bindReceivedAvatar(message, sendVideoHolder.userHead);
        bindFromNickname(message, sendVideoHolder.receiveName);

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
        // The duration is truncated to whole units, so 12.9 becomes 12 before formatting. A zero
        // length or size leaves the previous text on the recycled view.
        if (length > 0) {
            String timeStr2 = DateUtil.formatDuration((int) length);
            sendVideoHolder.lengthText.setText("" + timeStr2);

        }
        if (size > 0) {
            String sizeStr = FileSizeUtil.formatSize(size);
            sendVideoHolder.sizeText.setText(sizeStr);
        }

        sendVideoHolder.contentImage.setVisibility(View.GONE);
        sendVideoHolder.cover.setVisibility(View.VISIBLE);
        final Uri uri;
        uri = Uri.parse(cover);
        ImageLoader.INSTANCE.loadImage(sendVideoHolder.cover, "" + uri, ImageOptions.Companion.placeholder(cornerDrawable).error(cornerDrawable).cornerRadius(3).build());
        sendVideoHolder.cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String videoPath = url;
                String coverUrl = cover;
                Intent intent = new Intent(activity, VideoPlayActivity.class);
                intent.putExtra("video_path", videoPath);
                intent.putExtra("show_long_click_dialog", false);
                intent.putExtra("cover_url", coverUrl);
                intent.putExtra("width", content.getWidth());
                intent.putExtra("height", content.getHeight());
                intent.putExtra("no_loop", false);
                // Set before the player starts, so retryMessage stops for this message on later
                // binds.
                markAsRead(message);
                activity.startActivity(intent);

            }
        });
    }

    public final void bindReceiveVideo(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        final SentMediaViewHolder receivedVideoHolder = (SentMediaViewHolder) holder;
        bindTimestamp2(receivedVideoHolder.time, position);
        bindAvatar(receivedVideoHolder.head);
        showReadStatus(receivedVideoHolder.ack, receivedVideoHolder.delivered, message);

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
        ImageLoader.INSTANCE.loadImage(receivedVideoHolder.cover, "" + uri, ImageOptions.Companion.error(cornerDrawable).placeholder(cornerDrawable).cornerRadius(3).build());
        receivedVideoHolder.cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String videoPath = !TextUtils.isEmpty(localPath) ? localPath : url;
                String coverUrl = !TextUtils.isEmpty(localCover) ? localCover : cover;
                Intent intent = new Intent(activity, VideoPlayActivity.class);
                intent.putExtra("video_path", videoPath);
                intent.putExtra("show_long_click_dialog", false);
                intent.putExtra("cover_url", coverUrl);
                intent.putExtra("width", content.getWidth());
                intent.putExtra("height", content.getHeight());
                intent.putExtra("no_loop", false);
                activity.startActivity(intent);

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


        updateSendStatus(position, receivedVideoHolder.progressBar, receivedVideoHolder.statusIcon);
        if (message.getSend_status() == 1) {
            receivedVideoHolder.percentage.setVisibility(View.VISIBLE);
            receivedVideoHolder.percentage.setText("0%");
            message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                @Override
                public void onError(int status, String errorMessage) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            receivedVideoHolder.progressBar.setVisibility(View.GONE);
                            receivedVideoHolder.percentage.setVisibility(View.GONE);
                            receivedVideoHolder.statusIcon.setVisibility(View.VISIBLE);
                        }
                    });


                }

                @Override
                public void onProgress(final int progress) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            receivedVideoHolder.percentage.setText(progress + "%");
                        }
                    });

                }

                @Override
                public void onSuccess() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            receivedVideoHolder.progressBar.setVisibility(View.GONE);
                            receivedVideoHolder.percentage.setVisibility(View.GONE);
                        }
                    });

                }
            });
        } else {
            receivedVideoHolder.percentage.setVisibility(View.GONE);
        }

    }

    /**
     * Received voice. The row's player is replaced in audioPlayers on every bind, the icon
     * animates when this message is the one playing, and the unread dot follows getListened. The
     * download status then chooses between starting a download (0 or 3), a spinner (1) and nothing
     * (2).
     */
    public final void bindReceiveVoice(RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        final ItemVoice_ReceivedViewHolder receivedViewHolder = (ItemVoice_ReceivedViewHolder) holder;
        if (!voiceHolders.containsValue(message.getId())) {
            voiceHolders.put(message.getId(), receivedViewHolder);
        }
        bindTimestamp2(receivedViewHolder.timestamp, position);
        bindReceivedAvatar(message, receivedViewHolder.userHead);
        bindFromNickname(message, receivedViewHolder.receiveName);
        // A visible sender name pushes the avatar down 7dp so the two line up; the params object
        // is changed in place.
        if (receivedViewHolder.receiveName.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) receivedViewHolder.userHead.getLayoutParams();
            params.topMargin = DensityUtil.dp2px(appContext, 7);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) receivedViewHolder.userHead.getLayoutParams();
            params.topMargin = DensityUtil.dp2px(appContext, 0);
        }

        QfVoiceMessageContent body = (QfVoiceMessageContent) message.getContentObject();
        int length = body.getLength();
        if (length > 0) {
            receivedViewHolder.lengthText.setText(length + "\"");
            receivedViewHolder.lengthText.setVisibility(View.VISIBLE);
        } else {
            receivedViewHolder.lengthText.setVisibility(View.INVISIBLE);
        }
        boolean listened = body.getListened();

        // The last argument is true while the voice is still unheard.
        final VoicePlayClickListener listener =
                new VoicePlayClickListener(message, receivedViewHolder.voiceIcon, receivedViewHolder.unreadIcon, this, !listened);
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

        // Only the message whose id equals the static playing id animates; every other row shows
        // the resting frame.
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

        // Status 0 or 3 starts playVoice from inside the bind. playVoice sets status 1 first, so
        // the next bind shows the spinner instead of downloading again.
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

    /**
     * Sent voice: the length in seconds followed by a double-quote mark, and a bubble width from
     * setBubbleWidth. A player is registered under the message id, and while send_status is 1 a
     * listener rebinds the whole list on each progress, error or success event.
     */
    public final void bindSendVoice(RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        final SentVoiceViewHolder sendVoiceHolder =
                (SentVoiceViewHolder) holder;
        bindTimestamp2(sendVoiceHolder.time, position);
        bindAvatar(sendVoiceHolder.head);
        showReadStatus(sendVoiceHolder.ack, sendVoiceHolder.delivered, message);

        QfVoiceMessageContent body = (QfVoiceMessageContent) message.getContentObject();
        int length = body.getLength();
        if (length > 0) {
            sendVoiceHolder.lengthText.setText(length + "\"");
            sendVoiceHolder.lengthText.setVisibility(View.VISIBLE);
        } else {
            sendVoiceHolder.lengthText.setVisibility(View.INVISIBLE);
        }
        // Width grows with length; example at 3 px per dp: a 10-second voice gets 240px.
        setBubbleWidth(length, sendVoiceHolder.voiceLayout);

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
        updateSendStatus(position, sendVoiceHolder.sendingProgress, sendVoiceHolder.statusIcon);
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

    /**
     * Receives the whole message from QuoteMenuItem.
     */
    public interface OnQuoteListener2 {
        void onQuote(QfMessage message);
    }

    /**
     * sendKeyword calls onResult with the keyword first and an empty string second.
     */
    public interface OnTextSendListener {
        void onResult(String s, String s2);
    }

    /**
     * Mutable pair of width (rawX) and height (rawY) for fitSize. It is an inner class, so
     * creating one needs an adapter instance.
     */
    public class TouchPosition {
        public float rawX;
        public float rawY;
    }

    /**
     * Receives plain quoted text from notifyQuoteListener.
     */
    public interface OnQuoteListener {
        void onQuote(String text);
    }

    /**
     * Recall notice row for view type 40; an inner class, so it holds a reference to this adapter.
     */
    public class RecallViewHolder extends BaseView {
        public TextView timeText;
        public TextView recallText;

        public RecallViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            recallText = (TextView) itemView.findViewById(R.id.tv_recall);
        }
    }

    /**
     * System notice row for view type 27, bound by bindSystemMessage.
     */
    public static class GroupNoticeViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView groupNoticeView;

        public GroupNoticeViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.timestamp);
            groupNoticeView = (TextView) itemView.findViewById(R.id.tv_group_notice);
        }
    }

    /**
     * Meet-tips row for view type 41; its text is set in onBindViewHolder.
     */
    public static class MeetTipsViewHolder extends BaseView {
        public TextView tipsText;

        public MeetTipsViewHolder(@NonNull View view) {
            super(view);
            tipsText = view.findViewById(R.id.tv_tips1);
        }
    }

    /**
     * Sensitive-word hint row for view type 42.
     */
    public static class HintViewHolder extends BaseView {
        public TextView hintTitle;
        public TextView contentView;

        public HintViewHolder(@NonNull View view) {
            super(view);
            hintTitle = view.findViewById(R.id.tv_hint_title);
            contentView = view.findViewById(R.id.tv_hint_content);
        }
    }

    /**
     * Received link-share row for view type 28.
     */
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
     * 接收的图片
     */
    public static class ReceivedPictureViewHolder extends RecyclerView.ViewHolder {
        // baseView
        public TextView timestamp;
        /**
         * Created for view types 3 and 36; bindReceivedPicture tags progressBar with the row
         * position.
         */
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

    /**
     * Group notice row for view type 22.
     */
    public static class GroupNoticeAltViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView tv_group_notice;

        public GroupNoticeAltViewHolder(View v) {
            super(v);
            timestamp = v.findViewById(R.id.timestamp);
            tv_group_notice = v.findViewById(R.id.tv_group_notice);
        }
    }

    /**
     * Received location row for view type 5.
     */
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
        /**
         * Coordinates and address captured at bind time for the map page.
         */
        public LatLng latLng;
        public String address;

        public LocationClickListener(LatLng latLng, String address) {
            this.latLng = latLng;
            this.address = address;
        }

        /**
         * Ignores fast repeat taps, passes latitude and longitude as strings, and discards the
         * result the map page returns.
         */
        @Override
        public void onClick(View view) {
            if (ClickUtil.isFastClick()) {
                return;
            }
            MapAddressLauncher.launch(ChatActivityAdapter.getContext(), latLng.latitude + "", latLng.longitude + "", address, true, "聊天发送位置信息", new DataCallback<MapAddressResultData>() {
                @Override
                public void getData(MapAddressResultData data) {

                }
            });
        }
    }

    /**
     * Received contact-card row for view type 30.
     */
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
     * Keyword reply row for view type 39; each holder builds its own vertical list and
     * KeyWordReplyAdapter.
     */
    public class KeywordReplyViewHolder extends BaseView {
        public TextView timestamp;
        public ImageView iv_userhead;
        public TextView tv_receive_name;
        public RelativeLayout picRow;
        public LinearLayout messageLayout;
        public MaxWidthRecyclerView keywordList;
        public LinearLayoutManager keywordLayoutManager;
        public KeyWordReplyAdapter keywordAdapter;

        public KeywordReplyViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = getView(R.id.timestamp);
            iv_userhead = getView(R.id.iv_userhead);
            tv_receive_name = getView(R.id.tv_receive_name);
            picRow = getView(R.id.row_recv_pic);
            messageLayout = getView(R.id.ll_received_message);
            keywordList = getView(R.id.rlv_keyword_list);
            keywordLayoutManager = new LinearLayoutManager(ChatActivityAdapter.getContext());
            keywordList.setLayoutManager(keywordLayoutManager);
            keywordAdapter = new KeyWordReplyAdapter(ChatActivityAdapter.getContext());
            keywordList.setAdapter(keywordAdapter);
        }
    }

    /**
     * Save entry, where text is the image URL that saveFile stores in the album.
     */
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
                    saveFile(text);
                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "保存";
        }
    }

    /**
     * Add-to-expressions entry, where text is the sticker URL sent to collectExpression.
     */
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
                    collectExpression(text);
                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "添加到表情";
        }
    }

    /**
     * Copy entry, which copies the last selection recorded in defaultText rather than the whole
     * message.
     */
    public class CopyAction implements ChatLongClickPopupWindow.MenuItem {
        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyText();

                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "复制";
        }
    }

    /**
     * Delete entry. It removes the message object from the conversation's list, so no position is
     * involved, deletes it from ChatMessageStore, then queues the reload and the scroll to the
     * last row. A null message still refreshes the list.
     */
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
                            getConversation().getMessageList().remove(message);
                            ChatMessageStore.INSTANCE.deleteMessage(message);
                        }
                        messageHandler.sendEmptyMessage(0);

                        Message msg = messageHandler.obtainMessage(2);
                        msg.arg1 = getItemCount() - 1;
                        messageHandler.sendMessage(msg);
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

    /**
     * Save entry for videos; each tap builds a fresh timestamped name for saveVideo.
     */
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
                    String saveName = "qf_im_video_" + System.currentTimeMillis();
                    saveVideo(url, saveName);
                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "保存";
        }
    }

    /**
     * Recall entry. It does nothing without a conversation; otherwise type 1 recalls as a
     * one-to-one message and other types as a group message.
     */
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
                    if (getConversation() != null) {
                        if (getConversation().getType() == 1) {
                            ImRecallHelper.instance.recallSingleChatMessage(message);
                        } else {
                            ImRecallHelper.instance.recallGroupChatMessage(message);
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

    /**
     * Quote entry; it closes open text selections, then passes the message to quoteListener when
     * one is set.
     */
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
                    refreshEmojis();
                    if (quoteListener != null) {
                        quoteListener.onQuote(message);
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

    /**
     * Colours text with the paint's link colour and removes the underline; a tap does nothing.
     */
    public class LinkSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
        @Override
        public void onClick(View widget) {
        }
    }

    /**
     * Mixed push row for view type 38. The nested list has dividers and nested scrolling turned
     * off, so the outer chat list handles scrolling.
     */
    public class MixedItemViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView topImage;
        public TextView topInnerTitle;
        public TextView topOuterTitle;
        public RecyclerView recyclerView;
        public MixedItemAdapter mixedAdapter;

        public MixedItemViewHolder(@NonNull View view) {
            super(view);
            timestamp = view.findViewById(R.id.tv_timestamp);
            topImage = view.findViewById(R.id.sdv_top);
            topInnerTitle = view.findViewById(R.id.tv_top_inner_title);
            topOuterTitle = view.findViewById(R.id.tv_top_outer_title);
            recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mixedAdapter = new MixedItemAdapter(getContext());
            recyclerView.addItemDecoration(new MixedItemAdapter.ItemDivider(getContext()));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(mixedAdapter);
        }

        public MixedItemAdapter getMixedAdapter() {
            return mixedAdapter;
        }
    }

    /**
     * Template push row for view type 37; FullyLinearLayoutManager lays out the nested settings
     * list.
     */
    public class TemplateViewHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public TextView title;
        public TextView date;
        public RecyclerView recyclerView;
        public TextView content;
        public RelativeLayout detailLayout;
        public View divider;
        public final TemplateItemAdapter templateAdapter;

        public TemplateViewHolder(@NonNull View view) {
            super(view);
            timestamp = view.findViewById(R.id.tv_timestamp);
            title = view.findViewById(R.id.tv_title);
            date = view.findViewById(R.id.tv_date);
            recyclerView = view.findViewById(R.id.recyclerView);
            content = view.findViewById(R.id.tv_content);
            detailLayout = view.findViewById(R.id.rl_detail);
            divider = view.findViewById(R.id.divider);
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(getContext()));
            recyclerView.setNestedScrollingEnabled(false);
            templateAdapter = new TemplateItemAdapter(getContext());
            recyclerView.setAdapter(templateAdapter);
        }

        public TemplateItemAdapter getTemplateAdapter() {
            return templateAdapter;
        }
    }

    /**
     * Local classify prompt row for view type 34. iv_userhead holds the card image from
     * R.id.imageView, and ll_send_status is a Button.
     */
    public static class SentStatusViewHolder extends RecyclerView.ViewHolder{
        public TextView timestamp;
        public ImageView statusIcon;
        public TextView  ack;
        public TextView delivered;
        public ProgressBar sendingProgress;

        public ImageView iv_userhead;
        public TextView tv_send_status;
        public Button ll_send_status;


        public SentStatusViewHolder(View root) {
            super(root);
            timestamp = (TextView) root.findViewById(R.id.timestamp);
            statusIcon = (ImageView) root.findViewById(R.id.msg_status);
            ack = (TextView) root.findViewById(R.id.tv_ack);
            delivered = (TextView) root.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) root.findViewById(R.id.pb_sending);

            iv_userhead = (ImageView) root.findViewById(R.id.imageView);
            tv_send_status = (TextView) root.findViewById(R.id.tv_content);
            ll_send_status = (Button) root.findViewById(R.id.btn_send);
        }
    }

    /**
     * Received classify card row for view type 33.
     */
    public static class ClassifyViewHolder extends RecyclerView.ViewHolder{

        public TextView timeText;
        public ImageView headImage;
        public ImageView classifyImage;
        public TextView content;
        public LinearLayout classifyRow;

        public ClassifyViewHolder(View root) {
            super(root);
            timeText = (TextView) root.findViewById(R.id.timestamp);
            headImage = (ImageView) root.findViewById(R.id.iv_userhead);
            classifyImage = (ImageView) root.findViewById(R.id.sdv_classify);
            content = (TextView) root.findViewById(R.id.tv_content);
            classifyRow = (LinearLayout) root.findViewById(R.id.row_recv_classify);
        }
    }

    /**
     * Sent classify card row for view type 32.
     */
    public static class SentClassifyViewHolder extends RecyclerView.ViewHolder{
        public TextView timestamp;
        public ImageView userHead;
        public LinearLayout classifyRow;
        public ImageView classifyImage;
        public TextView content;
        public ImageView statusIcon;
        public TextView ack;
        public TextView delivered;
        public ProgressBar sendingProgress;

        public SentClassifyViewHolder(View root) {
            super(root);
            timestamp = (TextView) root.findViewById(R.id.timestamp);
            userHead = (ImageView) root.findViewById(R.id.iv_userhead);
            classifyRow = (LinearLayout) root.findViewById(R.id.row_sent_classify);
            classifyImage = (ImageView) root.findViewById(R.id.sdv_classify);
            content = (TextView) root.findViewById(R.id.tv_content);
            statusIcon = (ImageView) root.findViewById(R.id.msg_status);
            ack = (TextView) root.findViewById(R.id.tv_ack);
            delivered = (TextView) root.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) root.findViewById(R.id.pb_sending);
        }
    }

    /**
     * Sent mutual-like row for view type 19.
     */
    public class EncounterSentViewHolder extends RecyclerView.ViewHolder{
        public TextView timestamp;
        public ImageView userHead;
        public ImageView myHeader;
        public ImageView heHeader;
        public TextView age;
        public TextView height;
        public TextView pairDesc;
        public ImageView statusIcon;
        public TextView ack;
        public TextView delivered;
        public ProgressBar sendingProgress;
        public View divider;
        public RelativeLayout picRow;

        public EncounterSentViewHolder(View root) {
            super(root);
            timestamp = (TextView) root.findViewById(R.id.timestamp);
            userHead = (ImageView) root.findViewById(R.id.iv_userhead);
            myHeader = (ImageView) root.findViewById(R.id.smv_my_header);
            heHeader = (ImageView) root.findViewById(R.id.smv_he_header);
            age = (TextView) root.findViewById(R.id.tv_age);
            height = (TextView)root.findViewById(R.id.tv_height);
            pairDesc = (TextView) root.findViewById(R.id.tv_pair_des);
            statusIcon = (ImageView) root.findViewById(R.id.msg_status);
            ack = (TextView) root.findViewById(R.id.tv_ack);
            delivered = (TextView) root.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) root.findViewById(R.id.pb_sending);
            divider = root.findViewById(R.id.line1);
            picRow = (RelativeLayout)root.findViewById(R.id.row_sent_pic);
        }
    }

    /**
     * Received mutual-like row for view type 18; picRow also reads row_sent_pic.
     */
    public class EncounterReceivedViewHolder extends RecyclerView.ViewHolder{
        public TextView timestamp;
        public ImageView userHead;
        public ImageView myHeader;
        public ImageView heHeader;
        public TextView age;
        public View divider;
        public TextView height;
        public TextView pairDesc;
        public RelativeLayout picRow;

        public EncounterReceivedViewHolder(View root) {
            super(root);
            timestamp = (TextView) root.findViewById(R.id.timestamp);
            userHead = (ImageView) root.findViewById(R.id.iv_userhead);
            myHeader = (ImageView) root.findViewById(R.id.smv_my_header);
            heHeader = (ImageView) root.findViewById(R.id.smv_he_header);
            age = (TextView) root.findViewById(R.id.tv_age);
            divider = root.findViewById(R.id.line1);
            height = (TextView)root.findViewById(R.id.tv_height);
            pairDesc = (TextView) root.findViewById(R.id.tv_pair_des);
            picRow = (RelativeLayout)root.findViewById(R.id.row_sent_pic);

        }
    }

    /**
     * Sent say-hi row for view type 21; iv_send_fail is the msg_status icon.
     */
    public class SentPictureViewHolder2 extends RecyclerView.ViewHolder{

        public TextView timestamp;
        public ImageView iv_userhead;
        public ImageView iv_image;
        public TextView content;
        public VariableStateButton viewButton;//查看
        public ProgressBar progressBar;
        public TextView percentage;//进度条 百分比
        public ImageView iv_send_fail;
        public TextView tv_read;
        public TextView tv_unread;
        public RelativeLayout ll_say_hi;

        public SentPictureViewHolder2(View root) {
            super(root);
            timestamp = (TextView) root.findViewById(R.id.timestamp);
            iv_userhead = (ImageView) root.findViewById(R.id.iv_userhead);
            iv_image = (ImageView) root.findViewById(R.id.iv_send_Picture);
            content = (TextView) root.findViewById(R.id.tv_content);
            viewButton = (VariableStateButton) root.findViewById(R.id.bt_view);
            progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
            percentage = (TextView) root.findViewById(R.id.percentage);
            iv_send_fail = (ImageView) root.findViewById(R.id.msg_status);
            tv_read = (TextView) root.findViewById(R.id.tv_ack);
            tv_unread = (TextView) root.findViewById(R.id.tv_delivered);
            ll_say_hi = (RelativeLayout)root.findViewById(R.id.row_sent_pic);

        }

    }

    /**
     * Received say-hi row for view type 20.
     */
    public class ReceivedPictureViewHolder2 extends RecyclerView.ViewHolder{
        public TextView timestamp;
        public ImageView userHead;
        public ImageView receivePicture;
        public TextView name;
        public TextView content;
        public VariableStateButton viewButton;//查看
        public ProgressBar progressBar;
        public TextView percentage;//进度条 百分比
        public RelativeLayout picRow;

        public ReceivedPictureViewHolder2(View root) {
            super(root);
            timestamp = (TextView) root.findViewById(R.id.timestamp);
            userHead = (ImageView) root.findViewById(R.id.iv_userhead);
            receivePicture = (ImageView) root.findViewById(R.id.iv_receive_Picture);
            name  = (TextView) root.findViewById(R.id.tv_name);
            content = (TextView) root.findViewById(R.id.tv_content);
            viewButton = (VariableStateButton) root.findViewById(R.id.bt_view);
            progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
            percentage = (TextView) root.findViewById(R.id.percentage);
            picRow = (RelativeLayout)root.findViewById(R.id.row_recv_pic);

        }
    }

    /**
     * Sent file row, inflated for view type 10.
     */
    public static class SentFileViewHolder extends RecyclerView.ViewHolder{
        public TextView timestamp;
        public ImageView userHead;
        public LinearLayout fileContainer;
        public TextView fileName;
        public TextView fileSize;
        public TextView fileState;
        public ImageView statusIcon;
        public TextView ack;
        public TextView delivered;
        public ProgressBar sendingProgress;

        public TextView percentage;//进度条 百分比
        public LinearLayout gifContainer;
        public ImageView gifImage;

        public SentFileViewHolder(View root) {
            super(root);
            timestamp = (TextView) root.findViewById(R.id.timestamp);
            userHead = (ImageView) root.findViewById(R.id.iv_userhead);
            fileContainer = (LinearLayout) root.findViewById(R.id.ll_file_container);
            fileName = (TextView) root.findViewById(R.id.tv_file_name);
            fileSize = (TextView) root.findViewById(R.id.tv_file_size);
            fileState = (TextView) root.findViewById(R.id.tv_file_state);
            statusIcon = (ImageView) root.findViewById(R.id.msg_status);
            ack = (TextView) root.findViewById(R.id.tv_ack);
            delivered = (TextView) root.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) root.findViewById(R.id.pb_sending);

            percentage = (TextView) root.findViewById(R.id.percentage);
            gifContainer = (LinearLayout) root.findViewById(R.id.fl_gif);
            gifImage = (ImageView) root.findViewById(R.id.sdv_gif);
        }
    }

    /**
     * Received file row, inflated for view type 11.
     */
    public static class ReceivedFileViewHolder extends RecyclerView.ViewHolder{
        public TextView timestamp;
        public TextView receiveName;
        public ImageView userHead;
        public LinearLayout fileContainer;
        public TextView fileName;
        public TextView fileSize;
        public TextView fileState;
        public ProgressBar sendingProgress;

        public ImageView gifImage;
        public ReceivedFileViewHolder(View root) {
            super(root);
            timestamp = (TextView) root.findViewById(R.id.timestamp);
            receiveName = (TextView) root.findViewById(R.id.tv_receive_name);
            userHead = (ImageView) root.findViewById(R.id.iv_userhead);
            fileContainer = (LinearLayout) root.findViewById(R.id.ll_file_container);
            fileName = (TextView) root.findViewById(R.id.tv_file_name);
            fileSize = (TextView) root.findViewById(R.id.tv_file_size);
            fileState = (TextView) root.findViewById(R.id.tv_file_state);
            sendingProgress = (ProgressBar) root.findViewById(R.id.pb_sending);

            gifImage = (ImageView) root.findViewById(R.id.sdv_gif);
        }
    }

    /**
     * Video row for view type 8, videos this user sent, bound by bindReceiveVideo.
     */
    public static class SentMediaViewHolder extends RecyclerView.ViewHolder{
        public TextView time;
        public ImageView head;
        public ImageView contentImage;
        public TextView sizeText;
        public TextView lengthText;
        public ImageView statusButton;
        public ProgressBar progressBar;
        public TextView percentage;
        public ImageView statusIcon;
        public TextView ack;
        public TextView delivered;

        public ImageView cover;

        public SentMediaViewHolder(View root) {
            super(root);
            time = (TextView) root.findViewById(R.id.tv_time);
            head = (ImageView) root.findViewById(R.id.sdv_head);
            contentImage = (ImageView) root.findViewById(R.id.chatting_content_iv);
            sizeText = (TextView) root.findViewById(R.id.chatting_size_iv);
            lengthText = (TextView) root.findViewById(R.id.chatting_length_iv);
            statusButton = (ImageView) root.findViewById(R.id.chatting_status_btn);
            progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
            percentage = (TextView) root.findViewById(R.id.percentage);
            statusIcon = (ImageView) root.findViewById(R.id.msg_status);
            ack = (TextView) root.findViewById(R.id.tv_ack);
            delivered = (TextView) root.findViewById(R.id.tv_delivered);

            cover = (ImageView) root.findViewById(R.id.sdv_cover);
        }
    }

    /**
     * Video row for view type 9, received videos, bound by bindSendVideo.
     */
    public static class ReceivedMediaViewHolder extends RecyclerView.ViewHolder{
        public TextView receiveName;
        public TextView timestamp;
        public ImageView userHead;
        public ImageView contentImage;
        public TextView sizeText;
        public TextView lengthText;
        public ImageView statusButton;
        public ImageView cover;

        public ReceivedMediaViewHolder(View root) {
            super(root);
            receiveName = (TextView) root.findViewById(R.id.tv_receive_name);
            timestamp = (TextView) root.findViewById(R.id.timestamp);
            userHead = (ImageView) root.findViewById(R.id.iv_userhead);
            contentImage = (ImageView) root.findViewById(R.id.chatting_content_iv);
            sizeText = (TextView) root.findViewById(R.id.chatting_size_iv);
            lengthText = (TextView) root.findViewById(R.id.chatting_length_iv);
            statusButton = (ImageView) root.findViewById(R.id.chatting_status_btn);

            cover = (ImageView) root.findViewById(R.id.sdv_cover);
        }
    }

    /**
     * Sent voice row for view type 6.
     */
    public static class SentVoiceViewHolder extends RecyclerView.ViewHolder{
        public TextView time;
        public ImageView head;
        public RelativeLayout voiceLayout;
        public ImageView voiceIcon;
        public TextView lengthText;
        public ImageView statusIcon;
        public TextView ack;
        public TextView delivered;
        public ProgressBar sendingProgress;

        public SentVoiceViewHolder(View root) {
            super(root);
            time = (TextView) root.findViewById(R.id.tv_time);
            head = (ImageView) root.findViewById(R.id.sdv_head);
            voiceLayout = (RelativeLayout) root.findViewById(R.id.ll_voice);
            voiceIcon = (ImageView) root.findViewById(R.id.iv_voice);
            lengthText = (TextView) root.findViewById(R.id.tv_length);
            statusIcon = (ImageView) root.findViewById(R.id.msg_status);
            ack = (TextView) root.findViewById(R.id.tv_ack);
            delivered = (TextView) root.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) root.findViewById(R.id.pb_sending);
        }
    }

    /**
     * Received voice row for view type 7; bindReceiveVoice stores it in voiceHolders under the
     * message id.
     */
    public static class ItemVoice_ReceivedViewHolder extends RecyclerView.ViewHolder{

        public TextView timestamp;
        public TextView receiveName;
        public ImageView userHead;
        public RelativeLayout voiceLayout;
        public ImageView voiceIcon;
        public TextView lengthText;
        public ImageView unreadIcon;
        public ProgressBar sendingProgress;

        public ItemVoice_ReceivedViewHolder(View root) {
            super(root);
            timestamp = (TextView) root.findViewById(R.id.timestamp);
            receiveName = (TextView) root.findViewById(R.id.tv_receive_name);
            userHead = (ImageView) root.findViewById(R.id.iv_userhead);
            voiceLayout = (RelativeLayout) root.findViewById(R.id.ll_voice);
            voiceIcon = (ImageView) root.findViewById(R.id.iv_voice);
            lengthText = (TextView) root.findViewById(R.id.tv_length);
            unreadIcon = (ImageView) root.findViewById(R.id.iv_unread_voice);
            sendingProgress = (ProgressBar) root.findViewById(R.id.pb_sending);
        }
    }

    /**
     * Sent location row for view type 4.
     */
    public static class LocationSentViewHolder extends RecyclerView.ViewHolder{
        public TextView time;
        public ImageView head;
        public TextView locationText;
        public ImageView statusIcon;
        public TextView ack;
        public TextView delivered;
        public ProgressBar sendingProgress;
        public RelativeLayout locationLayout;

        public LocationSentViewHolder(View root) {
            super(root);
            time = (TextView) root.findViewById(R.id.tv_time);
            head = (ImageView) root.findViewById(R.id.sdv_head);
            locationText = (TextView) root.findViewById(R.id.tv_location);
            statusIcon = (ImageView) root.findViewById(R.id.msg_status);
            ack = (TextView) root.findViewById(R.id.tv_ack);
            delivered = (TextView) root.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) root.findViewById(R.id.pb_sending);
            locationLayout = (RelativeLayout) root.findViewById(R.id.rel_location);
        }
    }

    // ==================== Holder Classes ====================

    public static class ReceivedLocationViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName, tvtime;
        public ImageView didHead;
        public TextView tvLocation;
        public RelativeLayout rlLocation;
        public ReceivedLocationViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_receive_name);
            tvtime = (TextView) view.findViewById(R.id.timestamp);
            didHead = (ImageView) view.findViewById(R.id.iv_userhead);
            tvLocation = (TextView) view.findViewById(R.id.tv_location);
            rlLocation = (RelativeLayout) view.findViewById(R.id.rel_location);
        }
    }

    /**
     * Inflated from row_sent_video_call for view type 14.
     */
    public static class SentTextViewHolder extends RecyclerView.ViewHolder {
        public ImageView didHead;
        public TextView tvtime, chat_content;
        public ImageView ivSendFlag;
        public TextView ackText;
        public SentTextViewHolder(View view) {
            super(view);
            tvtime = (TextView) view.findViewById(R.id.timestamp);
            didHead = (ImageView) view.findViewById(R.id.iv_userhead);
            chat_content = (TextView) view.findViewById(R.id.tv_chatcontent);
            ivSendFlag = (ImageView) view.findViewById(R.id.msg_status);
            ackText = (TextView) view.findViewById(R.id.tv_ack);
        }
    }

    /**
     * msg, pictureLayout and userName take findViewById's generic return type without a cast, so the
     * declared field type alone sets the widget type the layout must supply.
     */
    public static class SentAvatarMessageViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView timestamp;
        public ImageView statusIcon;
        public TextView ackText, deliveredText;
        public ProgressBar progressBar;
        public LinearLayout cardLayout;
        public ImageView pictureLayout;
        public TextView userName, msg;
        /**
         * Sent contact-card row for view type 31.
         */
        public SentAvatarMessageViewHolder(View view) {
            super(view);
            msg = view.findViewById(R.id.tv_msg);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            avatar = (ImageView) view.findViewById(R.id.iv_userhead);
            statusIcon = (ImageView) view.findViewById(R.id.msg_status);
            ackText = (TextView) view.findViewById(R.id.tv_ack);
            deliveredText = (TextView) view.findViewById(R.id.tv_delivered);
            progressBar = (ProgressBar) view.findViewById(R.id.pb_sending);
            cardLayout = (LinearLayout) view.findViewById(R.id.row_sent_pic);
            pictureLayout = view.findViewById(R.id.smv_avatar);
            userName = view.findViewById(R.id.tv_user_name);
        }
    }

    /**
     * Unlike most holders here, this one looks up tv_time and sdv_head instead of timestamp and
     * iv_userhead. Its layout must carry those ids, or timestamp and iv_userhead stay null.
     */
    public static class SentPictureViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_userhead, iv_sendPicture;
        public TextView timestamp;
        public ProgressBar progressBar;
        public TextView percentageTv;
        public LinearLayout ll_sent_message, ll_send_picture;
        public ImageView iv_send_fail;
        public TextView tv_read, tv_unread;
        /**
         * Sent picture row for view type 2.
         */
        public SentPictureViewHolder(View view) {
            super(view);
            ll_sent_message = (LinearLayout) view.findViewById(R.id.ll_sent_message);
            timestamp = (TextView) view.findViewById(R.id.tv_time);
            iv_userhead = (ImageView) view.findViewById(R.id.sdv_head);
            ll_send_picture = (LinearLayout) view.findViewById(R.id.rl_picture);
            iv_sendPicture =  (ImageView) view.findViewById(R.id.iv_sendPicture);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            percentageTv = (TextView) view.findViewById(R.id.percentage);
            iv_send_fail = (ImageView) view.findViewById(R.id.msg_status);
            tv_read = (TextView) view.findViewById(R.id.tv_ack);
            tv_unread = (TextView) view.findViewById(R.id.tv_delivered);
        }
    }

    /**
     * This holder looks up sendFailIcon where the other sent holders look up msg_status. A layout
     * built for one of them leaves the other's status field null.
     */
    public static class SentReferenceViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView timestamp, content;
        public FrameLayout referenceLayout;
        public ImageView sendFailIcon;
        public TextView ackText, deliveredText;
        public ProgressBar progressBar;
        /**
         * Sent text row for view type 1; fl_chat_reference holds the quoted block.
         */
        public SentReferenceViewHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.tv_time);
            avatar = (ImageView) view.findViewById(R.id.sdv_head);
            content = (TextView) view.findViewById(R.id.tv_chatcontent);
            referenceLayout = (FrameLayout) view.findViewById(R.id.fl_chat_reference);
            sendFailIcon = (ImageView) view.findViewById(R.id.imv_send_fail);
            ackText = (TextView) view.findViewById(R.id.tv_ack);
            deliveredText = (TextView) view.findViewById(R.id.tv_delivered);
            progressBar = (ProgressBar) view.findViewById(R.id.pb_sending);
        }
    }

    /**
     * Inflated from row_received_video_call for view type 15.
     */
    public static class ReceivedTextViewHolder extends RecyclerView.ViewHolder {
        public ImageView didHead;
        public TextView tvtime, chat_content;
        public ReceivedTextViewHolder(View view) {
            super(view);
            tvtime = (TextView) view.findViewById(R.id.timestamp);
            didHead = (ImageView) view.findViewById(R.id.iv_userhead);
            chat_content = (TextView) view.findViewById(R.id.tv_chatcontent);
        }
    }

    /**
     * Received text row for view types 0 and 35.
     */
    public static class ReceivedReferenceViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView timestamp, receiveName, content;
        public RelativeLayout rl_picture;
        public LinearLayout ll_sent_message;
        public FrameLayout referenceLayout;
        public ReceivedReferenceViewHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            avatar = (ImageView) view.findViewById(R.id.iv_userhead);
            receiveName = (TextView) view.findViewById(R.id.tv_receive_name);
            content = (TextView) view.findViewById(R.id.tv_chatcontent);
            rl_picture = (RelativeLayout) view.findViewById(R.id.row_recv_pic);
            ll_sent_message = (LinearLayout) view.findViewById(R.id.ll_received_message);
            referenceLayout = (FrameLayout) view.findViewById(R.id.fl_chat_reference);
        }
    }

    /**
     * Inflated from row_received_voice_call for view type 13.
     */
    public static class IncomingTextViewHolder extends RecyclerView.ViewHolder {
        public ImageView didHead;
        public TextView tvtime, chat_content;
        public IncomingTextViewHolder(View view) {
            super(view);
            tvtime = (TextView) view.findViewById(R.id.timestamp);
            didHead = (ImageView) view.findViewById(R.id.iv_userhead);
            chat_content = (TextView) view.findViewById(R.id.tv_chatcontent);
        }
    }

    /**
     * Inflated from row_sent_voice_call for view type 12.
     */
    public static class OutgoingTextViewHolder extends RecyclerView.ViewHolder {
        public ImageView didHead;
        public TextView tvtime, chat_content;
        public ImageView ivSendFlag;
        public TextView ackText;
        public OutgoingTextViewHolder(View view) {
            super(view);
            tvtime = (TextView) view.findViewById(R.id.timestamp);
            didHead = (ImageView) view.findViewById(R.id.iv_userhead);
            chat_content = (TextView) view.findViewById(R.id.tv_chatcontent);
            ivSendFlag = (ImageView) view.findViewById(R.id.msg_status);
            ackText = (TextView) view.findViewById(R.id.tv_ack);
        }
    }

    /**
     * Sent link-share row for view type 29.
     */
    public static class SentShareViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar, shareImage;
        public TextView timestamp, shareTitle, shareContent;
        public ImageView statusIcon;
        public TextView ackText, deliveredText;
        public ProgressBar progressBar;
        public LinearLayout pictureLayout;

        public SentShareViewHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            avatar = (ImageView) view.findViewById(R.id.iv_userhead);
            shareImage = (ImageView) view.findViewById(R.id.smv_image);
            shareTitle = (TextView) view.findViewById(R.id.tv_share_title);
            shareContent = (TextView) view.findViewById(R.id.tv_share_content);
            statusIcon = (ImageView) view.findViewById(R.id.msg_status);
            ackText = (TextView) view.findViewById(R.id.tv_ack);
            deliveredText = (TextView) view.findViewById(R.id.tv_delivered);
            progressBar = (ProgressBar) view.findViewById(R.id.pb_sending);
            pictureLayout=(LinearLayout) view.findViewById(R.id.row_sent_pic);
        }
    }

    /**
     * cl_bg_packet must be a ConstraintLayout in this layout, and the same applies in
     * ReceivedRedPacketViewHolder. pb_sending is read into statusIcon here and in
     * SentShareViewHolder and SentGiftViewHolder, but into pbSending or pb_sending elsewhere.
     */
    public static class SentRedPacketViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView timeView, msgContent, status;
        public ImageView waitingIcon;
        public TextView ackText, deliveredText;
        public ProgressBar statusIcon;
        public LinearLayout rl_picture;
        public ConstraintLayout lLyoutRedPacket;

        /**
         * Sent red-packet row for view type 26.
         */
        public SentRedPacketViewHolder(View view) {
            super(view);
            timeView = (TextView) view.findViewById(R.id.timestamp);
            avatarView = (ImageView) view.findViewById(R.id.iv_userhead);
            waitingIcon = (ImageView) view.findViewById(R.id.msg_status);
            ackText = (TextView) view.findViewById(R.id.tv_ack);
            deliveredText = (TextView) view.findViewById(R.id.tv_delivered);
            statusIcon = (ProgressBar) view.findViewById(R.id.pb_sending);
            msgContent = view.findViewById(R.id.tv_msg);
            rl_picture=(LinearLayout) view.findViewById(R.id.row_sent_pic);
            status = view.findViewById(R.id.tv_status);
            lLyoutRedPacket = view.findViewById(R.id.cl_bg_packet);

        }
    }

    /**
     * Received red-packet row for view type 25.
     */
    public static class ReceivedRedPacketViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView timestamp, msg, status,receiveName;
        public LinearLayout rl_picture;
        public ConstraintLayout pictureLayout;

        public ReceivedRedPacketViewHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            receiveName = view.findViewById(R.id.tv_receive_name);
            avatar = (ImageView) view.findViewById(R.id.iv_userhead);
            msg = view.findViewById(R.id.tv_msg);
            rl_picture=(LinearLayout) view.findViewById(R.id.row_rec_pic);
            status = view.findViewById(R.id.tv_status);
            pictureLayout = view.findViewById(R.id.cl_bg_packet);
        }
    }

    /**
     * Sent card row for view type 24.
     */
    public static class SentGiftViewHolder extends RecyclerView.ViewHolder {
        public ImageView userHead, pictureView;
        public TextView timestamp, giftName,giftHot,giftValue,sendMore;
        public ImageView statusIcon;
        public TextView ackText, deliveredText;
        public ProgressBar progressBar;
        public LinearLayout pictureLayout;
        public View detailLine;

        public SentGiftViewHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            userHead = (ImageView) view.findViewById(R.id.iv_userhead);
            pictureView = (ImageView) view.findViewById(R.id.iv_send_Picture);
            giftName = (TextView) view.findViewById(R.id.tv_gift_name);
            giftHot = (TextView) view.findViewById(R.id.tv_gift_hot);
            giftValue = (TextView) view.findViewById(R.id.tv_gift_value);
            sendMore = (TextView) view.findViewById(R.id.tv_send_more);
            detailLine = (View) view.findViewById(R.id.detail_line);
            statusIcon = (ImageView) view.findViewById(R.id.msg_status);
            ackText = (TextView) view.findViewById(R.id.tv_ack);
            deliveredText = (TextView) view.findViewById(R.id.tv_delivered);
            progressBar = (ProgressBar) view.findViewById(R.id.pb_sending);
            pictureLayout=(LinearLayout) view.findViewById(R.id.row_sent_pic);
        }
    }

    /**
     * This holder shares detail_line, giftName, giftHot and giftValue with
     * SentGiftViewHolder. Both layouts must keep those ids with the same widget types.
     */
    public static class ReceivedGiftViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar, pictureView;
        public TextView timestamp, chat_content,tvName,giftName,giftHot,giftValue,detail,buyGift;
        public LinearLayout ll_sent_message, pictureLayout;
        public View detailLine;
        public FrameLayout buyGiftLayout;

        /**
         * Received card row for view type 23; fl_buy_gift holds the buy button.
         */
        public ReceivedGiftViewHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            tvName = view.findViewById(R.id.tv_receive_name);
            avatar = (ImageView) view.findViewById(R.id.iv_userhead);
            chat_content = (TextView) view.findViewById(R.id.tv_chatcontent);
            ll_sent_message = (LinearLayout) view.findViewById(R.id.ll_received_message);
            pictureView = (ImageView) view.findViewById(R.id.iv_receive_Picture);
            pictureLayout=(LinearLayout) view.findViewById(R.id.row_recv_pic);
            giftName = (TextView) view.findViewById(R.id.tv_gift_name);
            giftHot = (TextView) view.findViewById(R.id.tv_gift_hot);
            giftValue = (TextView) view.findViewById(R.id.tv_gift_value);
            detail = (TextView) view.findViewById(R.id.tv_detail);
            buyGift = (TextView) view.findViewById(R.id.tv_buy_gift);
            detailLine = (View) view.findViewById(R.id.detail_line);
            buyGiftLayout = (FrameLayout) view.findViewById(R.id.fl_buy_gift);
        }
    }

    // The helpers below are called by the pieces but written in none of them.

    public OnAvatarLongClickListener avatarLongClickListener;

    /**
     * Called on a long press of a sender avatar in non-one-to-one chats; when no listener is set,
     * the press is still consumed.
     */
    public interface OnAvatarLongClickListener {
        void onAvatarLongClick(String uid, String nickname);
    }

    /** The other party of a one-to-one chat: the conversation id the adapter was made with. */
    public String getUserId() {
        return avatarUrl;
    }

    /**
     * Sets status 2 in memory, the value at which retryMessage stops.
     */
    public void markAsRead(QfMessage message) {
        message.setStatus(2);
    }

    /** The gift row's buy button opens the other party's home page, where gifts are given. */
    public void onBuyGiftClick() {
        Intent intent = new Intent(getContext(), PersonHomeActivity.class);
        intent.putExtra("uid", getUserId());
        getContext().startActivity(intent);
    }

    /**
     * The static playing id of VoicePlayClickListener, shared by all rows; the voice bind methods
     * compare it with the message id to decide whether to animate the icon.
     */
    public String getPlayingId() {
        return VoicePlayClickListener.playingId;
    }

    /** A voice message whose file is not here yet (download status 0, or 3 after a failure) is fetched, then its row is redrawn. */
    public void playVoice(final QfMessage message, final int position) {
        final QfVoiceMessageContent body = (QfVoiceMessageContent) message.getContentObject();
        // Set to 1 before the request, so a rebind during the download shows the spinner and does
        // not start a second download.
        body.setDownload_status(1);
        VoiceDownloader.instance.download(message, new ChatStatusHelper() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(@NotNull String result) {
                // The rebind is posted to messageHandler's looper, so the list is changed on that
                // thread.
                body.setDownload_status(2);
                messageHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshVoice();
                    }
                });
            }

            @Override
            public void onFailure(@NotNull String error) {
                // A failure only records status 3; the next bind of the row starts a new download.
                body.setDownload_status(3);
            }
        });
    }

    /**
     * Rebinds every row, not only voice rows.
     */
    public void refreshVoice() {
        notifyDataSetChanged();
    }

    /**
     * Stops each registered player but keeps its entry in the map.
     */
    public void releaseVoicePlayers() {
        for (VoicePlayClickListener player : audioPlayers.values()) {
            player.stop();
        }
    }

    /** A tapped keyword goes to the host as text to send. */
    public void sendKeyword(String keyword) {
        // With no listener set, the keyword is dropped; the second argument is always empty for
        // keyword taps.
        if (actionListener != null) {
            actionListener.onResult(keyword, "");
        }
    }
}

/*
 * Part of a RecyclerView adapter for a chat screen. It holds a drawable and a string-keyed timer
 * map, the entries of a long-press popup menu, and a view holder for hint rows. Each menu entry is
 * an inner class that returns a fixed label and a click listener. The listener reaches the
 * enclosing adapter through ChatActivityAdapter.this and hands it to the adapter's static helpers,
 * such as addToExpression, saveItem, getConversation and getQuoteListener. Recall picks between
 * two ImRecallHelper calls by conversation type, and quote leaves select mode before it notifies
 * any quote listener.
 */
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
    /**
     * One Drawable per adapter, loaded from the application context when the adapter is
     * constructed, so it does not depend on any activity context.
     */
    public final Drawable cornerDrawable = AppContextHolder.getAppContext().getDrawable(R.drawable.corner_3_c3c3c3);

    /**
     * Hashtable synchronizes each single call and throws on null keys or values, so callers must
     * pass a non-null key and timer.
     */
    public final Map<String, Timer> timers = new Hashtable<String, Timer>();

    /**
     * Menu entry that passes the text captured at construction to addToExpression when clicked.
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
            // A new listener is built on every call, and each one closes over the same final text
            // field.
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatActivityAdapter.addToExpression(ChatActivityAdapter.this, text);
                }
            };
        }
    }

    /**
     * Menu entry that saves the text it was built with by passing it to saveItem together with the
     * adapter.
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
                    // The adapter is passed explicitly because saveItem is static and has no
                    // implicit instance.
                    ChatActivityAdapter.saveItem(ChatActivityAdapter.this, text);
                }
            };
        }
    }


    /**
     * Menu entry that recalls the message it was built with, using the helper call that matches
     * the conversation type.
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
                    // When no conversation is set, the click does nothing, so the message is
                    // neither recalled nor reported.
                    if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this) != null) {
                        // Type 1 goes to recall, and every other type value goes to recallOther.
                        // For example, a conversation of type 2 calls recallOther(message).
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

    /**
     * Menu entry that starts quoting the message it was built with.
     */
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
                    // Select mode is exited first and unconditionally, so the list leaves
                    // selection even when no quote listener is registered.
                    ChatActivityAdapter.this.exitSelectMode();
                    // The null check keeps the click from failing when no listener has been
                    // attached; in that case the quote is dropped.
                    if (ChatActivityAdapter.getQuoteListener(ChatActivityAdapter.this) != null) {
                        ChatActivityAdapter.getQuoteListener(ChatActivityAdapter.this).onQuote(message);
                    }
                }
            };
        }
    }


    /**
     * Holder for hint rows that looks up its title and content views once, when it is created, so
     * binding code can set text without repeated lookups.
     */
    public static class HintViewHolder extends BaseView {
        public TextView hintTitle;
        public TextView contentView;

        public HintViewHolder(@NonNull View view) {
            super(view);
            hintTitle = ((TextView) view.findViewById(R.id.tv_hint_title));

            contentView = ((TextView) view.findViewById(R.id.tv_hint_content));

        }

    }
}

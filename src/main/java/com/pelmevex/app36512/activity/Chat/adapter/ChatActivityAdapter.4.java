/*
 * Supplies the long-press menu actions and callback contracts of a RecyclerView adapter that shows
 * chat messages. Each menu item class implements ChatLongClickPopupWindow.MenuItem by pairing a
 * fixed label from getText with a click listener that is built anew on each call. The recall and
 * quote items keep the message they were created for and act on it when clicked. All three menu
 * actions reach back into the enclosing adapter through static helpers that take the adapter as an
 * argument, so their effect depends on adapter state at click time. updateSendStatus forwards its
 * arguments straight to bindSendProgress.
 */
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
    /**
     * Public view type codes that other classes can read; the values skip numbers, so they cannot
     * be treated as a dense range starting at 0.
     */
    public static final int VIEW_TYPE_TEXT = 0;
    public static final int VIEW_TYPE_OTHER = 2;
    public static final int VIEW_TYPE_ENCOUNTER_SENT = 12;
    public static final int VIEW_TYPE_VOICE_SENT = 14;
    /**
     * chatTarget is final and fixed once the adapter is built, while chatType is public and
     * mutable, so callers can change it later.
     */
    public String chatType;
    public final String chatTarget;

    /**
     * Receives the whole QfMessage chosen for quoting; QuoteMenuItem is the caller shown here.
     */
    public interface OnQuoteListener2 {
        void onQuote(QfMessage quoteContent);
    }

    /**
     * Carries no message of its own and leaves the work to copyText on the adapter, so what gets
     * copied depends on adapter state when the click happens.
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

    public class RecallMenuItem implements ChatLongClickPopupWindow.MenuItem {
        /**
         * Final, so the item always recalls the message it was constructed with.
         */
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
                    // With no conversation, the click does nothing; a conversation of type 1 goes
                    // to recallMessage and any other type goes to recallGroupMessage, so an
                    // unexpected type falls through to the group path.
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
                    // Selection is cleared before the listener check, so it is cleared even when
                    // no quote listener is registered and nothing else happens.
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

    /**
     * Takes the quoted text and its sender as two separate strings, unlike OnQuoteListener2, which
     * passes the whole message.
     */
    public interface OnTextSendListener {
        void onResult(String quoteContent, String quoteSender);
    }

    /**
     * 更新发送进度/状态。
     */
    public final void updateSendStatus(int index, ProgressBar progressBar, ImageView imageView) {
        // Passes all three arguments unchanged to bindSendProgress; being final, this route cannot
        // be overridden by subclasses.
        bindSendProgress(index, progressBar, imageView);
    }
}

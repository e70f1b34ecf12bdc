/*
 * Feeds a chat RecyclerView, keeping the chat target, the user's own avatar and a transparent
 * background for use when rows are drawn. Long-pressing a message can offer recall and quote
 * actions, built as popup menu items that hold the chosen message. Both actions read the adapter's
 * conversation or quote listener only at click time, so they see the current values rather than
 * those present when the menu was built. ClassifyViewHolder caches the views of one received
 * classify row.
 */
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

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final String chatTarget;
    public String selfAvatar;
    /**
     * ARGB colour with zero alpha, so any view given this drawable shows nothing of its own
     * background.
     */
    public final ColorDrawable transparentBg =
            new ColorDrawable(Color.parseColor("#00000000"));

    /**
     * Row type codes used to choose a layout per message; the values must stay distinct from every
     * other row type the adapter returns.
     */
    public static final int VIEW_TYPE_TEXT  = 0;
    public static final int VIEW_TYPE_VOICE = 2;

    // ===== Inner actions =====

    public class RecallMenuItem implements ChatLongClickPopupWindow.MenuItem {

        /**
         * The message captured when the menu was built; the click acts on this one even if the
         * list changes later.
         */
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
                    // Without a conversation there is no chat type to choose a recall path from,
                    // so the click does nothing.
                    if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this) == null) {
                        return;
                    }
                    // Type 1 takes the single-chat recall call; every other type, including
                    // unknown ones, falls through to group recall.
                    if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getType() == 1) {
                        ImRecallHelper.INSTANCE.recallSingleMessage(message);
                    } else {
                        ImRecallHelper.INSTANCE.recallGroupMessage(message);
                    }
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
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is cleared first, so it goes away even when no quote listener is
                    // set.
                    ChatActivityAdapter.this.clearSelection();
                    // The listener is optional; when it is null the quote action only clears the
                    // selection.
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

        /**
         * Views are looked up once per holder, so binding does not search the tree again; any id
         * missing from the inflated layout leaves its field null.
         */
        public ClassifyViewHolder(View itemView) {
            super(itemView);
            this.timeText = itemView.findViewById(R.id.timestamp);
            this.headImage = itemView.findViewById(R.id.iv_userhead);
            this.classifyImage = itemView.findViewById(R.id.sdv_classify);
            this.content = itemView.findViewById(R.id.tv_content);
            this.classifyRow = itemView.findViewById(R.id.row_recv_classify);
        }
    }
}

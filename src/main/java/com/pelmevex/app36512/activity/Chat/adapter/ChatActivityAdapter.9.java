/*
 * Declares a RecyclerView adapter over chat messages that keeps adapter-wide state: a thread-safe
 * map of timers keyed by string, a recall message listener, and two drawables built once when the
 * adapter is created. Nested view holders look up their text views once in their constructors, and
 * two callback interfaces carry text send results and the message chosen for quoting.
 */
package com.pelmevex.app36512.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.Pai.VideoPlayActivity;
import com.pelmevex.app36512.wedgit.MaxWidthRecyclerView;
import com.qianfan.qfim.core.ImRecallHelper;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.freecopy.FreeCopyItem;
import com.wangjing.utilslibrary.ActivityUtil;
import com.wangjing.utilslibrary.DensityUtil;

import chatstore.ChatMessageStore;
import imageloader.ImageLoader;
import imageloader.ImageOptions;
import pathutil.ImageUrlUtil;
import sizeutil.FileSizeUtil;
import timeutil.DateUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final String chatTarget;

    /**
     * Static, so one list is shared by every adapter instance and outlives any single adapter.
     */
    public static List<FreeCopyItem> emojiList = new ArrayList<>();
    public OnChatItemListener listener2;

    /**
     * Hashtable is synchronized, so timer threads and the UI thread can put and remove entries
     * without extra locking; it rejects null keys and values with a NullPointerException.
     */
    public final Map<String, Timer> timers = new Hashtable<String, Timer>();
    public final ImRecallHelper.MessageListener messageListener;
    /**
     * Resolved once per adapter through ActivityUtil's context rather than on each bind, so every
     * row that uses it shares this one instance.
     */
    public final Drawable cornerDrawable = ActivityUtil.getContext().getDrawable(R.drawable.corner_3_c3c3c3);
    /**
     * The leading 00 is the alpha byte, so this colour is fully transparent whatever the RGB part.
     */
    public final ColorDrawable transparentBg = new ColorDrawable(Color.parseColor("#00000000"));

    public interface OnTextSendListener {
        void onResult(String from, String to);
    }


    /**
     * Static, so it holds no reference to the adapter and can be created without one; both views
     * are looked up once here so binding reuses them.
     */
    public static class HintViewHolder extends BaseView {
        public TextView hintTitle;
        public TextView contentView;

        public HintViewHolder(@NonNull View itemView) {
            super(itemView);
            hintTitle= itemView.findViewById(R.id.tv_hint_title);
            contentView= itemView.findViewById(R.id.tv_hint_content);
        }
    }

    public static class MeetTipsViewHolder extends BaseView {
        public TextView tipsText;

        public MeetTipsViewHolder(@NonNull View itemView) {
            super(itemView);
            tipsText = itemView.findViewById(R.id.tv_tips1);
        }
    }

    /**
     * Not static, so every instance keeps a reference to its enclosing adapter and must be created
     * through an adapter instance.
     */
    public class RecallViewHolder extends BaseView {
        public TextView timeText;
        public TextView recallText;

        public RecallViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
            recallText = itemView.findViewById(R.id.tv_recall);
        }
    }


    /**
     * Receives the whole QfMessage rather than its text, so the handler can read any field of it.
     */
    public interface OnQuoteListener {
        void onQuote(QfMessage message);
    }
}

/*
 * Builds the long-click menu entries for chat message rows. Each entry class keeps the message or
 * text it acts on, returns a fixed label, and returns a click listener for the popup window to
 * call. The recall entry picks single or group recall by the conversation type. The save entry
 * hands its text and this adapter to saveImage. The quote entry closes popups and then passes the
 * message to the quote listener. Two shared drawables give a rounded grey corner background and a
 * transparent one, and TouchPosition holds a width and height pair.
 */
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

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Resolved through ActivityUtil's context when the adapter is constructed, not through any
     * view, so it is available as soon as the adapter exists.
     */
    public final Drawable cornerDrawable = ActivityUtil.getContext().getDrawable(R.drawable.corner_3_c3c3c3);
    /**
     * The colour string parses as ARGB with alpha 0, so this fill draws nothing and whatever is
     * behind it shows through.
     */
    public final ColorDrawable transparentBg = new ColorDrawable(Color.parseColor("#00000000"));

    /**
     * The message is captured in a final field when the entry is created, so the click always
     * recalls that message whatever happens to the row afterwards.
     */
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
                    // A null conversation makes the click do nothing. Type 1 goes to
                    // single-message recall, and any other type value goes to group recall.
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
     * The label stays the same whatever text is held. The text is passed unchanged to saveImage
     * when the entry is clicked.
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
                    // The call uses ChatActivityAdapter.this because plain this inside the
                    // anonymous listener would refer to the listener, not the adapter.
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
                    // This runs before the listener check, so popups are closed even when no quote
                    // listener is set.
                    closePopups();
                    // The listener is looked up twice. The null check only protects the second
                    // call if both lookups return the same object.
                    if (getQuoteListener(ChatActivityAdapter.this) != null) {
                        getQuoteListener(ChatActivityAdapter.this).onQuote(message);
                    }
                }
            };
        }
    }

    /**
     * A mutable pair of floats with no constructor. Both fields are 0f until a caller assigns
     * them.
     */
    public class TouchPosition {
        public float width;
        public float height;
    }
}

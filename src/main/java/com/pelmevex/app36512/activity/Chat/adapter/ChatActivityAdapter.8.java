/*
 * Supplies two actions for the chat's long-click popup menu, each tied to one QfMessage fixed when
 * the item is built. The recall item sends that message to ImRecallHelper, picking the group or
 * single-chat call from the adapter's current conversation type. The quote item clears the
 * adapter's selection and then hands the message to the quote listener, if one is set. Each item
 * also gives the popup its Chinese label text.
 */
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

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Menu entry that recalls the message it was built with; the message is final, so one entry
     * always acts on one message.
     */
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
                    // With no conversation the click does nothing; the conversation is fetched
                    // again for the type check, so both lookups must agree.
                    if (getConversation(ChatActivityAdapter.this) != null) {
                        // Type 1 is sent to recallGroup; every other type, such as 0 or 2, goes to
                        // recallSingle.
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
            // Label text the popup shows for this entry.
            return "撤回";
        }
    }

    /**
     * Menu entry that passes its fixed message on for quoting.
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
                    // The selection is cleared first, even when no quote listener is set, so the
                    // click always ends the selection.
                    clearSelection();
                    // Without a listener the quote is dropped and nothing else happens.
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
}

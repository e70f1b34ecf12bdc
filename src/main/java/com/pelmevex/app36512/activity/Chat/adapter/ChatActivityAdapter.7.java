/*
 * Supplies a RecyclerView adapter for chat messages, with a holder for recall-notice rows and two
 * long-press popup menu items. Each menu item keeps the message it was built for and reads adapter
 * state only when clicked. The quote item closes the popup and hands the message to the adapter's
 * quote listener. The recall item picks private or group recall from the conversation's type.
 */
package com.pelmevex.app36512.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.My.PersonHomeActivity;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.qianfan.qfim.core.ImRecallHelper;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;
import image.ImageLoader;
import image.ImageOptions;
import session.UserSession;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_TEXT = 0;
    public static final int VIEW_TYPE_ENCOUNTER_SENT = 12;
    public ChatPresenter actionListener;

    public class RecallViewHolder extends BaseView {
        public TextView timeText;
        public TextView recallText;

        /**
         * Both text views are looked up once here, so later binding can set them without repeated
         * view searches.
         */
        public RecallViewHolder(@NonNull View view) {
            super(view);
            timeText = view.findViewById(R.id.tv_time);
            recallText = view.findViewById(R.id.tv_recall);
        }
    }

    public class QuoteMenuItem implements ChatLongClickPopupWindow.MenuItem {

        /**
         * Final and set at creation, so a click always acts on the message that was long-pressed,
         * not whatever row sits there later.
         */
        public final QfMessage message;

        public QuoteMenuItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public String getText() {
            // The label is a fixed literal rather than a string resource, so it shows the same in
            // every locale.
            return "引用";
        }


        @NonNull
        @Override
        public View.OnClickListener getOnClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes first, so it still closes when no quote listener is set.
                    dismiss();
                    // With no listener, the click only dismisses and the message goes nowhere.
                    if (getQuoteListener(ChatActivityAdapter.this) != null) {
                        getQuoteListener(ChatActivityAdapter.this).onQuote(message);
                    }
                }
            };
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
                    // With no conversation, the click does nothing at all.
                    if(getConversation(ChatActivityAdapter.this) != null){
                        // Type 1 routes to private recall, and any other value, such as 2, routes
                        // to group recall.
                        if (getConversation(ChatActivityAdapter.this).getType() == 1) {
                            ImRecallHelper.INSTANCE.recallPrivateMessage(message);
                        } else {
                            ImRecallHelper.INSTANCE.recallGroupMessage(message);
                        }
                    }
                }
            };
        }
    }
}

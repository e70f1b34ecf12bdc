/*
 * Declares the shared state of a RecyclerView adapter for chat messages: the list of QfMessage
 * items, string-keyed maps of voice-play listeners, received-voice view holders and timers, plus a
 * static list of emoji items. All fields are public, so other classes can read and change them
 * directly.
 */
package com.pelmevex.app36512.activity.Chat.adapter;

import android.content.ClipData;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.Chat.ChatActivity;
import com.pelmevex.app36512.entity.chat.ChatAdminDirectEntity;
import com.pelmevex.app36512.util.DateFormatUtil;
import com.pelmevex.app36512.util.SmileUtils;
import com.qianfan.qfim.core.ImRecallHelper;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.util.NumericUtils;
import com.qianfanyun.base.util.RedPacketHelper;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.freecopy.EmojiItem;
import com.wangjing.utilslibrary.ClickUtil;
import com.wangjing.utilslibrary.StringUtils;

import account.UserSession;
import chatstore.ChatMessageStore;
import id.DateUtil;
import listener.DebouncedClickListener;
import msgtype.MessageTypeChecker;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared with the base ViewHolder type, so one adapter can hand back different holder subclasses
 * for different rows.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and mutable, so outside code can change its contents directly.
     */
    public List<QfMessage> messages = new ArrayList();
    /**
     * A plain HashMap, which gives no synchronization of its own, unlike the timers map below.
     */
    public Map<String, VoicePlayClickListener> audioPlayers = new HashMap<String, VoicePlayClickListener>();

    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap<String, ItemVoice_ReceivedViewHolder>();
    /**
     * Static, so every adapter instance shares this one list and it lasts beyond any single
     * adapter.
     */
    public static List<EmojiItem> emojiList = new ArrayList<>();

    /**
     * A Hashtable synchronizes each single call and throws on null keys or values; final fixes
     * only the reference, not the contents.
     */
    public final Map<String, Timer> timers = new Hashtable<String, Timer>();
}

package com.pelmevex.app36512.activity.Chat.adapter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.Pai.MapAddressLauncher;
import com.pelmevex.app36512.util.LatLng;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.wangjing.utilslibrary.ClickUtil;

import callback.DataCallback;
import java.util.Hashtable;
import java.util.Map;
import java.util.Timer;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Hashtable synchronizes each single get, put or remove, so Timer threads and the UI thread
     * can each make one call without outside locking. A check-then-put spanning two calls is not
     * atomic. Null keys and null values throw NullPointerException.
     */
    public final Map<String, Timer> timers = new Hashtable<String, Timer>();

    public final AppCompatActivity activity;
    public boolean loading;

    // ==================== Holder Classes ====================

    public static class ReceivedLocationViewHolder extends RecyclerView.ViewHolder {
        /**
         * All lookups run once per inflated row, in the constructor, and binding reuses these
         * fields. A cast throws ClassCastException when the id names another widget type. An id
         * absent from the layout leaves the field null, which only fails later when the field is
         * used.
         */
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
     * tvMsg, sdvAvatar and tvName take findViewById's generic return type without a cast, so the
     * declared field type alone sets the widget type the layout must supply.
     */
    public static class SentAvatarMessageViewHolder extends RecyclerView.ViewHolder {
        public ImageView didHead;
        public TextView tvtime;
        public ImageView ivSendFlag;
        public TextView ackText, deliveredText;
        public ProgressBar pbSending;
        public LinearLayout rlPicture;
        public ImageView sdvAvatar;
        public TextView tvName, tvMsg;
        public SentAvatarMessageViewHolder(View view) {
            super(view);
            tvMsg = view.findViewById(R.id.tv_msg);
            tvtime = (TextView) view.findViewById(R.id.timestamp);
            didHead = (ImageView) view.findViewById(R.id.iv_userhead);
            ivSendFlag = (ImageView) view.findViewById(R.id.msg_status);
            ackText = (TextView) view.findViewById(R.id.tv_ack);
            deliveredText = (TextView) view.findViewById(R.id.tv_delivered);
            pbSending = (ProgressBar) view.findViewById(R.id.pb_sending);
            rlPicture = (LinearLayout) view.findViewById(R.id.row_sent_pic);
            sdvAvatar = view.findViewById(R.id.smv_avatar);
            tvName = view.findViewById(R.id.tv_user_name);
        }
    }

    /**
     * Unlike most holders here, this one looks up tv_time and sdv_head instead of timestamp and
     * iv_userhead. Its layout must carry those ids, or tvtime and didHead stay null.
     */
    public static class SentPictureViewHolder extends RecyclerView.ViewHolder {
        public ImageView didHead, img_sendPicture;
        public TextView tvtime;
        public ProgressBar progressBar;
        public TextView percentageView;
        public LinearLayout ll_sent_message, rl_picture;
        public ImageView ivSendFlag;
        public TextView ackText, deliveredText;
        public SentPictureViewHolder(View view) {
            super(view);
            ll_sent_message = (LinearLayout) view.findViewById(R.id.ll_sent_message);
            tvtime = (TextView) view.findViewById(R.id.tv_time);
            didHead = (ImageView) view.findViewById(R.id.sdv_head);
            rl_picture = (LinearLayout) view.findViewById(R.id.rl_picture);
            img_sendPicture =  (ImageView) view.findViewById(R.id.iv_sendPicture);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            percentageView = (TextView) view.findViewById(R.id.percentage);
            ivSendFlag = (ImageView) view.findViewById(R.id.msg_status);
            ackText = (TextView) view.findViewById(R.id.tv_ack);
            deliveredText = (TextView) view.findViewById(R.id.tv_delivered);
        }
    }

    /**
     * This holder looks up imv_send_fail where the other sent holders look up msg_status. A layout
     * built for one of them leaves the other's status field null.
     */
    public static class SentReferenceViewHolder extends RecyclerView.ViewHolder {
        public ImageView didHead;
        public TextView tvtime, chat_content;
        public FrameLayout fl_chat_reference;
        public ImageView imv_send_fail;
        public TextView ackText, deliveredText;
        public ProgressBar pb_sending;
        public SentReferenceViewHolder(View view) {
            super(view);
            tvtime = (TextView) view.findViewById(R.id.tv_time);
            didHead = (ImageView) view.findViewById(R.id.sdv_head);
            chat_content = (TextView) view.findViewById(R.id.tv_chatcontent);
            fl_chat_reference = (FrameLayout) view.findViewById(R.id.fl_chat_reference);
            imv_send_fail = (ImageView) view.findViewById(R.id.imv_send_fail);
            ackText = (TextView) view.findViewById(R.id.tv_ack);
            deliveredText = (TextView) view.findViewById(R.id.tv_delivered);
            pb_sending = (ProgressBar) view.findViewById(R.id.pb_sending);
        }
    }

    /**
     * This holder looks up the same three ids with the same types as IncomingTextViewHolder.
     * Either holder can wrap the same layout while the two stay separate view types.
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

    public static class ReceivedPictureViewHolder extends RecyclerView.ViewHolder {
        public ImageView didHead, img_receivePicture;
        public TextView tvtime, tvName, percentageView;
        public ProgressBar progressBar;

        public ReceivedPictureViewHolder(View view) {
            super(view);
            tvtime = (TextView) view.findViewById(R.id.timestamp);
            tvName = view.findViewById(R.id.tv_receive_name);
            didHead = (ImageView) view.findViewById(R.id.iv_userhead);
            img_receivePicture = view.findViewById(R.id.iv_receive_Picture);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            percentageView = view.findViewById(R.id.percentage);
        }
    }


    /**
     * This is an inner class, so every listener keeps a reference to its adapter. onClick reads
     * location and address when the tap happens, so reassigning these public fields after the
     * listener is attached changes which place opens.
     */
    public class LocationClickListener implements View.OnClickListener {
        public LatLng location;
        public String address;

        public LocationClickListener(LatLng location, String address){
            this.location=location;
            this.address = address;
        }

        @Override
        public void onClick(View v) {
            // Taps for which ClickUtil.isFastClick() returns true are dropped before the map is
            // opened.
            if (ClickUtil.isFastClick()){
                return;
            }

            // "" + double goes through Double.toString, so 31.2 becomes "31.2", but magnitudes
            // below 0.001 switch to scientific form, e.g. 0.0005 becomes "5.0E-4". A null location
            // throws NullPointerException here.
            MapAddressLauncher.openMap(ChatActivityAdapter.getContext(), "" + this.location.latitude, "" + this.location.longitude, this.address, true, "聊天发送位置信息", new DataCallback<MapAddressResultData>() {
                @Override
                public void getData(MapAddressResultData address) {

                }
            });
        }
    }
    public static class GroupNoticeViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView groupNoticeView;
        public GroupNoticeViewHolder(View view) {
            super(view);
            timeView = (TextView) view.findViewById(R.id.timestamp);
            groupNoticeView = (TextView) view.findViewById(R.id.tv_group_notice);
        }
    }

    /**
     * This holder has the same lookups as GroupNoticeViewHolder. It exists as its own class so the
     * two rows can be told apart by holder type.
     */
    public static class GroupNoticeAltViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView groupNoticeView;
        public GroupNoticeAltViewHolder(View view) {
            super(view);
            timeView = (TextView) view.findViewById(R.id.timestamp);
            groupNoticeView = (TextView) view.findViewById(R.id.tv_group_notice);
        }
    }

    public static class ReceivedReferenceViewHolder extends RecyclerView.ViewHolder {
        public ImageView didHead;
        public TextView tvtime, tvName, chat_content;
        public RelativeLayout rl_picture;
        public LinearLayout ll_sent_message;
        public FrameLayout fl_chat_reference;
        public ReceivedReferenceViewHolder(View view) {
            super(view);
            tvtime = (TextView) view.findViewById(R.id.timestamp);
            didHead = (ImageView) view.findViewById(R.id.iv_userhead);
            tvName = (TextView) view.findViewById(R.id.tv_receive_name);
            chat_content = (TextView) view.findViewById(R.id.tv_chatcontent);
            // row_recv_pic is cast to RelativeLayout here but is a LinearLayout in
            // ReceivedCardViewHolder and ReceivedGiftViewHolder. Each layout must declare this id
            // with the widget type its holder expects, or this constructor throws
            // ClassCastException.
            rl_picture = (RelativeLayout) view.findViewById(R.id.row_recv_pic);
            ll_sent_message = (LinearLayout) view.findViewById(R.id.ll_received_message);
            fl_chat_reference = (FrameLayout) view.findViewById(R.id.fl_chat_reference);
        }
    }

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
     * This holder has the same lookups as SentTextViewHolder, so both can wrap one layout under
     * different view types.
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
     * tv_user_name fills bind_user here, while SentAvatarMessageViewHolder stores the same id in
     * tvName. The field names do not line up across holders, so look up by id when changing a
     * layout.
     */
    public static class ReceivedCardViewHolder extends RecyclerView.ViewHolder {
        public ImageView didHead;
        public TextView tvtime, tvName, bind_user, tvMsg;
        public ImageView sdvAvatar;
        public LinearLayout rowPic;

        public ReceivedCardViewHolder(View view) {
            super(view);
            didHead = (ImageView) view.findViewById(R.id.iv_userhead);
            tvtime = (TextView) view.findViewById(R.id.timestamp);
            sdvAvatar = view.findViewById(R.id.smv_avatar);
            tvName = view.findViewById(R.id.tv_receive_name);
            bind_user = view.findViewById(R.id.tv_user_name);
            rowPic = view.findViewById(R.id.row_recv_pic);
            tvMsg = view.findViewById(R.id.tv_msg);
        }
    }

    /**
     * row_rec_pic is a different id from row_recv_pic. This holder and ReceivedRedPacketViewHolder
     * read the former, while the card, reference and gift holders read the latter.
     */
    public static class ReceivedChatShareViewHolder extends RecyclerView.ViewHolder {
        public ImageView didHead, shareImage;
        public TextView tvtime, shareTitle, shareContent,tvName;
        public LinearLayout rl_picture;

        public ReceivedChatShareViewHolder(View view) {
            super(view);
            tvtime = (TextView) view.findViewById(R.id.timestamp);
            tvName = view.findViewById(R.id.tv_receive_name);
            didHead = (ImageView) view.findViewById(R.id.iv_userhead);
            shareImage = (ImageView) view.findViewById(R.id.smv_image);
            shareTitle = (TextView) view.findViewById(R.id.tv_share_title);
            shareContent = (TextView) view.findViewById(R.id.tv_share_content);
            rl_picture=(LinearLayout) view.findViewById(R.id.row_rec_pic);
        }
    }

    /**
     * row_sent_pic is a LinearLayout here, matching SentAvatarMessageViewHolder,
     * SentRedPacketViewHolder and SentGiftViewHolder. A layout that declares it with another type
     * fails with ClassCastException in any of them.
     */
    public static class SentShareViewHolder extends RecyclerView.ViewHolder {
        public ImageView didHead, shareImage;
        public TextView tvtime, shareTitle, shareContent;
        public ImageView ivSendFlag;
        public TextView ackText, deliveredText;
        public ProgressBar progressBar;
        public LinearLayout rl_picture;

        public SentShareViewHolder(View view) {
            super(view);
            tvtime = (TextView) view.findViewById(R.id.timestamp);
            didHead = (ImageView) view.findViewById(R.id.iv_userhead);
            shareImage = (ImageView) view.findViewById(R.id.smv_image);
            shareTitle = (TextView) view.findViewById(R.id.tv_share_title);
            shareContent = (TextView) view.findViewById(R.id.tv_share_content);
            ivSendFlag = (ImageView) view.findViewById(R.id.msg_status);
            ackText = (TextView) view.findViewById(R.id.tv_ack);
            deliveredText = (TextView) view.findViewById(R.id.tv_delivered);
            progressBar = (ProgressBar) view.findViewById(R.id.pb_sending);
            rl_picture=(LinearLayout) view.findViewById(R.id.row_sent_pic);
        }
    }

    /**
     * cl_bg_packet must be a ConstraintLayout in this layout, and the same applies in
     * ReceivedRedPacketViewHolder. pb_sending is read into progressBar here and in
     * SentShareViewHolder and SentGiftViewHolder, but into pbSending or pb_sending elsewhere.
     */
    public static class SentRedPacketViewHolder extends RecyclerView.ViewHolder {
        public ImageView didHead;
        public TextView tvtime, msg, status;
        public ImageView ivSendFlag;
        public TextView ackText, deliveredText;
        public ProgressBar progressBar;
        public LinearLayout rl_picture;
        public ConstraintLayout packetLayout;

        public SentRedPacketViewHolder(View view) {
            super(view);
            tvtime = (TextView) view.findViewById(R.id.timestamp);
            didHead = (ImageView) view.findViewById(R.id.iv_userhead);
            ivSendFlag = (ImageView) view.findViewById(R.id.msg_status);
            ackText = (TextView) view.findViewById(R.id.tv_ack);
            deliveredText = (TextView) view.findViewById(R.id.tv_delivered);
            progressBar = (ProgressBar) view.findViewById(R.id.pb_sending);
            msg = view.findViewById(R.id.tv_msg);
            rl_picture=(LinearLayout) view.findViewById(R.id.row_sent_pic);
            status = view.findViewById(R.id.tv_status);
            packetLayout = view.findViewById(R.id.cl_bg_packet);

        }
    }

    public static class ReceivedRedPacketViewHolder extends RecyclerView.ViewHolder {
        public ImageView didHead;
        public TextView tvtime, msg, status,tvName;
        public LinearLayout rl_picture;
        public ConstraintLayout packetLayout;

        public ReceivedRedPacketViewHolder(View view) {
            super(view);
            tvtime = (TextView) view.findViewById(R.id.timestamp);
            tvName = view.findViewById(R.id.tv_receive_name);
            didHead = (ImageView) view.findViewById(R.id.iv_userhead);
            msg = view.findViewById(R.id.tv_msg);
            rl_picture=(LinearLayout) view.findViewById(R.id.row_rec_pic);
            status = view.findViewById(R.id.tv_status);
            packetLayout = view.findViewById(R.id.cl_bg_packet);
        }
    }

    /**
     * detail_line is read as a plain View, so any widget type may back it. The other lookups still
     * need the cast types.
     */
    public static class SentGiftViewHolder extends RecyclerView.ViewHolder {
        public ImageView didHead, img_sendPicture;
        public TextView tvtime, tv_gift_name,tv_gift_hot,tv_gift_value,tv_send_more;
        public ImageView ivSendFlag;
        public TextView ackText, deliveredText;
        public ProgressBar progressBar;
        public LinearLayout rl_picture;
        public View detailLine;

        public SentGiftViewHolder(View view) {
            super(view);
            tvtime = (TextView) view.findViewById(R.id.timestamp);
            didHead = (ImageView) view.findViewById(R.id.iv_userhead);
            img_sendPicture = (ImageView) view.findViewById(R.id.iv_send_Picture);
            tv_gift_name = (TextView) view.findViewById(R.id.tv_gift_name);
            tv_gift_hot = (TextView) view.findViewById(R.id.tv_gift_hot);
            tv_gift_value = (TextView) view.findViewById(R.id.tv_gift_value);
            tv_send_more = (TextView) view.findViewById(R.id.tv_send_more);
            detailLine = (View) view.findViewById(R.id.detail_line);
            ivSendFlag = (ImageView) view.findViewById(R.id.msg_status);
            ackText = (TextView) view.findViewById(R.id.tv_ack);
            deliveredText = (TextView) view.findViewById(R.id.tv_delivered);
            progressBar = (ProgressBar) view.findViewById(R.id.pb_sending);
            rl_picture=(LinearLayout) view.findViewById(R.id.row_sent_pic);
        }
    }

    /**
     * This holder shares detail_line, tv_gift_name, tv_gift_hot and tv_gift_value with
     * SentGiftViewHolder. Both layouts must keep those ids with the same widget types.
     */
    public static class ReceivedGiftViewHolder extends RecyclerView.ViewHolder {
        public ImageView didHead, img_receivePicture;
        public TextView tvtime, chat_content,tvName,tv_gift_name,tv_gift_hot,tv_gift_value,tv_detail,tv_buy_gift;
        public LinearLayout ll_sent_message, rl_picture;
        public View detailLine;
        public FrameLayout fl_buy_gift;

        public ReceivedGiftViewHolder(View view) {
            super(view);
            tvtime = (TextView) view.findViewById(R.id.timestamp);
            tvName = view.findViewById(R.id.tv_receive_name);
            didHead = (ImageView) view.findViewById(R.id.iv_userhead);
            chat_content = (TextView) view.findViewById(R.id.tv_chatcontent);
            ll_sent_message = (LinearLayout) view.findViewById(R.id.ll_received_message);
            img_receivePicture = (ImageView) view.findViewById(R.id.iv_receive_Picture);
            rl_picture=(LinearLayout) view.findViewById(R.id.row_recv_pic);
            tv_gift_name = (TextView) view.findViewById(R.id.tv_gift_name);
            tv_gift_hot = (TextView) view.findViewById(R.id.tv_gift_hot);
            tv_gift_value = (TextView) view.findViewById(R.id.tv_gift_value);
            tv_detail = (TextView) view.findViewById(R.id.tv_detail);
            tv_buy_gift = (TextView) view.findViewById(R.id.tv_buy_gift);
            detailLine = (View) view.findViewById(R.id.detail_line);
            fl_buy_gift = (FrameLayout) view.findViewById(R.id.fl_buy_gift);
        }
    }

    /**
     * The quoted text arrives as a plain String. Nothing in this interface rules out null or empty
     * input.
     */
    public interface OnQuoteListener{
        void onQuote(String text);
    }
}

/*
 * Declares the pieces a chat message list adapter is built from: view holders that look up the
 * child views of received picture, card, share and group-notice rows, a click listener that opens
 * a map at a message's coordinates, a quote callback interface, and a shared table of named
 * timers. Each holder resolves its views once, in its constructor, so later binding only reads the
 * stored fields. The location listener needs its coordinates set before a tap arrives, since it
 * reads them on click.
 */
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
     * Hashtable synchronizes each call, so timer threads and the main thread can add or remove
     * entries without extra locking; a null key or value throws.
     */
    public final Map<String, Timer> timers = new Hashtable<String, Timer>();

    public static class ReceivedPictureViewHolder extends RecyclerView.ViewHolder {
        public ImageView didHead, img_receivePicture;
        public TextView tvtime, tvName, percentageView;
        public ProgressBar progressBar;

        /**
         * Resolves every child view once; if the inflated layout lacks one of these ids,
         * findViewById returns null and that field stays null rather than failing here.
         */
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
     * As a non-static inner class, each instance needs an enclosing adapter; it keeps one
     * message's coordinates and address text for use on click.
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
            // When ClickUtil.isFastClick() is true, the tap is dropped, so a quick second tap does
            // not open the map again.
            if (ClickUtil.isFastClick()){
                return;
            }

            // Concatenating with an empty string turns each coordinate into text, for example a
            // latitude of 39.9 becomes "39.9". A null location throws here. The callback body is
            // empty, so the map's result never reaches the chat.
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
        /**
         * Both fields come from the same row view; timestamp is shared with the other holders,
         * while tv_group_notice holds the notice text.
         */
        public GroupNoticeViewHolder(View view) {
            super(view);
            timeView = (TextView) view.findViewById(R.id.timestamp);
            groupNoticeView = (TextView) view.findViewById(R.id.tv_group_notice);
        }
    }

    public static class GroupNoticeAltViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView groupNoticeView;
        /**
         * Looks up the same ids as GroupNoticeViewHolder. Being a separate class, it can be told
         * apart by type when rows are bound.
         */
        public GroupNoticeAltViewHolder(View view) {
            super(view);
            timeView = (TextView) view.findViewById(R.id.timestamp);
            groupNoticeView = (TextView) view.findViewById(R.id.tv_group_notice);
        }
    }

    public static class ReceivedCardViewHolder extends RecyclerView.ViewHolder {
        public ImageView didHead;
        public TextView tvtime, tvName, bind_user, tvMsg;
        public ImageView sdvAvatar;
        public LinearLayout rowPic;

        /**
         * Card rows also hold an avatar, a bound user name and a message line besides the sender
         * header; rowPic is the row container.
         */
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

    public static class ReceivedChatShareViewHolder extends RecyclerView.ViewHolder {
        public ImageView didHead, shareImage;
        public TextView tvtime, shareTitle, shareContent,tvName;
        public LinearLayout rl_picture;

        /**
         * rl_picture is cast to LinearLayout, so the layout's row_rec_pic element must be a
         * LinearLayout or construction throws ClassCastException.
         */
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
     * Implementers receive one string per quote action; the interface defines no other method.
     */
    public interface OnQuoteListener{
        void onQuote(String text);
    }
}

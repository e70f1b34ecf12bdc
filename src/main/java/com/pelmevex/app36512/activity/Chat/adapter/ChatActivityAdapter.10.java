package com.pelmevex.app36512.activity.Chat.adapter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.wedgit.FullyLinearLayoutManager;
import com.qianfanyun.base.wedgit.button.VariableStateButton;

/**
 * Holds the view holder types for chat rows. Each holder looks up its child views once, when it is
 * created, so binding a recycled row reuses those references instead of searching the view tree
 * again.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_COUNT = 2;

    public boolean loading;

    /**
     * Non-static so the constructor can call the enclosing adapter's getContext(). Declaring it
     * static would break those calls. Each instance owns one nested list and one MixedItemAdapter,
     * and the pair stays together for every row the holder is rebound to.
     */
    public class MixedItemViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView topImage;
        public TextView topInnerTitle;
        public TextView topOuterTitle;
        public RecyclerView recyclerView;
        public MixedItemAdapter mixedAdapter;

        public MixedItemViewHolder(@NonNull View view) {
            super(view);
            timestamp = view.findViewById(R.id.tv_timestamp);
            topImage = view.findViewById(R.id.sdv_top);
            topInnerTitle = view.findViewById(R.id.tv_top_inner_title);
            topOuterTitle = view.findViewById(R.id.tv_top_outer_title);
            recyclerView = view.findViewById(R.id.recyclerView);
            // The nested list needs a layout manager before it can lay anything out. This one is a
            // plain LinearLayoutManager, unlike the template holder below.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mixedAdapter = new MixedItemAdapter(getContext());
            // Added in the constructor, so the divider is attached once per holder. Adding it
            // during binding would stack another divider each time the row is recycled.
            recyclerView.addItemDecoration(new MixedItemAdapter.ItemDivider(getContext()));
            // With nested scrolling off, the inner list does not take part in nested scrolling
            // with the outer chat list.
            recyclerView.setNestedScrollingEnabled(false);
            // The adapter is created once here and reused. Binding should hand it new data rather
            // than build another adapter for the same list.
            recyclerView.setAdapter(mixedAdapter);
        }

        public MixedItemAdapter getMixedAdapter() {
            return mixedAdapter;
        }
    }

    /**
     * Non-static for the same getContext() reason as the mixed holder. The holder and its
     * templateAdapter are reused together, so new data goes into the existing adapter.
     */
    public class TemplateViewHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public TextView title;
        public TextView date;
        public RecyclerView recyclerView;
        public TextView content;
        public RelativeLayout detailLayout;
        public View divider;
        /**
         * Final, so getTemplateAdapter() always returns the adapter attached to recyclerView in
         * the constructor.
         */
        public final TemplateItemAdapter templateAdapter;

        public TemplateViewHolder(@NonNull View view) {
            super(view);
            timestamp = view.findViewById(R.id.tv_timestamp);
            title = view.findViewById(R.id.tv_title);
            date = view.findViewById(R.id.tv_date);
            recyclerView = view.findViewById(R.id.recyclerView);
            content = view.findViewById(R.id.tv_content);
            detailLayout = view.findViewById(R.id.rl_detail);
            divider = view.findViewById(R.id.divider);
            // Uses FullyLinearLayoutManager, where the mixed holder uses LinearLayoutManager, so
            // the two nested lists are not laid out by the same manager.
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(getContext()));
            recyclerView.setNestedScrollingEnabled(false);
            templateAdapter = new TemplateItemAdapter(getContext());
            recyclerView.setAdapter(templateAdapter);
        }

        public TemplateItemAdapter getTemplateAdapter() {
            return templateAdapter;
        }
    }

    /**
     * Static holders need no adapter instance and only wrap views. They can be built from any
     * inflated row that carries the ids they look up.
     */
    public static class SentStatusViewHolder extends RecyclerView.ViewHolder{
        public TextView timestamp;
        public ImageView statusIcon;
        public TextView  ack;
        public TextView delivered;
        public ProgressBar sendingProgress;

        public ImageView image;
        public TextView content;
        public Button sendButton;


        public SentStatusViewHolder(View root) {
            super(root);
            // findViewById returns null when the inflated layout lacks the id, so a field stays
            // null if the holder is built on a layout without that view. The cast throws
            // ClassCastException if the id belongs to a different widget type.
            timestamp = (TextView) root.findViewById(R.id.timestamp);
            statusIcon = (ImageView) root.findViewById(R.id.msg_status);
            ack = (TextView) root.findViewById(R.id.tv_ack);
            delivered = (TextView) root.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) root.findViewById(R.id.pb_sending);

            image = (ImageView) root.findViewById(R.id.imageView);
            content = (TextView) root.findViewById(R.id.tv_content);
            sendButton = (Button) root.findViewById(R.id.btn_send);
        }
    }

    /**
     * A received row, so it has no send-state views. The head image and classify image are kept
     * apart from classifyRow, so they can be bound separately from the row container.
     */
    public static class ClassifyViewHolder extends RecyclerView.ViewHolder{

        public TextView timeText;
        public ImageView headImage;
        public ImageView classifyImage;
        public TextView content;
        public LinearLayout classifyRow;

        public ClassifyViewHolder(View root) {
            super(root);
            timeText = (TextView) root.findViewById(R.id.timestamp);
            headImage = (ImageView) root.findViewById(R.id.iv_userhead);
            classifyImage = (ImageView) root.findViewById(R.id.sdv_classify);
            content = (TextView) root.findViewById(R.id.tv_content);
            classifyRow = (LinearLayout) root.findViewById(R.id.row_recv_classify);
        }
    }

    /**
     * The sent counterpart of ClassifyViewHolder. It adds statusIcon, ack, delivered and
     * sendingProgress for showing how far the send has got, and it reads row_sent_classify instead
     * of row_recv_classify.
     */
    public static class SentClassifyViewHolder extends RecyclerView.ViewHolder{
        public TextView timestamp;
        public ImageView userHead;
        public LinearLayout classifyRow;
        public ImageView classifyImage;
        public TextView content;
        public ImageView statusIcon;
        public TextView ack;
        public TextView delivered;
        public ProgressBar sendingProgress;

        public SentClassifyViewHolder(View root) {
            super(root);
            timestamp = (TextView) root.findViewById(R.id.timestamp);
            userHead = (ImageView) root.findViewById(R.id.iv_userhead);
            classifyRow = (LinearLayout) root.findViewById(R.id.row_sent_classify);
            classifyImage = (ImageView) root.findViewById(R.id.sdv_classify);
            content = (TextView) root.findViewById(R.id.tv_content);
            statusIcon = (ImageView) root.findViewById(R.id.msg_status);
            ack = (TextView) root.findViewById(R.id.tv_ack);
            delivered = (TextView) root.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) root.findViewById(R.id.pb_sending);
        }
    }

    /**
     * Sent rows keep statusIcon, ack, delivered and sendingProgress for send state. The received
     * version below has none of these, so binding code for received rows must not reach for them.
     */
    public class EncounterSentViewHolder extends RecyclerView.ViewHolder{
        public TextView timestamp;
        public ImageView userHead;
        public ImageView myHeader;
        public ImageView heHeader;
        public TextView age;
        public TextView height;
        public TextView pairDesc;
        public ImageView statusIcon;
        public TextView ack;
        public TextView delivered;
        public ProgressBar sendingProgress;
        public View divider;
        public RelativeLayout picRow;

        public EncounterSentViewHolder(View root) {
            super(root);
            timestamp = (TextView) root.findViewById(R.id.timestamp);
            userHead = (ImageView) root.findViewById(R.id.iv_userhead);
            myHeader = (ImageView) root.findViewById(R.id.smv_my_header);
            heHeader = (ImageView) root.findViewById(R.id.smv_he_header);
            age = (TextView) root.findViewById(R.id.tv_age);
            height = (TextView)root.findViewById(R.id.tv_height);
            pairDesc = (TextView) root.findViewById(R.id.tv_pair_des);
            statusIcon = (ImageView) root.findViewById(R.id.msg_status);
            ack = (TextView) root.findViewById(R.id.tv_ack);
            delivered = (TextView) root.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) root.findViewById(R.id.pb_sending);
            divider = root.findViewById(R.id.line1);
            picRow = (RelativeLayout)root.findViewById(R.id.row_sent_pic);
        }
    }

    public class EncounterReceivedViewHolder extends RecyclerView.ViewHolder{
        public TextView timestamp;
        public ImageView userHead;
        public ImageView myHeader;
        public ImageView heHeader;
        public TextView age;
        public View divider;
        public TextView height;
        public TextView pairDesc;
        public RelativeLayout picRow;

        public EncounterReceivedViewHolder(View root) {
            super(root);
            timestamp = (TextView) root.findViewById(R.id.timestamp);
            userHead = (ImageView) root.findViewById(R.id.iv_userhead);
            myHeader = (ImageView) root.findViewById(R.id.smv_my_header);
            heHeader = (ImageView) root.findViewById(R.id.smv_he_header);
            age = (TextView) root.findViewById(R.id.tv_age);
            divider = root.findViewById(R.id.line1);
            height = (TextView)root.findViewById(R.id.tv_height);
            pairDesc = (TextView) root.findViewById(R.id.tv_pair_des);
            picRow = (RelativeLayout)root.findViewById(R.id.row_sent_pic);

        }
    }
    /**
     * percentage is a text companion to progressBar, and both have to be updated together to show
     * the same progress. viewButton is a VariableStateButton, so the layout's bt_view must be that
     * class or the cast fails.
     */
    public class SentPictureViewHolder2 extends RecyclerView.ViewHolder{

        public TextView timestamp;
        public ImageView userHead;
        public ImageView sendPicture;
        public TextView content;
        public VariableStateButton viewButton;//查看
        public ProgressBar progressBar;
        public TextView percentage;//进度条 百分比
        public ImageView statusIcon;
        public TextView ack;
        public TextView delivered;
        public RelativeLayout picRow;

        public SentPictureViewHolder2(View root) {
            super(root);
            timestamp = (TextView) root.findViewById(R.id.timestamp);
            userHead = (ImageView) root.findViewById(R.id.iv_userhead);
            sendPicture = (ImageView) root.findViewById(R.id.iv_send_Picture);
            content = (TextView) root.findViewById(R.id.tv_content);
            viewButton = (VariableStateButton) root.findViewById(R.id.bt_view);
            progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
            percentage = (TextView) root.findViewById(R.id.percentage);
            statusIcon = (ImageView) root.findViewById(R.id.msg_status);
            ack = (TextView) root.findViewById(R.id.tv_ack);
            delivered = (TextView) root.findViewById(R.id.tv_delivered);
            picRow = (RelativeLayout)root.findViewById(R.id.row_sent_pic);

        }

    }

    /**
     * Unlike the sent picture holder, this one has a name field and no send-state views.
     */
    public class ReceivedPictureViewHolder2 extends RecyclerView.ViewHolder{
        public TextView timestamp;
        public ImageView userHead;
        public ImageView receivePicture;
        public TextView name;
        public TextView content;
        public VariableStateButton viewButton;//查看
        public ProgressBar progressBar;
        public TextView percentage;//进度条 百分比
        public RelativeLayout picRow;

        public ReceivedPictureViewHolder2(View root) {
            super(root);
            timestamp = (TextView) root.findViewById(R.id.timestamp);
            userHead = (ImageView) root.findViewById(R.id.iv_userhead);
            receivePicture = (ImageView) root.findViewById(R.id.iv_receive_Picture);
            name  = (TextView) root.findViewById(R.id.tv_name);
            content = (TextView) root.findViewById(R.id.tv_content);
            viewButton = (VariableStateButton) root.findViewById(R.id.bt_view);
            progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
            percentage = (TextView) root.findViewById(R.id.percentage);
            picRow = (RelativeLayout)root.findViewById(R.id.row_recv_pic);

        }
    }

    /**
     * Carries views for a file card and for a gif, both looked up from the same row layout.
     * Binding has to set the visibility of each, because a recycled holder keeps whatever state
     * the previous message left.
     */
    public static class SentFileViewHolder extends RecyclerView.ViewHolder{
        public TextView timestamp;
        public ImageView userHead;
        public LinearLayout fileContainer;
        public TextView fileName;
        public TextView fileSize;
        public TextView fileState;
        public ImageView statusIcon;
        public TextView ack;
        public TextView delivered;
        public ProgressBar sendingProgress;

        public TextView percentage;//进度条 百分比
        public LinearLayout gifContainer;
        public ImageView gifImage;

        public SentFileViewHolder(View root) {
            super(root);
            timestamp = (TextView) root.findViewById(R.id.timestamp);
            userHead = (ImageView) root.findViewById(R.id.iv_userhead);
            fileContainer = (LinearLayout) root.findViewById(R.id.ll_file_container);
            fileName = (TextView) root.findViewById(R.id.tv_file_name);
            fileSize = (TextView) root.findViewById(R.id.tv_file_size);
            fileState = (TextView) root.findViewById(R.id.tv_file_state);
            statusIcon = (ImageView) root.findViewById(R.id.msg_status);
            ack = (TextView) root.findViewById(R.id.tv_ack);
            delivered = (TextView) root.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) root.findViewById(R.id.pb_sending);

            percentage = (TextView) root.findViewById(R.id.percentage);
            gifContainer = (LinearLayout) root.findViewById(R.id.fl_gif);
            gifImage = (ImageView) root.findViewById(R.id.sdv_gif);
        }
    }

    /**
     * The received file holder has a name and a progress bar, but no ack, delivered, statusIcon or
     * percentage fields.
     */
    public static class ReceivedFileViewHolder extends RecyclerView.ViewHolder{
        public TextView timestamp;
        public TextView receiveName;
        public ImageView userHead;
        public LinearLayout fileContainer;
        public TextView fileName;
        public TextView fileSize;
        public TextView fileState;
        public ProgressBar sendingProgress;

        public ImageView gifImage;
        public ReceivedFileViewHolder(View root) {
            super(root);
            timestamp = (TextView) root.findViewById(R.id.timestamp);
            receiveName = (TextView) root.findViewById(R.id.tv_receive_name);
            userHead = (ImageView) root.findViewById(R.id.iv_userhead);
            fileContainer = (LinearLayout) root.findViewById(R.id.ll_file_container);
            fileName = (TextView) root.findViewById(R.id.tv_file_name);
            fileSize = (TextView) root.findViewById(R.id.tv_file_size);
            fileState = (TextView) root.findViewById(R.id.tv_file_state);
            sendingProgress = (ProgressBar) root.findViewById(R.id.pb_sending);

            gifImage = (ImageView) root.findViewById(R.id.sdv_gif);
        }
    }

    /**
     * Media and sent voice holders read tv_time and sdv_head where most other holders read
     * timestamp and iv_userhead. They must be built on layouts that use those ids, or these fields
     * stay null.
     */
    public static class SentMediaViewHolder extends RecyclerView.ViewHolder{
        public TextView time;
        public ImageView head;
        public ImageView contentImage;
        public TextView sizeText;
        public TextView lengthText;
        public ImageView statusButton;
        public ProgressBar progressBar;
        public TextView percentage;
        public ImageView statusIcon;
        public TextView ack;
        public TextView delivered;

        /**
         * cover is looked up separately from contentImage, so the two images can be bound
         * independently.
         */
        public ImageView cover;

        public SentMediaViewHolder(View root) {
            super(root);
            time = (TextView) root.findViewById(R.id.tv_time);
            head = (ImageView) root.findViewById(R.id.sdv_head);
            contentImage = (ImageView) root.findViewById(R.id.chatting_content_iv);
            sizeText = (TextView) root.findViewById(R.id.chatting_size_iv);
            lengthText = (TextView) root.findViewById(R.id.chatting_length_iv);
            statusButton = (ImageView) root.findViewById(R.id.chatting_status_btn);
            progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
            percentage = (TextView) root.findViewById(R.id.percentage);
            statusIcon = (ImageView) root.findViewById(R.id.msg_status);
            ack = (TextView) root.findViewById(R.id.tv_ack);
            delivered = (TextView) root.findViewById(R.id.tv_delivered);

            cover = (ImageView) root.findViewById(R.id.sdv_cover);
        }
    }

    /**
     * The received media holder has no progress or send-state views. Only the name, size, length,
     * status button and cover can be bound.
     */
    public static class ReceivedMediaViewHolder extends RecyclerView.ViewHolder{
        public TextView receiveName;
        public TextView timestamp;
        public ImageView userHead;
        public ImageView contentImage;
        public TextView sizeText;
        public TextView lengthText;
        public ImageView statusButton;
        public ImageView cover;

        public ReceivedMediaViewHolder(View root) {
            super(root);
            receiveName = (TextView) root.findViewById(R.id.tv_receive_name);
            timestamp = (TextView) root.findViewById(R.id.timestamp);
            userHead = (ImageView) root.findViewById(R.id.iv_userhead);
            contentImage = (ImageView) root.findViewById(R.id.chatting_content_iv);
            sizeText = (TextView) root.findViewById(R.id.chatting_size_iv);
            lengthText = (TextView) root.findViewById(R.id.chatting_length_iv);
            statusButton = (ImageView) root.findViewById(R.id.chatting_status_btn);

            cover = (ImageView) root.findViewById(R.id.sdv_cover);
        }
    }

    /**
     * voiceLayout is cast to RelativeLayout, so the ll_voice view in the layout must be a
     * RelativeLayout despite its id prefix.
     */
    public static class SentVoiceViewHolder extends RecyclerView.ViewHolder{
        public TextView time;
        public ImageView head;
        public RelativeLayout voiceLayout;
        public ImageView voiceIcon;
        public TextView lengthText;
        public ImageView statusIcon;
        public TextView ack;
        public TextView delivered;
        public ProgressBar sendingProgress;

        public SentVoiceViewHolder(View root) {
            super(root);
            time = (TextView) root.findViewById(R.id.tv_time);
            head = (ImageView) root.findViewById(R.id.sdv_head);
            voiceLayout = (RelativeLayout) root.findViewById(R.id.ll_voice);
            voiceIcon = (ImageView) root.findViewById(R.id.iv_voice);
            lengthText = (TextView) root.findViewById(R.id.tv_length);
            statusIcon = (ImageView) root.findViewById(R.id.msg_status);
            ack = (TextView) root.findViewById(R.id.tv_ack);
            delivered = (TextView) root.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) root.findViewById(R.id.pb_sending);
        }
    }

    /**
     * unreadIcon exists only on received voice rows. It has to be reset on every bind, or a
     * recycled row can show the unread mark of an earlier message.
     */
    public static class ItemVoice_ReceivedViewHolder extends RecyclerView.ViewHolder{

        public TextView timestamp;
        public TextView receiveName;
        public ImageView userHead;
        public RelativeLayout voiceLayout;
        public ImageView voiceIcon;
        public TextView lengthText;
        public ImageView unreadIcon;
        public ProgressBar sendingProgress;

        public ItemVoice_ReceivedViewHolder(View root) {
            super(root);
            timestamp = (TextView) root.findViewById(R.id.timestamp);
            receiveName = (TextView) root.findViewById(R.id.tv_receive_name);
            userHead = (ImageView) root.findViewById(R.id.iv_userhead);
            voiceLayout = (RelativeLayout) root.findViewById(R.id.ll_voice);
            voiceIcon = (ImageView) root.findViewById(R.id.iv_voice);
            lengthText = (TextView) root.findViewById(R.id.tv_length);
            unreadIcon = (ImageView) root.findViewById(R.id.iv_unread_voice);
            sendingProgress = (ProgressBar) root.findViewById(R.id.pb_sending);
        }
    }

    /**
     * locationLayout wraps the location row, apart from the locationText label, so the whole row
     * and the text can be handled on their own.
     */
    public static class LocationSentViewHolder extends RecyclerView.ViewHolder{
        public TextView time;
        public ImageView head;
        public TextView locationText;
        public ImageView statusIcon;
        public TextView ack;
        public TextView delivered;
        public ProgressBar sendingProgress;
        public RelativeLayout locationLayout;

        public LocationSentViewHolder(View root) {
            super(root);
            time = (TextView) root.findViewById(R.id.tv_time);
            head = (ImageView) root.findViewById(R.id.sdv_head);
            locationText = (TextView) root.findViewById(R.id.tv_location);
            statusIcon = (ImageView) root.findViewById(R.id.msg_status);
            ack = (TextView) root.findViewById(R.id.tv_ack);
            delivered = (TextView) root.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) root.findViewById(R.id.pb_sending);
            locationLayout = (RelativeLayout) root.findViewById(R.id.rel_location);
        }
    }
}

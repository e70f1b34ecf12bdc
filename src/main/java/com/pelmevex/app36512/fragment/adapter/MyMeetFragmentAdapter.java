/*
 * Drives a RecyclerView list of user records followed by a single load-more footer row, bound from
 * MeetRecordListUserEntity data. The host fills the list through setData or addData and updates
 * the footer through setFooterState. Its Handler receives a message when the retry footer is
 * tapped. Each row shows avatar, name, VIP badge, a gender-colored age tag, height and education.
 * The row's action button opens a chat, shows an unlock dialog or loads greetings for a greet
 * dialog, depending on mode and the showOnline flag stored by setData. deleteMeet removes a row
 * after a server call.
 */
package com.pelmevex.app36512.fragment.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.Chat.ChatActivity;
import com.pelmevex.app36512.activity.DatingHomeActivity;
import com.pelmevex.app36512.activity.My.PayMakeFriendsActivity;
import com.pelmevex.app36512.activity.My.PersonHomeActivity;
import com.pelmevex.app36512.entity.MeetRecordListUserEntity;
import com.pelmevex.app36512.entity.pai.PaiHiEntity;
import com.pelmevex.app36512.util.AgreementLinkUtils;
import com.pelmevex.app36512.util.DatingHiUtil;
import com.pelmevex.app36512.wedgit.dialog.ChatUnlockDialog;
import com.pelmevex.app36512.wedgit.dialog.GreetDialog;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.ViewBackgroundHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import session.UserSession;
import api.MeetDeleteApi;
import callback.ApiCallback;
import cache.AppCache;
import event.MeetRefreshEvent;
import com.qianfanyun.base.util.ImageLoader;
import imageloader.ImageOptions;
import dialog.LoadingDialogFactory;
import http.HttpClient;

import retrofit2.Call;

public class MyMeetFragmentAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    /**
     * Footer display state read by bindFooter; it starts at 1103, so a fresh footer shows only the
     * progress bar until setFooterState changes it.
     */
    public int footerState = 1103;
    public static final String TAG = MyMeetFragmentAdapter.class.getSimpleName();
    public List<MeetRecordListUserEntity> items;
    public static final int TYPE_FOOTER = 1203;
    /**
     * Supplied by the host; bindFooter sends it message 1106 when the retry text is tapped.
     */
    public Handler handler;
    public Context context;
    public final static int TYPE_ITEM = 1204;
    /**
     * Set once in the constructor. A value of 2 makes each row's button take the chat path and any
     * other value makes it load greetings. A value of 1 also makes a successful deleteMeet post a
     * MeetRefreshEvent.
     */
    public int mode;
    public ProgressDialog progressDialog;
    public Custom2btnDialog dialog;
    public int padding;
    /**
     * Only written by setData. A value of 1 shows the online indicator and last-login text and
     * lets mode-2 rows open a chat directly. Any other value hides both, and mode-2 buttons show
     * the unlock dialog instead.
     */
    public int showOnline;

    public MyMeetFragmentAdapter(Context context, Handler handler , int mode) {
        this.context = context;
        this.handler = handler;
        this.inflater = LayoutInflater.from(context);
        this.mode = mode;
        items = new ArrayList<>();
        // Computed once here and handed to setRoundBackground for every age tag, so binds do not
        // repeat the conversion.
        padding = DensityUtil.dp2px(this.context, 15.0f);
    }

    /**
     * Makes exactly one footer child visible for the known states: 1103 shows the progress bar,
     * 1104 the load-more text, 1105 the no-more text and 1106 the retry text. Any other state
     * value changes nothing, so the holder keeps whatever visibility an earlier bind left.
     */
    private void bindFooter(RecyclerView.ViewHolder holder) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        switch (footerState) {
            case 1103:
                footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.retryText.setVisibility(View.GONE);
                break;
            case 1104:
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.loadMoreText.setVisibility(View.VISIBLE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.retryText.setVisibility(View.GONE);
                break;
            case 1105:
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.VISIBLE);
                footerViewHolder.retryText.setVisibility(View.GONE);
                break;
            case 1106:
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.retryText.setVisibility(View.VISIBLE);
                // The listener is attached only in the retry state. It stays attached if the same
                // holder is later rebound to another state, where the retry text is hidden.
                footerViewHolder.retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.sendEmptyMessage(1106);
                    }
                });
                break;
        }
    }

    /**
     * Appends a page to the current rows; a null list is ignored and leaves the adapter untouched.
     */
    public void addData(List<MeetRecordListUserEntity> datas) {
        if (datas != null) {
            items.addAll(datas);
            notifyDataSetChanged();
        }
    }
    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still yields a count of 1 with the footer
        // at position 0.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: with 3 items the count is 4, so position 3 returns
        // TYPE_FOOTER and positions 0 to 2 return TYPE_ITEM.
        if(position+1==getItemCount()){
            return TYPE_FOOTER;
        }else {
            return TYPE_ITEM;
        }
    }

    /**
     * Shows a loading dialog and asks the server to delete the record with this id. On success it
     * drops the row at the given position from items and rebinds the whole list.
     */
    public final void deleteMeet(int id, final int position) {
        // The dialog is created lazily on first use and reused for every later delete.
        if (this.progressDialog == null) {
            this.progressDialog = LoadingDialogFactory.create(this.context);
        }
        this.progressDialog.setMessage("正在加载中");
        this.progressDialog.show();
        HttpClient.getInstance().create(MeetDeleteApi.class).deleteMeet(id).enqueue(new ApiCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> entity) {
                // The dialog is dismissed first. Any exception after that, such as an
                // IndexOutOfBoundsException from remove when position is outside the list, is
                // caught and only printed.
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    items.remove(position);
                    notifyDataSetChanged();
                    // Only in mode 1 is a MeetRefreshEvent with value 2 posted on the application
                    // bus after the removal.
                    if(mode==1) {
                        MyApplication.getBus().post(new MeetRefreshEvent(2));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure the dialog is dismissed and the list is left unchanged; onOtherRet below
            // does the same for a non-success reply.
            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable error, int iscache) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onOtherRet(BaseEntity<Void> baseEntity, int iscache) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders go to bindFooter. Item holders read the entity at the same position,
        // which getItemViewType keeps below items.size().
        if (holder instanceof MeetViewHolder) {
            final MeetViewHolder h = (MeetViewHolder) holder;
            final MeetRecordListUserEntity meetRecordListUserEntity = this.items.get(position);
            ImageLoader.INSTANCE.loadImage(h.avatar, meetRecordListUserEntity.getData().getAvatar(), ImageOptions.builder().placeholder(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar).build());
            // The online indicator and last-login line are evaluated only when showOnline is 1;
            // otherwise both are hidden regardless of the entity's data.
            if(showOnline==1) {
                if (meetRecordListUserEntity.getData().is_online() == 1) {
                    h.onlineIndicator.setVisibility(View.VISIBLE);
                } else {
                    h.onlineIndicator.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(meetRecordListUserEntity.getData().getLast_login())) {
                    h.descText.setVisibility(View.GONE);
                } else {
                    h.descText.setVisibility(View.VISIBLE);
                    // The last-login string is shown followed by the localized R.string.online
                    // text; an empty value hides the line instead.
                    h.descText.setText(meetRecordListUserEntity.getData().getLast_login() + this.context.getString(R.string.online));
                }
            }else {
                h.onlineIndicator.setVisibility(View.GONE);
                h.descText.setVisibility(View.GONE);
            }
            h.nameText.setText(meetRecordListUserEntity.getData().getUsername());
            if (meetRecordListUserEntity.getData().is_vip() == 1) {
                h.vipIcon.setVisibility(View.VISIBLE);
            } else {
                h.vipIcon.setVisibility(View.GONE);
            }
            // Gender 1 gets one fixed background color and the boy icon. Every other value,
            // including unknown ones, gets the other color and the girl icon.
            if (meetRecordListUserEntity.getData().getGender() == 1) {
                ViewBackgroundHelper.setRoundBackground(h.ageLayout, Color.parseColor("#3BC9FF"), padding);
                h.genderIcon.setImageResource(R.mipmap.icon_boy);
            } else {
                ViewBackgroundHelper.setRoundBackground(h.ageLayout, Color.parseColor("#FF6596"), padding);
                h.genderIcon.setImageResource(R.mipmap.icon_gril);
            }
            h.ageText.setText(meetRecordListUserEntity.getData().getAge());
            // Height and education each hide their view when empty, so a row never shows a blank
            // label for them.
            if (TextUtils.isEmpty(meetRecordListUserEntity.getData().getHeight())) {
                h.heightText.setVisibility(View.GONE);
            } else {
                h.heightText.setVisibility(View.VISIBLE);
                h.heightText.setText(meetRecordListUserEntity.getData().getHeight());
            }
            if (TextUtils.isEmpty(meetRecordListUserEntity.getData().getEducation())) {
                h.educationText.setVisibility(View.GONE);
            } else {
                h.educationText.setVisibility(View.VISIBLE);
                h.educationText.setText(meetRecordListUserEntity.getData().getEducation());
            }
            // The button text follows mode: 2 shows one label and every other mode the other. The
            // click handler below branches on the same value.
            if(mode==2){
                h.actionText.setText("发消息");
            }else{
                h.actionText.setText("打招呼");
            }
            h.actionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out users are sent to login, and nothing else in this handler runs.
                    if (!UserSession.getInstance().isLogin()) {
                        AgreementLinkUtils.toLogin(context);
                        return;
                    }
                    if(mode==2){
                        // In mode 2 with showOnline 1, the chat screen opens with the user's id as
                        // a string, the name, the avatar and the meet-tips flag. Otherwise an
                        // unlock dialog is shown whose callback opens PayMakeFriendsActivity.
                        if(showOnline==1){
                            Intent intent = new Intent(context, ChatActivity.class);
                            intent.putExtra("isShowMeetTips", true);
                            intent.putExtra("uid", "" + meetRecordListUserEntity.getData().getUser_id());
                            intent.putExtra("nickname", meetRecordListUserEntity.getData().getUsername());
                            intent.putExtra("headimagename", meetRecordListUserEntity.getData().getAvatar());
                            context.startActivity(intent);
                        }else {
                            new ChatUnlockDialog(context, 1, "", new Function1<Integer, Unit>() {
                                @Override
                                public Unit invoke(Integer integer) {
                                    context.startActivity(new Intent(context,PayMakeFriendsActivity.class));
                                    return null;
                                }
                            }).show();
                        }

                    }else{
                       // Every mode other than 2 loads greeting data for this user before any
                       // dialog appears.
                       showHiDialog(meetRecordListUserEntity);
                    }
                }
            });
            // Tapping the row opens DatingHomeActivity with extra user_id when the cached dating
            // switch is 1, and PersonHomeActivity with extra uid otherwise. Both carry the id
            // converted to a string.
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppCache.getInstance().getDatingSwitch() == 1) {
                        Intent intent = new Intent(context, DatingHomeActivity.class);
                        intent.putExtra("user_id", "" + meetRecordListUserEntity.getData().getUser_id());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        intent.putExtra("uid", "" + meetRecordListUserEntity.getData().getUser_id());
                        context.startActivity(intent);
                    }
                }
            });
        }else if(holder instanceof FooterViewHolder){
            bindFooter(holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Matches the two values returned by getItemViewType; any other type is logged and null is
        // returned.
        switch (viewType) {
            case TYPE_FOOTER:
                return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
            case TYPE_ITEM:
                return new MeetViewHolder(inflater.inflate(R.layout.item_my_meet, parent, false));
        }
        LogUtil.e(TAG, "onCreateViewHolder,no such type");
        return null;
    }

    /**
     * Fetches greeting entries for the user, whose id must parse as an integer or parseInt throws
     * NumberFormatException before any request. The callback ignores results whose iscache is not
     * 0. A non-empty list opens a GreetDialog with the user's id, avatar, name and VIP flag. An
     * empty or null list shows the response text as a toast.
     */
    public final void showHiDialog(MeetRecordListUserEntity meetRecordListUserEntity) {
        DatingHiUtil.INSTANCE.loadPaiHiData(Integer.parseInt(meetRecordListUserEntity.getData().getUser_id()), new kotlin.jvm.functions.Function2<BaseEntity<List<PaiHiEntity.PaiHiData>>, Integer, Unit>() {
            @Override
            public Unit invoke(BaseEntity<List<PaiHiEntity.PaiHiData>> baseEntity, Integer iscache) {
                if (iscache == 0) {
                    if (baseEntity.getData() != null && baseEntity.getData().size() > 0) {
                        GreetDialog dialog = new GreetDialog(context, "MyMeetActivity");
                        dialog.showGreet(Integer.parseInt(meetRecordListUserEntity.getData().getUser_id()), baseEntity.getData(), meetRecordListUserEntity.getData().getAvatar(), meetRecordListUserEntity.getData().getUsername(), meetRecordListUserEntity.getData().is_vip() == 1);
                    } else {
                        Toast.makeText(context, "" + baseEntity.getText(), Toast.LENGTH_SHORT).show();
                    }
                }
                return null;
            }
        });
    }

    /**
     * Replaces all rows and records showOnline. The flag is stored even when datas is null; the
     * old rows then stay and are not rebound until the next notify.
     */
    public void setData(List<MeetRecordListUserEntity> datas,int showOnline) {
        this.showOnline=showOnline;
        if (datas != null) {
            items.clear();
            items.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Only the footer row, always at the last position, is rebound, so the new state shows without
     * redrawing the list items.
     */
    public void setFooterState(int state) {
        this.footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Caches the views of one item_my_meet row, looked up once per holder so each bind avoids
     * repeated findViewById.
     */
    public class MeetViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public ImageView onlineIndicator;
        public TextView nameText;
        public ImageView vipIcon;
        public LinearLayout ageLayout;
        public ImageView genderIcon;
        public TextView ageText;
        public TextView heightText;
        public TextView educationText;
        public TextView actionText;
        public TextView descText;

        public MeetViewHolder(View itemView) {
            super(itemView);
            this.avatar = (ImageView) itemView.findViewById(R.id.iv_avatar_item_meet);
            this.onlineIndicator = (ImageView) itemView.findViewById(R.id.iv_line_item_meet);
            this.nameText = (TextView) itemView.findViewById(R.id.tv_name);
            this.vipIcon = (ImageView) itemView.findViewById(R.id.iv_vip_item_meet);
            this.ageLayout = (LinearLayout) itemView.findViewById(R.id.ll_age_item_meet);
            this.genderIcon = (ImageView) itemView.findViewById(R.id.iv_sex_item_meet);
            this.ageText = (TextView) itemView.findViewById(R.id.tv_age_item_meet);
            this.heightText = (TextView) itemView.findViewById(R.id.tv_height_item_meet);
            this.educationText = (TextView) itemView.findViewById(R.id.tv_education_item_meet);
            this.actionText = (TextView) itemView.findViewById(R.id.tv_option_item_meet);
            this.descText = (TextView) itemView.findViewById(R.id.tv_des_my_meet);
        }
    }

    /**
     * Caches the item_footer views whose visibility bindFooter switches between states.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView noMoreText;
        public TextView retryText;
        public TextView loadMoreText;
        public LinearLayout footerLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            noMoreText = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            retryText = (TextView) itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = (TextView) itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.ll_footer);
        }
    }
}

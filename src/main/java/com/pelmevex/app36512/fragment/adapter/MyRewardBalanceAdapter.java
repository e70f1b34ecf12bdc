/*
 * Drives a RecyclerView list of reward balance records followed by one footer row that reflects
 * load-more state. The host replaces rows with setData, appends with addData and moves the footer
 * through setFooterState. Tapping the retry footer sends message 1103 to the host's Handler. Each
 * row shows the user's avatar, name and VIP badge with the date, description and amount. Tapping a
 * row opens a post, a pai detail screen or an external link, chosen by the record's source type.
 */
package com.pelmevex.app36512.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.Forum.SystemPostActivity;
import com.pelmevex.app36512.activity.Pai.PaiDetailActivity;
import com.pelmevex.app36512.entity.my.MyRewardBalanceEntity;
import com.pelmevex.app36512.util.AgreementLinkUtils;
import com.qianfanyun.base.util.ImageLoader;
import com.wangjing.utilslibrary.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MyRewardBalanceAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public final int viewType;
    public List<MyRewardBalanceEntity.MyRewardBalanceData> items;
    public Context context;
    public static final String TAG = MyRewardBalanceAdapter.class.getSimpleName();
    public Handler handler;
    /**
     * Starts at 1103, so a new footer shows the progress bar; only setFooterState changes it.
     */
    public int footerState = 1103;

    public MyRewardBalanceAdapter(Context context, Handler handler,int viewType) {
        this.context = context;
        items = new ArrayList<>();
        this.handler = handler;
        this.viewType = viewType;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Shows exactly one footer child per known state: 1103 the progress bar, 1104 the load-more
     * text, 1105 the no-more text and 1106 the retry text. Other values leave the views as an
     * earlier bind set them.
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
                footerViewHolder.retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The retry tap sends 1103 to the host Handler, the same value that shows
                        // the progress bar when set as the footer state.
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;
        }
    }

    /**
     * Appends without a null check, so datas must not be null or addAll throws a
     * NullPointerException.
     */
    public void addData(List<MyRewardBalanceEntity.MyRewardBalanceData> datas) {
        items.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position before the last is an item (1204) and the last is the footer (1203). With
        // 2 items, positions 0 and 1 are items and position 2 is the footer.
        if (position < getItemCount() - 1) {
            return 1204;
        }
        return 1203;
    }

    /**
     * Clears and refills the rows before one full rebind. datas must be non-null; if addAll throws
     * on null, the rows have already been cleared.
     */
    public void setData(List<MyRewardBalanceEntity.MyRewardBalanceData> datas) {
        items.clear();
        items.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Rebinds only the last position, which is always the footer.
     */
    public void setFooterState(int state) {
        this.footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyRewardBalanceAdapter.RewardViewHolder) {
            // getItemViewType only gives item holders positions below items.size(), so this read
            // stays in range.
            final MyRewardBalanceEntity.MyRewardBalanceData data = items.get(position);
            RewardViewHolder h = (RewardViewHolder) holder;
            // data.getUser() must be non-null for every record, since the avatar, name and VIP
            // flag are all read from it.
            ImageLoader.INSTANCE.load(h.avatar,  data.getUser().getAvatar());
            h.nameText.setText(data.getUser().getUsername());
            h.timeText.setText(data.getDate());
            h.contentText.setText(data.getDesc());
            h.amountText.setText(data.getAmount());
            if(data.getUser().getIs_vip()==1){
                h.vipIcon.setVisibility(View.VISIBLE);
            }else {
                h.vipIcon.setVisibility(View.GONE);
            }

            // The source type picks the destination. 1 opens SystemPostActivity with the source id
            // as extra tid, 2 opens PaiDetailActivity with it as extra id, and 3 opens the source
            // link. Any other value shows a toast containing the type.
            h.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (data.getSourcetype()) {
                        case 1:
                            //帖子
                            Intent intent = new Intent(context, SystemPostActivity.class);
                            intent.putExtra("tid", String.valueOf(data.getSourceid()));
                            context.startActivity(intent);
                            break;
                        case 2:
                            //pai
                            Intent paiIntent = new Intent(context, PaiDetailActivity.class);
                            paiIntent.putExtra("id", String.valueOf(data.getSourceid()));
                            context.startActivity(paiIntent);
                            break;
                        case 3:
                            //外链接
                            AgreementLinkUtils.openLink(context, data.getSourcelink(), null);
                            break;
                        default:
                            Toast.makeText(context, "跳转类型错误"+data.getSourcetype(), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            });
        }else if(holder instanceof FooterViewHolder){
            bindFooter(holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only 1203 and 1204 are produced by getItemViewType; other types are logged and null is
        // returned.
        switch (viewType) {
            case 1203:
                return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
            case 1204:
                return new MyRewardBalanceAdapter.RewardViewHolder(inflater.inflate(R.layout.item_reward_balance, parent, false));
        }
        LogUtil.e(TAG, "onCreateViewHolder,no such type");
        return null;
    }

    /**
     * Holds the item_reward_balance views. The whole row view is kept as rootView, so the click
     * listener covers the entire item.
     */
    public class RewardViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView nameText;
        public TextView timeText;
        public TextView contentText;
        public TextView amountText;
        public View rootView;
        public ImageView vipIcon;

        public RewardViewHolder(View itemView) {
            super(itemView);
            this.rootView=itemView;
            this.avatar = (ImageView) itemView.findViewById(R.id.iv_header);
            this.vipIcon = (ImageView) itemView.findViewById(R.id.imv_vip);
            this.nameText = (TextView) itemView.findViewById(R.id.tv_name);
            this.timeText = (TextView) itemView.findViewById(R.id.tv_time);
            this.contentText = (TextView) itemView.findViewById(R.id.tv_content);
            this.amountText = (TextView) itemView.findViewById(R.id.tv_money);
        }
    }

    /**
     * Holds the item_footer views whose visibility bindFooter toggles.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout footerLayout;
        public ProgressBar progressBar;
        public TextView noMoreText;
        public TextView retryText;
        public TextView loadMoreText;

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

/*
 * Lists balance records followed by one footer row. addData appends data and replaceData replaces
 * it, and the footer is drawn from footerState. Each record shows a title, amount, date, balance
 * and optional tips. Records with a positive id show an arrow and open
 * MyAssetBalanceDetailActivity when tapped. The footer's retry view sends a message to the Handler
 * passed to the constructor, and setFooterState redraws just the footer row.
 */
package com.pelmevex.app36512.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.My.wallet.MyAssetBalanceDetailActivity;
import com.pelmevex.app36512.entity.my.MyAssetBalanceEntity;
import com.wangjing.utilslibrary.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额Adapter
 */
public class MyAssetBalanceAdapter extends RecyclerView.Adapter {

    private static final String TAG = MyAssetBalanceAdapter.class.getSimpleName();

    private LayoutInflater inflater;
    private List<MyAssetBalanceEntity.MyAssetBalanceData> dataList;
    private Context context;
    // footer状态
    private int footerState = 1103;
    /**
     * Receives message 1103 when retry is tapped; this adapter does not load data itself.
     */
    private Handler handler;

    public MyAssetBalanceAdapter(Context context, Handler handler) {
        this.context = context;
        this.dataList = new ArrayList<>();
        this.handler = handler;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 添加数据
     */
    public void addData(List<MyAssetBalanceEntity.MyAssetBalanceData> dataList) {
        // Appends the new records and redraws the whole list, footer included.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * 替换数据
     */
    public void replaceData(List<MyAssetBalanceEntity.MyAssetBalanceData> dataList) {
        // Clears first, so an empty argument leaves only the footer.
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Always one more than the record count, because the last slot is the footer: 5 records
        // give 6 items.
        return dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions before the last get view type 1204, the record layout, and the last gets 1203,
        // the footer. With 6 items, positions 0..4 are records and 5 is the footer.
        if (position < getItemCount() - 1) {
            return 1204;
        } else {
            return 1203;
        }
    }

    // 分页，状态布局

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 1204 inflates the record layout and 1203 the shared footer layout.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 1204:
                view = inflater.inflate(R.layout.item_bounty_item, parent, false);
                holder = new BalanceItemHolder(view);
                break;
            case 1203:
                view = inflater.inflate(R.layout.item_footer, parent, false);
                holder = new BalanceFooterHolder(view);
                break;
            default:
                LogUtil.e(TAG, "onCreateViewHolder,no such type");
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BalanceItemHolder) {
            // Record holders sit at positions below dataList.size(), so the position indexes
            // dataList directly.
            final MyAssetBalanceEntity.MyAssetBalanceData data = dataList.get(position);
            ((BalanceItemHolder) holder).titleView.setText(data.getTitle());
            ((BalanceItemHolder) holder).amountView.setText(data.getAmount());
            ((BalanceItemHolder) holder).dateView.setText(data.getDate());
            ((BalanceItemHolder) holder).balanceView.setText(data.getBalance());
            // An amount string containing a minus sign gets the darker color and any other gets
            // the accent color. Example: "-5.00" gets color_222222 and "5.00" gets color_FFB648.
            if (data.getAmount().contains("-")) {
                ((BalanceItemHolder) holder).amountView.setTextColor(context.getResources().getColor(R.color.color_222222));
            } else {
                ((BalanceItemHolder) holder).amountView.setTextColor(context.getResources().getColor(R.color.color_FFB648));
            }
            // Only records with a positive id have a detail page. They show the arrow, and the
            // click listener below checks the same condition before opening it.
            if (data.getId() > 0) {
                ((BalanceItemHolder) holder).arrowView.setVisibility(View.VISIBLE);
            } else {
                ((BalanceItemHolder) holder).arrowView.setVisibility(View.GONE);
            }
            // Tips are shown only when non-empty and are hidden otherwise, so a recycled holder
            // does not keep old tips.
            if (!TextUtils.isEmpty(data.getTips())) {
                ((BalanceItemHolder) holder).tipsView.setVisibility(View.VISIBLE);
                ((BalanceItemHolder) holder).tipsView.setText(data.getTips());
            } else {
                ((BalanceItemHolder) holder).tipsView.setVisibility(View.GONE);
            }
            ((BalanceItemHolder) holder).balanceView.setText(data.getBalance());

            ((BalanceItemHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id is passed as an extra under "asset_detail_id"; tapping a record with
                    // an id of 0 or less does nothing.
                    if (data.getId() > 0) {
                        Intent intent = new Intent(context, MyAssetBalanceDetailActivity.class);
                        intent.putExtra("asset_detail_id", data.getId());
                        context.startActivity(intent);
                    }
                }
            });

        } else if (holder instanceof BalanceFooterHolder) {
            // The footer is drawn from the current footerState.
            bindFooter(holder);
        }
    }

    /**
     * 绑定Footer
     */
    private void bindFooter(RecyclerView.ViewHolder holder) {
        BalanceFooterHolder vh = (BalanceFooterHolder) holder;
        // Each handled state shows one of the four footer views: 1105 shows noMoreView, 1106
        // retryView, 1103 progressView and 1104 loadMoreView. Any other value leaves visibility
        // unchanged.
        switch (footerState) {
            case 1105:
                vh.loadMoreView.setVisibility(View.GONE);
                vh.progressView.setVisibility(View.GONE);
                vh.noMoreView.setVisibility(View.VISIBLE);
                vh.retryView.setVisibility(View.GONE);
                break;
            case 1106:
                vh.loadMoreView.setVisibility(View.GONE);
                vh.progressView.setVisibility(View.GONE);
                vh.noMoreView.setVisibility(View.GONE);
                vh.retryView.setVisibility(View.VISIBLE);
                vh.retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Asks the handler's owner to load again; footerState is not changed here.
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;
            case 1103:
                vh.progressView.setVisibility(View.VISIBLE);
                vh.loadMoreView.setVisibility(View.GONE);
                vh.noMoreView.setVisibility(View.GONE);
                vh.retryView.setVisibility(View.GONE);
                break;
            case 1104:
                vh.progressView.setVisibility(View.GONE);
                vh.loadMoreView.setVisibility(View.VISIBLE);
                vh.noMoreView.setVisibility(View.GONE);
                vh.retryView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 设置布局显示的状态
     */
    public void setFooterState(int state) {
        this.footerState = state;
        // The footer is always the last position, so 5 records give notifyItemChanged(5). Without
        // a payload the footer rebinds through onBindViewHolder and bindFooter.
        notifyItemChanged(getItemCount() - 1);
    }

    public class BalanceItemHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView arrowView;
        TextView amountView;
        TextView dateView;
        TextView balanceView;
        TextView tipsView;
        View rootView;

        public BalanceItemHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            arrowView = itemView.findViewById(R.id.iv_arrow);
            amountView = itemView.findViewById(R.id.tv_price);
            dateView = itemView.findViewById(R.id.tv_date);
            balanceView = itemView.findViewById(R.id.tv_balance);
            tipsView = itemView.findViewById(R.id.tv_tips);
            // The whole row is kept as the click target.
            rootView = itemView;
        }
    }

    /**
     * 正在加载中分页布局
     */
    public class BalanceFooterHolder extends RecyclerView.ViewHolder {
        ProgressBar progressView;
        TextView noMoreView;
        TextView retryView;
        TextView loadMoreView;
        LinearLayout loadingLayout;

        public BalanceFooterHolder(View itemView) {
            super(itemView);
            progressView = itemView.findViewById(R.id.pro_footer);
            noMoreView = itemView.findViewById(R.id.tv_footer_nomore);
            retryView = itemView.findViewById(R.id.tv_footer_again);
            loadMoreView = itemView.findViewById(R.id.tv_footer_loadmore);
            loadingLayout = itemView.findViewById(R.id.ll_footer);
        }
    }

}

/*
 * Shows a paged list of dating-profile cards followed by one footer row, converting each feed item
 * of a ModuleDataEntity into a DatingHomeHeaderEntity kept in dataList. setData replaces the list
 * and addData appends to it, while setFooterState redraws only the last row through a payload so
 * the cards are not rebound. Tapping a card opens DatingHomeActivity for that user. The greeting
 * icon either sends the user to log in or stores the card's avatar, name and VIP flag in shared
 * fields and calls sendHi, whose callback reads those fields to fill GreetDialog. The footer's
 * retry view forwards to whatever JiaoyouLoadMoreListener was set.
 */
package com.pelmevex.app36512.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.DatingHomeActivity;
import com.pelmevex.app36512.entity.home.DatingHomeHeaderEntity;
import com.pelmevex.app36512.entity.pai.PaiHiEntity;
import com.pelmevex.app36512.util.AgreementLinkUtils;
import com.pelmevex.app36512.util.DatingHiUtil;
import com.pelmevex.app36512.wedgit.dialog.GreetDialog;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.wangjing.utilslibrary.ClickUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import session.UserSession;
import com.qianfanyun.base.util.ImageLoader;
import imageloader.ImageOptions;

/**
 * The last adapter position always belongs to the footer, so a card's index in dataList equals its
 * adapter position.
 */
public class JiaoyouFragmentAdapter extends RecyclerView.Adapter<BaseView> {

    //item类型
    public static final int TYPE_ITEM = 1;
    /**
     * Also used as the notifyItemChanged payload in setFooterState, and the payload overload of
     * onBindViewHolder checks for it.
     */
    public static final int TYPE_FOOTER = 2;

    /**
     * Filled by the greeting click just before sendHi and read later inside its asynchronous
     * callback, so the dialog gets whatever values these fields hold when the response arrives.
     */
    private String selectedAvatar;
    private String selectedUsername;
    private boolean selectedIsVip;

    private Context context;
    //footer状态
    private int footerState = 1107;
    /**
     * One entry per card, in display order; the footer comes after all entries.
     */
    private List<DatingHomeHeaderEntity> dataList = new ArrayList<>();
    //加载更多监听
    private JiaoyouLoadMoreListener loadMoreListener;

    public JiaoyouFragmentAdapter(Context context) {
        this.context = context;
    }

    /**
     * 添加现有数据
     */
    public void addData(ModuleDataEntity.DataEntity dataEntity) {
        // Converts each feed item with getInfoFlowEntity and appends it, then reports only the new
        // range. Example: with 10 cards and 6 feed items, entries 10..15 are added,
        // notifyItemRangeInserted(10, 6) is sent, and the footer moves from position 10 to 16.
        List<ModuleItemEntity> moduleItemEntityList = dataEntity.getFeed();
        int positionStart = dataList.size();
        for (ModuleItemEntity itemEntity : moduleItemEntityList) {
            DatingHomeHeaderEntity tempHeadEntity = BaseQfDelegateAdapter.getInfoFlowEntity(itemEntity.getData(), DatingHomeHeaderEntity.class);
            dataList.add(tempHeadEntity);
        }
        notifyItemRangeInserted(positionStart, dataEntity.getFeed().size());
    }

    public int getFooterState() {
        return footerState;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer: 10 cards give a count of 11, and an empty list still
        // gives 1, so the footer is shown on its own.
        if (dataList != null) {
            return dataList.size() + 1;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position is the footer. With 11 items, position 10 is TYPE_FOOTER and
        // positions 0..9 are TYPE_ITEM.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // With a grid layout the footer must fill a whole row; with any other layout manager no
        // span lookup is installed.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with a span count of 2, the footer gets size 2 and each card gets
                    // size 1, so cards sit two per row.
                    return TYPE_FOOTER == getItemViewType(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    public void setLoadMoreListener(JiaoyouLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @NonNull
    @Override
    public BaseView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_ITEM gets the footer layout.
        if (viewType == TYPE_ITEM) {
            return new JiaoyouItemHolder(LayoutInflater.from(context).inflate(R.layout.item_jiaoyoucon, parent, false));
        } else {
            return new JiaoyouFooterHolder(LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseView holder, final int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            final JiaoyouItemHolder vh = (JiaoyouItemHolder) holder;
            // TYPE_ITEM positions are all below dataList.size(), so the position indexes the card
            // list directly.
            final DatingHomeHeaderEntity tempEntity = dataList.get(position);
            ImageLoader.INSTANCE.loadImage(vh.avatarView, tempEntity.getAvatar(),
                    ImageOptions.withRadius(8).placeholder(R.drawable.bg_corner_8_dddddd).error(R.drawable.bg_corner_8_dddddd).centerCrop().build());
            vh.nameView.setText(tempEntity.getUsername());
            // Builds the subtitle from age, height and job, putting a middle dot only between
            // non-empty parts; hasInfo records whether anything comes before the next part.
            // Example: age "25", height "" and job "Teacher" give "25·Teacher", and three empty
            // parts give an empty text.
            StringBuilder sbIntro = new StringBuilder(tempEntity.getAge());
            boolean hasInfo = !tempEntity.getAge().isEmpty();
            if (!tempEntity.getHeight().isEmpty()) {
                if (hasInfo) {
                    sbIntro.append("·");
                }
                sbIntro.append(tempEntity.getHeight());
                hasInfo = true;
            }
            if (!tempEntity.getJob().isEmpty()) {
                if (hasInfo) {
                    sbIntro.append("·");
                }
                sbIntro.append(tempEntity.getJob());
            }
            vh.infoView.setText(sbIntro);
            // A VIP card shows the membership badge and the VIP icon. Otherwise hot_tag 1 or 2
            // picks one of two other badge images, any other value hides the badge, and the VIP
            // icon is hidden. Each branch sets visibility explicitly because a recycled holder
            // keeps the state of the card it last showed.
            if (tempEntity.is_vip() == 1) {
                vh.vipBadgeView.setVisibility(View.VISIBLE);
                vh.vipBadgeView.setImageResource(R.mipmap.ic_pay_memb);
                vh.vipIconView.setVisibility(View.VISIBLE);
            } else {
                if (tempEntity.getHot_tag() == 1) {
                    vh.vipBadgeView.setVisibility(View.VISIBLE);
                    vh.vipBadgeView.setImageResource(R.mipmap.ic_pop_boy);
                } else if (tempEntity.getHot_tag() == 2) {
                    vh.vipBadgeView.setVisibility(View.VISIBLE);
                    vh.vipBadgeView.setImageResource(R.mipmap.ic_pop_gril);
                } else {
                    vh.vipBadgeView.setVisibility(View.GONE);
                }
                vh.vipIconView.setVisibility(View.GONE);
            }
            // The online marker is also set in both directions, for the same recycling reason.
            if (tempEntity.is_online() == 1) {
                vh.onlineLayout.setVisibility(View.VISIBLE);
            } else {
                vh.onlineLayout.setVisibility(View.GONE);
            }
            vh.hiIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Listeners are replaced on every bind so they capture the current card's
                    // entity; a quick repeat click is ignored.
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    // A logged-out user is sent to login and no greeting request is made.
                    if (!UserSession.getInstance().isLogin()) {
                        AgreementLinkUtils.toLogin(context);
                    } else {
                        // The user id string is parsed to an int for the request. The card's
                        // details are stored first because sendHi's callback reads them from the
                        // fields, not from parameters.
                        int mStrUser = Integer.valueOf(tempEntity.getUser_id());
                        selectedAvatar = tempEntity.getAvatar();
                        selectedUsername = tempEntity.getUsername();
                        selectedIsVip = tempEntity.is_vip() == 1;
                        sendHi(mStrUser);
                    }
                }
            });
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    // Opens the profile screen with the user id passed as a string extra under
                    // "user_id".
                    Intent intent = new Intent(context, DatingHomeActivity.class);
                    intent.putExtra("user_id", "" + tempEntity.getUser_id());
                    context.startActivity(intent);
                }
            });
        } else if (getItemViewType(position) == TYPE_FOOTER) {
            JiaoyouFooterHolder vh = (JiaoyouFooterHolder) holder;
            // The footer shows the current footerState, and its retry view calls the load-more
            // listener if one is set.
            vh.showFooterState(footerState);
            ((JiaoyouFooterHolder) holder).getRetryView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseView holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind. A TYPE_FOOTER payload, which setFooterState
        // sends, refreshes only the footer views and the retry listener.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if ((int) payloads.get(0) == TYPE_FOOTER) {
                if (holder instanceof JiaoyouFooterHolder) {
                    ((JiaoyouFooterHolder) holder).showFooterState(footerState);
                    ((JiaoyouFooterHolder) holder).getRetryView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtil.isFastClick()) {
                                return;
                            }
                            if (loadMoreListener != null) {
                                loadMoreListener.onLoadMore();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 设置数据替换全部
     */
    public void setData(ModuleDataEntity.DataEntity dataEntity) {
        // Clears and refills the list from the feed, then redraws everything, since any card's
        // position may have changed.
        dataList.clear();
        List<ModuleItemEntity> moduleItemEntityList = dataEntity.getFeed();
        for (ModuleItemEntity itemEntity : moduleItemEntityList) {
            DatingHomeHeaderEntity tempHeadEntity = BaseQfDelegateAdapter.getInfoFlowEntity(itemEntity.getData(), DatingHomeHeaderEntity.class);
            dataList.add(tempHeadEntity);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置布局显示的状态
     */
    public void setFooterState(int state) {
        this.footerState = state;
        // Targets the last position, the footer, with a TYPE_FOOTER payload, so the payload
        // overload updates only the footer. Example: with 10 cards this is notifyItemChanged(10,
        // TYPE_FOOTER).
        notifyItemChanged(getItemCount() - 1, TYPE_FOOTER);
    }

    public class JiaoyouItemHolder extends BaseView {
        ImageView avatarView, vipBadgeView, hiIconView, vipIconView;
        LinearLayout onlineLayout;
        TextView nameView, infoView;

        /**
         * Looks up the card's views once, when the holder is created, so a bind only sets their
         * content.
         */
        JiaoyouItemHolder(View view) {
            super(view);
            avatarView = getView(R.id.iv_item_jiaoyou);
            vipBadgeView = getView(R.id.iv_payvip_item_jiaoyou);
            onlineLayout = getView(R.id.ll_line_item_jiaoyou);
            hiIconView = getView(R.id.iv_hi_item_jiaoyou);
            nameView = getView(R.id.tv_name_item_jiaoyou);
            vipIconView = getView(R.id.iv_vip_item_jiaoyou);
            infoView = getView(R.id.tv_info_item_jiaoyou);
        }
    }

    public class JiaoyouFooterHolder extends BaseView {
        TextView noMoreView, retryView, loadMoreView;
        ProgressBar progressView;
        LinearLayout loadMoreLayout;

        JiaoyouFooterHolder(View view) {
            super(view);
            noMoreView = getView(R.id.tv_footer_nomore);
            retryView = getView(R.id.tv_footer_again);
            progressView = getView(R.id.pro_footer);
            loadMoreLayout = getView(R.id.ll_footer);
            loadMoreView = getView(R.id.tv_footer_loadmore);

        }

        public TextView getRetryView() {
            return retryView;
        }

        /**
         * Each handled state leaves at most one of the four views visible: 1107 hides all of them,
         * 1105 shows only noMoreView, 1106 only retryView, 1103 only progressView and 1104 only
         * loadMoreView. Any other value leaves visibility as it was.
         */
        public void showFooterState(int state) {
            switch (state) {
                case 1107:
                    progressView.setVisibility(View.GONE);
                    retryView.setVisibility(View.GONE);
                    noMoreView.setVisibility(View.GONE);
                    loadMoreView.setVisibility(View.GONE);
                    break;
                case 1105:
                    progressView.setVisibility(View.GONE);
                    retryView.setVisibility(View.GONE);
                    noMoreView.setVisibility(View.VISIBLE);
                    loadMoreView.setVisibility(View.GONE);
                    break;
                case 1106:
                    progressView.setVisibility(View.GONE);
                    retryView.setVisibility(View.VISIBLE);
                    noMoreView.setVisibility(View.GONE);
                    loadMoreView.setVisibility(View.GONE);
                    break;
                case 1103:
                    progressView.setVisibility(View.VISIBLE);
                    retryView.setVisibility(View.GONE);
                    noMoreView.setVisibility(View.GONE);
                    loadMoreView.setVisibility(View.GONE);
                    break;
                case 1104:
                    progressView.setVisibility(View.GONE);
                    retryView.setVisibility(View.GONE);
                    noMoreView.setVisibility(View.GONE);
                    loadMoreView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Requests greeting data for the user through DatingHiUtil and handles the result in a
     * callback that receives the response entity and a code.
     */
    private void sendHi(int user_id) {
        DatingHiUtil.INSTANCE.loadPaiHiData(user_id, new Function2<BaseEntity<List<PaiHiEntity.PaiHiData>>, Integer, Unit>() {
            @Override
            public Unit invoke(BaseEntity<List<PaiHiEntity.PaiHiData>> entity, Integer code) {
                // Only code 0 is handled. A non-empty data list opens the greeting dialog with the
                // stored selected* fields, and an empty or null list shows the response text as a
                // toast; any other code does nothing here.
                if (code == 0) {
                    if (entity.getData() != null && entity.getData().size() > 0) {
                        GreetDialog greetDialog = new GreetDialog(context, "TopJiaoYouFragment");
                        greetDialog.showGreet(user_id, entity.getData(), selectedAvatar, selectedUsername, selectedIsVip);
                    } else {
                        Toast.makeText(context, entity.getText() + "", Toast.LENGTH_SHORT).show();
                    }
                }
                return null;
            }
        });

    }

    /**
     * 加载更多监听
     */
    public interface JiaoyouLoadMoreListener {
        /**
         * Called when the footer's retry view is clicked.
         */
        void onLoadMore();
    }
}

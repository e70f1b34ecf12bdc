/*
 * Lists blacklisted members and adds one footer row whose text and tap depend on footerState. The
 * screen feeds pages through setData and addData and sets the footer state after each load. A tap
 * on the footer in the more state asks the screen for the next page. A remove tap calls the
 * server, and only after success drops the row and reports whether the list is now empty.
 */
package com.pelmevex.app36512.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.entity.MeetBlackListEntity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import api.NicknameApi;
import callback.ApiCallback;
import http.HttpClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;

/**
 * The meet blacklist's rows (name and a remove button) and a footer: 1103 loading, 1104 more
 * (a tap loads the next page), 1105 no more. Removing the last row tells the screen it is empty.
 */
public class MeetBlackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private final Context context;
    private final Function0<Unit> onLoadMore;
    private final Function1<Boolean, Unit> onEmpty;
    private final List<MeetBlackListEntity.ListBean> dataList = new ArrayList<>();
    /**
     * Starts in the loading state, since the first page is assumed to be on its way.
     */
    private int footerState = 1103;

    public MeetBlackListAdapter(Context context, Function0<Unit> onLoadMore, Function1<Boolean, Unit> onEmpty) {
        this.context = context;
        this.onLoadMore = onLoadMore;
        this.onEmpty = onEmpty;
    }

    public void setData(List<MeetBlackListEntity.ListBean> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<MeetBlackListEntity.ListBean> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position past the data is the footer, so the footer is always the last row.
        return position < dataList.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Child 0 is always the name or footer text; child 1, the remove button, exists only for
        // member rows.
        LinearLayout row = new LinearLayout(context);
        row.setPadding(32, 24, 32, 24);
        TextView name = new TextView(context);
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (viewType == TYPE_ITEM) {
            TextView remove = new TextView(context);
            remove.setText(R.string.meet_blacklist_remove);
            remove.setTextColor(context.getResources().getColor(R.color.dating_accent));
            row.addView(remove);
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        TextView text = (TextView) row.getChildAt(0);
        if (getItemViewType(position) == TYPE_FOOTER) {
            // Values other than 1104 and 1105 all show the loading text.
            text.setText(footerState == 1104 ? "点击加载更多" : footerState == 1105 ? "已经到底了" : "正在加载...");
            // Only the more state is tappable. The state is switched to loading before calling
            // back, and that rebind clears the listener, so a second tap cannot request the same
            // page twice.
            row.setOnClickListener(footerState == 1104 ? v -> {
                setFooterState(1103);
                onLoadMore.invoke();
            } : null);
            return;
        }
        MeetBlackListEntity.ListBean member = dataList.get(position);
        text.setText(member.getUsername());
        // Captures this member, so the tap removes the one shown even if positions shift before
        // the reply.
        row.getChildAt(1).setOnClickListener(v -> remove(member));
    }

    private void remove(MeetBlackListEntity.ListBean member) {
        // The row stays until the server confirms, and a repeated tap sends the request again.
        HttpClient.getInstance().create(NicknameApi.class).removeBlackList(member.getUser_id()).enqueue(new ApiCallback<BaseEntity<Object>>() {
            @Override
            public void onSuc(BaseEntity<Object> data) {
                // Removed by object identity or equals, not by position, so it is the tapped
                // member that goes.
                dataList.remove(member);
                notifyDataSetChanged();
                Toast.makeText(context, R.string.meet_blacklist_removed, Toast.LENGTH_SHORT).show();
                // Called after every successful removal with true or false, so the screen can show
                // its empty state.
                onEmpty.invoke(dataList.isEmpty());
            }

            @Override
            public void onOtherRet(BaseEntity<Object> data, int ret) {
            }

            @Override
            public void onFail(Call<BaseEntity<Object>> call, Throwable t, int errorType) {
                // Shows the error type number; onOtherRet above shows nothing.
                Toast.makeText(context, "移除失败(" + errorType + ")", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, present even when the list is empty.
        return dataList.size() + 1;
    }
}

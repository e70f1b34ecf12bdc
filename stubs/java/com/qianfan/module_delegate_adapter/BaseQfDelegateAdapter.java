// Stand-in for the maker's module adapter (qianfan delegate-adapter library): one list made of sub-adapters, one after another.
package com.qianfan.module_delegate_adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQfDelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<RecyclerView.Adapter> adapters = new ArrayList<>();

    public List<RecyclerView.Adapter> getAdapters() {
        return adapters;
    }

    private int[] locate(int position) {
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getItemCount();
            if (position < count) return new int[]{i, position};
            position -= count;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (RecyclerView.Adapter adapter : adapters) count += adapter.getItemCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[0];
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return adapters.get(viewType).onCreateViewHolder(parent, adapters.get(viewType).getItemViewType(0));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        adapters.get(at[0]).onBindViewHolder(holder, at[1]);
    }

    private int footerState;
    private OnFooterClickListener onFooterClickListener;
    private FooterAdapter footerAdapter;

    /** A tap on the footer row, with the state it showed. */
    public interface OnFooterClickListener {
        void onFooterClick(int footerState);
    }

    public void setOnFooterClickListener(OnFooterClickListener listener) {
        onFooterClickListener = listener;
    }

    public int getFooterState() {
        return footerState;
    }

    /**
     * Shows the footer row under the list in a state: 1103 loading, 1104 more to load, 1105 no
     * more, 1106 failed (tap to retry), 1108 nothing yet (tap to write the first), 1109 tap to reload.
     */
    public void setFooterState(int state) {
        footerState = state;
        if (footerAdapter == null) {
            footerAdapter = new FooterAdapter();
        }
        adapters.remove(footerAdapter);
        adapters.add(footerAdapter);
        notifyDataSetChanged();
    }

    /** Adds a part at the end of the list, above the footer. */
    public void addAdapter(RecyclerView.Adapter adapter) {
        int footerAt = adapters.indexOf(footerAdapter);
        addAdapter(footerAt < 0 ? adapters.size() : footerAt, adapter);
    }

    /** Adds a part at a place among the parts; a change the part reports redraws the list. */
    public void addAdapter(int index, RecyclerView.Adapter adapter) {
        adapters.add(index, adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    /** Empties the list, footer included. */
    public void cleanDataWithNotify() {
        adapters.clear();
        notifyDataSetChanged();
    }

    /** The parts of the list of a class, in list order (as the list type the caller names). */
    @SuppressWarnings("unchecked")
    public <T> List<T> findAdaptersByType(Class<?> type) {
        List<T> found = new ArrayList<>();
        for (RecyclerView.Adapter adapter : adapters) {
            if (type.isInstance(adapter)) found.add((T) adapter);
        }
        return found;
    }

    private static class TextHolder extends RecyclerView.ViewHolder {
        final android.widget.TextView text;

        TextHolder(android.widget.TextView text) {
            super(text);
            this.text = text;
        }
    }

    /** The footer row: the state's text; a tap reports the state. */
    public class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            android.widget.TextView text = new android.widget.TextView(parent.getContext());
            text.setGravity(android.view.Gravity.CENTER);
            text.setPadding(0, 30, 0, 30);
            text.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return new TextHolder(text);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // a list may wrap the row's view (a swipe menu), so the text is the holder's
            android.widget.TextView text = ((TextHolder) holder).text;
            switch (footerState) {
                case 1103: text.setText("正在加载中..."); break;
                case 1104: text.setText("上拉加载更多"); break;
                case 1105: text.setText(footEmptyText); break;
                case 1106: text.setText("加载失败，点击重试"); break;
                case 1108: text.setText("暂无评论，点击抢沙发"); break;
                case 1109: text.setText("点击重新加载"); break;
                default: text.setText("");
            }
            text.setOnClickListener(v -> {
                if (onFooterClickListener != null) onFooterClickListener.onFooterClick(footerState);
            });
        }
    }

    /** A module's data (a JSONObject as parsed, or already the entity) as the entity class. */
    public static <T> T getInfoFlowEntity(Object data, Class<T> type) {
        if (type.isInstance(data)) {
            return type.cast(data);
        }
        return com.alibaba.fastjson.JSON.parseObject(com.alibaba.fastjson.JSON.toJSONString(data), type);
    }

    private String footEmptyText = "已经到底了";

    /** The footer's text when there is no more to load (state 1105). */
    public void setFootEmptyText(String text) {
        footEmptyText = text;
    }

    public BaseQfDelegateAdapter() {
    }

    /** A list of modules in a recycler view (the pool and layout manager are the view's). */
    public BaseQfDelegateAdapter(android.content.Context context, RecyclerView.RecycledViewPool pool,
                                 com.alibaba.android.vlayout.VirtualLayoutManager layoutManager) {
        mContext = context;
    }

    /** A module item of a kind the list has no part for; such items are left out. */
    public void addExtraSingleData(List<com.qianfanyun.base.module.base.QfModuleAdapter> adapters,
                                   com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity item) {
    }

    /** The context of the list's screen. */
    protected android.content.Context mContext;

    /** Takes a module's part out of the list. */
    public void removeQfAdapter(com.qianfanyun.base.module.base.QfModuleAdapter adapter) {
        if (adapters.remove(adapter)) {
            notifyDataSetChanged();
        }
    }
}

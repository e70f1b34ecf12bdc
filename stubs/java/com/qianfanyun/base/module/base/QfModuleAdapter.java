// Stand-in for the maker's module adapter (qianfanyun base library): one module's rows in a delegate adapter.
package com.qianfanyun.base.module.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;

public abstract class QfModuleAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** The module's data. */
    public abstract T getCurrentEntity();

    public abstract LayoutHelper onCreateLayoutHelper();

    /** Binds a row; offsetTotal is its place in the whole list. */
    public abstract void bindViewHolder(VH holder, int position, int offsetTotal);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindViewHolder(holder, position, holder.getBindingAdapterPosition());
    }
}

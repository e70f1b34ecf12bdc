// Stand-in for the maker's module adapter (qianfanyun base library): one module's rows in a delegate adapter.
package com.qianfanyun.base.module.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;

public abstract class QfModuleAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** The module's data (a module that names it getData serves it there). */
    public T getCurrentEntity() {
        return getData();
    }

    public abstract LayoutHelper onCreateLayoutHelper();

    /** Binds a row; offsetTotal is its place in the whole list (a module that names it bindData binds there). */
    public void bindViewHolder(VH holder, int position, int offsetTotal) {
        bindData(holder, position, offsetTotal);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindViewHolder(holder, position, holder.getBindingAdapterPosition());
    }

    /** The module's data, under the name some modules give it. */
    public T getData() {
        return null;
    }

    /** Binds a row, under the name some modules give it. */
    public void bindData(VH holder, int position, int offsetTotal) {
    }
}

// Stand-in for the maker's module adapter (qianfanyun base library): one module's rows in a delegate adapter.
package com.qianfanyun.base.module.base;

import androidx.recyclerview.widget.RecyclerView;

public abstract class QfModuleAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}

// Stand-in for the maker's list row holder (qianfanyun base library): finds the row's views by id.
package com.qianfanyun.base;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseView extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseView(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public BaseView setText(int id, CharSequence text) {
        ((android.widget.TextView) getView(id)).setText(text);
        return this;
    }

    /** Shows the view, or hides it keeping its place. */
    public BaseView setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        return this;
    }
}

/*
 * Keeps a copy of the sort entries and the current sort id, and rebuilds every row from them in
 * draw after setData and after each pick. A pick stores the new id, redraws so the mark moves,
 * closes the popup and only then calls the listener.
 */
package com.pelmevex.app36512.wedgit;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelmevex.app36512.R;
import com.qianfanyun.base.entity.forum.ForumPlateFilterEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The sort orders of a board's threads under the board's bar; the current one is marked.
 */
public class ForumFilterPopup extends PopupWindow {
    private final Activity activity;
    private final LinearLayout list;
    /**
     * A private copy, so changes to the caller's list show up only after the next setData.
     */
    private final List<ForumPlateFilterEntity> filters = new ArrayList<>();
    private int sortId;
    private int tab;
    private OnSortSelectListener onSortSelectListener;

    /** A sort picked in the list. */
    public interface OnSortSelectListener {
        void onSortSelect(int sortId);
    }

    public void setOnSortSelectListener(OnSortSelectListener listener) {
        onSortSelectListener = listener;
    }

    public ForumFilterPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
    }

    public void setData(List<ForumPlateFilterEntity> data, int sortId) {
        filters.clear();
        // An empty list leaves no rows, and a sortId that matches no entry marks none.
        filters.addAll(data);
        this.sortId = sortId;
        draw();
    }

    /** The pager page the sorts apply to. */
    public void selectTab(int position) {
        tab = position;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public void hidePopup() {
        // Checks isShowing so hiding a closed popup does nothing.
        if (isShowing()) {
            dismiss();
        }
    }

    private void draw() {
        list.removeAllViews();
        for (ForumPlateFilterEntity filter : filters) {
            TextView row = new TextView(activity);
            row.setText(filter.getName());
            // Padding values are raw pixels.
            row.setPadding(32, 24, 32, 24);
            // Rows are matched by sort id, so entries that share an id are marked together.
            row.setSelected(filter.getSortid() == sortId);
            row.setTextColor(ContextCompat.getColor(activity, filter.getSortid() == sortId ? R.color.color_main : R.color.color_text_dark));
            row.setOnClickListener(v -> {
                // Uses the filter captured for this row, so each row reports its own id.
                sortId = filter.getSortid();
                draw();
                hidePopup();
                if (onSortSelectListener != null) {
                    onSortSelectListener.onSortSelect(sortId);
                }
            });
            list.addView(row);
        }
    }
}

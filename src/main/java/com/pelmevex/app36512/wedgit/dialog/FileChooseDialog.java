/*
 * Shows a full-width drop-down list with one tappable row per page, built anew on each show call
 * and anchored under the given view. The optional PopupListener is read at the moment of each
 * event, so it may be set at any time. show reports onShow, and a row tap reports the 1-based
 * page. Every dismissal, whether by a row or another way, reports onDismiss through the listener
 * registered in the constructor.
 */
package com.pelmevex.app36512.wedgit.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The page picker under the post's toolbar: one row per page of replies.
 */
public class FileChooseDialog extends PopupWindow {
    private final Context context;
    private PopupListener listener;

    public interface PopupListener {
        void onShow();

        void onDismiss();

        void onPageSelected(int position);
    }

    public FileChooseDialog(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A row tap calls dismiss() before onPageSelected, so the listener hears onDismiss first
        // and then the chosen page.
        setOnDismissListener(() -> {
            if (listener != null) listener.onDismiss();
        });
    }

    public void setPopupListener(PopupListener listener) {
        this.listener = listener;
    }

    /** Shows pages 1 to totalPages under the anchor, the current one marked. */
    public void show(int totalPages, int currentPage, View anchor) {
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        // Pages count from 1, and a totalPages of 0 or less adds no rows. For example, totalPages
        // 3 with currentPage 2 gives three rows with the second one selected.
        for (int page = 1; page <= totalPages; page++) {
            // A per-iteration copy, so each row's lambda reports its own page and not the loop's
            // last value.
            final int selected = page;
            TextView row = new TextView(context);
            row.setText("第" + page + "页");
            row.setSelected(page == currentPage);
            row.setOnClickListener(v -> {
                dismiss();
                if (listener != null) listener.onPageSelected(selected);
            });
            rows.addView(row);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        setContentView(scroll);
        showAsDropDown(anchor);
        // Called after showAsDropDown returns, so the popup is already attached when the listener
        // hears of it.
        if (listener != null) listener.onShow();
    }

    /**
     * Fades from fully transparent to opaque over 200 ms.
     */
    public Animation getShowAnimation(Context context) {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(200);
        return animation;
    }

    /**
     * The reverse of the show animation: opaque to transparent over 200 ms.
     */
    public Animation getHideAnimation(Context context) {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(200);
        return animation;
    }
}

/*
 * Rebuilds one text row per type on each setData call and colours a row in the main colour when
 * its entry is flagged selected. A tap posts the type's id on the app bus and leaves the popup
 * open and the colours unchanged; closing is left to callers through hidePopup.
 */
package com.pelmevex.app36512.wedgit;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.wangjing.dbhelper.model.TypesBean;

import java.util.List;

import event.TypeSelectEvent;

/**
 * The theme types of a board under its title; picking one posts a TypeSelectEvent.
 */
public class ForumTypePopup extends PopupWindow {
    private final Activity activity;
    private final LinearLayout list;

    public ForumTypePopup(Activity activity) {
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

    public void setData(List<TypesBean> types) {
        list.removeAllViews();
        for (TypesBean type : types) {
            TextView row = new TextView(activity);
            row.setText(type.getTypename());
            row.setPadding(32, 24, 32, 24);
            // The mark comes only from each entry's own flag, so the list shows exactly what the
            // caller set, with any number of rows marked.
            row.setTextColor(ContextCompat.getColor(activity, type.isSelect() ? R.color.color_main : R.color.color_text_dark));
            row.setOnClickListener(v -> MyApplication.getBus().post(new TypeSelectEvent(type.getTypeid())));
            list.addView(row);
        }
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public void hidePopup() {
        // Guards dismiss so calling this on a closed popup does nothing.
        if (isShowing()) {
            dismiss();
        }
    }
}

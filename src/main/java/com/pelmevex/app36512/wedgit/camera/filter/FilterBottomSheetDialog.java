/*
 * Lists the given filters as tappable rows whose index matches the filters array, so rows[i]
 * always stands for filters[i]. A tap first marks its row through setSelectedFilter. It then tells
 * the listener the index and the filter's own name, not the localized text shown.
 */
package com.pelmevex.app36512.wedgit.camera.filter;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app36512.activity.publish.camera.CameraConfig;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;

/** The sheet of filters: one row each, by its Chinese name; a tap picks it. */
public class FilterBottomSheetDialog extends Dialog {

    public interface OnFilterSelectedListener {
        void onFilterSelected(int position, String filterName);
    }

    private final PLBuiltinFilter[] filters;
    private final TextView[] rows;
    private OnFilterSelectedListener listener;

    public FilterBottomSheetDialog(Context context, PLBuiltinFilter[] filters, String selected) {
        super(context);
        this.filters = filters;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        rows = new TextView[filters.length];
        for (int i = 0; i < filters.length; i++) {
            final int position = i;
            rows[i] = new TextView(context);
            rows[i].setText(CameraConfig.localizeFilterName(filters[i].getName()));
            rows[i].setGravity(Gravity.CENTER);
            // Padding is in pixels: 24 above and 24 below each row.
            rows[i].setPadding(0, 24, 0, 24);
            rows[i].setOnClickListener(v -> {
                // Marked before the listener runs, so the listener sees this row already selected.
                setSelectedFilter(filters[position].getName());
                if (listener != null) {
                    listener.onFilterSelected(position, filters[position].getName());
                }
            });
            root.addView(rows[i]);
        }
        setContentView(root);
        // Runs after all rows exist, since setSelectedFilter walks every row.
        setSelectedFilter(selected);
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    /** Marks the filter of this name as the one in use. */
    public void setSelectedFilter(String filterName) {
        // Compares by filter name. A null or unknown name leaves every row unselected, and a name
        // shared by two filters marks both.
        for (int i = 0; i < filters.length; i++) {
            rows[i].setSelected(filters[i].getName().equals(filterName));
            rows[i].setTextColor(rows[i].isSelected() ? 0xFFFF6A3D : 0xFF333333);
        }
    }
}

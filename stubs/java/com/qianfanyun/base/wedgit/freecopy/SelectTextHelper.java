// Stand-in for the maker's free-copy text selection (qianfanyun base library): a long press selects the whole text and asks for the menu.
package com.qianfanyun.base.wedgit.freecopy;

import android.view.View;
import android.widget.TextView;

public class SelectTextHelper {
    private final TextView textView;
    private OnSelectListener listener;
    private boolean selected;

    private SelectTextHelper(TextView textView) {
        this.textView = textView;
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener == null) return false;
                selected = true;
                listener.onLongClick(v, SelectTextHelper.this);
                listener.onTextSelected(textView.getText().toString());
                listener.onShowCustomPop();
                return true;
            }
        });
    }

    public SelectTextHelper setSelectListener(OnSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /** Ends the selection. */
    public void dismiss() {
        if (selected && listener != null) {
            selected = false;
            listener.onDismiss();
        }
    }

    public static class Builder {
        private final TextView textView;

        public Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder setCursorHandleColor(int color) {
            return this;
        }

        public Builder setCursorHandleSize(float size) {
            return this;
        }

        public Builder setSelectedColor(int color) {
            return this;
        }

        public Builder setSelectAll(boolean selectAll) {
            return this;
        }

        public Builder setScrollShow(boolean show) {
            return this;
        }

        public Builder setSelectedAllNoPop(boolean noPop) {
            return this;
        }

        public Builder setMagnifierShow(boolean show) {
            return this;
        }

        public Builder setPopSpanCount(int count) {
            return this;
        }

        public SelectTextHelper build() {
            return new SelectTextHelper(textView);
        }
    }

    public interface OnSelectListener {
        void onShowCustomPop();

        void onDismissCustomPop();

        void onClickUrl(String url);

        void onTextSelected(String text);

        void onSelectAllShowCustomPop();

        void onLongClick(View view, SelectTextHelper helper);

        void onScrolling();

        void onReset();

        void onClick(View view, String text);

        void onDismiss();
    }
}

/*
 * A text view whose default tap toggles between two lines and unlimited lines. setContent sets the
 * state, toggle flips it, and the listener hears each change; inline decides whether expanding
 * happens in this view or is left to the listener.
 */
package com.pelmevex.app36512.wedgit.video;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows two lines until tapped; a tap asks the listener to expand (or collapse).
 */
public class ExpandTextView extends AppCompatTextView {
    public interface OnExpandListener {
        void onExpand(ExpandTextView view);

        void onCollapse(ExpandTextView view);
    }

    private OnExpandListener expandListener;
    private boolean expanded;
    private boolean inline;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing null installs the toggle tap, since the override swaps null for it.
        setOnClickListener(null);
    }

    /** A null listener puts back the tap that expands or collapses. */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener != null ? listener : v -> toggle());
    }

    /** width: the collapsed text's width in px; inline: whether expanding happens here. */
    public void setContent(CharSequence content, int width, boolean expanded, boolean inline) {
        this.expanded = expanded;
        this.inline = inline;
        setText(content);
        setMaxWidth(width);
        setMaxLines(expanded ? Integer.MAX_VALUE : 2);
    }

    public void setExpandListener(OnExpandListener listener) {
        expandListener = listener;
    }

    private void toggle() {
        if (expanded) {
            expanded = false;
            setMaxLines(2);
            if (expandListener != null) {
                expandListener.onCollapse(this);
            }
        } else {
            // When not inline, expanded stays false and the text stays at two lines; only onExpand
            // fires, so the listener has to show the full text, and the next tap asks to expand
            // again.
            if (inline) {
                expanded = true;
                setMaxLines(Integer.MAX_VALUE);
            }
            if (expandListener != null) {
                expandListener.onExpand(this);
            }
        }
    }
}

/*
 * Adds nothing to RecyclerView: both constructors pass straight to the superclass, so it behaves
 * as a plain RecyclerView.
 */
package com.pelmevex.app36512.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** A list laid out inside a scroll view (the reply editor's blocks). */
public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

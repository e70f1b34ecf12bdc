/*
 * Adds nothing to RecyclerView; both constructors hand straight to the superclass, which does all
 * measuring and scrolling.
 */
package com.pelmevex.app36512.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 关键词回复列表.
 */
public class MaxWidthRecyclerView extends RecyclerView {
    public MaxWidthRecyclerView(Context context) {
        super(context);
    }

    public MaxWidthRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

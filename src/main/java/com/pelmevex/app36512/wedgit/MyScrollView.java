/*
 * Passes its constructors through to ScrollView and overrides nothing, so scrolling works as in
 * the base class.
 */
package com.pelmevex.app36512.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The reply editor's scrolling area. */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

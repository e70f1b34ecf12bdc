// Stand-in for the maker's bar layout (qianfanyun base library): reports two taps within 300 ms.
package com.qianfanyun.base.wedgit.doubleclick;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import listener.OnDoubleTapListener;

public class DoubleTapRelativeLayout extends RelativeLayout {
    private OnDoubleTapListener listener;
    private long lastTap;

    public DoubleTapRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDoubleTapListener(OnDoubleTapListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long now = SystemClock.uptimeMillis();
            if (now - lastTap < 300 && listener != null) {
                listener.onDoubleTap();
                now = 0;
            }
            lastTap = now;
        }
        return false;
    }
}

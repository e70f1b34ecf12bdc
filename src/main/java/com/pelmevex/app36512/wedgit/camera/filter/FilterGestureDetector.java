/*
 * Wraps a GestureDetector. The view's touch handler passes each event to onTouchEvent, and a
 * finished fling becomes a one-step switch through the listener.
 */
package com.pelmevex.app36512.wedgit.camera.filter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/** A sideways fling over the preview switches the filter: left to the next, right to the one before. */
public class FilterGestureDetector {

    public interface OnFilterSwitchListener {
        /** position: +1 the next filter, -1 the one before. */
        void onFilterSwitched(int position);
    }

    private final GestureDetector detector;
    private OnFilterSwitchListener listener;

    public FilterGestureDetector(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes onTouchEvent return true for the down, which a view must
                // pass on to keep getting the rest of the gesture.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling with more vertical than horizontal speed, or with no start event or
                // listener, is left unhandled.
                if (e1 == null || listener == null || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                // Example: a fling from x 500 to x 200 moves left and reports 1.
                listener.onFilterSwitched(e2.getX() < e1.getX() ? 1 : -1);
                return true;
            }
        });
    }

    public void setOnFilterSwitchListener(OnFilterSwitchListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}

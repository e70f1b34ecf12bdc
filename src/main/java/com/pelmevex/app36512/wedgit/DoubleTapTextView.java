/*
 * Passes every touch to a GestureDetector, whose double-tap callback calls the listener if one is
 * set.
 */
package com.pelmevex.app36512.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A title that tells its listener when it is tapped twice.
 */
public class DoubleTapTextView extends AppCompatTextView {
    private final GestureDetector detector;
    private OnDoubleTapListener listener;

    public interface OnDoubleTapListener {
        void onDoubleTap();
    }

    public DoubleTapTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down keeps the rest of the gesture coming to this view, which the
                // detector needs in order to see a second tap.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onDoubleTap();
                }
                return true;
            }
        });
    }

    public void setOnDoubleTapListener(OnDoubleTapListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super.onTouchEvent runs only for events the detector does not consume, so it never sees
        // a down.
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}

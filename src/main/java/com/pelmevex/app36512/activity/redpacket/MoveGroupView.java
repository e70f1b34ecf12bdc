/*
 * Slides one child, body, vertically between a closed and an open place, and tells a listener of
 * progress and the final state. setup must come first: until body is set, openView and closeView
 * do nothing. Every position goes through place, which turns progress into a translation, so
 * setup, layout and animation agree. opened changes only when a slide ends. onLayout re-places the
 * body for the current height unless a slide is moving it.
 */
package com.pelmevex.app36512.activity.redpacket;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the red packet body and slides it between its closed place (the cover shows above it)
 * and its open place, 30% of this view's height lower (the story shows above it). Progress is
 * reported from 1 (closed) to 0 (open).
 */
public class MoveGroupView extends FrameLayout {
    /**
     * Length of one slide, in ms.
     */
    private static final long DURATION_MS = 300;
    private View body;
    /**
     * Translation in px at the closed place; the open place adds 30% of this view's height to it.
     */
    private int offset;
    private boolean opened;
    private OnViewStateListener listener;
    /**
     * The last slide started, kept so a new slide can cancel it.
     */
    private ValueAnimator animator;

    public interface OnViewStateListener {
        void onProgress(float progress);

        /** The body went back to its closed place without a change of state. */
        void onReset();

        void open();

        void close();
    }

    public MoveGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * mode 0: no cover and no story, 1: a custom cover, 2: story images (starts open). offset is
     * the body's closed place in px, relative to where the layout puts it.
     */
    public void setup(View body, int mode, int offset) {
        this.body = body;
        this.offset = offset;
        this.opened = mode == 2;
        // Snaps into place without animation or listener calls. Before the first layout the height
        // is 0, so an open body sits at offset until onLayout moves it.
        place(opened ? 0f : 1f);
    }

    public void setViewStateListener(OnViewStateListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void openView() {
        // Does nothing when the body is already open.
        if (!opened && body != null) {
            animate(1f, 0f, true);
        }
    }

    public void closeView() {
        if (body == null) {
            return;
        }
        // When the body is already closed, it is snapped back to the closed place and onReset
        // reports that the state did not change.
        if (opened) {
            animate(0f, 1f, false);
        } else {
            place(1f);
            if (listener != null) {
                listener.onReset();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // the open place depends on the height, known only now
        if (body != null && (animator == null || !animator.isRunning())) {
            place(opened ? 0f : 1f);
        }
    }

    private void place(float progress) {
        // Height 1000 and offset 40 give 40 at progress 1 (closed), 190 at 0.5 and 340 at 0
        // (open).
        body.setTranslationY(offset + (1f - progress) * 0.3f * getHeight());
    }

    private void animate(float from, float to, boolean open) {
        if (animator != null) {
            // Cancelling first stops two slides from writing the translation at once.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(from, to).setDuration(DURATION_MS);
        // Each frame moves the body and reports the same progress, so the listener can follow the
        // slide.
        animator.addUpdateListener(a -> {
            float progress = (float) a.getAnimatedValue();
            place(progress);
            if (listener != null) {
                listener.onProgress(progress);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The state and the open or close callback change only once the slide ends.
                opened = open;
                if (listener != null) {
                    if (open) {
                        listener.open();
                    } else {
                        listener.close();
                    }
                }
            }
        });
        animator.start();
    }
}

/*
 * Puts a title and a SeekBar in a dialog and forwards the bar's movement to one listener.
 * onPositionChanged runs while the user drags, and onPositionSelected runs when the drag ends.
 * setVideo sets the bar's range and starting point in milliseconds.
 */
package com.pelmevex.app36512.wedgit.camera.cover;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/** The sheet for a video's cover: a slider over the video's time; moving it shows, letting go picks the frame. */
public class CoverBottomSheetDialog extends Dialog {

    public interface OnCoverChangeListener {
        void onPositionChanged(int startMs);

        void onPositionSelected(int startMs);
    }

    private final SeekBar seekBar;
    private OnCoverChangeListener listener;

    public CoverBottomSheetDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText("选择封面");
        seekBar = new SeekBar(context);
        root.addView(title);
        root.addView(seekBar);
        setContentView(root);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user moves are reported, so the setProgress in setVideo does not fire
                // onPositionChanged.
                if (fromUser && listener != null) {
                    listener.onPositionChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Reports wherever the bar stopped, so this may repeat the last value sent to
                // onPositionChanged.
                if (listener != null) {
                    listener.onPositionSelected(bar.getProgress());
                }
            }
        });
    }

    public void setOnCoverChangeListener(OnCoverChangeListener listener) {
        this.listener = listener;
    }

    /** The video the cover is taken from: the slider spans its duration, starting at currentTime (ms). */
    public void setVideo(String videoPath, long currentTime, long duration) {
        // Max is set before progress because the bar clamps progress to its max. With duration
        // 10000 and currentTime 3000, the bar starts at 3000, while the default max of 100 would
        // have clamped it to 100.
        seekBar.setMax((int) duration);
        seekBar.setProgress((int) currentTime);
    }
}

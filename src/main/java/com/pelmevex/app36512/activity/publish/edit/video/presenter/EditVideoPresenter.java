/*
 * Holds the state of editing one video: its duration, read on start, the index of the chosen
 * filter and the cover time. The view forwards swipes and sheet picks to switchFilter, applyFilter
 * and onCoverPositionSelected. nextStep packs the path, the filter's name and the cover time into
 * the result Intent and finishes the activity. start should run before onCoverClick, since
 * duration stays 0 until then.
 */
package com.pelmevex.app36512.activity.publish.edit.video.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;

import com.pelmevex.app36512.activity.publish.edit.video.contract.EditVideoContract;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;

/**
 * Keeps the edit of one video: the filter in use (picked on the sheet or by a sideways swipe) and
 * the cover's time; the next step hands the video on with them as the screen's result.
 */
public class EditVideoPresenter implements EditVideoContract.Presenter {
    /**
     * Keys of the result Intent's extras, read by the screen that started this one.
     */
    public static final String RESULT_VIDEO_PATH = "video_path";
    public static final String RESULT_FILTER = "video_filter";
    public static final String RESULT_COVER_TIME = "video_cover_time";

    /** The filters the video SDK ships, by code (CameraConfig names them). */
    private static final String[] FILTER_CODES = {"0_none", "camomile", "cold", "dark", "dreamy", "elegance", "frog",
            "funky", "good", "gray", "habana", "happy", "harvest", "kc", "lzp", "misty", "pink", "pld", "print",
            "purple", "sunny", "tasty", "turkish", "waltz", "west"};

    private final Context context;
    private final EditVideoContract.EditView view;
    private final String videoPath;
    private final PLBuiltinFilter[] filters;
    /**
     * Index into filters. It starts at 0, the first code, and switchFilter's wrap keeps it inside
     * the array.
     */
    private int filterIndex;
    /**
     * Video length in ms from the file's metadata; 0 when it is unread or unreadable.
     */
    private long duration;
    /**
     * Cover time in ms; 0 until the user selects one.
     */
    private long coverTime;

    public EditVideoPresenter(Context context, EditVideoContract.EditView view, String videoPath) {
        this.context = context;
        this.view = view;
        this.videoPath = videoPath;
        // One filter per code, in the same order.
        filters = new PLBuiltinFilter[FILTER_CODES.length];
        for (int i = 0; i < FILTER_CODES.length; i++) {
            filters[i] = new PLBuiltinFilter(FILTER_CODES[i]);
        }
    }

    @Override
    public void start() {
        // The duration comes as milliseconds in text. A file the retriever cannot open, or text
        // that will not parse, leaves duration 0 instead of failing start.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String length = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = length == null ? 0 : Long.parseLong(length);
        } catch (RuntimeException e) {
            duration = 0;
        }
        view.detectFilterGesture();
        view.dispatchTouchEvent();
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void switchFilter(int position) {
        // The double modulo keeps the result non-negative for backward steps. With 25 filters at
        // index 0, position -1 gives (-1 % 25 + 25) % 25 = 24, the last filter; at 24, +1 gives 0.
        filterIndex = ((filterIndex + position) % filters.length + filters.length) % filters.length;
        view.showFilterDesc(filters[filterIndex].getName());
    }

    @Override
    public void applyFilter(String filterName) {
        // An unknown name keeps the current filter. If names repeat, the last match wins.
        for (int i = 0; i < filters.length; i++) {
            if (filters[i].getName().equals(filterName)) {
                filterIndex = i;
            }
        }
    }

    @Override
    public void onFilterClick() {
        // The current filter's name is passed so the sheet can mark it.
        view.showFilterBottomSheet(filters, filters[filterIndex].getName());
    }

    @Override
    public void onCoverClick() {
        view.showCoverBottomSheet(videoPath, coverTime, duration);
    }

    @Override
    public void onCoverPositionChanged(int startMs) {
    }

    @Override
    public void onCoverPositionSelected(int startMs) {
        // Only the selected time is kept; positions passed to onCoverPositionChanged are not
        // stored.
        coverTime = startMs;
    }

    @Override
    public void onCoverDialogDismissed() {
    }

    @Override
    public void cancelEdit() {
        // The cancelled result is set only when the context is an Activity, and it is not finished
        // here.
        if (context instanceof Activity) {
            ((Activity) context).setResult(Activity.RESULT_CANCELED);
        }
    }

    @Override
    public void nextStep(Activity activity) {
        // The progress is shown and dismissed within this call, on the calling thread.
        view.showProgress("视频处理中...");
        Intent result = new Intent()
                .putExtra(RESULT_VIDEO_PATH, videoPath)
                .putExtra(RESULT_FILTER, filters[filterIndex].getName())
                .putExtra(RESULT_COVER_TIME, coverTime);
        // The result is set before finish so the starting screen receives it.
        activity.setResult(Activity.RESULT_OK, result);
        view.dismissProgress();
        activity.finish();
    }
}

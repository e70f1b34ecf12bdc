/*
 * Pairs the video edit screen with its presenter. The presenter drives the view's sheets, progress
 * and filter text, and the view forwards the user's actions.
 */
package com.pelmevex.app36512.activity.publish.edit.video.contract;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;

/** The video edit screen and its presenter. */
public interface EditVideoContract {

    interface EditView {
        GLSurfaceView getSurface();

        void detectFilterGesture();

        void showFilterBottomSheet(PLBuiltinFilter[] builtinFilters, String filterName);

        void dispatchTouchEvent();

        void showFilterDesc(String filterName);

        /**
         * Times are in milliseconds; the duration is 0 when the file's length could not be read.
         */
        void showCoverBottomSheet(String videoPath, long currentTime, long duration);

        void showProgress(String message);

        void dismissProgress();
    }

    interface Presenter {
        void start();

        void resume();

        void pause();

        /**
         * position is a step from the current filter, positive or negative, not an absolute index.
         */
        void switchFilter(int position);

        void applyFilter(String filterName);

        void onFilterClick();

        void onCoverClick();

        /**
         * startMs is in milliseconds, like the cover time passed to showCoverBottomSheet.
         */
        void onCoverPositionChanged(int startMs);

        void onCoverPositionSelected(int startMs);

        void onCoverDialogDismissed();

        void cancelEdit();

        void nextStep(Activity activity);
    }
}

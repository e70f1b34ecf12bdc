/*
 * Pairs the photo edit screen with its presenter; the presenter registers itself and pushes the
 * photo to show.
 */
package com.pelmevex.app36512.activity.publish.edit.photo.contract;

import android.app.Activity;

/**
 * The photo edit screen and its presenter.
 */
public interface PublishEditContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void showPhoto(String photoPath);
    }

    /**
     * Calls from the screen when the user leaves or takes the photo.
     */
    interface Presenter {
        /** The user leaves without using the photo. */
        void onExit();

        /** The user takes the photo: it goes back to the screen that asked for it. */
        void onNextStep(Activity activity);
    }
}

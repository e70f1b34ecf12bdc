/*
 * Presents one photo path. The constructor registers with the view and shows the photo at once, so
 * the view must be able to take those calls when the presenter is built. Only onNextStep returns
 * the path and closes the screen.
 */
package com.pelmevex.app36512.activity.publish.edit.photo.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelmevex.app36512.activity.publish.edit.photo.contract.PublishEditContract;

/**
 * Shows the captured photo; next hands its path back as the screen's result ("edit_photo_path"),
 * leaving hands back nothing.
 */
public class PublishEditPhotoPresenter implements PublishEditContract.Presenter {
    private final PublishEditContract.View2 view;
    private final String photoPath;

    public PublishEditPhotoPresenter(Context context, PublishEditContract.View2 view, String photoPath) {
        this.view = view;
        this.photoPath = photoPath;
        // Must come before showPhoto, so the view has its presenter before it shows anything.
        view.setPresenter(this);
        view.showPhoto(photoPath);
    }

    @Override
    public void onExit() {
        // The cancelled result is set only when the view is itself an Activity, and the screen is
        // not finished here.
        if (view instanceof Activity) {
            ((Activity) view).setResult(Activity.RESULT_CANCELED);
        }
    }

    @Override
    public void onNextStep(Activity activity) {
        // The result is set before finish so the calling screen receives it.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("edit_photo_path", photoPath));
        activity.finish();
    }
}

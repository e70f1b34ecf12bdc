/*
 * Adds to the novel screen a static helper that shows a one-button disclaimer dialog over any
 * given activity.
 */
package com.pelmevex.app36512.activity.pangolin;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * The novel screen; its content comes from an SDK that is not in this code base.
 */
public class NovelActivity extends TitleOnlyActivity {

    /** Shows the disclaimer of the third-party content. */
    public static void showDisclaimer(Activity activity) {
        // A null or finishing activity gets no dialog, because adding a window to an activity that
        // is going away can throw.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The null button listener means the button only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.disclaimer_title)
                .setMessage(R.string.disclaimer_novel)
                .setPositiveButton(R.string.disclaimer_ok, null)
                .show();
    }
}

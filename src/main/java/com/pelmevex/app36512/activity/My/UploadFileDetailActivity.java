/*
 * A title-only screen whose launcher takes an upload task but starts the screen without putting
 * anything from the task into the intent.
 */
package com.pelmevex.app36512.activity.My;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app36512.base.TitleOnlyActivity;

import upload.UploadTask;

/**
 * 上传详情.
 */
public class UploadFileDetailActivity extends TitleOnlyActivity {

    /** Opens the upload details of a task in the upload queue. */
    public static void naveToActivity(Context context, UploadTask task) {
        context.startActivity(new Intent(context, UploadFileDetailActivity.class));
    }
}

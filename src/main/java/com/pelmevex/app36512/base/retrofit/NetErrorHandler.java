/*
 * Shows a server error's message as a short toast, always on the main thread, and skips an empty
 * message or a missing context.
 */
package com.pelmevex.app36512.base.retrofit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.wangjing.utilslibrary.ActivityUtil;

/**
 * What the user sees of a server error: its message, as a toast.
 */
public class NetErrorHandler {

    public static void handleRet(int ret, String msg, String url) {
        if (TextUtils.isEmpty(msg) || ActivityUtil.getContext() == null) {
            return;
        }
        Runnable show = () -> Toast.makeText(ActivityUtil.getContext(), msg, Toast.LENGTH_SHORT).show();
        // On a thread without a looper, myLooper() is null, so that case is posted to the main
        // thread too.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}

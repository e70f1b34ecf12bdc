/*
 * A base callback for requests: a non-success ret is ignored here, and a failed request shows a
 * short toast through ActivityUtil's context. Subclasses supply onSuc.
 */
package com.pelmevex.app36512.base.retrofit;

import android.widget.Toast;

import com.wangjing.utilslibrary.ActivityUtil;

import callback.ApiCallback;
import retrofit2.Call;

/**
 * A callback whose refusal the app's error handler shows (NetErrorHandler), and whose request that did
 * not reach the server tells the user so.
 */
public abstract class Answer<T> extends ApiCallback<T> {
    @Override
    public void onOtherRet(T data, int ret) {
    }

    @Override
    public void onFail(Call<T> call, Throwable t, int errorType) {
        Toast.makeText(ActivityUtil.getContext(), "网络错误", Toast.LENGTH_SHORT).show();
    }
}

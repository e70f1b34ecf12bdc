// Stand-in for the maker's Rx observer (qianfanyun base library): success, other ret (first to the app's error handler), failure, then always onAfter.
package com.qianfanyun.base.retrofit.rx;

import com.qianfanyun.base.entity.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

public abstract class ResultSubscriber<T> implements Observer<T> {

    public abstract void onSuccess(T data);

    public abstract void onAfter();

    public abstract void onFail(Throwable e, int httpCode);

    public abstract void onOtherRet(BaseEntity data, int ret);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof RxSchedulers.RetException) {
            BaseEntity entity = ((RxSchedulers.RetException) e).entity;
            neterror.NetErrorRegistry.instance.reportRet(entity.getRet(), entity.getText(), entity.url);
            onOtherRet(entity, entity.getRet());
        } else {
            onFail(e, e instanceof HttpException ? ((HttpException) e).code() : -1);
        }
        onAfter();
    }

    @Override
    public void onComplete() {
        onAfter();
    }
}

// Stand-in for the maker's Rx result helper (qianfanyun base library): a ret other than 0 becomes an error.
package com.qianfanyun.base.retrofit.rx;

import com.qianfanyun.base.entity.BaseEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public class RxSchedulers {

    public static <T> ObservableTransformer<BaseEntity<T>, T> handleResult() {
        return upstream -> upstream.flatMap(entity -> entity.getRet() == 0
                ? Observable.just(entity.getData())
                : Observable.error(new RetException(entity)));
    }

    /** A response whose ret is not 0. */
    public static class RetException extends RuntimeException {
        public final BaseEntity<?> entity;

        RetException(BaseEntity<?> entity) {
            super(entity.getText());
            this.entity = entity;
        }
    }

    /** The publish editor's name for handleResult. */
    public static <T> ObservableTransformer<BaseEntity<T>, T> applySchedulers() {
        return handleResult();
    }
}

// Stand-in for the maker's Rx scheduling helper (qianfanyun base library): work on io, results on the main thread.
package com.qianfanyun.base.retrofit.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxIoSchedulers {

    public static <T> ObservableTransformer<T, T> ioMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The publish editor's name for ioMain. */
    public static <T> ObservableTransformer<T, T> applyIoSchedulers() {
        return ioMain();
    }
}

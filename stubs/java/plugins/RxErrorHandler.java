// Stand-in for the bare-named Rx global error hook (bare package `plugins`): RxJava 2's RxJavaPlugins.
package plugins;

import functions.ErrorConsumer;
import io.reactivex.plugins.RxJavaPlugins;

public class RxErrorHandler {

    public static void setErrorHandler(ErrorConsumer<Throwable> handler) {
        RxJavaPlugins.setErrorHandler(handler);
    }
}

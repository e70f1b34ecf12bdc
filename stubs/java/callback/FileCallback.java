// Stand-in for the maker's download callback (bare package `callback`): answers on the main thread.
package callback;

import okhttp3.Request;

public interface FileCallback<T> {
    void onError(Request request, Exception e, int code);

    void onResponse(T result);
}

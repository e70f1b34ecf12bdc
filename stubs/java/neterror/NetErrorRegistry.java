// Stand-in for the maker's network-error hook (bare package `neterror`): the app hands in how server errors are handled.
package neterror;

public class NetErrorRegistry {
    public static final NetErrorRegistry instance = new NetErrorRegistry();
    private NetErrorCallback callback;

    public void setCallback(NetErrorCallback callback) {
        this.callback = callback;
    }

    /** A server's refusal (a ret other than 0, its text, the address asked), to the handler the app registered. */
    public void reportRet(int ret, String msg, String url) {
        if (callback != null) {
            callback.onRetError(ret, msg, url);
        }
    }

    public interface NetErrorCallback {
        void onRetError(int ret, String msg, String url);

        void onLog(String apiUrl, String param);
    }
}

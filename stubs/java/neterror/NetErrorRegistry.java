// Stand-in for the maker's network-error hook (bare package `neterror`): the app hands in how server errors are handled.
package neterror;

public class NetErrorRegistry {
    public static final NetErrorRegistry instance = new NetErrorRegistry();
    private NetErrorCallback callback;

    public void setCallback(NetErrorCallback callback) {
        this.callback = callback;
    }

    public interface NetErrorCallback {
        void onRetError(int ret, String msg, String url);

        void onLog(String apiUrl, String param);
    }
}

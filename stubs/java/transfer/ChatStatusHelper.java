// Stand-in for the maker's IM transfer callback (qianfan IM library): start, progress and outcome of a transfer.
package transfer;

public interface ChatStatusHelper {
    void onStart();

    void onProgress(int progress);

    void onSuccess(String result);

    void onFailure(String error);
}

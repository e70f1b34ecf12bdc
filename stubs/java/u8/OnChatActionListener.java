// Stand-in for the maker's Retrofit callback with a success hook only (obfuscated package `u8`): ret 0 goes to onSuccess, anything else is dropped.
package u8;

import callback.ApiCallback;

import retrofit2.Call;

public abstract class OnChatActionListener<T> extends ApiCallback<T> {
    public abstract void onSuccess(T data);

    @Override
    public void onSuc(T data) {
        onSuccess(data);
    }

    @Override
    public void onOtherRet(T data, int ret) {
    }

    @Override
    public void onFail(Call<T> call, Throwable t, int errorType) {
    }
}

// Stand-in for the maker's picture-editor result holder (bare package `picedit.callback`): whoever opens the editor registers where the saved path goes.
package picedit.callback;

import callback.DataCallback;

public class EditPicCallbackHolder {
    public static final EditPicCallbackHolder instance = new EditPicCallbackHolder();
    private DataCallback<String> callback;

    public DataCallback<String> getCallback() {
        return callback;
    }

    public void setCallback(DataCallback<String> callback) {
        this.callback = callback;
    }
}

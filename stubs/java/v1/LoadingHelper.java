// Stand-in for the maker's loading-cover helper (bare package `v1`).
package v1;

import com.qianfanyun.base.wedgit.LoadingView;

public class LoadingHelper {

    /** Takes the loading cover away (null: there is none). */
    public static void hide(LoadingView loadingView) {
        if (loadingView != null) {
            loadingView.dismissLoadingView();
        }
    }
}

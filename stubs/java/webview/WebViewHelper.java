// Stand-in for the maker's web view set-up (bare package `webview`): JavaScript and DOM storage on for the screen's web views.
package webview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public class WebViewHelper {

    public static void setup(Activity activity) {
        setup(activity.getWindow().getDecorView());
    }

    private static void setup(View view) {
        if (view instanceof WebView) {
            ((WebView) view).getSettings().setJavaScriptEnabled(true);
            ((WebView) view).getSettings().setDomStorageEnabled(true);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setup(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

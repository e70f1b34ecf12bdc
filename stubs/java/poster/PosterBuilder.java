// Stand-in for the maker's poster maker (bare package `poster`): draws the web view into one image.
package poster;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.webkit.WebView;

import postercallback.PosterListener;

public abstract class PosterBuilder {

    public abstract void start();

    public static class PosterBuilderImpl {
        private final Activity activity;
        private WebView webView;
        private boolean longScreenshot;
        private int maxScreens = 1;
        private PosterListener listener;

        public PosterBuilderImpl(Activity activity) {
            this.activity = activity;
        }

        public PosterBuilderImpl webView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public PosterBuilderImpl longScreenshot(boolean longScreenshot) {
            this.longScreenshot = longScreenshot;
            return this;
        }

        public PosterBuilderImpl maxScreens(int maxScreens) {
            this.maxScreens = maxScreens;
            return this;
        }

        public PosterBuilderImpl listener(PosterListener listener) {
            this.listener = listener;
            return this;
        }

        public PosterBuilder build() {
            return new PosterBuilder() {
                @Override
                public void start() {
                    listener.onStart();
                    int width = webView.getWidth();
                    int screen = webView.getHeight();
                    if (width <= 0 || screen <= 0) {
                        listener.onFail(1, "web view not laid out");
                        return;
                    }
                    // the page's full height, up to maxScreens screens when a long image is asked for
                    int content = (int) (webView.getContentHeight() * webView.getScale());
                    int height = longScreenshot ? Math.max(screen, Math.min(content, screen * maxScreens)) : screen;
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    webView.draw(new Canvas(bitmap));
                    listener.onPosterCreated(bitmap, height >= content);
                }
            };
        }
    }
}

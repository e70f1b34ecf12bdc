// Stand-in for the maker's image loader (bare package `imageloader`): shows local images (no image downloads here).
package imageloader;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class ImageLoader {
    public static final Companion Companion = new Companion();

    public static class Companion {
        public void loadImage(ImageView view, String path) {
            if (path != null && !path.startsWith("http")) {
                view.setImageBitmap(BitmapFactory.decodeFile(path));
            }
        }
    }
}

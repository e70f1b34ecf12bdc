// Stand-in for the maker's audio player set-up (qianfan IM library): playing needs a device; preparing only keeps the context.
package audio;

import android.content.Context;

public class AudioPlayManager {
    public static final AudioPlayManager instance = new AudioPlayManager();
    private Context context;

    public void prepare(Context context) {
        this.context = context;
    }
}

// Stand-in for the maker's shared Aliyun player helper (bare package `player`; the player SDK needs a device): plays on one render view at a time and tells its state (3 playing, 4 paused, 5 stopped).
package player;

import android.app.Activity;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView;

public class AliyunPlayerHelper {
    public static final AliyunPlayerHelper INSTANCE = new AliyunPlayerHelper();

    public interface OnStateChangedListener {
        void onStateChanged(int state);
    }

    private AliyunRenderView view;
    private float speed = 1.0f;
    private OnStateChangedListener listener;

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public void play(AliyunRenderView renderView, String url) {
        if (view != null && view != renderView) {
            view.pause();
        }
        view = renderView;
        view.setDataSource(url);
        view.start();
        state(view.isPlaying() ? 3 : 5);
    }

    public void pause() {
        if (view != null) {
            view.pause();
            state(4);
        }
    }

    public void resume() {
        if (view != null) {
            view.start();
            state(view.isPlaying() ? 3 : 5);
        }
    }

    public void stop() {
        if (view != null) {
            view.pause();
            view = null;
            state(5);
        }
    }

    public void initPlayer(Activity activity, AliyunRenderView view, IPlayer.ScaleMode scaleMode, boolean autoPlay) {
        this.view = view;
    }

    public void setSource(UrlSource source) {
        if (view != null) {
            view.setDataSource(source.getUri());
        }
    }

    public void stopPlayer() {
        if (view != null) {
            view.pause();
        }
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    private void state(int state) {
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }
}

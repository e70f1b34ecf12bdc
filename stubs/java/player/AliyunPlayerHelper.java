// Stand-in for the maker's Aliyun player helper (bare package `player`; the player is a device SDK, not rebuilt): hands the address to the render view, which plays nothing.
package player;

import android.app.Activity;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView;

public class AliyunPlayerHelper {
    public static final AliyunPlayerHelper INSTANCE = new AliyunPlayerHelper();
    private AliyunRenderView view;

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
}

// Stand-in for the live screen's music player (bare package `liveutil`): no audio output here; it keeps what plays.
package liveutil;

public class MusicPlayer {
    public static final MusicPlayer instance = new MusicPlayer();
    private String path;

    public void play(String musicPath) {
        path = musicPath;
    }

    public boolean isPlaying() {
        return path != null;
    }

    public void stop() {
        path = null;
    }
}

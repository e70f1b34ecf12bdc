// Stand-in for the live-streaming SDK wrapper (bare package `liveutil`): no camera or encoder here; it keeps the stream's state (pushing, restarts, background music and its volume and pitch) as a device would report it.
package liveutil;

import android.os.Handler;
import android.os.Looper;

import streaming.StreamingEventListener;

public class StreamingHelper {
    private static String pushUrl;
    private static boolean streaming;
    private static int restarts;
    private static String musicPath;
    private static float musicVolume = 1f;
    private static float musicPitch = 1f;
    private static StreamingEventListener listener;

    /** Starts pushing to the address; the callback runs on the main thread once the stream is up. */
    public static void startStreaming(String url, DelayCallback callback) {
        pushUrl = url;
        streaming = true;
        new Handler(Looper.getMainLooper()).post(callback::onDelayEnd);
    }

    public static void stopStreaming() {
        streaming = false;
        musicPath = null;
    }

    /** Pushes again to the same address (after the stream asked for it). */
    public static void restartStreaming() {
        if (pushUrl != null) {
            streaming = true;
            restarts++;
        }
    }

    public static void setStreamingEventListener(StreamingEventListener eventListener) {
        listener = eventListener;
    }

    /** What the stream does when it breaks off: the listener is told, as the SDK does. */
    public static void onStreamBroken(int code) {
        streaming = false;
        if (listener != null) {
            listener.onRestartStreamingHandled(code);
        }
    }

    public static boolean isStreaming() {
        return streaming;
    }

    public static String getPushUrl() {
        return pushUrl;
    }

    public static int getRestarts() {
        return restarts;
    }

    /** Mixes the music into the stream. */
    public static void startMusic(String path) {
        musicPath = path;
    }

    /** Takes the music off the stream; false when no music was on it. */
    public static boolean stopMusic() {
        if (musicPath == null) {
            return false;
        }
        musicPath = null;
        return true;
    }

    public static String getMusicPath() {
        return musicPath;
    }

    /** 0..1 */
    public static void setMusicVolume(float volume) {
        musicVolume = volume;
    }

    public static float getMusicVolume() {
        return musicVolume;
    }

    /** 0.5..1.5, 1 being the music's own pitch. */
    public static void setMusicPitch(float pitch) {
        musicPitch = pitch;
    }

    public static float getMusicPitch() {
        return musicPitch;
    }
}

// Stand-in for the short/long-video content SDK's page callback (bare package `video`): what a video page reports.
package video;

import java.util.List;
import java.util.Map;

/**
 * Hooks through which a video page reports its loading, playback, visibility and errors, most of
 * them with a map of event parameters.
 */
public interface VideoFragmentCallback {
    void onLoadSuccess(Map<String, Object> eventParams);

    void onLoadFailed(int errorCode, String error, Map<String, Object> eventParams);

    void onRetry();

    void onStart();

    void onCreate(Map<String, Object> eventParams);

    void onResume(Map<String, Object> eventParams);

    void onPlay(Map<String, Object> eventParams);

    void onEvent(Map<String, Object> eventParams);

    void onPause(Map<String, Object> eventParams);

    void onStop(Map<String, Object> eventParams);

    void onComplete(Map<String, Object> eventParams);

    void onProgress(Map<String, Object> eventParams);

    void onClick(Map<String, Object> eventParams);

    void onShow(Map<String, Object> eventParams);

    void onHiddenChanged(boolean hidden, Map<String, Object> eventParams);

    void onStateChanged(int state);

    void onLoadCompleted(Map<String, Object> eventParams);

    void onVisibilityChanged(boolean visibility, Map<String, Object> eventParams);

    void onFullscreenChanged(boolean isFullscreen);

    void onError(int errorCode, Map<String, Object> eventParams);

    void onDataLoaded(List<Map<String, Object>> dataList);
}

// Stand-in for the live-streaming SDK's event listener (bare package `streaming`): the stream asks to restart, or audio recording failed.
package streaming;

public interface StreamingEventListener {
    void onRestartStreamingHandled(int code);

    void onRecordAudioFailedHandled(int code);
}

/*
 * Restarts streaming through the helper on every restart event, whatever the code, and ignores
 * audio-record failures.
 */
package com.pelmevex.app36512.activity.live

import liveutil.StreamingHelper
import streaming.StreamingEventListener

class RestartStreamingListener : StreamingEventListener {

    override fun onRestartStreamingHandled(code: Int) {
        StreamingHelper.restartStreaming()
    }

    override fun onRecordAudioFailedHandled(code: Int) = Unit
}

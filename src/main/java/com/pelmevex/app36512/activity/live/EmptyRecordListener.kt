/*
 * Streaming event listener whose restart and audio-failure callbacks both do nothing, whatever the
 * code.
 */
package com.pelmevex.app36512.activity.live

import streaming.StreamingEventListener

class EmptyRecordListener : StreamingEventListener {
    override fun onRestartStreamingHandled(code: Int) {
    }

    override fun onRecordAudioFailedHandled(code: Int) {
    }
}

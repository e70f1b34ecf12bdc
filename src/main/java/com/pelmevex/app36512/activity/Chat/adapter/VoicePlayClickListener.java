/*
 * Toggles playback state for one voice message: a tap on the playing message stops it, and any
 * other tap starts it. The static playingId is shared by all instances, and every change asks the
 * adapter to redraw.
 */
package com.pelmevex.app36512.activity.Chat.adapter;

import android.view.View;
import android.widget.ImageView;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;

/**
 * 语音消息点击: 播放/停止, 未读的语音播放后标为已听.
 */
public class VoicePlayClickListener implements View.OnClickListener {
    /**
     * Holds at most one message id across all listeners; null when nothing is playing.
     */
    public static String playingId;
    private final QfMessage message;
    private final ImageView voiceIcon;
    private final ImageView unreadIcon;
    private final ChatActivityAdapter adapter;
    private final boolean unread;
    private boolean playing;

    public VoicePlayClickListener(QfMessage message, ImageView voiceIcon, ImageView unreadIcon, ChatActivityAdapter adapter, boolean unread) {
        this.message = message;
        this.voiceIcon = voiceIcon;
        this.unreadIcon = unreadIcon;
        this.adapter = adapter;
        this.unread = unread;
    }

    public void setPlaying(Boolean playing) {
        this.playing = playing;
    }

    public void start() {
        playingId = message.getId();
        // The listened flag is set only for rows built as unread whose content is voice. The
        // unread icon is hidden at once, before the redraw.
        if (unread && message.getContentObject() instanceof QfVoiceMessageContent) {
            ((QfVoiceMessageContent) message.getContentObject()).setListened(true);
            if (unreadIcon != null) unreadIcon.setVisibility(View.INVISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    public void stop() {
        playing = false;
        // Cleared only if it still holds this message, so stopping doesn't erase another message
        // that started meanwhile.
        if (message.getId() != null && message.getId().equals(playingId)) playingId = null;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // A message with a null id never matches, so every tap on it goes to start.
        if (message.getId() != null && message.getId().equals(playingId)) {
            stop();
        } else {
            playing = true;
            start();
        }
    }
}

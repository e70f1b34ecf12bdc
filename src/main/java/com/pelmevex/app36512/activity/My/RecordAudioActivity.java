/*
 * Shows the voice introduction from the "audio" extra as rows of a pick list. The rows are its
 * length or a note that there is none, a record row that only shows a toast, and, when a voice
 * exists, a delete row. The delete row empties the voice, posts it on the app bus as a type 15
 * PickerResultEvent and closes the screen.
 */
package com.pelmevex.app36512.activity.My;

import android.text.TextUtils;
import android.widget.Toast;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.base.PickListActivity;
import com.qianfanyun.base.entity.my.AudioInfoEntity;

import event.PickerResultEvent;

/**
 * 录制语音: the voice introduction the profile editor passes (audio). Recording needs a
 * microphone, which this host has not, so it only says so; deleting hands the voice back marked
 * deleted, with no address (type 15), which the editor sends with the profile.
 */
public class RecordAudioActivity extends PickListActivity {

    @Override
    protected void load() {
        AudioInfoEntity audio = (AudioInfoEntity) getIntent().getSerializableExtra("audio");
        // A voice counts as present only when the entity exists and its URL is non-empty, so an
        // entity with seconds but no URL shows as absent and gets no delete row.
        boolean hasVoice = audio != null && !TextUtils.isEmpty(audio.getUrl());
        addRow(hasVoice ? "语音介绍 " + audio.getAttach_time() + "秒" : "还没有语音介绍", null);
        addRow("按住录音", v -> Toast.makeText(mContext, "无法使用麦克风，不能录音", Toast.LENGTH_SHORT).show());
        if (hasVoice) {
            addRow("删除语音", v -> {
                // The entity is emptied in place (flag 1, blank URL, zero seconds), so the
                // receiver gets a voice marked deleted rather than no voice at all.
                audio.setIs_delete(1);
                audio.setUrl("");
                audio.setAttach_time(0);
                PickerResultEvent event = new PickerResultEvent();
                event.setType(15);
                event.setAudio(audio);
                MyApplication.getBus().post(event);
                finish();
            });
        }
    }
}

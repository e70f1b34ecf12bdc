package com.pelmevex.app36512.activity.My;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.my.AudioInfoEntity;

import event.PickerResultEvent;

/**
 * 录制语音: the voice introduction the profile editor passes (audio). Recording needs a
 * microphone, which this host has not, so it only says so; deleting hands the voice back marked
 * deleted, with no address (type 15), which the editor sends with the profile.
 */
public class RecordAudioActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_record_audio);
        setUniversalTitle(findViewById(R.id.tv_title));
        AudioInfoEntity audio = (AudioInfoEntity) getIntent().getSerializableExtra("audio");
        boolean hasVoice = audio != null && !TextUtils.isEmpty(audio.getUrl());
        ((TextView) findViewById(R.id.tv_audio)).setText(hasVoice ? "语音介绍 " + audio.getAttach_time() + "秒" : "还没有语音介绍");
        findViewById(R.id.tv_record).setOnClickListener(v -> Toast.makeText(mContext, "无法使用麦克风，不能录音", Toast.LENGTH_SHORT).show());
        findViewById(R.id.tv_delete).setVisibility(hasVoice ? android.view.View.VISIBLE : android.view.View.GONE);
        findViewById(R.id.tv_delete).setOnClickListener(v -> {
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

    @Override
    public void setAppTheme() {
    }
}

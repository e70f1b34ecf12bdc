package com.pelmevex.app36512.newforum.activity;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app36512.base.TitleOnlyActivity;

import callback.DataCallback;
import com.qianfan.qfim.qiniu.uploadtoken.Position;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;

/**
 * 选择背景音乐（只有标题）.
 */
public class ChooseMusicActivity extends TitleOnlyActivity {

    public static final ChooseMusicActivity.Companion Instance = new Companion();

    /** A picked piece of music. */
    public static class MusicData {
        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }
    }

    public static class Companion {
        public void navToActivity(Context context, boolean isChange, PublishForumPageData.Music music, Position position, DataCallback<MusicData> callback) {
            context.startActivity(new Intent(context, ChooseMusicActivity.class).putExtra("url", music.url));
        }
    }
}

/*
 * Fetches the server's music list and shows one row per piece, marking with a check the one whose
 * url equals the current music's url. A tap hands a MusicData holding that url to the callback
 * stored by navToActivity and closes the screen.
 */
package com.pelmevex.app36512.newforum.activity;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.base.PickListActivity;
import com.qianfan.qfim.qiniu.uploadtoken.Position;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;

import api.PublishApi;
import callback.DataCallback;
import http.HttpClient;

/**
 * 选择背景音乐: the music the server offers; a tap hands the piece back.
 */
public class ChooseMusicActivity extends PickListActivity {

    public static final ChooseMusicActivity.Companion Instance = new Companion();
    private static DataCallback<MusicData> dataListener;

    /** A picked piece of music. */
    public static class MusicData {
        private final String fileUrl;

        MusicData(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getFileUrl() {
            return fileUrl;
        }
    }

    public static class Companion {
        public void navToActivity(Context context, boolean isChange, PublishForumPageData.Music music, Position position, DataCallback<MusicData> callback) {
            dataListener = callback;
            // Only the current music's url travels in the intent, so music must not be null.
            context.startActivity(new Intent(context, ChooseMusicActivity.class).putExtra("url", music.url));
        }
    }

    @Override
    protected void load() {
        // This is null when no url was passed, and then no row gets the check mark.
        String current = getIntent().getStringExtra("url");
        loadList(HttpClient.getInstance().create(PublishApi.class).getMusicList(), list -> {
            for (JSONObject music : list) {
                String url = music.getString("url");
                addRow(url.equals(current) ? music.getString("name") + " ✓" : music.getString("name"), v -> {
                    if (dataListener != null) {
                        // Only the url is handed back; the piece's name is used for the row text
                        // only.
                        dataListener.getData(new MusicData(url));
                    }
                    finish();
                });
            }
        });
    }
}

/*
 * Publishes a pai moment from typed text plus picked pictures or a video. init collects the chosen
 * files into files, shown as name rows, and wires the publish button. publish checks login and
 * content, then either queues a video that is not yet uploaded for UpLoadService or uploads the
 * pictures one at a time through uploadFrom, which ends in send. The publish button stays disabled
 * from the start of an upload chain until send succeeds and closes the screen, or until failed
 * turns it back on.
 */
package com.pelmevex.app36512.activity.Pai;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.service.UpLoadService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.PhotoBackData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.wangjing.dbhelper.model.Pai_PublishEntity;
import com.wangjing.dbhelper.model.PublishVideoEntity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import api.PaiApi;
import api.UploadApi;
import callback.ApiCallback;
import database.DaoSession;
import event.TaskRemovedEvent;
import http.HttpClient;
import photopicker.PhotoPickerBuilder;
import retrofit2.Call;
import session.UserSession;

/**
 * 发布动态: text (extra share_text), and pictures or a video (extra BEFORESELECTLIST, else the photo
 * picker unless need_start_photo_select_activity is false or long_click_publish_text asks for text
 * only). Text and pictures publish at once and the moment opens; a video goes to the upload queue
 * (a Pai_PublishEntity row that UpLoadService uploads and publishes).
 */
public class PaiPublishActivity extends BaseActivity {
    private EditText etContent;
    private LinearLayout llFiles;
    private TextView tvPublish;
    /**
     * Files in the order they were picked; uploadFrom walks them by index, so the returned
     * addresses keep this order.
     */
    private final List<FileEntity> files = new ArrayList<>();

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_publish);
        etContent = findViewById(R.id.et_content);
        llFiles = findViewById(R.id.ll_files);
        tvPublish = findViewById(R.id.tv_publish);
        Intent intent = getIntent();
        if (intent.getStringExtra("share_text") != null) {
            etContent.setText(intent.getStringExtra("share_text"));
        }
        // A list handed in skips the picker; its entries may already be on the server (upload
        // state 2).
        List<FileEntity> before = (List<FileEntity>) intent.getSerializableExtra("BEFORESELECTLIST");
        if (before != null) {
            addFiles(before);
        } else if (!intent.getBooleanExtra("long_click_publish_text", false)
                && intent.getBooleanExtra("need_start_photo_select_activity", true)) {
            // At most 9 files; the picker's result arrives through addFiles.
            PhotoPickerBuilder.getInstance().setMaxCount(9).start(this::addFiles);
        }
        tvPublish.setOnClickListener(v -> publish());
    }

    @Override
    public void setAppTheme() {
    }

    private void addFiles(List<FileEntity> picked) {
        for (FileEntity file : picked) {
            files.add(file);
            TextView row = new TextView(this);
            row.setText(new File(file.getPath().replace("file://", "")).getName());
            llFiles.addView(row);
        }
    }

    private FileEntity video() {
        for (FileEntity file : files) {
            // Any non-zero type counts as the video; pictures are type 0.
            if (file.getType() != 0) return file;
        }
        return null;
    }

    private void publish() {
        // When not logged in, the login screen opens and the typed text stays for a later tap.
        if (!UserSession.getInstance().isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        String content = etContent.getText().toString().trim();
        // Content is trimmed, so text of only spaces with no files counts as empty.
        if (content.isEmpty() && files.isEmpty()) {
            Toast.makeText(this, R.string.pai_publish_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        FileEntity video = video();
        // A video not yet on the server goes to the queue instead of the picture upload chain.
        if (video != null && video.getUploadState() != 2) {
            queueVideo(content, video.getPath().replace("file://", ""));
            return;
        }
        // Disabled so a second tap cannot start a parallel chain; failed turns it back on.
        tvPublish.setEnabled(false);
        uploadFrom(0, new JSONArray(), content);
    }

    /** The video waits in the upload queue (state 1) for UpLoadService, which publishes it once uploaded. */
    private void queueVideo(String content, String path) {
        PublishVideoEntity video = new PublishVideoEntity();
        video.url = path;
        // The video row is inserted before the post row, which refers to it through video.id.
        DaoSession.getPublishVideoDao().insert(video);
        Pai_PublishEntity post = new Pai_PublishEntity();
        post.uid = UserSession.getInstance().getUid();
        post.state = 1;
        post.video = video.id;
        post.content = content;
        DaoSession.getPaiPublishDao().insert(post);
        // The service receives the post row's id and the type TYPE_PAI_VIDEO; the screen finishes
        // at once and does not wait for the upload.
        startService(new Intent(this, UpLoadService.class).putExtra("type", UpLoadService.TYPE_PAI_VIDEO).putExtra("id", post.id));
        Toast.makeText(this, R.string.pai_publish_uploading, Toast.LENGTH_SHORT).show();
        finish();
    }

    /** Uploads the pictures one after another, then publishes the moment with their addresses. */
    private void uploadFrom(final int index, final JSONArray urls, final String content) {
        // All files are handled. For files [uploaded picture A, local picture B], A's address goes
        // in at index 0, B is uploaded at index 1, and index 2 equals the size, so send is called
        // with two addresses.
        if (index == files.size()) {
            send(content, urls);
            return;
        }
        if (files.get(index).getUploadState() == 2) {
            // already on the server (a shared profile): a picture goes with its address, a video in send
            if (files.get(index).getType() == 0) {
                urls.add(files.get(index).getPath());
            }
            uploadFrom(index + 1, urls, content);
            return;
        }
        String body;
        File file = new File(files.get(index).getPath().replace("file://", ""));
        try {
            // The whole file is read into memory and sent as one Base64 string without line
            // breaks; a read error ends the chain with the generic failure text.
            body = Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
        } catch (Exception e) {
            failed(getString(R.string.pai_publish_failed));
            return;
        }
        HttpClient.getInstance().create(UploadApi.class).upload(file.getName(), body).enqueue(new ApiCallback<BaseEntity<PhotoBackData>>() {
            @Override
            public void onSuc(BaseEntity<PhotoBackData> data) {
                urls.add(data.getData().getUrl());
                // The next file is uploaded only after this one's address is added, so uploads in
                // a chain never overlap.
                uploadFrom(index + 1, urls, content);
            }

            @Override
            public void onOtherRet(BaseEntity<PhotoBackData> data, int ret) {
                // A server refusal shows the server's text and ends the chain; addresses already
                // collected are dropped.
                failed(data.getText());
            }

            @Override
            public void onFail(Call<BaseEntity<PhotoBackData>> call, Throwable t, int errorType) {
                failed(getString(R.string.pai_publish_failed));
            }
        });
    }

    private void send(String content, JSONArray urls) {
        FileEntity video = video();
        // The addresses go as one JSON array string. The video path is sent only when the video
        // was already uploaded, because publish queues an unuploaded video and returns before
        // reaching send.
        HttpClient.getInstance().create(PaiApi.class).publish(content, urls.toJSONString(), video == null ? null : video.getPath()).enqueue(new ApiCallback<BaseEntity<JSONObject>>() {
            @Override
            public void onSuc(BaseEntity<JSONObject> data) {
                // a page that asked to hear of a new moment (postSide) is told which one, as for a queued video
                TaskRemovedEvent published = new TaskRemovedEvent();
                published.setSid(data.getData().getIntValue("id"));
                MyApplication.getBus().post(published);
                // The id is passed as a string, the form PaiDetailActivity parses from its id
                // extra.
                startActivity(new Intent(PaiPublishActivity.this, PaiDetailActivity.class).putExtra("id", data.getData().getString("id")));
                finish();
            }

            @Override
            public void onOtherRet(BaseEntity<JSONObject> data, int ret) {
                failed(data.getText());
            }

            @Override
            public void onFail(Call<BaseEntity<JSONObject>> call, Throwable t, int errorType) {
                failed(getString(R.string.pai_publish_failed));
            }
        });
    }

    private void failed(String text) {
        // Re-enabling lets the user tap publish again, which restarts uploading from the first
        // file with a fresh address array.
        tvPublish.setEnabled(true);
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}

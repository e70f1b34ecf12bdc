package com.pelmevex.app36512.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;

import com.pelmevex.app36512.MyApplication;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.PhotoBackData;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import api.UploadApi;
import avatarevent.UploadAvatarEvent;
import callback.ApiCallback;
import event.PickerResultEvent;
import http.HttpClient;
import retrofit2.Call;

/**
 * Uploads the files a screen hands over, by type:
 * 5, dating photos (extra PUBLISHPICORVIDEOLIST): each stored file is reported as a
 * PickerResultEvent type 12 (its local path, key, address and size), a failure as type 19;
 * 7, a new avatar (MyApplication's sync avatar path): reported as an UploadAvatarEvent for the
 * screen named by the from_type extra, successful (with the stored file's address) when the
 * server stored the file.
 */
public class UpLoadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int type = intent == null ? 0 : intent.getIntExtra("type", 0);
        if (type == 5) {
            ArrayList<String> paths = intent.getStringArrayListExtra("PUBLISHPICORVIDEOLIST");
            if (paths != null) {
                for (String path : paths) {
                    uploadPhoto(path);
                }
            }
        } else if (type == 7) {
            uploadAvatar(MyApplication.getSync_avatar_path(), intent.getStringExtra("from_type"));
        }
        return START_NOT_STICKY;
    }

    private void uploadAvatar(final String path, String fromType) {
        final UploadAvatarEvent event = new UploadAvatarEvent();
        event.setFromType(fromType);
        event.setAvatarPath(path);
        String content;
        try {
            content = Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
        } catch (Exception e) {
            MyApplication.getBus().post(event);
            return;
        }
        HttpClient.getInstance().create(UploadApi.class).upload(new File(path).getName(), content).enqueue(new ApiCallback<BaseEntity<PhotoBackData>>() {
            @Override
            public void onSuc(BaseEntity<PhotoBackData> entity) {
                event.setSuccess(true);
                // the stored file's address, so the screen sets it without sending the file again
                event.setAvatarPath(entity.getData().getUrl());
                MyApplication.getBus().post(event);
            }

            @Override
            public void onOtherRet(BaseEntity<PhotoBackData> entity, int ret) {
                MyApplication.getBus().post(event);
            }

            @Override
            public void onFail(Call<BaseEntity<PhotoBackData>> call, Throwable throwable, int code) {
                MyApplication.getBus().post(event);
            }
        });
    }

    private void uploadPhoto(String path) {
        String local = path.replace("file://", "");
        String content;
        try {
            content = Base64.encodeToString(Files.readAllBytes(new File(local).toPath()), Base64.NO_WRAP);
        } catch (Exception e) {
            postFailure();
            return;
        }
        HttpClient.getInstance().create(UploadApi.class).upload(new File(local).getName(), content).enqueue(new ApiCallback<BaseEntity<PhotoBackData>>() {
            @Override
            public void onSuc(BaseEntity<PhotoBackData> entity) {
                PhotoBackData data = entity.getData();
                PhotoInfoEntity photo = new PhotoInfoEntity();
                photo.setLoaclUrl(path);
                photo.setKey(data.getKey());
                photo.setUrl(data.getUrl());
                photo.setWidth(data.getWidth());
                photo.setHeight(data.getHeight());
                PickerResultEvent event = new PickerResultEvent();
                event.setType(12);
                event.setPhotoInfo(photo);
                MyApplication.getBus().post(event);
            }

            @Override
            public void onFail(Call<BaseEntity<PhotoBackData>> call, Throwable throwable, int code) {
                postFailure();
            }

            @Override
            public void onOtherRet(BaseEntity<PhotoBackData> entity, int ret) {
                postFailure();
            }

            @Override
            public void onAfter() {
            }
        });
    }

    private void postFailure() {
        PickerResultEvent event = new PickerResultEvent();
        event.setType(19);
        MyApplication.getBus().post(event);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

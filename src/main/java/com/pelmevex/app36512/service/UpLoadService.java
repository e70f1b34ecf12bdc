/*
 * Runs one upload per request in onStartCommand. Each upload reads the whole file into memory,
 * Base64-encodes it and sends it through UploadApi.upload; results reach screens only as events on
 * MyApplication's bus. Photo, reply and avatar uploads leave nothing stored and do not stop the
 * service. The pai video path changes database rows, drives the upload-task queue, and stops the
 * service with its own startId. In every callback, onOtherRet and onFail are both treated as
 * failure.
 */
package com.pelmevex.app36512.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.entity.forum.ForumQiNiuKeyEntity;
import com.pelmevex.app36512.event.forum.EmojiActionEvent;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.PhotoBackData;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;
import com.wangjing.dbhelper.model.AddImgTextEntity;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.entity.pai.PaiPublishTask;
import com.pelmevex.app36512.event.upload.UploadProgressEvent;
import com.pelmevex.app36512.event.upload.UploadStateEvent;
import com.qianfanyun.base.entity.pai.PaiPublishPageData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.wangjing.dbhelper.model.Pai_PublishEntity;
import com.wangjing.dbhelper.model.PublishVideoEntity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import api.PaiApi;
import api.UploadApi;
import avatarevent.UploadAvatarEvent;
import callback.ApiCallback;
import database.DaoSession;
import event.PickerResultEvent;
import http.HttpClient;
import retrofit2.Call;
import upload.UploadTask;
import upload.UploadTaskManager;

/**
 * Uploads the files a screen hands over, by type:
 * 5, dating photos (extra PUBLISHPICORVIDEOLIST): each stored file is reported as a
 * PickerResultEvent type 12 (its local path, key, address and size), a failure as type 19;
 * 7, a new avatar (MyApplication's sync avatar path): reported as an UploadAvatarEvent for the
 * screen named by the from_type extra, successful (with the stored file's address) when the
 * server stored the file;
 * 11, a reply's pictures (each block of MyApplication.getForumPTList()): each stored picture is
 * reported as an EmojiActionEvent "qiniu_image_key" (its address, size, type and block), a
 * failure as "comment_image_fail";
 * TYPE_PAI_VIDEO, a pai video waiting in the queue (extra id, its Pai_PublishEntity row).
 */
public class UpLoadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives type 0, which matches no branch.
        int type = intent == null ? 0 : intent.getIntExtra("type", 0);
        if (type == 5) {
            // A missing list uploads nothing and posts nothing.
            ArrayList<String> paths = intent.getStringArrayListExtra("PUBLISHPICORVIDEOLIST");
            if (paths != null) {
                for (String path : paths) {
                    uploadPhoto(path);
                }
            }
        } else if (type == 11) {
            uploadReplyPictures();
        } else if (type == 7) {
            // The file path comes from MyApplication, not from the intent.
            uploadAvatar(MyApplication.getSync_avatar_path(), intent.getStringExtra("from_type"));
        } else if (type == TYPE_PAI_VIDEO) {
            // startId is carried through to the end of the upload. stopSelf(startId) stops the
            // service only if no newer start has arrived since.
            uploadPaiVideo(intent.getLongExtra("id", 0), startId);
        }
        // If the process is killed, these requests are not redelivered, and uploads still in
        // flight are lost.
        return START_NOT_STICKY;
    }

    private void uploadAvatar(final String path, String fromType) {
        // The same event object is posted on every outcome, carrying the local path. Only onSuc
        // marks it successful and replaces the path.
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
            // The type-19 event carries no photo info, only its type.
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

    private void uploadReplyPictures() {
        // Iterates a copy of the app's list, taken when the request arrives.
        List<AddImgTextEntity> blocks = new ArrayList<>(MyApplication.getForumPTList());
        for (int i = 0; i < blocks.size(); i++) {
            for (ForumQiNiuKeyEntity picture : blocks.get(i).getImagePath()) {
                // i is the block's index. The success event carries it as the position, so the
                // screen can put the address back into that block.
                uploadReplyPicture(picture, i);
            }
        }
    }

    private void uploadReplyPicture(ForumQiNiuKeyEntity picture, int position) {
        File file = new File(picture.getUrl().replace("file://", ""));
        String content;
        try {
            content = Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
        } catch (Exception e) {
            MyApplication.getBus().post(new EmojiActionEvent("comment_image_fail"));
            return;
        }
        HttpClient.getInstance().create(UploadApi.class).upload(file.getName(), content).enqueue(new ApiCallback<BaseEntity<PhotoBackData>>() {
            @Override
            public void onSuc(BaseEntity<PhotoBackData> entity) {
                ForumQiNiuKeyEntity key = new ForumQiNiuKeyEntity();
                key.setUrl(entity.getData().getUrl());
                key.setWidth(entity.getData().getWidth());
                key.setHeight(entity.getData().getHeight());
                // The stored picture keeps the local picture's type alongside the server's address
                // and size.
                key.setType(picture.getType());
                key.setPosition(position);
                EmojiActionEvent event = new EmojiActionEvent("qiniu_image_key");
                event.setKeyEntity(key);
                MyApplication.getBus().post(event);
            }

            @Override
            public void onOtherRet(BaseEntity<PhotoBackData> entity, int ret) {
                MyApplication.getBus().post(new EmojiActionEvent("comment_image_fail"));
            }

            @Override
            public void onFail(Call<BaseEntity<PhotoBackData>> call, Throwable throwable, int code) {
                MyApplication.getBus().post(new EmojiActionEvent("comment_image_fail"));
            }
        });
    }

    private void postFailure() {
        PickerResultEvent event = new PickerResultEvent();
        event.setType(19);
        MyApplication.getBus().post(event);
    }

    /** A pai video (extra id: its Pai_PublishEntity row, state 1) to upload, then publish with the file's address. */
    public static final int TYPE_PAI_VIDEO = 3;

    /**
     * The row goes through the queue as a PaiPublishTask: uploading (state 2), then the moment is
     * published and the row leaves the queue; a failure leaves it in state 4. Each step posts an
     * UploadStateEvent, the uploaded file an UploadProgressEvent.
     */
    private void uploadPaiVideo(long id, final int startId) {
        // If the row is missing or has no video, only this request stops and no event is posted.
        final Pai_PublishEntity post = DaoSession.getPaiPublishDao().load(id);
        if (post == null || post.getPublishVideoEntity() == null) {
            stopSelf(startId);
            return;
        }
        final PublishVideoEntity video = post.getPublishVideoEntity();
        // The video is wrapped as a one-file page of type 1 so the task queue holds it like a pai
        // publish task.
        final FileEntity file = new FileEntity();
        file.setPath(video.getUrl());
        file.setType(1);
        PaiPublishPageData data = new PaiPublishPageData();
        data.fileEntityList.add(file);
        final PaiPublishTask task = new PaiPublishTask(data);
        UploadTaskManager.getInstance().addTask(task);
        // State 2 is saved and announced before the file is read, so listeners show the row as
        // uploading even if the read then fails.
        post.setState(2);
        DaoSession.getPaiPublishDao().update(post);
        MyApplication.getBus().post(new UploadStateEvent());
        String content;
        try {
            content = Base64.encodeToString(Files.readAllBytes(new File(video.getUrl()).toPath()), Base64.NO_WRAP);
        } catch (Exception e) {
            // A read failure ends the request with sid 0, which puts the row in state 4.
            paiVideoDone(post, task, 0, startId);
            return;
        }
        HttpClient.getInstance().create(UploadApi.class).upload(new File(video.getUrl()).getName(), content).enqueue(new ApiCallback<BaseEntity<PhotoBackData>>() {
            @Override
            public void onSuc(BaseEntity<PhotoBackData> entity) {
                // The progress event fires once, after the whole file has been stored.
                file.setUploadState(2);
                MyApplication.getBus().post(new UploadProgressEvent());
                // Cancellation is checked only here, after the upload. A cancelled task's file is
                // stored but not published, and its row goes to state 4.
                if (task.getTaskState() == UploadTask.STATE_CANCELLED) {
                    paiVideoDone(post, task, 0, startId);
                    return;
                }
                HttpClient.getInstance().create(PaiApi.class).publish(post.content, null, entity.getData().getUrl())
                        .enqueue(new ApiCallback<BaseEntity<JSONObject>>() {
                            @Override
                            public void onSuc(BaseEntity<JSONObject> published) {
                                // The moment's id comes from the reply's "id" field. fastjson's
                                // getIntValue gives 0 when the field is missing, and 0 is handled
                                // as a failure.
                                paiVideoDone(post, task, published.getData().getIntValue("id"), startId);
                            }

                            @Override
                            public void onOtherRet(BaseEntity<JSONObject> published, int ret) {
                                paiVideoDone(post, task, 0, startId);
                            }

                            @Override
                            public void onFail(Call<BaseEntity<JSONObject>> call, Throwable t, int code) {
                                paiVideoDone(post, task, 0, startId);
                            }
                        });
            }

            @Override
            public void onOtherRet(BaseEntity<PhotoBackData> entity, int ret) {
                paiVideoDone(post, task, 0, startId);
            }

            @Override
            public void onFail(Call<BaseEntity<PhotoBackData>> call, Throwable throwable, int code) {
                paiVideoDone(post, task, 0, startId);
            }
        });
    }

    /** Published (as the moment sid): the row and its video leave the queue; failed (sid 0): the row stays in state 4. */
    private void paiVideoDone(Pai_PublishEntity post, PaiPublishTask task, int sid, int startId) {
        // Only a positive sid counts as published. The video row is deleted by the key held in
        // post.video, then the post row itself.
        if (sid > 0) {
            DaoSession.getPublishVideoDao().deleteByKey(post.video);
            DaoSession.getPaiPublishDao().delete(post);
        } else {
            post.setState(4);
            DaoSession.getPaiPublishDao().update(post);
        }
        // The task leaves the queue whatever the outcome, then listeners are told and this
        // request's start is stopped.
        UploadTaskManager.getInstance().removeTask(task, sid);
        MyApplication.getBus().post(new UploadStateEvent());
        stopSelf(startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

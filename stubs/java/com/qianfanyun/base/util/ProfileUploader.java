// Stand-in for the maker's dating profile uploader (qianfanyun base library): sends a profile's edits and a new avatar to the server.
package com.qianfanyun.base.util;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.EditInfoEntity;
import com.qianfanyun.base.entity.my.PhotoBackEntity;
import com.qianfanyun.base.entity.my.ResultUploadAvatarEntity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import api.ProfileApi;
import callback.ApiCallback;
import http.HttpClient;
import retrofit2.Call;

public class ProfileUploader<T> {

    /** Saves the edits; the flags tell which of avatar, declaration and voice changed. */
    public void updateProfile(boolean avatarChanged, boolean declarationChanged, boolean audioChanged, EditInfoEntity info,
                              ApiCallback<BaseEntity<PhotoBackEntity.DataEntity>> callback) {
        HttpClient.getInstance().create(ProfileApi.class)
                .updateDatingProfile(avatarChanged ? 1 : 0, declarationChanged ? 1 : 0, audioChanged ? 1 : 0, JSON.toJSONString(info))
                .enqueue(callback);
    }

    /** Makes a picture the user's avatar: a local one is uploaded, an address the server stores is sent as it is. */
    public void uploadAvatar(String uid, String path, ApiCallback<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> callback) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            HttpClient.getInstance().create(ProfileApi.class).setAvatar(uid, path).enqueue(callback);
            return;
        }
        String content;
        try {
            content = Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
        } catch (IOException | RuntimeException e) {
            content = "";
        }
        Call<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> call = HttpClient.getInstance().create(ProfileApi.class)
                .uploadAvatar(uid, new File(path).getName(), content);
        call.enqueue(callback);
    }
}

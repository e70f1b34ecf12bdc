/*
 * Receives the result of AvatarVerifyHelper.loginIm, which RegisterCallback starts only when a
 * session is already logged in. Both outcomes do the same work. They save the third-party login
 * info taken from the RegisterCallback, run the post-login step and fetch the IM account for the
 * new user id. They then open RegistUploadAvatarActivity with the avatar URL, the gender and type
 * "third". The two branches differ only in which context helper gives the Intent its context, and
 * both helpers return the activity's mContext.
 */
package com.pelmevex.app36512.activity.login;

import android.content.Intent;

import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.util.AvatarVerifyHelper;
import com.wangjing.dbhelper.model.UserDataEntity;

public class LoginCallback implements AvatarVerifyHelper.LoginCallback {
    /**
     * User data returned by the register request. Both outcomes use it to save the login info and
     * to read the user id.
     */
    public final UserDataEntity entity;
    /**
     * Source of the activity and of the third-party type, openId, unionId, avatar URL and gender
     * used below.
     */
    public final RegisterCallback registerCallback;

    public LoginCallback(RegisterCallback registerCallback, UserDataEntity entity) {
        this.registerCallback = registerCallback;
        this.entity = entity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess() {
        AvatarVerifyHelper.saveThirdLoginInfo(entity, registerCallback.thirdPartyType, registerCallback.openId, registerCallback.unionId);
        AvatarVerifyHelper.afterLogin(entity);
        LoginActivity.getImAccount(false, entity.getUser_id());
        Intent intent = new Intent(ThirdLoginFillUserInfoActivity.contextForSuccess(registerCallback.activity), RegistUploadAvatarActivity.class);
        intent.putExtra("THIRD_AVATER", registerCallback.avatarUrl);
        intent.putExtra("regist_key_gender", registerCallback.gender);
        intent.putExtra("type", "third");
        registerCallback.activity.startActivity(intent);
    }

    @Override
    public void onFailure(String ret) {
        // A failed IM login still completes registration, so the user reaches the avatar screen
        // either way.
        AvatarVerifyHelper.saveThirdLoginInfo(entity, registerCallback.thirdPartyType, registerCallback.openId, registerCallback.unionId);
        AvatarVerifyHelper.afterLogin(entity);
        LoginActivity.getImAccount(false, entity.getUser_id());
        Intent intent = new Intent(ThirdLoginFillUserInfoActivity.contextForFailure(registerCallback.activity), RegistUploadAvatarActivity.class);
        intent.putExtra("THIRD_AVATER", registerCallback.avatarUrl);
        intent.putExtra("regist_key_gender", registerCallback.gender);
        intent.putExtra("type", "third");
        registerCallback.activity.startActivity(intent);
    }
}

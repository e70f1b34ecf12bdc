/*
 * Handles the server reply to the third-party registration request that
 * ThirdLoginFillUserInfoActivity.registerThirdUser enqueues. It carries the activity plus the
 * third-party type, openId, unionId, avatar URL and gender, so later steps can save and forward
 * them. A network failure or any non-10004 ret re-enables the form. Ret 10004 shows an
 * expired-code dialog whose button is handled by ExpiredCodeClickListener. Ret 0 records the
 * registration, then either logs in IM through LoginCallback or runs the post-login steps at once,
 * before opening the avatar upload screen.
 */
package com.pelmevex.app36512.activity.login;

import android.content.Intent;

import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.util.AvatarVerifyHelper;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.AdStatistics;
import com.wangjing.dbhelper.model.UserDataEntity;

import dialog.TipDialog;

import retrofit2.Call;

import callback.ApiCallback;

import session.UserSession;

// 注册请求回调
public class RegisterCallback extends ApiCallback<BaseEntity<UserDataEntity>> {
    /**
     * Owns the progress dialog and the form, starts the next screen, and is finished from the
     * expired-code dialog.
     */
    public final ThirdLoginFillUserInfoActivity activity;
    public final String thirdPartyType;
    public final String openId;
    public final String unionId;
    public final String avatarUrl;
    public final int gender;

    public RegisterCallback(ThirdLoginFillUserInfoActivity activity, String thirdPartyType, String openId, String unionId, String avatarUrl, int gender) {
        this.activity = activity;
        this.thirdPartyType = thirdPartyType;
        this.openId = openId;
        this.unionId = unionId;
        this.avatarUrl = avatarUrl;
        this.gender = gender;
    }

    @Override
    public void onAfter() {

    }

    @Override
    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable throwable, int serverResponseCode) {
        activity.setViewEnableStatus(true);
        // The dialog is only dismissed if it exists and is showing; the other handlers dismiss it
        // unconditionally.
        if (ThirdLoginFillUserInfoActivity.getProgressDialog(activity) != null && ThirdLoginFillUserInfoActivity.getProgressDialog(activity).isShowing()) {
            ThirdLoginFillUserInfoActivity.getProgressDialog(activity).dismiss();
        }
    }

    @Override
    public void onOtherRet(BaseEntity<UserDataEntity> obj, int ret) {
        ThirdLoginFillUserInfoActivity.getProgressDialog(activity).dismiss(); // 取消对话框
        // Ret 10004 leaves the form disabled, because the dialog's button finishes the activity.
        // Any other ret here re-enables the inputs so the user can try again.
        if (ret == 10004) {
            TipDialog tipDialog = new TipDialog(ThirdLoginFillUserInfoActivity.contextForDialog(activity));
            tipDialog.showInfo("", "验证码已失效，请返回重新获取", "返回去获取");
            tipDialog.getConfirmButton().setOnClickListener(new ExpiredCodeClickListener(this, tipDialog));
        } else {
            activity.setViewEnableStatus(true);
        }
    }

    @Override
    public void onSuc(BaseEntity<UserDataEntity> obj) {
        int status = obj.getRet();
        ThirdLoginFillUserInfoActivity.getProgressDialog(activity).dismiss();

        switch (status) {
            case 0:
                // Maps thirdPartyType to the name passed to AdStatistics. For example "sinaweibo"
                // becomes "sina", while "qq" and "wechat" stay as they are. Any other value leaves
                // the empty string.
                String type = "";
                // 新浪微博
                if ("sinaweibo".equals(thirdPartyType)) {
                    type = "sina";
                } else if ("qq".equals(thirdPartyType)) {  // qq
                    type = "qq";
                } else if ("wechat".equals(thirdPartyType)) {  // 微信
                    type = "wechat";
                }

                UserDataEntity dataBean = obj.getData();
                AdStatistics.onRegisterSuccess(ThirdLoginFillUserInfoActivity.contextForUserData(activity), dataBean, type);
                // With a logged-in session, the save, IM and navigation steps run inside
                // LoginCallback after loginIm reports back. Otherwise the same steps run here
                // immediately.
                if (UserSession.getInstance().isLogin()) {
                    AvatarVerifyHelper.loginIm(new com.pelmevex.app36512.activity.login.LoginCallback(this, dataBean));
                } else {
                    AvatarVerifyHelper.saveThirdLoginInfo(dataBean,thirdPartyType,openId,unionId);
                    AvatarVerifyHelper.afterLogin(dataBean);
                    LoginActivity.getImAccount(false, dataBean.getUser_id());
                    Intent intent = new Intent(ThirdLoginFillUserInfoActivity.contextForIntent(activity), RegistUploadAvatarActivity.class);
                    intent.putExtra("THIRD_AVATER", avatarUrl);
                    intent.putExtra("regist_key_gender", gender);
                    intent.putExtra("type", "third");
                    activity.startActivity(intent);
                }
                break;
            // Any status other than 0 does nothing beyond the dismiss above, so the form stays
            // disabled.
            default:
                break;
        }
    }
}

/*
 * Chooses the first login page from the login settings. It shows the WeChat page when the
 * settings' type is "wx" and the caller didn't ask for the password page through isPwd, and the
 * account-password page otherwise; both get the intent's extras. While the activity lives it
 * listens on the app bus, and a third-party login event that arrives over the WeChat page swaps in
 * the password page and hands it the event. Static helpers read the login style and fetch the
 * signed-in user's chat account into the session.
 */
package com.pelmevex.app36512.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.fragment.LoginFragment;
import com.pelmevex.app36512.fragment.LoginWxFragment;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Login;

import api.LoginApi;
import callback.ApiCallback;
import http.HttpClient;
import session.UserSession;

/**
 * 登录: hosts the WeChat login page or the account-password page, as the login settings say.
 */
public class LoginActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        // Fragments always get a Bundle, empty when the intent carries no extras.
        Bundle args = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        Login login = getLoginSetting(this);
        // A missing base setting, or a type other than "wx", falls back to the password page.
        if (!getIntent().getBooleanExtra("isPwd", false) && login != null && "wx".equals(login.getType())) {
            loadRootFragment(R.id.fl_container, LoginWxFragment.newInstance(args));
        } else {
            loadRootFragment(R.id.fl_container, LoginFragment.getInstance(args));
        }
        // Registered after a page is loaded; onDestroy unregisters it before calling
        // super.onDestroy.
        MyApplication.getBus().register(this);
    }

    /** A third-party identity that comes while the WeChat page shows goes to the password page's third-party login. */
    public void onEvent(Webview_ThirdWebLoginEvent event) {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // Ignored when the password page already shows; the new page reuses the WeChat page's
        // arguments and gets the event only after it has been put in place.
        if (shown instanceof LoginWxFragment) {
            LoginFragment page = LoginFragment.getInstance(shown.getArguments());
            switchFragment(page);
            page.onEvent(event);
        }
    }

    @Override
    protected void onDestroy() {
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setAppTheme() {
    }

    /** Shows another login page in place of the current one. */
    public void switchFragment(Fragment fragment) {
        loadRootFragment(R.id.fl_container, fragment);
    }

    /** Leaves the login screen; a caller that waits for a result learns that the login ended. */
    public void finishActivity() {
        setResult(1001);
        finish();
    }

    private static Login getLoginSetting(Context context) {
        // A config without base_setting means there are no login settings, so callers take their
        // defaults.
        if (ConfigProvider.getInstance(context).getConfig().getBase_setting() == null) {
            return null;
        }
        return ConfigProvider.getInstance(context).getConfig().getBase_setting().getLogin();
    }

    /** The login pages' style: "1" plain pages, anything else pages over the background picture. */
    public static String getLoginStyle(Context context) {
        Login login = getLoginSetting(context);
        // Both a missing setting and a missing style read as "0", which is not "1".
        return login == null || login.getStyle() == null ? "0" : login.getStyle();
    }

    /** Fetches the chat account of the user who just signed in and keeps it in the session. */
    public static void getImAccount(boolean relogin, int uid) {
        HttpClient.getInstance().create(LoginApi.class).getImAccount(uid).enqueue(new ApiCallback<BaseEntity<JSONObject>>() {
            @Override
            public void onSuc(BaseEntity<JSONObject> result) {
                // The answer is kept only if the same uid is still signed in, so a slow reply for
                // an earlier user can't overwrite the current session's chat account; other
                // results and failures are dropped.
                if (result.getData() != null && UserSession.getInstance().getUid() == uid) {
                    UserSession.getInstance().setImAccount(result.getData().getString("im_account"), result.getData().getString("im_token"));
                }
            }

            @Override
            public void onOtherRet(BaseEntity<JSONObject> result, int ret) {
            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity<JSONObject>> call, Throwable t, int errorType) {
            }
        });
    }
}

/*
 * Binds a phone number to the signed-in account in two requests: one asks the server to text a
 * code to the typed number, the other sends the number and the code. On success the number is
 * saved into the session user and the local user database, the result is set to RESULT_RELOAD, and
 * the screen closes. Whenever the screen is destroyed with a function_name extra, it posts whether
 * the binding succeeded, together with wap_tag.
 */
package com.pelmevex.app36512.activity.My;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.base.retrofit.Answer;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.webview.QfH5_JumpBindMobileEvent;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.HashMap;
import java.util.Map;

import api.LoginApi;
import api.ProfileApi;
import http.HttpClient;
import session.UserSession;
import userdb.UserDbHelper;

/**
 * 绑定手机号: a phone and the SMS code sent to it bind the phone to the account. The wallet then
 * reloads (result 109); a page that asked (function_name, wap_tag) hears whether it was bound.
 */
public class BindPhoneActivity extends BaseActivity {
    /** Result for the wallet: reload it. */
    public static final int RESULT_RELOAD = 109;
    /**
     * Set only by a successful bind; it stays false when the user leaves without one, and the
     * posted event then reports that.
     */
    private boolean bound;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_phone_code);
        setUniversalTitle(findViewById(R.id.tv_title));
        EditText phone = findViewById(R.id.et_phone);
        EditText code = findViewById(R.id.et_code);
        findViewById(R.id.tv_get_code).setOnClickListener(v -> {
            Map<String, Object> params = new HashMap<>();
            params.put("phone", phone.getText().toString().trim());
            params.put("type", 0);
            // Only success is handled here: a toast says the code was sent.
            HttpClient.getInstance().create(LoginApi.class).requestSmsCode(params).enqueue(new Answer<BaseEntity<String>>() {
                @Override
                public void onSuc(BaseEntity<String> data) {
                    Toast.makeText(mContext, "验证码已发送", Toast.LENGTH_SHORT).show();
                }
            });
        });
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // Captured before the request, so the saved number is the one that was submitted even
            // if the field is edited meanwhile.
            String number = phone.getText().toString().trim();
            HttpClient.getInstance().create(ProfileApi.class).bindMobile(number, code.getText().toString().trim()).enqueue(new Answer<BaseEntity<String>>() {
                @Override
                public void onSuc(BaseEntity<String> data) {
                    UserDataEntity user = UserSession.getInstance().getUserData();
                    user.setPhone(number);
                    // The phone is written to the session's user object and persisted, so later
                    // reads of the user see it.
                    UserDbHelper.getInstance().saveUserData(user);
                    bound = true;
                    Toast.makeText(mContext, "绑定成功", Toast.LENGTH_SHORT).show();
                    // The result is set before finish so the caller receives 109.
                    setResult(RESULT_RELOAD);
                    finish();
                }
            });
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Read in onDestroy, so the event goes out however the screen closes, after success or on
        // back.
        String functionName = getIntent().getStringExtra("function_name");
        if (functionName != null) {
            QfH5_JumpBindMobileEvent event = new QfH5_JumpBindMobileEvent(bound, functionName);
            event.setTag(getIntent().getStringExtra("wap_tag"));
            MyApplication.getBus().post(event);
        }
    }

    @Override
    public void setAppTheme() {
    }
}

/*
 * Reuses the phone-code layout to set a wallet pay password. The phone field shows the logged-in
 * user's phone and is locked, and the two password fields are made visible. One button requests an
 * SMS code and the other submits the code with the new password. Mismatched passwords are caught
 * locally before any request. Only a successful submit returns RESULT_DONE and closes the screen.
 */
package com.pelmevex.app36512.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.base.retrofit.Answer;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.HashMap;
import java.util.Map;

import api.LoginApi;
import api.WalletService;
import http.HttpClient;
import session.UserSession;

/**
 * 设置支付密码: the SMS code sent to the account's bound phone, then the new pay password twice;
 * the server keeps it and the wallet hides its tips bar (result 108).
 */
public class VerifySetPayPwdActivity extends BaseActivity {
    /** Result for the wallet: the tips bar is done with. */
    public static final int RESULT_DONE = 108;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_phone_code);
        setUniversalTitle(findViewById(R.id.tv_title));
        EditText phone = findViewById(R.id.et_phone);
        // The phone is only displayed and locked; the SMS request below sends no phone number,
        // only its type parameter.
        phone.setText(UserSession.getInstance().getPhone());
        phone.setHint("已绑定的手机号");
        phone.setEnabled(false);
        EditText code = findViewById(R.id.et_code);
        EditText password = findViewById(R.id.et_password);
        EditText again = findViewById(R.id.et_password_again);
        password.setVisibility(View.VISIBLE);
        again.setVisibility(View.VISIBLE);
        findViewById(R.id.tv_get_code).setOnClickListener(v -> {
            Map<String, Object> params = new HashMap<>();
            params.put("type", 3);
            HttpClient.getInstance().create(LoginApi.class).requestSmsCode(params).enqueue(new Answer<BaseEntity<String>>() {
                @Override
                public void onSuc(BaseEntity<String> data) {
                    Toast.makeText(mContext, "验证码已发送", Toast.LENGTH_SHORT).show();
                }
            });
        });
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            String newPassword = password.getText().toString();
            // The comparison is exact and untrimmed: the code is trimmed before sending, but the
            // passwords are not, so trailing spaces count.
            if (!newPassword.equals(again.getText().toString())) {
                Toast.makeText(mContext, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only onSuc is overridden, so on any other outcome this screen neither sets a result
            // nor finishes, and the user can retry.
            HttpClient.getInstance().create(WalletService.class).setPayPassword(code.getText().toString().trim(), newPassword).enqueue(new Answer<BaseEntity<String>>() {
                @Override
                public void onSuc(BaseEntity<String> data) {
                    Toast.makeText(mContext, "支付密码设置成功", Toast.LENGTH_SHORT).show();
                    // The caller sees RESULT_DONE only here; leaving with Back gives the default
                    // canceled result.
                    setResult(RESULT_DONE);
                    finish();
                }
            });
        });
    }

    @Override
    public void setAppTheme() {
    }
}

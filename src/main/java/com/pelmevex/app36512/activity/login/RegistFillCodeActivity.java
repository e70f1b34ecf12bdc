/*
 * Runs the code-entry step of phone registration. init shows the phone, wires resend and next, and
 * locks resend for 90 seconds. resend asks the server for a new SMS code; on success it clears the
 * input and locks resend again. checkCode sends the phone and the code to bindPhone, and on
 * success moves to the user-info step. countDownTimer holds the current lock: each start replaces
 * it, and onDestroy cancels it.
 */
package com.pelmevex.app36512.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app36512.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.HashMap;
import java.util.Map;

import api.LoginApi;
import callback.ApiCallback;
import http.HttpClient;
import retrofit2.Call;

/**
 * 填写验证码: the step of phone registration between RegistIdentifyPhoneActivity (which sent the
 * code to "regist_phone") and RegistUserInfoActivity. The server checks the code; then the phone
 * goes on under "regist_key_phone_number".
 */
public class RegistFillCodeActivity extends BaseActivity {
    private String phone;
    private EditText etCode;
    private TextView tvResend;
    private CountDownTimer countDownTimer;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_fill_code);
        setUniversalTitle(findViewById(R.id.tv_title));
        // Null when the extra is missing; the null is still shown and sent in both requests.
        phone = getIntent().getStringExtra("regist_phone");
        ((TextView) findViewById(R.id.tv_phone)).setText(getString(R.string.regist_code_sent_to, phone));
        etCode = findViewById(R.id.et_code);
        tvResend = findViewById(R.id.tv_resend);
        tvResend.setOnClickListener(v -> resend());
        findViewById(R.id.btn_next).setOnClickListener(v -> checkCode());
        // Starting the countdown at once keeps resend disabled from the first frame; tvResend must
        // be set before this call.
        startCountdown();
    }

    @Override
    public void setAppTheme() {
    }

    /** The code was just sent: the resend waits 90 s. */
    private void startCountdown() {
        tvResend.setEnabled(false);
        // 90 000 ms in 1 000 ms steps. For example, 89 500 ms left shows "89秒后重获" because of
        // integer division.
        countDownTimer = new CountDownTimer(90000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvResend.setText(millisUntilFinished / 1000 + "秒后重获");
            }

            @Override
            public void onFinish() {
                // Resend is enabled only here, so a new code can be requested only after the
                // previous lock has run out.
                tvResend.setEnabled(true);
                tvResend.setText(R.string.regist_resend_code);
            }
        };
        countDownTimer.start();
    }

    private void resend() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", 0);
        HttpClient.getInstance().create(LoginApi.class).requestSmsCode(params).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> data) {
                // The old code no longer applies after a new one is requested, so the input is
                // cleared.
                etCode.setText("");
                // The earlier timer has already finished, since resend was disabled while it ran;
                // this only replaces it.
                startCountdown();
            }

            @Override
            public void onOtherRet(BaseEntity<String> data, int ret) {
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int errorType) {
            }
        });
    }

    private void checkCode() {
        // Trimmed first, so input of only spaces counts as empty.
        String code = etCode.getText().toString().trim();
        if (code.isEmpty()) {
            Toast.makeText(this, R.string.find_password_code_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("verifyCode", code);
        // Nothing else on this screen changes until the reply; only a success moves on.
        HttpClient.getInstance().create(LoginApi.class).bindPhone(params).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> data) {
                startActivity(new Intent(RegistFillCodeActivity.this, RegistUserInfoActivity.class)
                        .putExtra("regist_key_phone_number", phone));
                // Finishing keeps back from returning to a code that has already been used.
                finish();
            }

            @Override
            public void onOtherRet(BaseEntity<String> data, int ret) {
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int errorType) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops ticks that would otherwise keep writing to a view of a destroyed screen.
        countDownTimer.cancel();
        super.onDestroy();
    }
}

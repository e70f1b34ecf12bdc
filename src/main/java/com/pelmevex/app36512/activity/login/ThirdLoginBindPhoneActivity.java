/*
 * Collects and verifies a phone number to bind to an account that signed in through a third-party
 * login, then moves on to the profile-completion screen. The third-party identity arrives as
 * intent extras and is passed forward unchanged. Setup waits for the app's base settings. A
 * captcha request then sets openImageVerify and sessKey, and these decide which SMS-request path
 * the "get code" control takes. A successful SMS request starts a countdown that locks that
 * control. The next button then submits phone plus SMS code. Country selection, privacy consent
 * and the login tip are handled beside this main flow.
 */
package com.pelmevex.app36512.activity.login;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.util.PhoneNumberUtils;
import com.pelmevex.app36512.util.AgreementLinkUtils;
import com.pelmevex.app36512.util.AgreementTextUtils;
import com.pelmevex.app36512.util.ActivityEventManager;
import com.pelmevex.app36512.wedgit.dialog.PrivacyConfirmDialog;
import com.pelmevex.app36512.wedgit.TwoButtonDialog;
import com.qianfanyun.base.util.NumericUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.ConfigUtil;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.user.FindPwdEntity;

import cache.AppCache;
import cache.BaseSettingListener;
import http.HttpClient;
import preference.PreferenceHelper;
import api.LoginApi;
import dialog.LoadingDialogFactory;
import event.LoginSuccessEvent;
import callback.ApiCallback;
import api.LoginTipApi;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.entity.login.CountryDetailEntity;
import com.pelmevex.app36512.entity.login.v5_0.ImgVerifyCodeEntity;
import com.pelmevex.app36512.wedgit.WarningView;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.wedgit.button.VariableStateButton;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import retrofit2.Call;

/**
 * Acts as its own click listener, so every clickable view, whether bound through the annotation or
 * set with setOnClickListener(this), is dispatched by the switch in onClick.
 */
public class ThirdLoginBindPhoneActivity extends BaseActivity implements View.OnClickListener {

    public static final String KEY_PHONE = "phone";

    /**
     * States passed to setGetMessageState for the "get SMS code" text. STATE_COUNTING is the only
     * one that makes it unclickable and starts the timer.
     */
    public static final int STATE_NORMAL = 1;
    public static final int STATE_RESEND = 2;

    public static final int STATE_COUNTING = 3;


    public static final int PHONE_MAX_LENGTH = 11;
    /**
     * Countdown length used by startCountdown, which turns it into 90 000 ms with a 1 000 ms tick.
     */
    public static final int COUNTDOWN_SECONDS = 90;

    @BindView(R.id.warningview)
    WarningView warningView;

    @BindView(R.id.tv_bind_account)
    TextView tvBindAccount;

    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;

    @BindView(R.id.rl_country)
    RelativeLayout rlCountry;

    @BindView(R.id.tv_country_name)
    TextView tvCountryName;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.imv_check)
    ImageView imv_check;

    @BindView(R.id.et_check)
    EditText etCheck;

    @BindView(R.id.et_check_sms)
    EditText etChecksms;

    @BindView(R.id.rl_check)
    RelativeLayout rl_check;

    @BindView(R.id.tv_sms_code)
    TextView tvSmsCode;

    @BindView(R.id.tv_get_message)
    TextView tvGetMessage;

    @BindView(R.id.btn_next)
    VariableStateButton btnNext;

    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_read)
    TextView tvRead;

    @BindView(R.id.country_divider)
    View countryDivider;

    @BindView(R.id.v_check_divider)
    View v_check_divider;
    @BindView(R.id.v_phone_divider)
    View v_phone_divider;
    @BindView(R.id.v_sms_divider)
    View v_sms_divider;

    @BindView(R.id.tv_tip)
    TextView tv_tip;

    /**
     * Non-null only while a countdown is running. setGetMessageState returns early whenever it is
     * set, which keeps the text watchers from unlocking the button mid-countdown.
     */
    public CountDownTimer countDownTimer;
    /**
     * sendingDialog covers SMS requests and requestingDialog covers the bind request. Each is
     * shown before its call and dismissed in that call's onAfter.
     */
    public ProgressDialog sendingDialog;
    public ProgressDialog requestingDialog;

    /**
     * Third-party identity read from intent extras in init. It is sent on unchanged to
     * BindAccountActivity or ThirdLoginFillUserInfoActivity.
     */
    public String username;
    public String loginType;
    public String openId;
    public String unionId;
    public String nickname;
    public String gender;
    public String userIcon;

    public TwoButtonDialog messageDialog;

    /**
     * Set from each captcha response. A value of 1 means an image code must be entered before an
     * SMS is requested, and 0 means the SMS is requested directly.
     */
    public int openImageVerify = 0;
    /**
     * Session key returned with each captcha. It is sent with the SMS request and with every later
     * captcha refresh.
     */
    public String sessKey;

    @BindView(R.id.iv_select_privacy_login)
    ImageView iv_privacy;
    /**
     * Mirrors the privacy checkbox image. Both are changed together when the box is tapped or a
     * PrivacyConfirmDialog is confirmed from the SMS control.
     */
    public boolean privacyAgreed = false;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_identify_phone);
        setSlideBack();
        // Views must be bound before initView and setupVerifyView touch them, and the bus check
        // stops a second registration of this activity.
        ButterKnife.bind(this);
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        initView();


        // The extras are read after initView. Nothing in initView depends on them; they are used
        // only when a later click or a successful bind builds an intent.
        unionId = getIntent().getStringExtra("third_login_unionId");
        LogUtil.e("ThirdLoginBindPhoneActivity", "init===>>mUnionId: " + unionId);
        username = getIntent().getStringExtra("third_login_username");
        loginType = getIntent().getStringExtra("third_login_type");
        openId = getIntent().getStringExtra("third_login_open_id");
        nickname = getIntent().getStringExtra("third_login_nickname");
        gender = getIntent().getStringExtra("third_login_gender");
        userIcon = getIntent().getStringExtra("third_login_usericon");
        LogUtil.e("ThirdLoginBindPhoneActivity", "init===>mNickname==>" + nickname + "\n" + "third_login_gender===>" + gender);

        //基础配置就绪后再初始化验证视图

        if (AppCache.getInstance().isBaseSettingLoaded()) {
            setupVerifyView();
        } else {
            mLoadingView.showLoading(true);
            AppCache.getInstance().requestBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean isSuccess) {
                    mLoadingView.dismissLoadingView();
                    setupVerifyView();


                }
            });
        }
        // Runs in parallel with the captcha setup and only affects tv_tip.
        getTip(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    @OnClick({2131300262, 2131296634, 2131300382, 2131300540, 2131301012, 2131300903, 2131298012})
    public void onClick(View view) {
        // The SMS branch checks in this order: the phone must be filled, then the image code when
        // openImageVerify is 1, then privacy consent. Only after all three does it send.
        switch (view.getId()) {
            case R.id.btn_next:
                validateAndBind();
                break;
            case R.id.tv_get_message:
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    Toast.makeText(mContext, "请填写手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // When consent is missing, confirming the dialog ticks the box and sends the SMS
                // in one step. The return stops a second send that would fire before the user
                // answers.
                if (openImageVerify == 1) {
                    if (StringUtils.isEmpty(etCheck.getText().toString())) {
                        Toast.makeText(mContext, "请先输入图片验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (privacyAgreed == false) {
                        new PrivacyConfirmDialog(mContext).showConfirm(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                privacyAgreed = true;
                                iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                                sendSmsWithImageCode();
                                return null;
                            }
                        });

                        return;
                    }
                    sendSmsWithImageCode();
                } else if (openImageVerify == 0) {
                    if (privacyAgreed == false) {
                        new PrivacyConfirmDialog(mContext).showConfirm(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                privacyAgreed = true;
                                iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                                sendSmsCode();
                                return null;
                            }
                        });

                        return;
                    }
                    sendSmsCode();
                }
                break;
            case R.id.tv_country_name:
                //国家列表页面
                startActivity(new Intent(this, SelectCountryActivity.class));
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_bind_account:
                // Opens the bind-existing-account screen with the same identity extras. This
                // activity stays on the back stack.
                Intent intent = new Intent(mContext, BindAccountActivity.class);
                intent.putExtra("third_login_username", username);
                intent.putExtra("third_login_unionId", unionId);
                intent.putExtra("third_login_open_id", openId);
                intent.putExtra("third_login_type", loginType);
                intent.putExtra("third_login_nickname", nickname);
                intent.putExtra("third_login_gender", gender);
                mContext.startActivity(intent);
                break;
            case R.id.tv_privacy://隐私协议

                AgreementLinkUtils.openPrivacyPolicy(mContext);
                break;
            case R.id.tv_service://服务协议

                AgreementLinkUtils.openServiceAgreement(mContext);
                break;
            case R.id.iv_select_privacy_login:
                // Toggles consent and the checkbox image together so the flag and the icon always
                // agree.
                if (privacyAgreed == true) {
                    privacyAgreed = false;
                    iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                } else {
                    privacyAgreed = true;
                    iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                }

                break;
        }
    }

    /**
     * Makes the next button clickable only when both phone and SMS code are non-empty, whatever
     * openImageVerify is. For example, phone "13800000000" with an empty SMS field leaves it
     * unclickable. Every text watcher calls this after its own state change.
     */
    private void updateNextButtonState() {
        String s = "";
        String phone = s + etPhone.getText().toString();
        String check = "";
        check = check + etCheck.getText().toString();
        String smsCode = s + etChecksms.getText().toString();
        if (openImageVerify == 0) {
            if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(smsCode)) {
                btnNext.setClickable(true);
            } else {
                btnNext.setClickable(false);
            }
        } else {
            if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(smsCode)) {
                btnNext.setClickable(true);
            } else {
                btnNext.setClickable(false);
            }
        }

    }

    /**
     * The length filter comes from the prefix's rule when country selection is enabled, and from
     * PhoneNumberUtils.DEFAULT_PREFIX otherwise.
     */
    private void setupCountryView() {
        // When the switch is 1, the country row shows the default country and prefix. The phone
        // length limit then comes from that prefix.
        if (AppCache.getInstance().getCountryCodeSwitch() == 1) {
            rlCountry.setVisibility(View.VISIBLE);
            countryDivider.setVisibility(View.VISIBLE);
            tvCountryName.setText(AppCache.getInstance().getDefaultCountry());
            tvPhone.setText(AppCache.getInstance().getDefaultMobilePrefix());
            tvCountryName.setOnClickListener(this);
            InputFilter[] filters = {new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(AppCache.getInstance().getDefaultMobilePrefix()))};
            etPhone.setFilters(filters);
        } else {
            rlCountry.setVisibility(View.GONE);
            countryDivider.setVisibility(View.GONE);
            // This label is replaced by setupPhoneInput, which runs afterwards in setupVerifyView
            // when the switch is off.
            tvPhone.setText(ConfigUtil.getString(R.string.login_sms_account));
            InputFilter[] filters = {new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(PhoneNumberUtils.DEFAULT_PREFIX))};
            etPhone.setFilters(filters);
        }
    }

    private void startCountdown() {
        // The text shows whole seconds left using integer division. For example, 45 300 ms left
        // gives "45秒后重获".
        countDownTimer = new CountDownTimer(1000 * COUNTDOWN_SECONDS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetMessage.setText(millisUntilFinished / 1000 + "秒后重获");
            }

            @Override
            public void onFinish() {
                // The timer is cleared first, because setGetMessageState ignores every call while
                // countDownTimer is non-null and the resend state would otherwise never apply.
                countDownTimer = null;
                setGetMessageState(STATE_RESEND);
            }
        };
        countDownTimer.start();
    }

    private void setupVerifyView() {
        // The loading view stays up until the captcha response arrives. That response sets sessKey
        // and openImageVerify, which decide whether the image-code row appears.
        mLoadingView.showLoadingView();
        getAllowOpenImageVerify_v5("");
        setupPhoneInput();
    }

    /**
     * 校验输入并绑定手机号
     */
    private void validateAndBind() {
        // With country codes on, the submitted phone is the prefix label, a space and the trimmed
        // number. For example, "+44" and "7700900123" give "+44 7700900123".
        String phone = null;
        if (AppCache.getInstance().getCountryCodeSwitch() == 1) {
            phone = tvPhone.getText().toString().trim() + " " + etPhone.getText().toString().trim();
        } else {
            phone = etPhone.getText().toString().trim();
        }
        // phone is reassigned above, so it is not effectively final. The copy lets the dialog
        // callback below capture it.
        String finalPhone = phone;
        String smsCode = etChecksms.getText().toString();

        // Validity is judged on the prefix and the untrimmed number. A failure shows a warning and
        // stops before the empty-field checks.
        if (AppCache.getInstance().getCountryCodeSwitch() == 1) {
            if (!PhoneNumberUtils.isValidNumber(tvPhone.getText().toString().trim(), etPhone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        } else if (!PhoneNumberUtils.isValidNumber(PhoneNumberUtils.DEFAULT_PREFIX, etPhone.getText().toString())) {
            warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
            return;
        }

        if (StringUtils.isEmpty(phone)) {
            warningView.showWarning("手机号不能为空！");
            return;
        }

        if (StringUtils.isEmpty(smsCode)) {
            warningView.showWarning("验证码不能为空！");
            return;
        }

        // Without consent, confirming the dialog submits the phone and code captured at this
        // moment, not the current field values.
        if(!privacyAgreed){
            new PrivacyConfirmDialog(mContext).showConfirm(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    submitPhoneBind(finalPhone, smsCode);
                    return null;
                }
            });
            return;
        }
        //绑定手机号
        submitPhoneBind(finalPhone, smsCode);
    }

    /**
     * Every call during a countdown is ignored, including the STATE_COUNTING call that would start
     * a second timer.
     */
    private void setGetMessageState(int state) {
        if (countDownTimer != null) {
            return;
        }
        switch (state) {
            case STATE_RESEND:
                tvGetMessage.setClickable(true);
                tvGetMessage.setTextColor(Color.parseColor("#507DAF"));
                tvGetMessage.setText(R.string.get_sms_code_with_space);

                break;
            case STATE_NORMAL:
                tvGetMessage.setClickable(true);
                tvGetMessage.setTextColor(Color.parseColor("#507daf"));
                tvGetMessage.setText(R.string.get_sms_code_with_space);
                break;
            case STATE_COUNTING:
                tvGetMessage.setClickable(false);
                tvGetMessage.setTextColor(Color.parseColor("#507daf"));
                // This text is set right away so it is visible before the timer's first tick
                // replaces it.
                tvGetMessage.setText("90秒后重获");
                startCountdown();
                break;
        }

    }


    private void setupPhoneInput() {
        // When the switch is off, this overrides the label set in setupCountryView. With the
        // switch on, the prefix text stays.
        if (AppCache.getInstance().getCountryCodeSwitch() != 1) {
            tvPhone.setText(getString(R.string.verify_phone));
        }

        etPhone.setHint("输入" + getString(R.string.verify_phone));

        tvSmsCode.setText("短信验证码");

        // Uses the phone keypad. The numeric toast in the text watcher is the only other check and
        // does not block input.
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    private void initView() {

        // Starts unticked, with next unclickable and the captcha row hidden until a captcha
        // response reports it open.
        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        AgreementTextUtils.INSTANCE.setAgreementText(tvRead,tvPrivacy,tvService);

        messageDialog = new TwoButtonDialog(mContext);
        btnNext.setClickable(false);
        rl_check.setVisibility(View.GONE);

        sendingDialog = LoadingDialogFactory.create(mContext);
        sendingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        sendingDialog.setMessage(getString(R.string.sending));

        requestingDialog = LoadingDialogFactory.create(mContext);
        requestingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        requestingDialog.setMessage("请求中...");

        // Runs before any timer exists, so the guard in setGetMessageState lets it through.
        setGetMessageState(STATE_NORMAL);

        setupCountryView();

        rlFinish.setOnClickListener(this);

        etPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Warns on each change that leaves non-digit text but keeps the input as typed.
                if (!NumericUtils.isNumeric(s.toString())) {
                    Toast.makeText(mContext, "手机号码必须为纯数字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty phone sets STATE_RESEND and an empty one sets STATE_NORMAL for
                // either openImageVerify value. During a countdown both calls are ignored.
                if (openImageVerify == 0) {
                    if (!StringUtils.isEmpty(s.toString())) {
                        setGetMessageState(STATE_RESEND);
                    } else {
                        setGetMessageState(STATE_NORMAL);
                    }
                } else {
                    if (!StringUtils.isEmpty(s.toString())) {
                        setGetMessageState(STATE_RESEND);
                    } else {
                        setGetMessageState(STATE_NORMAL);
                    }
                }


                updateNextButtonState();
            }
        });

        etCheck.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Goes back to STATE_NORMAL only when the phone is empty and image verification is
                // on. Otherwise it sets STATE_RESEND.
                if (StringUtils.isEmpty(etPhone.getText().toString()) && openImageVerify != 0) {
                    setGetMessageState(STATE_NORMAL);
                } else {
                    setGetMessageState(STATE_RESEND);
                }
                updateNextButtonState();
            }
        });

        etChecksms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                updateNextButtonState();

            }
        });

        // Each input colours its own divider while focused, and the same pattern repeats for the
        // image-code and SMS fields.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_phone_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_phone_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }

            }
        });
        etCheck.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }

            }
        });
        etChecksms.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_sms_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_sms_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }

            }
        });
    }

    /**
     * 发送短信
     */
    public final void sendSmsCode() {
        // Builds the phone the same way as validateAndBind. It sends the SMS field's text as the
        // code, and true marks the path without an image code.
        String phone = null;
        if (AppCache.getInstance().getCountryCodeSwitch() == 1) {
            phone = tvPhone.getText().toString().trim() + " " + etPhone.getText().toString().trim();
        } else {
            phone = etPhone.getText().toString().trim();
        }
        String smsCode = etChecksms.getText().toString();
        sendingDialog.show();
        requestSmsCode(phone, smsCode, true);
    }


    /**
     * Clears the SMS field before requesting a new code, so the next button falls back to
     * unclickable until a new code is typed.
     */
    public final void sendSmsWithImageCode() {
        String phone = null;
        if (AppCache.getInstance().getCountryCodeSwitch() == 1) {
            phone = tvPhone.getText().toString().trim() + " " + etPhone.getText().toString().trim();
        } else {
            phone = etPhone.getText().toString().trim();
        }
        String imageCode = etCheck.getText().toString();
        if (StringUtils.isEmpty(imageCode)) {
            warningView.showWarning("请先填写图片验证码");
            return;
        } else {
            etChecksms.setText("");
            sendingDialog.show();
        }
        requestSmsCode(phone, imageCode, false);
    }

    /**
     * The flag is copied into a final local so the callbacks can tell the two flows apart. Only
     * ret 0 starts the countdown. Any other ret in the image-code flow requests a new captcha with
     * the current sessKey.
     */
    public final void requestSmsCode(final String phone, String code, boolean types) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("type", 0);
        params.put("sessKey", sessKey);
        final boolean withoutImageCode = types;

        HttpClient.getInstance().create(LoginApi.class).requestSmsCode(params).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> data) {
                if (data.getRet() == 0) {
                    setGetMessageState(STATE_COUNTING);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int code) {
            }

            @Override
            public void onAfter() {
                sendingDialog.dismiss();
            }

            @Override
            public void onOtherRet(BaseEntity<String> data, int ret) {
                // The server text is shown when present. For ret 705 with empty text, a fixed
                // message is used instead.
                String textMsg = data.getText();
                if (ret == 705) {
                    if (StringUtils.isEmpty(textMsg)) {
                        textMsg = "该手机已被注册";
                    }

                    messageDialog.showInfo(textMsg, "确定");
                    // The listener on messageDialog.getConfirmView() clears the phone number and closes the
                    // dialog. In the image-code flow it also loads a new captcha and clears both
                    // code fields.
                    messageDialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            etPhone.setText("");
                            messageDialog.dismiss();

                            if (!withoutImageCode) {
                                getAllowOpenImageVerify_v5(sessKey);
                                etChecksms.setText("");
                                etCheck.setText("");
                            }
                        }
                    });

                    // In the image-code flow the captcha is refreshed right away as well as on
                    // confirm, so it is requested twice when the dialog is dismissed through its
                    // button.
                    if (!withoutImageCode) {
                        getAllowOpenImageVerify_v5(sessKey);
                    }
                } else {
                    if (!withoutImageCode) {
                        getAllowOpenImageVerify_v5(sessKey);
                        etChecksms.setText("");
                        etCheck.setText("");
                    }

                }
            }
        });
    }

    /**
     * On ret 0 it stores the logged-in flag, then opens the profile screen with the phone,
     * comeType "phone" and every identity extra, including userIcon. This activity is not finished
     * here.
     */
    public final void submitPhoneBind(final String phone, String code) {
        Map<String, Object> params = new HashMap<>();
        requestingDialog.show();
        params.put("phone", phone);
        params.put("verifyCode", code);
        HttpClient.getInstance().create(LoginApi.class).bindPhone(params).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> data) {
                if (data.getRet() == 0) {
                    //存储是否已经登陆的标识
                    PreferenceHelper.getInstance().putBoolean("is_logined", true);
                    Intent intent = new Intent(mContext, ThirdLoginFillUserInfoActivity.class);
                    intent.putExtra("comeType", "phone");
                    intent.putExtra("phone", phone);
                    intent.putExtra("third_login_unionId", unionId);
                    intent.putExtra("third_login_open_id", openId);
                    intent.putExtra("third_login_type", loginType);
                    intent.putExtra("third_login_username", username);
                    intent.putExtra("third_login_nickname", nickname);
                    intent.putExtra("third_login_gender", gender);
                    intent.putExtra("third_login_usericon", userIcon);
                    startActivity(intent);
                }
            }

            @Override
            public void onOtherRet(BaseEntity<String> entity, int ret) {
                // A failed bind gets a new captcha and an empty image-code field. The SMS code the
                // user typed is kept.
                getAllowOpenImageVerify_v5(sessKey);
                etCheck.setText("");
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int code) {
            }

            @Override
            public void onAfter() {
                requestingDialog.dismiss();
            }
        });

    }

    /**
     * Each response replaces sessKey and openImageVerify. When the captcha is open, the image
     * arrives as a base64 JPEG data URI. The prefix is stripped, the rest decoded to a Bitmap, and
     * tapping the image fetches a fresh one with the current key.
     */
    public void getAllowOpenImageVerify_v5(String requestSessKey) {
        Map<String, Object> params = new HashMap<>();
        params.put("sessKey", requestSessKey);
        HttpClient.getInstance().create(LoginApi.class).getImageVerifyCode(params).enqueue(new ApiCallback<BaseEntity<ImgVerifyCodeEntity>>() {
            @Override
            public void onSuc(BaseEntity<ImgVerifyCodeEntity> data) {
                try {
                    // Both fields are assigned before decoding, so they keep the new values even
                    // if decoding later throws.
                    sessKey = data.getData().getSessKey();
                    openImageVerify = data.getData().getOpen();
                    if (openImageVerify == 1) {
                        rl_check.setVisibility(View.VISIBLE);
                        String imgcode = data.getData().getCaptcha();
                        String baseOne = imgcode.replace("data:image/jpeg;base64,", "");
                        byte[] decode = Base64.decode(baseOne, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                        imv_check.setImageBitmap(bitmap);
                        imv_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(sessKey);
                            }
                        });
                    } else {
                        rl_check.setVisibility(View.GONE);
                    }
                    mLoadingView.dismissLoadingView();
                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadingView.dismissLoadingView();
                    imv_check.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getAllowOpenImageVerify_v5(sessKey);
                        }
                    });

                }
            }

            @Override
            public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> data, int ret) {
                mLoadingView.dismissLoadingView();
            }

            // A network failure switches the loading view to its failed state. Tapping it retries
            // with the current sessKey.
            @Override
            public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable t, int errorType) {
                try {
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(errorType);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(sessKey);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Shows the server's HTML login tip in tv_tip, or hides it with INVISIBLE so its space is
     * kept.
     */
    public void getTip(Context context) {
        HttpClient.getInstance().create(LoginTipApi.class).getLoginTip().enqueue(new ApiCallback<BaseEntity<FindPwdEntity>>() {

            @Override
            public void onSuc(BaseEntity<FindPwdEntity> data) {
                if (!TextUtils.isEmpty(data.getData().getLogin_tip())) {
                    tv_tip.setVisibility(View.VISIBLE);
                    tv_tip.setMovementMethod(ScrollingMovementMethod.getInstance());
                    // This replaces the scrolling method set just above, so links inside the HTML
                    // are clickable.
                    tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
                    tv_tip.setText(Html.fromHtml(data.getData().getLogin_tip()));

                } else {
                    tv_tip.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onOtherRet(BaseEntity<FindPwdEntity> data, int ret) {

            }

            @Override
            public void onFail(Call<BaseEntity<FindPwdEntity>> call, Throwable t, int errorType) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is undone in onDestroy. The bus registration from init is also undone
        // there.
        ActivityEventManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        // Cancelling stops the ticks and onFinish from touching views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        ActivityEventManager.getInstance().unregister(this);
    }

    /**
     * Updates both country labels and resets the length filter to the new prefix's limit. Text
     * already in the field is not re-checked against the new limit.
     */
    public void onEvent(CountryDetailEntity countryDetailEntity) {
        if (countryDetailEntity != null) {
            // The country name and prefix text change here, and the phone length filter follows
            // the new prefix's rule.
            tvCountryName.setText(countryDetailEntity.getCountry());
            String mobile_prefix = countryDetailEntity.getMobile_prefix();
            tvPhone.setText(mobile_prefix);
            etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(mobile_prefix))});
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setAppTheme() {

    }

    //刷新图片验证码并清空输入
    public void onEvent(LoginSuccessEvent loginSuccessEvent) {
        // Uses the current sessKey, as the other refresh paths do.
        getAllowOpenImageVerify_v5(sessKey);
        etCheck.setText("");
        etChecksms.setText("");
    }
}

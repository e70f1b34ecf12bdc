/*
 * Runs an SMS-code login screen: it picks a layout from the skin config, waits for the shared base
 * settings, then sets up the country-code panel and asks the server whether an image captcha is
 * needed. Text watchers on the phone, captcha and SMS fields decide whether the get-code label and
 * the login button can be clicked. Tapping get-code checks the number, may ask for privacy
 * consent, requests a code and starts a 90-second lockout when the server returns 0. Login sends
 * the phone and code; on success it waits one second, adds country data to the returned user, runs
 * the post-login helpers and finishes. The fields stage and sessKey carry the captcha response
 * into later SMS requests.
 */
package com.pelmevex.app36512.activity.login;

import cache.AppCache;

import http.HttpClient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cache.BaseSettingListener;

import com.pelmevex.app36512.MainTabActivity;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.entity.login.CountryDetailEntity;
import com.pelmevex.app36512.entity.login.v5_0.ImgVerifyCodeEntity;
import com.pelmevex.app36512.util.AgreementLinkUtils;
import com.pelmevex.app36512.util.AgreementTextUtils;
import com.pelmevex.app36512.util.ActivityEventManager;
import com.pelmevex.app36512.util.AvatarVerifyHelper;
import com.pelmevex.app36512.util.BackgroundImageHelper;
import com.pelmevex.app36512.util.DisposableHelper;
import com.pelmevex.app36512.util.PhoneNumberUtils;
import com.pelmevex.app36512.wedgit.WarningView;
import com.pelmevex.app36512.wedgit.dialog.PrivacyConfirmDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.AccountRouteUtils;
import com.qianfanyun.base.util.AdStatistics;
import com.qianfanyun.base.util.DrawableTintUtils;
import com.qianfanyun.base.util.NumericUtils;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Login;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.ActivityUtil;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.StringUtils;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import api.LoginApi;

import session.UserSession;

import dialog.LoadingDialogFactory;

import retrofit2.Call;

import callback.ApiCallback;

import media.ForumPublishApi;

/**
 * Handles clicks for its own views and receives the base-settings callback. init registers it on
 * the application bus and onCreate registers it with ActivityEventManager; onDestroy undoes both.
 */
public class LoginSmsActivity extends BaseActivity implements View.OnClickListener, BaseSettingListener {
    /**
     * STATE_READY is used when the phone field is empty, STATE_IDLE when it has text or the
     * countdown has ended, and STATE_COUNTDOWN after a send succeeds.
     */
    public static final int STATE_READY = 1;
    public static final int STATE_IDLE = 2;
    public static final int STATE_COUNTDOWN = 3;
    /**
     * Sets the length of the resend lockout. The first label set in updateGetMessageButton spells
     * out 90 as fixed text, so changing this value means changing that text as well.
     */
    public static final int COUNTDOWN_SECONDS = 90;

    @BindView(R.id.et_check_sms)
    EditText et_check_sms;
    @BindView(R.id.et_check)
    EditText et_check;
    @BindView(R.id.tv_get_message)
    TextView tv_get_message;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.btn_login)
    VariableStateButton btn_login;
    @BindView(R.id.tv_forget)
    TextView tv_forget;
    @BindView(R.id.tv_regist)
    TextView tv_regist;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.warningview)
    WarningView warningView;
    @BindView(R.id.rl_check_sms)
    RelativeLayout rlCheckSms;
    @BindView(R.id.tv_password_login)
    TextView tv_password_login;
    @BindView(R.id.tv_regist_login)
    TextView registTv;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.imv_check)
    ImageView imv_check;
    public Activity activity;
    public Context context;

    /**
     * 密码图片验证码一开始为不显示的
     */
    public int stage = 0;//是否显示验证码 0不显示 1显示

    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_country)
    TextView tv_country;

    @BindView(R.id.rl_country)
    RelativeLayout rl_country;
    @BindView(R.id.giv_bg)
    ImageView givBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_des_privacy)
    TextView tvDescPrivacy;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.iv_select_privacy_login)
    ImageView iv_privacy;


    /**
     * The sending dialog is shown by validateAndSendSms and closed in the SMS request's onAfter.
     * The login dialog is shown just before loginWithSms and closed on failure, on a non-zero ret,
     * or after the post-login steps.
     */
    public ProgressDialog sendingDialog;
    public ProgressDialog loginDialog;
    public DisposableHelper presenter;
    /**
     * A non-null value means a countdown is running. While it is set, updateGetMessageButton
     * ignores every state change.
     */
    public CountDownTimer countDownTimer;
    /**
     * Holds the session key from the latest captcha response. It stays empty until the first
     * response arrives and is sent with each SMS code request.
     */
    public String sessKey = "";

    //样式1的处理
    public String style = "2";  //默认样式2 样式1有一些改动
    /**
     * These are looked up only in the style "1" layout and stay null otherwise. That is why
     * setListener adds the focus listeners that touch them only for that style.
     */
    public View phoneUnderline;
    public View codeUnderline;
    public View smsUnderline;

    /**
     * init overwrites this from the "canStPrivacy" extra. When the extra is missing, the value
     * becomes true.
     */
    public boolean needPrivacy = false;  // 强制隐私政策  默认打开
    public boolean privacyChecked = false;  // 隐私政策是否已勾选

    @Override
    public void init(Bundle savedInstanceState) {
        // A null anywhere in the config chain, or any other failure, falls back to the default
        // layout. Style then stays "2".
        try {
            Login login = ConfigProvider.getInstance(LoginSmsActivity.this).getConfig().getBase_setting().getLogin();
            if (login != null) {
                style = login.getStyle() != null ? login.getStyle() : style;
                if (style.equals("1")) {
                    setContentView(R.layout.activity_sms_login_nobg);
                    phoneUnderline = findViewById(R.id.v_edit_num);
                    codeUnderline = findViewById(R.id.v_edit_codeIv);
                    smsUnderline = findViewById(R.id.v_edit_codeSms);
                } else {
                    setContentView(R.layout.activity_sms_login);
                }
            } else {
                setContentView(R.layout.activity_sms_login);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setContentView(R.layout.activity_sms_login);
        }

        // Binding must come after setContentView, because the views are looked up in whichever
        // layout was chosen above.
        ButterKnife.bind(this);
        MyApplication.getBus().register(this);
        setSlideBack();
        activity = LoginSmsActivity.this;
        context = LoginSmsActivity.this;

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Style "1" uses the plain unchecked icon; the other styles tint it white so it stands out
        // against the background image.
        if ("1".equals(style)) {
            iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        } else {
            iv_privacy.setImageDrawable(DrawableTintUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(context, R.color.white)));
        }
        // A "phone" extra fills the number field in advance. The same extra is what goToRegister
        // passes when it sends the user here.
        if (getIntent() != null) {
            String phone = getIntent().getStringExtra("phone");
            if (!StringUtils.isEmpty(phone)) {
                et_phone.setText(phone);
            }
            needPrivacy = getIntent().getBooleanExtra("canStPrivacy", true);
            if (needPrivacy) {
                tvDescPrivacy.setText("我已阅读并同意");
                iv_privacy.setVisibility(View.VISIBLE);
            } else {
                iv_privacy.setVisibility(View.GONE);
            }
        }
        AgreementTextUtils.INSTANCE.setAgreementText(tvDescPrivacy, tvPrivacy, tvService);
        setListener();
        // initDialogs needs the bound views, because it touches btn_login and tv_get_message, so
        // it must run after ButterKnife.bind.
        initDialogs();
        // The loading view stays up until the first captcha request finishes; that request's
        // onAfter closes it.
        mLoadingView.showLoading(false);
        //图片加载
        BackgroundImageHelper.loadBackground(givBg);
        //国家区号接口调取
        AppCache.getInstance().requestBaseSetting(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Releases the helper every time the screen resumes, in addition to the release in
        // onDestroy.
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy. A successful login clears
        // pending events through the same manager.
        ActivityEventManager.getInstance().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        if (presenter != null) {
            presenter.release();
        }
        ActivityEventManager.getInstance().unregister(this);
    }

    @Override
    public void setAppTheme() {
        // Acts only when the config asks for a white login status bar. In that case login style
        // "1" gets dark status-bar icons and any other style gets light ones.
        if (ConfigHelper.isLoginStatusWhite(this)) {
            final String loginStyle = LoginActivity.getLoginStyle(this);
            if ("1".equals(loginStyle)) {
                setStatusBarIconDark(true);
            } else {
                setStatusBarIconDark(false);
            }
        }
    }

    /**
     * 更新登录按钮点击状态
     */
    private void updateLoginButton() {
        // The empty-string prefix turns the text into a String before the emptiness checks. With
        // stage 0 only phone and SMS code count: phone "123" with an empty SMS field leaves the
        // button unclickable. With stage 1 the captcha must also be filled.
        String number = "" + et_phone.getText().toString();
        String verify = "" + et_check.getText().toString();
        String message = "" + et_check_sms.getText().toString();
        //校验是否全为空
        if (stage == 0) {
            if (StringUtils.isEmpty(number) || StringUtils.isEmpty(message)) {
                btn_login.setClickable(false);
            } else {
                btn_login.setClickable(true);
            }
        } else {
            if (StringUtils.isEmpty(number) || StringUtils.isEmpty(message) || StringUtils.isEmpty(verify)) {
                btn_login.setClickable(false);
            } else {
                btn_login.setClickable(true);
            }
        }

    }


    /**
     * 区号面板设置
     */

    private void setupCountryView() {
        // When the country switch is 1, the prefix field shows the default prefix and submitLogin
        // reads the prefix from it. The phone length limit follows PhoneNumberUtils for that
        // prefix, and the title and login button get 35dp and 25dp top margins.
        if (AppCache.getInstance().getCountryCodeSwitch() == 1) {
            rl_country.setVisibility(View.VISIBLE);
            tv_country.setText(AppCache.getInstance().getDefaultCountry());
            tv_phone.setText(AppCache.getInstance().getDefaultMobilePrefix());
            rl_country.setOnClickListener(this);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btn_login.getLayoutParams();
            layoutParams.setMargins(0, DensityUtil.dp2px(LoginSmsActivity.this, 25.0F), 0, 0);
            btn_login.setLayoutParams(layoutParams);
            InputFilter[] filters = {new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(AppCache.getInstance().getDefaultMobilePrefix()))};
            et_phone.setFilters(filters);
            LinearLayout.LayoutParams tvTitleLayoutParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            tvTitleLayoutParams.setMargins(0, DensityUtil.dp2px(LoginSmsActivity.this, 35.0F), 0, 0);
            tvTitle.setLayoutParams(tvTitleLayoutParams);
        } else {
            rl_country.setVisibility(View.GONE);
            // When the switch is off, style "1" reuses the prefix field as a fixed label, while
            // other styles hide it. The number is capped at 11 characters.
            if (style.equals("1")) {
                tv_phone.setVisibility(View.VISIBLE);
                tv_phone.setText("手机号");
            } else {
                tv_phone.setVisibility(View.GONE);
            }

            InputFilter[] filters = {new InputFilter.LengthFilter(11)};
            et_phone.setFilters(filters);
        }

    }

    /**
     * 倒计时
     */

    private void startCountDown() {
        // The timer runs 90 000 ms and ticks every 1000 ms. Each tick shows the whole seconds
        // left, so 45 300 ms shows as 45.
        countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_get_message.setText((millisUntilFinished / 1000) + "秒后重获");
            }

            @Override
            public void onFinish() {
                // The field must be cleared before the update call, because updateGetMessageButton
                // does nothing while countDownTimer is non-null; without this the label would stay
                // locked.
                countDownTimer = null;
                updateGetMessageButton(STATE_IDLE);
            }
        }.start();
    }

    /**
     * 网络请求获取验证码，并处理结果
     */

    private void sendSmsCode(String phone, String sessKey) {
        // The captcha text the user typed goes under "code" (the parameter is named sessKey), and
        // this.sessKey goes under "sessKey". When stage is 0 the "code" value is null. "type" is
        // always 2.
        Map<String, Object> maps = new HashMap<>();
        maps.put("phone", phone);
        maps.put("code", sessKey);
        maps.put("type", 2);
        maps.put("sessKey", this.sessKey);
        HttpClient.getInstance().create(LoginApi.class)
                .requestSmsCode(maps)
                .enqueue(new ApiCallback<BaseEntity<String>>() {
                    @Override
                    public void onAfter() {
                        if (sendingDialog != null && sendingDialog.isShowing()) {
                            sendingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<String>> call, Throwable t, int ret) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<String> model, int ret) {
                        // A 709 return code opens registration with the typed phone passed along.
                        // For other non-zero codes, a fresh captcha is fetched when one is active,
                        // and the captcha field is cleared so the old answer is not sent again.
                        if (ret == 709) {//不存在则新跳注册页面
                            goToRegister(true);
                        } else {
                            if (stage == 1) {
                                isAllowOpenImageVerify_v5(LoginSmsActivity.this.sessKey);
                            }
                            et_check.setText("");
                        }

                    }

                    @Override
                    public void onSuc(BaseEntity<String> model) {

                        try {
                            // Only a ret of 0 starts the lockout. The catch covers a missing
                            // resource while the label is being updated.
                            if (model.getRet() == 0) {
                                updateGetMessageButton(STATE_COUNTDOWN);
                            }
                        } catch (Resources.NotFoundException below) {
                            below.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 验证手机号码，发送验证码
     */

    private void validateAndSendSms() {
        // With the country switch on, the number sent is the prefix, a space and the digits, such
        // as "+1 5551234". Validation uses the untrimmed field text.
        String phoneNumber;
        if (AppCache.getInstance().getCountryCodeSwitch() == 1) {
            phoneNumber = "" + tv_phone.getText().toString().trim() + " " + et_phone.getText().toString().trim();
            if (!PhoneNumberUtils.isValidNumber(tv_phone.getText().toString().trim(), et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        } else {
            phoneNumber = et_phone.getText().toString().trim();
            if (!PhoneNumberUtils.isValidNumber(PhoneNumberUtils.DEFAULT_PREFIX, et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        }

        // Stays null when no captcha is shown. When a captcha is shown, empty text stops the send
        // with a warning.
        String sessKey = null;
        if (stage == 1) {
            sessKey = et_check.getText().toString();

            if (StringUtils.isEmpty(sessKey)) {
                warningView.showWarning(getResources().getString(R.string.check_verify_code));
                return;
            }
        }

        sendingDialog.show();
        // Clearing the SMS field stops an old code from being sent with the new one. The field's
        // watcher then makes the login button unclickable again.
        et_check_sms.setText("");
        sendSmsCode(phoneNumber, sessKey);
    }

    private void initDialogs() {
        // Login starts unclickable; only the text watchers through updateLoginButton can make it
        // clickable.
        btn_login.setClickable(false);
        sendingDialog = LoadingDialogFactory.create(this);
        sendingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        sendingDialog.setMessage(getString(R.string.sending));
        loginDialog = LoadingDialogFactory.create(this);
        loginDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loginDialog.setMessage("正在登录");
        // countDownTimer is still null here, so this sets the initial READY label.
        updateGetMessageButton(STATE_READY);
    }

    /**
     * 设置输入框是否可用
     */
    private void setInputsEnabled(boolean isEdit) {
        // Locks the phone, captcha, register and forgot-password views while a login request is
        // pending. The SMS field and the get-code label are left as they are.
        try {
            if (isEdit) {
                et_phone.setEnabled(true);
                tv_regist.setEnabled(true);
                tv_forget.setEnabled(true);
                et_check.setEnabled(true);
            } else {
                et_phone.setEnabled(false);
                et_check.setEnabled(false);
                tv_regist.setEnabled(false);
                tv_forget.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 状态更新
     */
    private void updateGetMessageButton(int state) {
        // The whole switch is guarded, so during a countdown the watchers' READY and IDLE calls
        // are dropped and typing cannot turn resend back on. IDLE uses one colour for every style.
        if (countDownTimer == null) {
            switch (state) {
                //待输入手机号
                case STATE_READY:
                    tv_get_message.setClickable(true);
                    if (style.equals("1")) {
                        tv_get_message.setTextColor(Color.parseColor("#4c9ee8"));
                    } else {
                        tv_get_message.setTextColor(Color.parseColor("#99FFFFFF"));
                    }
                    tv_get_message.setText(R.string.get_sms_code);
                    break;
                //待获取验证码
                case STATE_IDLE:
                    tv_get_message.setClickable(true);
                    tv_get_message.setTextColor(Color.parseColor("#507daf"));
                    tv_get_message.setText(R.string.get_sms_code);
                    break;
                //倒计时
                case STATE_COUNTDOWN:
                    tv_get_message.setClickable(false);
                    if (style.equals("1")) {
                        tv_get_message.setTextColor(Color.parseColor("#554c9ee8"));
                    } else {
                        tv_get_message.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                    // Sets a starting label before the timer starts; the first tick then replaces
                    // it with the live count.
                    tv_get_message.setText("90秒后重获");
                    startCountDown();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 结束当前页面
     */
    private void finishActivity() {
        // Starts MainTabActivity again when it is already running, then returns result code 1001
        // to the caller and closes.
        if (ActivityUtil.isMainTabRunning()) {
            Intent intent = new Intent(this, MainTabActivity.class);
            startActivity(intent);
        }
        setResult(1001);
        activity.finish();
    }

    /**
     * The annotation binds three ids, and the other ids reach this method through the listeners
     * set in setListener and setupCountryView. An id not handled here falls through to default.
     */
    @Override
    @OnClick({R.id.tv_service, R.id.tv_privacy, R.id.iv_select_privacy_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_select_privacy_login: // 隐私政策选择按钮
                if (privacyChecked) {
                    setPrivacyChecked(false);
                } else {
                    setPrivacyChecked(true);
                }
                break;
            case R.id.tv_service: // 用户服务协议
                AgreementLinkUtils.openServiceAgreement(mContext);
                break;
            case R.id.tv_privacy: // 隐私协议
                AgreementLinkUtils.openPrivacyPolicy(mContext);
                break;
            case R.id.btn_login:
                submitLogin();
                break;
            //忘记密码
            case R.id.tv_forget:
                AccountRouteUtils.toForgetPassword(this);
                break;
            //返回
            case R.id.rl_finish:
                finish();
                break;
            //注册
            case R.id.tv_regist_login:
                goToRegister(false);
                break;
            case R.id.tv_regist:
                goToRegister(false);
                break;
            //国际区号选择
            case R.id.rl_country:
                Intent intent = new Intent(this, SelectCountryActivity.class);
                startActivity(intent);
                break;
            //获取短信验证码
            case R.id.tv_get_message:
                // Sending needs a phone number, and also the captcha text when stage is 1. Without
                // privacy consent, the confirm dialog first marks the box as checked and then
                // sends.
                if (StringUtils.isEmpty(et_phone.getText().toString())) {
                    Toast.makeText(activity, "请填写手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                /**图形验证码**/
                if (stage == 1 && StringUtils.isEmpty(et_check.getText().toString())) {
                    Toast.makeText(activity, "请先输入图片验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (needPrivacy) {
                    if (privacyChecked) {
                        validateAndSendSms();
                    } else {
                        new PrivacyConfirmDialog(mContext).showConfirm(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                setPrivacyChecked(true);
                                validateAndSendSms();
                                return null;
                            }
                        });
                    }
                } else { //不需要同意隐私政策进行登录
                    validateAndSendSms();
                }
                break;
            case R.id.tv_password_login:
                // Switches to password login. It passes fill_account on (default true),
                // check_login false and isPwd true, then closes this screen.
                Intent intentPwd = new Intent(this, LoginActivity.class);
                if (getIntent() != null) {
                    intentPwd.putExtra("fill_account", getIntent().getBooleanExtra("fill_account", true));
                }
                intentPwd.putExtra("check_login", false);
                intentPwd.putExtra("isPwd", true);
                startActivity(intentPwd);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the number the same way validateAndSendSms does. The prefix is empty when the country
     * switch is off.
     */
    public final void submitLogin() {
        final String phoneNumber;
        final String phoneprefix;
        if (AppCache.getInstance().getCountryCodeSwitch() == 1) {
            phoneprefix = tv_phone.getText().toString().trim();
            phoneNumber = phoneprefix + " " + et_phone.getText().toString().trim();
        } else {
            phoneNumber = et_phone.getText().toString().trim();
            phoneprefix = "";
        }
        if (AppCache.getInstance().getCountryCodeSwitch() == 1) {
            if (!PhoneNumberUtils.isValidNumber(tv_phone.getText().toString().trim(), et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        } else {
            if (!PhoneNumberUtils.isValidNumber(PhoneNumberUtils.DEFAULT_PREFIX, et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        }

        // An empty SMS code stops the login with a warning before any request is made. The
        // AvatarVerifyHelper check can also stop the flow without a message from here.
        final String message = et_check_sms.getText().toString();
        if (StringUtils.isEmpty(phoneNumber)) {
            warningView.showWarning("手机号不能为空！");
            return;
        }

        if (StringUtils.isEmpty(message)) {
            warningView.showWarning("验证码不能为空！");
            return;
        }

        if (AvatarVerifyHelper.interceptLogin(context, phoneNumber)) {
            return;
        }
        // The inputs are locked and the dialog is shown before the request is sent. In the branch
        // with the consent dialog, the country name is read when the user confirms, not when they
        // tap.
        if (needPrivacy) {
            if (privacyChecked) {
                setInputsEnabled(false);
                loginDialog.show();
                loginWithSms(phoneNumber, message, phoneprefix, tv_country.getText().toString());
            } else {
                new PrivacyConfirmDialog(mContext).showConfirm(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        setInputsEnabled(false);
                        loginDialog.show();
                        final String country = "" + tv_country.getText().toString();
                        loginWithSms(phoneNumber, message, phoneprefix, country);
                        return null;
                    }
                });
            }
        } else { //不需要同意隐私政策进行登录
            setInputsEnabled(false);
            loginDialog.show();
            final String country = "" + tv_country.getText().toString();
            loginWithSms(phoneNumber, message, phoneprefix, country);
        }
    }

    /**
     * Register modes 1 and 2 open one-click registration when it is available and phone
     * identification otherwise; showphone passes the typed number along. Any other mode opens the
     * user-info registration with canStPrivacy set to true.
     */
    public final void goToRegister(boolean showphone) {
        if (AppCache.getInstance().getRegisterMode() == 1 || AppCache.getInstance().getRegisterMode() == 2) {
            Intent registerIntent;
            if (AccountRouteUtils.isOneClickVerifyAvailable(activity)) {
                registerIntent = new Intent(activity, OneClickRegisterActivity.class);
            } else {
                registerIntent = new Intent(activity, RegistIdentifyPhoneActivity.class);
            }
            if (showphone) {
                registerIntent.putExtra("phone", et_phone.getText().toString());
            }
            startActivity(registerIntent);
        } else {
            final Intent intent = new Intent(context, RegistUserInfoActivity.class);
            intent.putExtra("canStPrivacy", true);
            startActivity(intent);
        }
    }

    /**
     * Only phone and verifyCode are sent. countryCode and country are used only to fill in the
     * returned user data.
     */
    public final void loginWithSms(final String phone, final String code, final String countryCode, final String country) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("phone", phone);
        maps.put("verifyCode", code);
        HttpClient.getInstance().create(LoginApi.class).loginBySms(maps)
                .enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {

                    @Override
                    public void onAfter() {

                    }

                    // A failure or a non-zero ret closes the dialog and unlocks the inputs so the
                    // user can try again.
                    @Override
                    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int ret) {
                        setInputsEnabled(true);
                        loginDialog.dismiss();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<UserDataEntity> model, int ret) {
                        loginDialog.dismiss();
                        setInputsEnabled(true);
                    }

                    @Override
                    public void onSuc(final BaseEntity<UserDataEntity> model) {
                        if (model.getRet() == 0) {
                            // The post-login steps run 1000 ms later on the login button's message
                            // queue. A ret other than 0 in onSuc does nothing here.
                            btn_login.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    final UserDataEntity data = model.getData();
                                    // With the country switch on, the user is given the shown
                                    // country name and prefix. With it off, both are set to empty
                                    // strings.
                                    if (AppCache.getInstance().getCountryCodeSwitch() == 1) {
                                        data.setCountry("" + country);
                                        data.setIntelcode("" + countryCode);
                                    } else {
                                        data.setCountry("");
                                        data.setIntelcode("");
                                    }
                                    AdStatistics.onLogin(context, data, "phone");
                                    ForumPublishApi.getInstance().setUserId(data.getUser_id() + "");

                                    // If the session reports a logged-in user, the IM login runs
                                    // first. Success and failure then run the same steps, with
                                    // bindAccount and updateLoginType in a different order.
                                    // Otherwise the steps run straight away.
                                    if (UserSession.getInstance().isLogin()) {
                                        AvatarVerifyHelper.loginIm(new AvatarVerifyHelper.LoginCallback() {
                                            @Override
                                            public void onStart() {
                                            }

                                            @Override
                                            public void onSuccess() {
                                                AvatarVerifyHelper.updateLoginType("SMS", data.getUser_id());
                                                AvatarVerifyHelper.bindAccount(data, phone);
                                                AvatarVerifyHelper.afterLogin(data);

                                                LoginActivity.getImAccount(false, data.getUser_id());
                                                ActivityEventManager.getInstance().clearPending();

                                                // finishActivity runs before the dialog is closed,
                                                // so the dialog is still showing while the result is
                                                // set and the activity finishes.
                                                finishActivity();
                                                loginDialog.dismiss();
                                            }

                                            @Override
                                            public void onFailure(String msg) {
                                                AvatarVerifyHelper.bindAccount(data, phone);
                                                AvatarVerifyHelper.updateLoginType("SMS", data.getUser_id());
                                                AvatarVerifyHelper.afterLogin(data);

                                                LoginActivity.getImAccount(false, data.getUser_id());
                                                ActivityEventManager.getInstance().clearPending();

                                                finishActivity();
                                                loginDialog.dismiss();
                                            }
                                        });
                                    } else {
                                        AvatarVerifyHelper.bindAccount(data, phone);
                                        AvatarVerifyHelper.updateLoginType("SMS", data.getUser_id());
                                        AvatarVerifyHelper.afterLogin(data);

                                        LoginActivity.getImAccount(false, data.getUser_id());
                                        ActivityEventManager.getInstance().clearPending();

                                        finishActivity();
                                        loginDialog.dismiss();
                                    }
                                }
                            }, 1000);
                        }
                    }
                });
    }

    /**
     * A country selection replaces the country name and the prefix, and resets the length limit
     * for the new prefix. A length filter applies only to later edits and does not cut text
     * already entered. A null event is ignored.
     */
    public void onEvent(CountryDetailEntity event) {
        if (event != null) {
            tv_country.setText(event.getCountry());
            String mobile_prefix = event.getMobile_prefix();
            tv_phone.setText(mobile_prefix);
            et_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(mobile_prefix))});
        }

    }

    private void setListener() {
        tv_regist.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
        rl_finish.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tv_password_login.setOnClickListener(this);
        registTv.setOnClickListener(this);
        tv_get_message.setOnClickListener(this);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows a toast for each change that is not all digits, but does not remove the
                // offending characters.
                if (!NumericUtils.isNumeric(s.toString())) {
                    Toast.makeText(context, "手机号码必须为纯数字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty phone moves the label to IDLE and an empty one to READY; both calls
                // are ignored during a countdown. The login button's state is then checked again.
                String phone = s.toString();
                if (!StringUtils.isEmpty(phone)) {
                    updateGetMessageButton(STATE_IDLE);
                } else {
                    updateGetMessageButton(STATE_READY);
                }
                updateLoginButton();
            }
        });
        et_check.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Editing the captcha applies the same state rule, based on the phone field,
                // because the captcha also decides whether login can be clicked.
                String phone = et_phone.getText().toString();
                if (!StringUtils.isEmpty(phone)) {
                    updateGetMessageButton(STATE_IDLE);
                } else {
                    updateGetMessageButton(STATE_READY);
                }
                updateLoginButton();
            }
        });

        et_check_sms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        });

        //编辑框获焦变色
        if (style.equals("1")) {
            et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        phoneUnderline.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        phoneUnderline.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
            et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        codeUnderline.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        codeUnderline.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
            et_check_sms.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        smsUnderline.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        smsUnderline.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
        }

    }

    /**
     * 判断是否开启图形验证码open 0 不弹出 1弹出
     */
    public void isAllowOpenImageVerify_v5(String sessKey) {
        // Sends the current session key; the first call from onBaseSettingReceived sends an empty
        // one. onAfter closes the loading view that init opened.
        Map<String, Object> maps = new HashMap<>();
        maps.put("sessKey", sessKey);
        HttpClient.getInstance().create(LoginApi.class).getImageVerifyCode(maps)
                .enqueue(new ApiCallback<BaseEntity<ImgVerifyCodeEntity>>() {

                    @Override
                    public void onAfter() {
                        mLoadingView.dismissLoadingView();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable t, int ret) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> model, int ret) {
                    }

                    @Override
                    public void onSuc(BaseEntity<ImgVerifyCodeEntity> model) {
                        try {
                            // sessKey and stage are stored before the image is decoded, so if
                            // decoding fails later these two values are kept and the caught
                            // exception is only printed.
                            LoginSmsActivity.this.sessKey = model.getData().getSessKey();
                            stage = model.getData().getOpen();
                            if (stage == 1) {
                                rl_check.setVisibility(View.VISIBLE);
                                // Strips the JPEG data-URI prefix, decodes the Base64 text to
                                // bytes and builds the bitmap from them. Tapping the image asks
                                // again with the newest session key.
                                byte[] decodedString = Base64.decode(model.getData().getCaptcha().replace("data:image/jpeg;base64,", ""), Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                imv_check.setImageBitmap(decodedByte);
                                imv_check.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        isAllowOpenImageVerify_v5(LoginSmsActivity.this.sessKey);
                                    }
                                });

                            } else {
                                rl_check.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly instead of using the default back handling.
        finish();
    }


    @Override
    public void onBaseSettingReceived(boolean success) {
        if (success) {
            setupCountryView();
            isAllowOpenImageVerify_v5("");
        } else {
            mLoadingView.showFailedWithMessage(false, "数据请求失败");
            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppCache.getInstance().requestBaseSetting(LoginSmsActivity.this);
                }
            });
        }
    }

    /**
     * A null flag would throw when it is unboxed into the boolean field. Both icon branches follow
     * the same style rule as init.
     */
    public final void setPrivacyChecked(Boolean flag) {

        privacyChecked = flag;

        if (flag) {

            privacyChecked = true;
            if ("1".equals(style)) {
                iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
            } else {
                iv_privacy.setImageDrawable(DrawableTintUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_selected), ContextCompat.getColor(context, R.color.white)));
            }

        } else {
            if ("1".equals(style)) {
                iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
            } else {
                iv_privacy.setImageDrawable(DrawableTintUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(context, R.color.white)));
            }
        }
    }
}

/*
 * Runs the registration form where a user enters a username, a password, a gender and, in some
 * register modes, an image captcha, then registers and moves on to avatar upload. init waits for
 * the cached base settings, then initAfterSettings reads the intent, preselects a gender, wires
 * the views and, unless the register mode is 1 or 2, fetches a captcha. Tapping the next button
 * runs validateInput, which may show a privacy dialog and then calls submitRegist. The sessKey
 * returned by each captcha fetch is shared state: it is sent with the next captcha request and
 * with the register request. A successful registration saves the account, starts
 * RegistUploadAvatarActivity with the chosen gender and finishes this screen.
 */
package com.pelmevex.app36512.activity.login;

import cache.AppCache;

import cache.BaseSettingListener;

import http.HttpClient;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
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

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.entity.login.v5_0.ImgVerifyCodeEntity;
import com.pelmevex.app36512.util.ActivityEventManager;
import com.pelmevex.app36512.util.AgreementLinkUtils;
import com.pelmevex.app36512.util.AgreementTextUtils;
import com.pelmevex.app36512.util.AvatarVerifyHelper;
import com.pelmevex.app36512.wedgit.WarningView;
import com.pelmevex.app36512.wedgit.dialog.PrivacyConfirmDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.AdStatistics;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.StringUtils;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import api.LoginApi;

import debug.DebugFunction;

import dialog.LoadingDialogFactory;
import dialog.TipDialog;

import event.LoginSuccessEvent;

import session.UserSession;

import device.DeviceUtil;

import callback.ApiCallback;

import retrofit2.Call;

/**
 * Handles password focus loss through onFocusChange, and handles its own clicks through the
 * ButterKnife-bound onClick below, which dispatches on the clicked view id.
 */
public class RegistUserInfoActivity extends BaseActivity implements View.OnFocusChangeListener {

    @BindView(R.id.username)
    EditText mUsernameEditText;

    @BindView(R.id.password)
    EditText mPasswordEditText;
    @BindView(R.id.warningview)
    WarningView mWarningView;
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;
    @BindView(R.id.v_username_divider)
    View v_username_divider;
    @BindView(R.id.v_password_divider)
    View v_password_divider;
    @BindView(R.id.v_check_divider)
    View v_check_divider;
    @BindView(R.id.icon_regist_male)
    ImageView icon_regist_male;
    @BindView(R.id.icon_regist_female)
    ImageView icon_regist_female;
    @BindView(R.id.icon_regist_baomi_userinfo)
    ImageView icon_regist_baomi;
    @BindView(R.id.tv_male_label)
    TextView tv_male_label;
    @BindView(R.id.tv_female_label)
    TextView tv_female_label;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_baomi_label_userinfo)
    TextView tv_baomi_label;
    @BindView(R.id.btn_next)
    VariableStateButton btn_next;
    @BindView(R.id.ll_tiaokuan)
    LinearLayout ll_tiaokuan;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.imv_check)
    ImageView imv_check;
    @BindView(R.id.et_check)
    EditText et_check;
    @BindView(R.id.tv_des_privacy_register)
    TextView tv_des_privacy;
    @BindView(R.id.iv_select_privacy_register)
    ImageView iv_isselect_privacy;

    /**
     * username and password are set, trimmed, by validateInput and then read by submitRegist and
     * its callbacks. phone comes from the launching intent and defaults to an empty string.
     */
    private String username, password, phone;
    /**
     * Flipped by the privacy icon in onClick; validateInput checks it only when privacyRequired is
     * true.
     */
    private boolean privacyChecked = false;
    /**
     * The three flags below are set by choseGender so that one of them is true at a time;
     * validateInput refuses to submit if all three are false.
     */
    private boolean maleSelected = false;
    private boolean femaleSelected = false;
    private boolean secretSelected = false;
    private boolean maleChosen = true;
    /**
     * Created once in initView and shown for the length of each register request.
     */
    private ProgressDialog progressDialog;
    /**
     * Gender code sent to the server and passed to the next screen: 1 for male, 2 for female and 0
     * for the baomi option, as choseGender maps them. It starts at 2 to match the default
     * selection made in initAfterSettings.
     */
    private int gender = 2;
    /**
     * Register mode read from AppCache; values 1 and 2 hide the captcha row and terms, and any
     * other value shows them and fetches a captcha.
     */
    private int settingMode;
    /**
     * Copied from the open field of the captcha response; only the value 1 shows the captcha
     * image.
     */
    private int imageVerifyOpen = 0;
    /**
     * Starts empty, is replaced by each captcha response, and goes back to the server with each
     * captcha refresh and with the register request. In modes 1 and 2 no captcha is fetched, so it
     * is still empty at registration.
     */
    private String sessKey = "";
    /**
     * Taken from the intent extra canStPrivacy; when true, the privacy checkbox is shown and must
     * be ticked or confirmed before registration.
     */
    private boolean privacyRequired = false;

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_fill_info);
        ButterKnife.bind(this);
        setSlideBack();
        // The form is built only after base settings are available, because getRegisterMode()
        // decides whether the captcha row and terms are shown.
        if (AppCache.getInstance().isBaseSettingLoaded()) {
            initAfterSettings();
        } else {
            // Covers the form while the settings are loading; the listener dismisses this before
            // building the form.
            mLoadingView.showLoading(true);
            AppCache.getInstance().requestBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean fromCache) {
                    mLoadingView.dismissLoadingView();
                    initAfterSettings();
                }
            });
        }

    }

    private void initAfterSettings() {
        if (getIntent() != null) {
            // A missing extra gives false, which hides the privacy checkbox and skips the privacy
            // check in validateInput.
            privacyRequired = getIntent().getBooleanExtra("canStPrivacy", false);
            if (privacyRequired) {
                tv_des_privacy.setText("我已阅读并同意");
                iv_isselect_privacy.setVisibility(View.VISIBLE);
            } else {
                iv_isselect_privacy.setVisibility(View.GONE);
            }
        }
        // Preselects gender 2 so that one gender flag is already true before the user touches
        // anything. This runs after ButterKnife.bind in init, because choseGender changes the
        // bound icons and labels.
        choseGender(2);
        initView();
        initListener();
        // Debug-only action that forces the terms row visible whatever the register mode.
        addDebugFunction(new DebugFunction("显示条款") {
            @Override
            public String call() throws Exception {
                ll_tiaokuan.setVisibility(View.VISIBLE);
                return null;
            }
        });
        settingMode = AppCache.getInstance().getRegisterMode();
        // For example, mode 1 hides both rows and sends no request, while mode 0 shows them, puts
        // up the loading view and asks for a first captcha with an empty sessKey.
        if (settingMode == 1 || settingMode == 2) {

            rl_check.setVisibility(View.GONE);
            ll_tiaokuan.setVisibility(View.GONE);
        } else {

            rl_check.setVisibility(View.VISIBLE);
            ll_tiaokuan.setVisibility(View.VISIBLE);
            mLoadingView.showLoading();
            getAllowOpenImageVerify_v5("");
        }
    }

    /**
     * Asks the server for an image captcha, sending identifyCode as sessKey. The response supplies
     * a new sessKey, an open flag and a base64 image. Failures show a retry state on the loading
     * view. The method is also called from the image tap and after a rejected registration, so
     * that each attempt gets a fresh captcha.
     */
    private void getAllowOpenImageVerify_v5(String identifyCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("sessKey", identifyCode);

        HttpClient.getInstance().create(LoginApi.class).getImageVerifyCode(params).enqueue(new ApiCallback<BaseEntity<ImgVerifyCodeEntity>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable t, int responseAfterCode) {

                try {
                    if (mLoadingView != null) {
                        // The retry click repeats the request with the latest sessKey rather than
                        // the empty key used at the start.
                        mLoadingView.showFailed(responseAfterCode);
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
            public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> result, int ret) {
                // A non-success ret only removes the loading view; the captcha row keeps whatever
                // visibility initAfterSettings gave it.
                mLoadingView.dismissLoadingView();
            }

            @Override
            public void onSuc(BaseEntity<ImgVerifyCodeEntity> result) {
                try {
                    // The stored key is used by the next refresh and by submitRegist, so it must
                    // be set before any user tap can trigger either.
                    sessKey = result.getData().getSessKey();
                    imageVerifyOpen = result.getData().getOpen();

                    if (imageVerifyOpen == 1) {

                        rl_check.setVisibility(View.VISIBLE);

                        // Strips the data URI header so that only base64 text is left for
                        // decoding; for example "data:image/jpeg;base64,XXXX" becomes "XXXX".
                        String img = result.getData().getCaptcha().replace("data:image/jpeg;base64,", "");

                        byte[] decode = Base64.decode(img, Base64.DEFAULT);
                        // BitmapFactory returns null when the bytes are not a decodable image, and
                        // the ImageView is then given no bitmap.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                        imv_check.setImageBitmap(bitmap);
                        // Tapping the image requests a new captcha, which replaces both the
                        // picture and sessKey.
                        imv_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(sessKey);
                            }
                        });
                    } else {
                        // The server decides the captcha is off, so the row shown for this mode in
                        // initAfterSettings is hidden again.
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
        });

    }

    /**
     * Sets up focus handling for the three inputs. The later anonymous focus listeners each
     * recolour the divider under their field, selected while focused and unselected otherwise.
     */
    private void initListener() {
        mUsernameEditText.setOnFocusChangeListener(this);
        mPasswordEditText.setOnFocusChangeListener(this);

        //文本变化的监听
        mUsernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String usernameString = mUsernameEditText.getText().toString();
            }
        });
        //文本变化的监听
        mPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = mPasswordEditText.getText().toString();
            }
        });

        // A view holds a single focus listener, so this call takes the place of the one set at the
        // start of this method for the username field.
        mUsernameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
        // Takes the place of the listener set earlier on the password field, in the same way as
        // for the username field.
        mPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_password_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_password_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
        // The captcha field gets the same divider behaviour as the two fields above.
        et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
    }

    private void initView() {
        try {
            // If the intent has no extras, getExtras() returns null and the call throws; the catch
            // then uses an empty phone.
            phone = getIntent().getExtras().getString("regist_key_phone_number", "");
        } catch (Exception e) {
            phone = "";
        }
        AgreementTextUtils.INSTANCE.setAgreementText(tv_des_privacy, tv_privacy, tv_service);
        // Set up once and reused for every submit; touches outside it do not close it while a
        // request is running.
        progressDialog = LoadingDialogFactory.create(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.registering));
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Locks the username and password fields, the male and female icons, the service link and the
     * next button while a register request is in flight. submitRegist turns them off, and the
     * failure callbacks turn them back on.
     */
    private void setViewEnableStatus(boolean enable) {
        mUsernameEditText.setEnabled(enable);
        mPasswordEditText.setEnabled(enable);
        icon_regist_female.setEnabled(enable);
        icon_regist_male.setEnabled(enable);
        tv_service.setEnabled(enable);
        btn_next.setEnabled(enable);
    }

    /**
     * 密码格式是否符合要求
     */
    private void validatePassword() {
        String password = mPasswordEditText.getText().toString().trim();
        // An empty password gives no warning here; validateInput reports it when the user submits.
        if (!StringUtils.isEmpty(password) && !StringUtils.isValidPassword(password)) {
            mWarningView.showWarning(getString(R.string.warn_password));
        }
    }

    /**
     * Runs the checks in a fixed order and shows only the first failing warning: empty username,
     * empty password, no gender, length below 6, length above 16, digits only or letters only,
     * then privacy. Lengths are counted after trimming. For example "abcdef" and "123456" are
     * refused for style, while "abc123" passes.
     */
    private void validateInput() {
        try {
            username = mUsernameEditText.getText().toString().trim();
            password = mPasswordEditText.getText().toString().trim();
            if (StringUtils.isEmpty(username)) {
                mWarningView.showWarning(getResources().getString(R.string.input_username_empty));
                return;
            } else if (StringUtils.isEmpty(password)) {
                mWarningView.showWarning(getResources().getString(R.string.input_password));
                return;
            } else if (!femaleSelected && !maleSelected && !secretSelected) {//没有选择性别
                mWarningView.showWarning(getString(R.string.warn_regist_select_gender));
                return;
            }
            if (password.length() < 6) {
                mWarningView.showWarning(getResources().getString(R.string.password_min));
                return;
            }

            if (password.length() > 16) {
                mWarningView.showWarning(getResources().getString(R.string.password_max));
                return;
            }


            // The digit pattern also matches an empty string, but an empty password was already
            // rejected above.
            if (password.matches("[0-9]*") || password.matches("[a-zA-Z]+")) {
                mWarningView.showWarning(getResources().getString(R.string.password_style_msg));
                return;
            }
            // When privacy is required but not ticked, the confirm dialog is shown and
            // registration continues only through its confirm callback.
            if (privacyRequired && !privacyChecked) {
                PrivacyConfirmDialog privacyConfirmDialog = new PrivacyConfirmDialog(mContext);
                privacyConfirmDialog.showConfirm(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        submitRegist();
                        return null;
                    }
                });
                return;
            }
            //所有条件完成满足 上传注册所需数据
            submitRegist();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the register request built from the validated fields, the captcha text as typed, the
     * device black box and the current sessKey. It shows the progress dialog and disables the form
     * first so that the request cannot be sent twice from the button.
     */
    private void submitRegist() {
        String code = et_check.getText().toString();
        String black_box = DeviceUtil.getBlackBox(getApplicationContext());

        progressDialog.show();
        setViewEnableStatus(false);
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        // The password is sent base64-encoded, and encode is set to 1 next to it. Base64.DEFAULT
        // adds a trailing newline, so "abc123" is sent as "YWJjMTIz" followed by a newline.
        params.put("password", Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
        params.put("gender", gender);
        params.put("sessKey", sessKey);
        params.put("phone", phone);

        params.put("needBindThird", 0);
        params.put("code", code);
        params.put("black_box", black_box);
        params.put("encode", 1);
        HttpClient.getInstance().create(LoginApi.class).register(params).enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int responseAfterCode) {

                try {
                    // A network failure closes the dialog and unlocks the form; the captcha and
                    // sessKey stay as they were.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    setViewEnableStatus(true);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> result, int ret) {
                progressDialog.dismiss();
                // For ret 10004, a tip dialog is shown, and its confirm button posts a
                // LoginSuccessEvent and closes this screen. The form stays locked until then.
                if (ret == 10004) {
                    TipDialog tipDialog = new TipDialog(mContext);
                    tipDialog.showInfo("", "验证码已失效，请返回重新获取", "返回去获取");
                    tipDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tipDialog.dismiss();
                            MyApplication.getBus().post(new LoginSuccessEvent());
                            finish();
                        }
                    });
                } else {
                    // Any other ret gets a fresh captcha with the current key, clears the typed
                    // captcha and unlocks the form for another attempt.
                    getAllowOpenImageVerify_v5(sessKey);
                    et_check.setText("");
                    setViewEnableStatus(true);
                }
            }

            @Override
            public void onSuc(BaseEntity<UserDataEntity> result) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Only ret 0 with data goes on to log in; ret 0 with null data shows a toast and
                // stops.
                if (result.getRet() == 0) {
                    UserDataEntity userData;
                    if (result.getData() == null) {
                        Toast.makeText(mContext, "注册失败...", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    userData = result.getData();
                    AdStatistics.onLogin(mContext, userData, "phone");
                    // If a session is already active, an IM login is attempted first. Both its
                    // success and failure callbacks run the same save, after-login and navigation
                    // steps as the branch without a session.
                    if (UserSession.getInstance().isLogin()) {
                        AvatarVerifyHelper.loginIm(new AvatarVerifyHelper.LoginCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFailure(String tips) {
                                // Saves the trimmed plain password captured in validateInput, not
                                // the base64 form sent to the server.
                                AvatarVerifyHelper.saveLoginAccount(userData, password);
                                AvatarVerifyHelper.afterLogin(userData);
                                LoginActivity.getImAccount(false, userData.getUser_id());
                                Intent intent = new Intent(mContext, RegistUploadAvatarActivity.class);
                                // Passes the chosen gender code to the avatar screen; finish
                                // afterwards removes this form from the back stack.
                                intent.putExtra("regist_key_gender", gender);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onSuccess() {
                                AvatarVerifyHelper.saveLoginAccount(userData, password);
                                AvatarVerifyHelper.afterLogin(userData);
                                LoginActivity.getImAccount(false, userData.getUser_id());
                                Intent intent = new Intent(mContext, RegistUploadAvatarActivity.class);
                                intent.putExtra("regist_key_gender", gender);
                                startActivity(intent);
                                finish();
                            }
                        });
                    } else {
                        AvatarVerifyHelper.saveLoginAccount(userData, password);
                        AvatarVerifyHelper.afterLogin(userData);
                        LoginActivity.getImAccount(false, userData.getUser_id());
                        Intent intent = new Intent(mContext, RegistUploadAvatarActivity.class);
                        intent.putExtra("regist_key_gender", gender);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy, so the manager holds this
        // activity only while it exists.
        ActivityEventManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityEventManager.getInstance().unregister(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        //获得焦点是true 失去焦点是false
        if (!hasFocus) {//失去焦点判断
            // Only the password field reacts to losing focus, by running validatePassword.
            switch (v.getId()) {
                case R.id.password:
                    validatePassword();
                    break;
            }
        }
    }


    /**
     * Maps 1 to male, 2 to female and 0 to the baomi option. Each case sets its flag, clears the
     * other two and swaps the icons and label colours. Any other nonzero value, such as 3, is
     * stored in gender but changes no flag or view.
     */
    public void choseGender(int genderType) {
        gender = genderType;
        if (genderType != 0) {
            if (genderType == 1) {//选择男
                maleSelected = true;
                femaleSelected = false;
                secretSelected = false;
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_selected);
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_male_selected));
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
            } else if (genderType == 2) { //选择女
                femaleSelected = true;
                maleSelected = false;
                secretSelected = false;
                //修改图片
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_selected);
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_female_selected));
            }
        } else {
            femaleSelected = false;
            maleSelected = false;
            secretSelected = true;
            //修改图片
            icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_selected);
            icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
            icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
            tv_baomi_label.setTextColor(getResources().getColor(R.color.color_4B8DFF));
            tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
            tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));

        }

    }

    /**
     * Next starts validation. Each gender icon and its label share one case. The privacy icon
     * flips privacyChecked along with its image. The two agreement links open their pages, and
     * rl_finish closes the screen.
     */
    @OnClick({R.id.btn_next, R.id.icon_regist_baomi_userinfo, R.id.tv_privacy, R.id.icon_regist_female, R.id.tv_service, R.id.tv_baomi_label_userinfo, R.id.icon_regist_male, R.id.tv_male_label, R.id.tv_female_label, R.id.rl_finish, R.id.iv_select_privacy_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                validateInput();
                break;
            case R.id.icon_regist_male:
            case R.id.tv_male_label:
                choseGender(1);
                break;
            case R.id.icon_regist_female:
            case R.id.tv_female_label:
                choseGender(2);
                break;
            case R.id.tv_baomi_label_userinfo:
            case R.id.icon_regist_baomi_userinfo:
                choseGender(0);
                break;
            case R.id.iv_select_privacy_register:
                if (privacyChecked) {
                    privacyChecked = false;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                } else {
                    privacyChecked = true;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                }
                break;
            case R.id.tv_privacy:
                AgreementLinkUtils.openPrivacyPolicy(mContext);
                break;
            case R.id.tv_service:
                AgreementLinkUtils.openServiceAgreement(mContext);
                break;
            case R.id.rl_finish:
                finish();
                break;

        }

    }

    /**
     * Back closes the screen directly through finish.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}

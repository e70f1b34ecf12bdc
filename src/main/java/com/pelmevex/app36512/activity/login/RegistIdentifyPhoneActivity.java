/*
 * Runs the first step of phone registration. It fetches whether an image captcha is needed, takes
 * a phone number and requests an SMS code. init picks a layout from the login style, binds views,
 * then runs initData at once or after base settings arrive; initData builds the views, attaches
 * listeners and loads the captcha. The captcha response sets sessKey and openImageVerify, which
 * the text watchers, submitPhone and sendSmsCode all read. A successful SMS request opens the
 * code-entry screen, other server results refresh the captcha, and country picks and login events
 * arrive through the app bus registered in init.
 */
package com.pelmevex.app36512.activity.login;

import cache.AppCache;

import cache.BaseSettingListener;

import http.HttpClient;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.entity.login.CountryDetailEntity;
import com.pelmevex.app36512.entity.login.v5_0.ImgVerifyCodeEntity;
import com.pelmevex.app36512.util.ActivityEventManager;
import com.pelmevex.app36512.util.AgreementLinkUtils;
import com.pelmevex.app36512.util.AgreementTextUtils;
import com.pelmevex.app36512.util.BackgroundImageHelper;
import com.pelmevex.app36512.util.PhoneNumberUtils;
import com.pelmevex.app36512.wedgit.WarningView;
import com.pelmevex.app36512.wedgit.TwoButtonDialog;
import com.pelmevex.app36512.wedgit.dialog.PrivacyConfirmDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.user.FindPwdEntity;
import com.qianfanyun.base.util.DrawableTintUtils;
import com.qianfanyun.base.util.NumericUtils;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Login;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.StringUtils;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import retrofit2.Call;

import dialog.LoadingDialogFactory;

import api.LoginApi;

import event.LoginSuccessEvent;

import callback.ApiCallback;

import api.LoginTipApi;

public class RegistIdentifyPhoneActivity extends BaseActivity {

    @BindView(R.id.tv_des_privacy)
    TextView tv_des_privacy;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.next)
    VariableStateButton next;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.warningview)
    WarningView mWarningView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.giv_bg)
    ImageView givBg;
    @BindView(R.id.et_national_phone)
    EditText mPhoneEditText;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.rl_select_country)
    RelativeLayout rl_select_country;
    @BindView(R.id.tv_country_code)
    TextView tv_country_code;
    @BindView(R.id.tv_country)
    TextView tv_country;
    @BindView(R.id.imv_check)
    ImageView imv_check;
    @BindView(R.id.et_check)
    EditText et_check;
    @BindView(R.id.iv_isselect_privacy_register)
    ImageView iv_isselect_privacy;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.rl_national_phone)
    RelativeLayout rl_national_phone;
    /**
     * Created on the first sendSmsCode call and reused by later calls.
     */
    private ProgressDialog progressDialog;
    /**
     * Prefix digits without "+", passed to PhoneNumberUtils.isValidNumber; starts as "86" and is
     * replaced by the default prefix in initView (country mode) or by a picked country in onEvent.
     */
    private String countryCode = "86";
    /**
     * Trimmed number read by submitPhone from whichever field phoneInputMode makes visible.
     */
    private String phone;
    /**
     * 1 shows the country picker and mPhoneEditText; any other value shows only etPhone.
     */
    private int phoneInputMode;
    /**
     * Error dialog built in sendSmsCode; handler message 1 dismisses it.
     */
    private AlertDialog alertDialog;

    public static final int PHONE_LENGTH = 11;

    public static final int CODE_LENGTH = 6;

    public static final int RESEND_SECONDS = 60;

    /**
     * Set from the captcha response; 1 means a captcha must be typed, which gates the next button
     * and a check in submitPhone. Stays 0 until a response arrives.
     */
    private int openImageVerify = 0;

    /**
     * Toggled by the checkbox image; while false, pressing next shows PrivacyConfirmDialog before
     * submitting.
     */
    private boolean privacyChecked = false;

    private TwoButtonDialog twoButtonDialog;

    /**
     * These views are looked up only for the style "1" layout and stay null otherwise, so every
     * use is guarded by a style "1" check.
     */
    private LinearLayout llPhone;
    private TextView tvPhone;
    private View viewEditNum;
    private View viewEditNnum;
    private View lineEditCode;
    private View viewEditCode;
    /**
     * Login style from config, defaulting to "2"; "1" selects the layout without background and
     * its extra underline views.
     */
    private String style = "2";
    /**
     * Captcha session key from the server; replaced on each captcha response and sent with the SMS
     * request and with captcha refreshes.
     */
    private String sessKey = "";

    /**
     * Created with the no-argument constructor while the activity is built, so messages run on
     * that thread's looper; what == 1 closes the error dialog sent two seconds earlier.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        }
    };

    public static final String CN_CODE = "86";
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";
    public static final String KEY_TYPE = "type";
    public static final String KEY_UNIONID = "unionid";

    /**
     * initView must run before setListener so the watchers are attached after the intent's phone
     * has been filled in; the captcha request then runs behind the loading view, and initTexts
     * sets the final hint and button text.
     */
    private void initData(){

        initView();
        setListener();
        mLoadingView.showLoading(false);
        getAllowOpenImageVerify_v5("");
        initTexts();
    }

    /**
     * Texts are built from string resources; the phone hint differs only for style "1", and
     * etPhone gets the phone keypad.
     */
    private void initTexts() {
        tvTitle.setText(String.format("输入%s", getString(R.string.verify_phone)));
        if (style.equals("1")){
            etPhone.setHint(getString(R.string.input_phone));
        }else {
            etPhone.setHint(getString(R.string.verify_phone));
        }
        next.setText(String.format("获取%s验证码", getString(R.string.sms)));
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /**
     * Posts sess_key (empty on the first call, the last stored key on refreshes) to fetch the
     * captcha; onSuc shows or hides the captcha row from the response.
     */
    private void getAllowOpenImageVerify_v5(String sess_key) {
        Map<String, Object> map = new HashMap<>();
        map.put("sessKey",sess_key);
        HttpClient.getInstance().create(LoginApi.class).getImageVerifyCode(map).enqueue(new ApiCallback<BaseEntity<ImgVerifyCodeEntity>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable t, int id) {
                // On failure the loading view switches to its failed state, and tapping it retries
                // with the current sessKey.
                try {
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(false, id);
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
            public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> response, int id) {
                // A non-success result only hides the loading view; the captcha row keeps its
                // current visibility.
                mLoadingView.dismissLoadingView();
            }

            @Override
            public void onSuc(BaseEntity<ImgVerifyCodeEntity> response) {
                try {
                    // Stored before the open check, so later refreshes and the SMS request always
                    // send the newest key.
                    sessKey = response.getData().getSessKey();
                    openImageVerify = response.getData().getOpen();
                    if (openImageVerify ==1){
                        rl_check.setVisibility(View.VISIBLE);
                        // The data-URI prefix is stripped so Base64.decode gets only the payload;
                        // if the bytes are not an image, decodeByteArray returns null and the
                        // image view is left empty.
                        String VerifyCode = response.getData().getCaptcha().replace("data:image/jpeg;base64,", "");
                        byte[] decodedString = Base64.decode(VerifyCode, Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        imv_check.setImageBitmap(decodedByte);
                        // Tapping the captcha image fetches a new one with the same session key.
                        imv_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(sessKey);
                            }
                        });
                    }else {
                        rl_check.setVisibility(View.GONE);
                    }
                    mLoadingView.dismissLoadingView();
                } catch (Exception e) {
                    // Any exception, such as missing data in the response, still hides the loading
                    // view and makes the captcha image tappable for a retry.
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

    private void initView() {
        tv_des_privacy.setText("我已阅读并同意");
        BackgroundImageHelper.loadBackground(givBg);
        // Stays unclickable until a text watcher sees enough input, or until a phone arrives from
        // the intent.
        next.setClickable(false);
        twoButtonDialog = new TwoButtonDialog(mContext);
        //phone_input_mode  手机号输入状态：0国内、1国内+国外
        phoneInputMode = AppCache.getInstance().getCountryCodeSwitch();
        // Country mode: etPhone is hidden, so input goes through mPhoneEditText, and the style "1"
        // single-field row is hidden as well.
        if (phoneInputMode == 1) {//国内外都可以
            etPhone.setVisibility(View.GONE);
            if (style.equals("1")){
                llPhone.setVisibility(View.GONE);
                viewEditNum.setVisibility(View.GONE);
            }
            rl_select_country.setVisibility(View.VISIBLE);
            rl_national_phone.setVisibility(View.VISIBLE);
            tv_country.setText(AppCache.getInstance().getDefaultCountry());
            tv_country_code.setText(AppCache.getInstance().getDefaultMobilePrefix());
            // An empty default prefix leaves countryCode at "86" while the shown code stays empty.
            if (!StringUtils.isEmpty(AppCache.getInstance().getDefaultMobilePrefix())){
                countryCode = AppCache.getInstance().getDefaultMobilePrefix().replace("+", "");
            }
            // One length filter, sized for the default prefix, is shared by both phone fields so
            // either field limits input the same way.
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(AppCache.getInstance().getDefaultMobilePrefix()));
            etPhone.setFilters(FilterArray);
            mPhoneEditText.setFilters(FilterArray);
        } else {//国内
            etPhone.setVisibility(View.VISIBLE);
            rl_select_country.setVisibility(View.GONE);
            rl_national_phone.setVisibility(View.GONE);
            if (style.equals("1")){
                tvPhone.setVisibility(View.VISIBLE);
                lineEditCode.setVisibility(View.GONE);
                viewEditNnum.setVisibility(View.GONE);
            }
            //输入框限制长度
            InputFilter[] FilterArray = new InputFilter[1];
            // Domestic mode sizes the same filter from PhoneNumberUtils.DEFAULT_PREFIX.
            FilterArray[0] = new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(PhoneNumberUtils.DEFAULT_PREFIX));
            etPhone.setFilters(FilterArray);
            mPhoneEditText.setFilters(FilterArray);
        }
        // Style "1" uses the plain unchecked icon; other styles tint it white to stand out on the
        // background image.
        if("1".equals(style)){
            iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        }else {
            iv_isselect_privacy.setImageDrawable(DrawableTintUtils.tintDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_privacy_noselected), ContextCompat.getColor(mContext,R.color.white)));
        }
        // A "phone" extra prefills etPhone and enables next directly, since the watchers are not
        // attached yet.
        if(getIntent() != null){
            String regist_phone = getIntent().getStringExtra("phone");
            if(!TextUtils.isEmpty(regist_phone)){
                etPhone.setText(regist_phone);
                next.setClickable(true);
            }
        }
        AgreementTextUtils.INSTANCE.setAgreementText(tv_des_privacy, tvPrivacy, tv_service);
    }

    private void setListener() {

        // Watches the national field used in country mode.
        mPhoneEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows a toast on every change that leaves non-numeric text, so each such
                // keystroke can raise another toast.
                if (!NumericUtils.isNumeric(s.toString())){
                    Toast.makeText(mContext,"手机号码必须为纯数字",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled when the phone is not blank and, if a captcha is required, the
                // captcha is not empty. Example: openImageVerify 1, phone "138", captcha "" gives
                // not clickable.
                if (s.toString().trim().length() > 0) {
                    if (openImageVerify==1){
                        if (et_check.getText().toString().length() > 0) {
                            next.setClickable(true);
                        } else {
                            next.setClickable(false);
                        }
                    }else {
                        next.setClickable(true);
                    }
                } else {
                    next.setClickable(false);
                }
            }
        });

        et_check.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled when the captcha and either phone field are non-empty, or
                // whenever no captcha is required. Example: openImageVerify 0 with both phone
                // fields empty still gives clickable, because the third clause is true.
                int lens=s.toString().trim().length();
                int lenPhone=mPhoneEditText.getText().toString().length();
                int le=etPhone.getText().toString().length();
                if ((lens > 0&&lenPhone>0)||(lens > 0&&le>0)||(openImageVerify ==0)) {
                         next.setClickable(true);
                } else {
                    next.setClickable(false);
                }
            }
        });


        // Same enabling rule as the national field watcher, applied to the domestic field.
        etPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!NumericUtils.isNumeric(s.toString())){
                    Toast.makeText(mContext,"手机号码必须为纯数字",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    if (openImageVerify==1){
                        if (et_check.getText().toString().length() > 0) {
                            next.setClickable(true);
                        } else {
                            next.setClickable(false);
                        }
                    }else {
                        next.setClickable(true);
                    }
                } else {
                    next.setClickable(false);
                }
            }
        });


        // Underline views exist only in the style "1" layout; each turns highlighted while its
        // field has focus and returns to the divider color when focus leaves.
        if (style.equals("1")){
            mPhoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        viewEditNnum.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        viewEditNnum.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
            et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        viewEditCode.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        viewEditCode.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
            etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        viewEditNum.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        viewEditNum.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
        }
    }


    /**
     * Runs only when the config marks the login status bar white; style "1" gets dark icons, other
     * styles get light icons.
     */
    @Override
    public void setAppTheme() {
        if (ConfigHelper.isLoginStatusWhite(this)) {
            if ("1".equals(LoginActivity.getLoginStyle(this))) {
                setStatusBarIconDark(true);
            } else {
                setStatusBarIconDark(false);
            }
        }
    }

    /**
     * Any exception while reading the login config falls back to the standard layout, so a layout
     * is always set before binding.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        try {
            Login login = ConfigProvider.getInstance(this).getConfig().getBase_setting().getLogin();
            if (login != null) {
                if (login.getStyle() != null) {
                    style = login.getStyle();
                }
                if (style.equals("1")){
                    setContentView(R.layout.activity_regist_nobg);
                    llPhone =  findViewById(R.id.ll_phone);
                    tvPhone = findViewById(R.id.tv_phone);
                    viewEditNum = findViewById(R.id.v_edit_num);
                    lineEditCode = findViewById(R.id.line_edit_code);
                    viewEditNnum = findViewById(R.id.v_edit_nnum);
                    viewEditCode = findViewById(R.id.v_edit_code);
                }else {
                    setContentView(R.layout.activity_regist);
                }

            } else {
                setContentView(R.layout.activity_regist);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setContentView(R.layout.activity_regist);
        }
        // ButterKnife.bind must follow setContentView so the bound views exist; bus registration
        // is guarded so a second init does not register twice.
        setSlideBack();
        ButterKnife.bind(this);
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        // If base settings are not loaded yet, a loading view is shown with a back action that
        // closes the screen, and initData runs once the request reports back, whether or not it
        // succeeded.
        if (AppCache.getInstance().isBaseSettingLoaded()){
            initData();
        }else {
            mLoadingView.setBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            }, 0);
            mLoadingView.showLoading(false);
            AppCache.getInstance().requestBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean succeed) {
                    mLoadingView.dismissLoadingView();
                    mLoadingView.dismissAll();
                    initData();
                }
            });
        }
        // The tip request is sent in parallel with the setup above.
        getTip(this);
    }

    /**
     * Closes the screen directly instead of using the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Handles the bound views: close, privacy checkbox, next, agreement links and country picker.
     */
    @OnClick({R.id.rl_finish, R.id.next, R.id.tv_service, R.id.tv_privacy, R.id.iv_isselect_privacy_register, R.id.rl_select_country})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.iv_isselect_privacy_register:
                // Flips privacyChecked and swaps the icon, tinted white for every style except
                // "1".
                if (privacyChecked) {
                    privacyChecked = false;
                    if("1".equals(style)){
                        iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    }else {
                        iv_isselect_privacy.setImageDrawable(DrawableTintUtils.tintDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_privacy_noselected), ContextCompat.getColor(mContext,R.color.white)));
                    }

                } else {
                    privacyChecked = true;
                    if("1".equals(style)){
                        iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    }else {
                        iv_isselect_privacy.setImageDrawable(DrawableTintUtils.tintDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_privacy_selected), ContextCompat.getColor(mContext,R.color.white)));
                    }

                }
                break;

            case R.id.next:
                // Without agreement the confirm dialog is shown, and its callback submits; the
                // callback returns null because Function0<Unit> is implemented from Java.
                if (privacyChecked){
                    submitPhone();
                }else {
                    PrivacyConfirmDialog dialog = new PrivacyConfirmDialog(mContext);
                    dialog.showConfirm(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {

                            submitPhone();
                            return null;
                        }
                    });
                }
                break;
            case R.id.rl_select_country:
                // The chosen country comes back through the bus to onEvent(CountryDetailEntity),
                // not as an activity result.
                startActivity(new Intent(this, SelectCountryActivity.class));
                break;
            case R.id.tv_privacy:
                AgreementLinkUtils.openPrivacyPolicy(mContext);
                break;
            case R.id.tv_service:
                AgreementLinkUtils.openServiceAgreement(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * Validation runs in order (empty phone, invalid number for countryCode, empty captcha when
     * required); the first failure shows a warning and stops. The shown prefix, when not empty, is
     * joined to the phone with a space. Example: "+1" and "2025550100" give "+1 2025550100".
     */
    private void submitPhone() {
        if (phoneInputMode == 1) {
            phone = mPhoneEditText.getText().toString().trim();
        } else {
            phone = etPhone.getText().toString().trim();
        }
        if (StringUtils.isEmpty(phone)) {
            mWarningView.showWarning(getResources().getString(R.string.input_phone));
            return;
        }
        if (!PhoneNumberUtils.isValidNumber(countryCode, phone)) {
            mWarningView.showWarning(getString(R.string.mobile_num_no_full));
            return;
        }
        if (openImageVerify == 1) {
            String check = et_check.getText().toString();
            if (StringUtils.isEmpty(check)) {
                mWarningView.showWarning(getResources().getString(R.string.input_image_code));
                return;
            }
        }
        String fullPhoneNumber;
        if (StringUtils.isEmpty(tv_country_code.getText().toString())) {
            fullPhoneNumber = phone;
        } else {
            fullPhoneNumber = tv_country_code.getText().toString() + " " + phone;
        }
        sendSmsCode(fullPhoneNumber);
    }

    /**
     * Sends the full number, the typed captcha, type 0 and the current sessKey; the progress
     * dialog is shown first and hidden in onAfter.
     */
    public final void sendSmsCode(final String phone_code) {
        String code = et_check.getText().toString();
        if (progressDialog == null) {
            progressDialog = LoadingDialogFactory.create(mContext);
            progressDialog.setMessage(getString(R.string.sending));
        }
        progressDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone_code);
        map.put("code", code);
        map.put("type", 0);
        map.put("sessKey", sessKey);
        HttpClient.getInstance().create(LoginApi.class).requestSmsCode(map).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onAfter() {
                progressDialog.dismiss();
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int id) {
            }

            @Override
            public void onOtherRet(BaseEntity<String> response, int ret) {
                String str = "" + response.getText();
                if (ret == 705) { // 手机号已注册
                    if (StringUtils.isEmpty(str)) {
                        str = "该手机已被注册";

                    }
                    // Confirm opens login and closes this screen; dismissing by either button
                    // fetches a new captcha and clears the national field and the captcha input.
                    twoButtonDialog.showInfo(str, "前去登录", "取消");
                    twoButtonDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            twoButtonDialog.dismiss();
                        }
                    });
                    twoButtonDialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goToLogin();
                            finish();
                            twoButtonDialog.dismiss();
                        }
                    });
                    twoButtonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            getAllowOpenImageVerify_v5(sessKey);
                            mPhoneEditText.setText("");
                            et_check.setText("");
                        }
                    });
                } else if (ret != 1009) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(RegistIdentifyPhoneActivity.this);
                    builder.setMessage(str);
                    alertDialog = builder.create();
                    alertDialog.show();
                    handler.sendEmptyMessageDelayed(1, 2000);
                    getAllowOpenImageVerify_v5(sessKey);
                    et_check.setText("");
                }

            }

            @Override
            public void onSuc(BaseEntity<String> response) {
                try {
                    int ret = response.getRet();
                    // Only ret 0 moves on, passing the full number as "regist_phone" and closing
                    // this screen.
                    if (ret == 0) {
                        Intent intent = new Intent(RegistIdentifyPhoneActivity.this, RegistFillCodeActivity.class);
                        intent.putExtra("regist_phone", phone_code);
                        RegistIdentifyPhoneActivity.this.startActivity(intent);
                        RegistIdentifyPhoneActivity.this.finish();
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens login with check_login set to false.
     */
    private void goToLogin() {
        Intent intent = new Intent(mContext,LoginActivity.class);
        intent.putExtra("check_login",false);
        startActivity(intent);
    }
    /**
     * Registers with ActivityEventManager here; onDestroy unregisters from it and from the bus
     * registered in init.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityEventManager.getInstance().register(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        ActivityEventManager.getInstance().unregister(this);
    }

    /**
     * Fetches the login tip and shows it as HTML, with newlines turned into line breaks.
     */
    public void getTip(final Context context) {
        HttpClient.getInstance().create(LoginTipApi.class).getLoginTip().enqueue(new ApiCallback<BaseEntity<FindPwdEntity>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<FindPwdEntity>> call, Throwable t, int id) {

            }

            @Override
            public void onOtherRet(BaseEntity<FindPwdEntity> response, int ret) {

            }

            @Override
            public void onSuc(BaseEntity<FindPwdEntity> data) {
                if (!TextUtils.isEmpty(data.getData().getLogin_tip())) {
                    tv_tip.setVisibility(View.VISIBLE);
                    // The second setMovementMethod replaces the first, so LinkMovementMethod is
                    // the one in effect and links in the tip are clickable.
                    tv_tip.setMovementMethod(ScrollingMovementMethod.getInstance());
                    tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
                    tv_tip.setText(Html.fromHtml(data.getData().getLogin_tip().replace("\n", "<br />")));
                } else {
                    // INVISIBLE keeps the tip's space in the layout.
                    tv_tip.setVisibility(View.INVISIBLE);
                }
            }

        });
    }


    /**
     * Updates the country name and prefix shown, the code used for validation and the phone length
     * filter. An empty prefix leaves the previous code and filter.
     */
    public void onEvent(CountryDetailEntity countryDetailEntity) {
        if (countryDetailEntity != null) {
            tv_country.setText(countryDetailEntity.getCountry());
            String mobilePrefix = countryDetailEntity.getMobile_prefix();
            tv_country_code.setText(mobilePrefix);
            if (!StringUtils.isEmpty(mobilePrefix)){
                // The "+" is dropped for validation, e.g. "+852" gives "852", and both fields get
                // a new length limit for that prefix.
                countryCode = mobilePrefix.replace("+", "");
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(mobilePrefix));
                etPhone.setFilters(FilterArray);
                mPhoneEditText.setFilters(FilterArray);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * After a login success event, the captcha is fetched again with the current key and the
     * captcha input is cleared.
     */
    public void onEvent(LoginSuccessEvent successEvent) {
        getAllowOpenImageVerify_v5(sessKey);
        et_check.setText("");
    }
}

/*
 * Runs the account-and-password login screen, and also finishes third-party logins that come back
 * through the event bus. initData waits until AppCache has its base settings, then calls
 * setupInitialState. That method registers this fragment on the bus, reads the fragment arguments
 * and calls setupViewState, which builds the progress dialogs, wires the listeners and pre-fills a
 * saved account. attemptLogin checks the input and the privacy agreement, then goes through
 * performLogin and requestLogin. setEnabled locks the inputs while a request runs, and every
 * successful path ends in navigateAfterLogin. requestThirdPartyLogin handles authorisations
 * received in onEvent, and sends unregistered users on to a phone-binding or profile screen.
 */
package com.pelmevex.app36512.fragment;

import cache.AppCache;
import cache.BaseSettingListener;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelmevex.app36512.MainTabActivity;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.adapter.LoginDropDownAdapter;
import com.pelmevex.app36512.activity.login.LoginSmsActivity;
import com.pelmevex.app36512.activity.login.ThirdLoginBindPhoneActivity;
import com.pelmevex.app36512.activity.login.ThirdLoginFillUserInfoActivity;
import com.pelmevex.app36512.js.system.SystemCookieUtil;
import com.pelmevex.app36512.util.AgreementLinkUtils;
import com.pelmevex.app36512.util.AvatarVerifyHelper;
import com.pelmevex.app36512.util.BackgroundImageHelper;
import com.pelmevex.app36512.util.AgreementTextUtils;
import com.pelmevex.app36512.util.ThirdLoginUtils;
import com.pelmevex.app36512.wedgit.ClearableEditText;
import com.pelmevex.app36512.wedgit.WarningView;
import com.pelmevex.app36512.wedgit.dialog.ConfirmDialog;
import com.pelmevex.app36512.wedgit.dialog.PrivacyConfirmDialog;
import com.pelmevex.app36512.wedgit.TwoButtonDialog;
import com.google.android.material.snackbar.Snackbar;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.qianfanyun.base.util.DrawableTintUtils;
import com.qianfanyun.base.util.AdStatistics;
import com.qianfanyun.base.util.AccountRouteUtils;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.wangjing.utilslibrary.ActivityUtil;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.ConfigUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import api.LoginApi;

import callback.ApiCallback;

import database.DaoSession;

import dialog.LoadingDialogFactory;
import dialog.TipDialog;

import event.AccountRemovedEvent;

import device.DeviceUtil;

import media.ForumPublishApi;

import http.HttpClient;

import preference.PreferenceHelper;

import session.UserSession;

public class LoginFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.ll_third)
    LinearLayout llThird;
    @BindView(R.id.con)
    RelativeLayout rlThirdloginTip;
    @BindView(R.id.iv_select_privacy_login)
    ImageView iv_privacy;
    @BindView(R.id.btn_login)
    VariableStateButton btnLogin;
    @BindView(R.id.image_dropdown)
    ImageView imageDropdown;

    @BindView(R.id.linear_name)
    LinearLayout linearName;
    @BindView(R.id.rl_drop)
    RelativeLayout rlDrop;

    @BindView(R.id.username)
    ClearableEditText etUserName;
    @BindView(R.id.password)
    ClearableEditText etPassword;
    @BindView(R.id.giv_bg)
    ImageView givBg;
    @BindView(R.id.btn_qq)
    ImageView btnQq;
    @BindView(R.id.btn_weixin)
    ImageView btnWeixin;
    @BindView(R.id.btn_weibo)
    ImageView btnWeibo;
    @BindView(R.id.regist)
    TextView tvRegister;
    @BindView(R.id.forget)
    TextView tvForget;
    @BindView(R.id.warningview)
    WarningView warningView;
    @BindView(R.id.tv_sms_login)
    TextView tvSmsLogin;
    @BindView(R.id.ll_input_password)
    LinearLayout llInputPassword;
    @BindView(R.id.tv_des_privacy)
    TextView tvDescPrivacy;
    @BindView(R.id.tv_privacy)
    VariableStateButton tvPrivacy;
    @BindView(R.id.tv_service)
    VariableStateButton tvService;


    public TipDialog loginStateHelper;
    /**
     * Set after the first ordinary login failure and never reset. The first failure shows a
     * Snackbar; every later failure in this fragment's lifetime shows the SMS-login dialog
     * instead.
     */
    public boolean loginFailedShown = false;
    /**
     * Both progress dialogs are created only in setupViewState, so they stay null until base
     * settings and arguments are available.
     */
    public ProgressDialog loginProgressDialog;
    public ProgressDialog authProgressDialog;
    /**
     * Created by showAccountDropDown only when at least one saved account is left to show; the
     * rl_drop handler checks it for null.
     */
    public PopupWindow popupWindow;

    /**
     * Taken from the "fill_account" argument; when false, saved accounts are still listed in the
     * dropdown but the first one is not copied into the fields.
     */
    public boolean fillAccount = true;
    /**
     * Stays false here but becomes true by default once the arguments are read. When true, every
     * login path requires hasAgreePrivacy or a confirmation through PrivacyConfirmDialog.
     */
    public boolean canStPrivacy = false;
    /**
     * Toggled only by tapping the privacy checkbox; accepting PrivacyConfirmDialog does not set
     * it, so the next attempt asks again.
     */
    public boolean hasAgreePrivacy = false;
    /**
     * Created once in onEvent and reused for each authorisation; requestThirdPartyLogin's onAfter
     * cancels it.
     */
    public Toast toast;
    public TwoButtonDialog twoButtonDialog;
    /**
     * Cached as a side effect of getLayoutId; "1" selects the layout without a background and
     * switches the icon sets used in onClick and the dropdown.
     */
    public String loginStyle;

    /**
     * v_username and v_password are looked up only for style "1", and the focus listeners that
     * colour them are installed only for that style, so they are never touched while null.
     */
    public View v_username;

    public View v_password;

    /**
     * Stores args through setArguments; setupInitialState configures most of the screen only when
     * arguments are present, so callers should pass a Bundle.
     */
    public static LoginFragment getInstance(Bundle args) {
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Locks or unlocks the text fields, the register and forget links and the three third-party
     * buttons while a request is in flight. The login button is not included; it relies on
     * refreshLoginButtonState. Any exception, such as a view not yet bound, is swallowed.
     */
    private void setEnabled(boolean enabled) {
        try {
            if (enabled) {
                etUserName.setEnabled(true);
                etPassword.setEnabled(true);
                tvRegister.setEnabled(true);
                tvForget.setEnabled(true);
                btnQq.setEnabled(true);
                btnWeibo.setEnabled(true);
                btnWeixin.setEnabled(true);
            } else {
                etUserName.setEnabled(false);
                etPassword.setEnabled(false);
                tvRegister.setEnabled(false);
                tvForget.setEnabled(false);
                btnQq.setEnabled(false);
                btnWeibo.setEnabled(false);
                btnWeixin.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        // Reading the style here also fills the loginStyle field, which later click and dismiss
        // handlers compare against "1".
        loginStyle = LoginActivity.getLoginStyle(getActivity());
        if ("1".equals(loginStyle)) {
            return R.layout.fragment_login_nobg;
        }
        return R.layout.fragment_login;
    }


    @Override
    public void initData() {
        // When base settings are already cached the screen is set up at once. Otherwise a loading
        // view covers it until AppCache calls back.
        if (AppCache.getInstance().isBaseSettingLoaded()) {
            setupInitialState();
        } else {
            // While loading, the back action leaves the screen through navigateAfterLogin instead
            // of waiting.
            loadingView.setBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateAfterLogin();
                }
            }, 0);
            loadingView.showLoading(false);

            AppCache.getInstance().requestBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean loadSuccess) {
                    loadingView.dismissLoadingView();
                    loadingView.dismissAll();
                    setupInitialState();
                }
            });
        }
    }

    private void setupInitialState() {
        // This local value shadows the field with the same result; it is read again because this
        // method can run after getLayoutId from the AppCache callback.
        String loginStyle = LoginActivity.getLoginStyle(getActivity());
        if ("1".equals(loginStyle)) {
            v_username = rootView.findViewById(R.id.v_edit_username);
            v_password = rootView.findViewById(R.id.v_edit_pwd);
        }
        // Registration happens only once base settings are ready, so Webview_ThirdWebLoginEvent
        // can reach onEvent only after that point. onDestroy unregisters.
        MyApplication.getBus().register(this);
        if ("1".equals(loginStyle)) {
            // The checkbox starts unchecked: style "1" uses the plain icon, and other styles tint
            // the same icon white for the background layout.
            iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        } else {
            iv_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(context, R.color.white)));
        }
        // Everything below, including setupViewState, runs only when arguments exist; without them
        // the dialogs, listeners and saved-account pre-fill are never set up.
        if (getArguments() != null) {

            // The defaults make account filling and the privacy requirement both on unless the
            // caller turns them off.
            fillAccount = getArguments().getBoolean("fill_account", true);
            String username = getArguments().getString("username", "");
            canStPrivacy = getArguments().getBoolean("canStPrivacy", true);
            // The label follows the same check the tv_sms_login click uses to choose between the
            // one-click fragment and the SMS activity.
            if (AccountRouteUtils.isOneClickVerifyAvailable(context)) {
                tvSmsLogin.setText("通过手机号码登录");
            } else {
                tvSmsLogin.setText("短信验证码登录");
            }

            // Runs before the username argument is applied, so the argument below replaces any
            // saved account that setupViewState filled in.
            setupViewState();




            BackgroundImageHelper.loadBackground(givBg);
            // A supplied username wins over the pre-filled saved account. The password is cleared
            // so a saved password never stays paired with a different name.
            if (!StringUtils.isEmpty(username)) {
                etUserName.setText(username);
                etUserName.setSelection(username.length());
                etPassword.setText("");
            }

            // When the privacy requirement is off, the checkbox is hidden, because nothing reads
            // hasAgreePrivacy in that case.
            if (canStPrivacy) {
                tvDescPrivacy.setText("我已阅读并同意");
                iv_privacy.setVisibility(View.VISIBLE);
            } else {
                iv_privacy.setVisibility(View.GONE);
            }
            updateAccountHint();
            AgreementTextUtils.INSTANCE.setAgreementText(tvDescPrivacy, tvPrivacy, tvService);
        }
    }


    /**
     * Opens MainTabActivity only when ActivityUtil.needStartMain says it is needed, then closes
     * the host. A LoginActivity host is closed through its own finishActivity; any other host uses
     * finish. Exceptions are swallowed so a detached fragment cannot crash the app.
     */
    private void navigateAfterLogin() {
        try {
            if (ActivityUtil.needStartMain()) {
                Intent intent = new Intent(context, MainTabActivity.class);
                startActivity(intent);
            }
            // isAdded guards getActivity; the instanceof branch already checks for null.
            if (isAdded()) {
                if (getActivity() != null && getActivity() instanceof LoginActivity) {
                    ((LoginActivity) getActivity()).finishActivity();
                } else {
                    getActivity().finish();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the dialogs, shows the third-party buttons that are configured, wires the listeners,
     * then fills in saved accounts. The listeners are bound before the fields are filled, so the
     * text watchers update the login button for the pre-filled values.
     */
    private void setupViewState() {
        authProgressDialog = LoadingDialogFactory.create(context);
        authProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        authProgressDialog.setMessage("授权成功，正在登录...");
        loginProgressDialog = LoadingDialogFactory.create(context);
        loginProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loginProgressDialog.setMessage("登录中...");

        if (getActivity() != null) {
            // The keyboard stays hidden when the screen opens, even if a field gets focus.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        if (AccountRouteUtils.isForgetPasswordEnabled(context)) {
            tvForget.setVisibility(View.VISIBLE);
        } else {
            tvForget.setVisibility(View.GONE);
        }
        //第三方登录
        boolean hasQq = ConfigUtil.getBoolean(R.string.has_qq);
        boolean hasWeixin = ConfigUtil.getBoolean(R.string.has_weixin);
        boolean hasWeibo = ConfigUtil.getBoolean(R.string.has_weibo);
        // The "third-party login" tip and button row appear only if at least one platform is
        // turned on; each button is then shown or hidden by its own flag.
        if (hasQq || hasWeibo || hasWeixin) {
            rlThirdloginTip.setVisibility(View.VISIBLE);
            llThird.setVisibility(View.VISIBLE);
            if (!hasWeixin) {
                btnWeixin.setVisibility(View.GONE);
            } else {
                btnWeixin.setVisibility(View.VISIBLE);
            }
            if (!hasQq) {
                btnQq.setVisibility(View.GONE);
            } else {
                btnQq.setVisibility(View.VISIBLE);
            }
            if (!hasWeibo) {
                btnWeibo.setVisibility(View.GONE);
            } else {
                btnWeibo.setVisibility(View.VISIBLE);
            }
        } else {
            rlThirdloginTip.setVisibility(View.GONE);
            llThird.setVisibility(View.GONE);
        }
        //设置app主题颜色
        btnLogin.setBgColor(ConfigHelper.getColorMainInt(context));
        bindListeners();

        // Sets the initial state from the current field text; with both fields empty the button is
        // not clickable.
        refreshLoginButtonState();


        List<UserLoginEntity> userLoginEntities = AvatarVerifyHelper.getLoginAccounts();
        // The account that is already logged in is dropped from the list, so it is neither
        // pre-filled nor offered. If the uid appears more than once, only the last match is
        // removed.
        if (UserSession.getInstance().isLogin()) {
            int position = -1;
            for (int i = 0; i < userLoginEntities.size(); i++) {
                if (userLoginEntities.get(i).getUid() == UserSession.getInstance().getUid()) {
                    position = i;
                }
            }
            if (position >= 0) {
                userLoginEntities.remove(position);
            }
        }
        if (userLoginEntities != null && userLoginEntities.size() > 0) {
            // The most recent entry (index 0) is copied into the fields. Its password is filled
            // only if AvatarVerifyHelper does not mark the account invalid, and the caret is moved
            // to the end of each value.
            if (fillAccount) {
                UserLoginEntity userLoginEntity = userLoginEntities.get(0);
                etUserName.setText(userLoginEntity.getUserName());
                etUserName.setSelection(userLoginEntity.getUserName().length());
                if (AvatarVerifyHelper.isAccountInvalid(userLoginEntity.getUid())) {
                    etPassword.setText("");
                } else {
                    etPassword.setText(userLoginEntity.getDecodeUserPassword());
                    if (userLoginEntity.getDecodeUserPassword() != null) {
                        etPassword.setSelection(userLoginEntity.getDecodeUserPassword().length());
                    }
                }
            }
            // The dropdown is built whenever accounts remain, even when fillAccount is false.
            showAccountDropDown(userLoginEntities);
        } else {
            rlDrop.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the untrimmed text, so a name of only spaces makes the button clickable; attemptLogin
     * then trims it to empty and shows a warning.
     */
    private void refreshLoginButtonState() {
        String strUsername = etUserName.getText().toString();
        String strPassword = etPassword.getText().toString();
        if (StringUtils.isEmpty(strUsername) || StringUtils.isEmpty(strPassword)) {
            btnLogin.setClickable(false);
        } else {
            btnLogin.setClickable(true);
        }
    }

    private void bindListeners() {

        btnQq.setOnClickListener(this);
        btnWeibo.setOnClickListener(this);
        btnWeixin.setOnClickListener(this);
        rlDrop.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        tvSmsLogin.setOnClickListener(this);
        // Any editor action from the password field, such as the keyboard's done key, starts a
        // login attempt. Returning false lets the system's default handling continue as well.
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                attemptLogin();
                return false;
            }
        });

        // Clearing the username also clears the password, so a saved password cannot stay with a
        // newly typed name.
        etUserName.setOnClickClearListener(new ClearableEditText.OnClickClearListener() {
            @Override
            public void onClick() {
                etUserName.setText("");
                etPassword.setText("");
            }
        });
        etPassword.setOnClickClearListener(new ClearableEditText.OnClickClearListener() {
            @Override
            public void onClick() {
                etPassword.setText("");
            }
        });

        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the username by typing clears the password too, matching the clear
                // button above.
                if (StringUtils.isEmpty(s.toString())) {
                    etPassword.setText("");
                }
                refreshLoginButtonState();
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshLoginButtonState();
            }
        });

        // Style "1" has underline views under each field; they take the highlight colour while
        // their field has focus and the unselected divider colour otherwise.
        if ("1".equals(LoginActivity.getLoginStyle(getActivity()))) {
            etUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        v_username.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        v_username.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
            etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        v_password.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        v_password.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
        }

    }

    /**
     * 登录再次失败后，弹出对话框提示短信快捷登录
     */
    public final void showLoginFailDialog(String tip) {
        if (twoButtonDialog == null) {
            twoButtonDialog = new TwoButtonDialog(context);
        }
        twoButtonDialog.showInfo("登录失败，尝试短信快捷登录\n" + tip, "确定", "取消");
        twoButtonDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoButtonDialog.dismiss();
            }
        });
        twoButtonDialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LoginSmsActivity.class);
                startActivity(intent);
                twoButtonDialog.dismiss();
            }
        });
    }

    /**
     * Finds the Material Snackbar's own text view by its id and sets its gravity, which centres
     * the failure message shown in requestLogin.
     */
    public final void setSnackbarGravity(Snackbar snackbar, int gravity) {
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setGravity(gravity);
    }

    @OnClick({R.id.tv_privacy, R.id.tv_service, R.id.rl_finish, R.id.iv_select_privacy_login})
    @Override
    public void onClick(View v) {

        // Handles both the listeners set in bindListeners and the four ids bound through @OnClick.
        switch (v.getId()) {
            case R.id.iv_select_privacy_login:
                // Flips the agreement flag and swaps the icon to match, tinted white except in
                // style "1".
                if (hasAgreePrivacy) {
                    hasAgreePrivacy = false;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(context, R.color.white)));

                    }
                } else {
                    hasAgreePrivacy = true;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_selected), ContextCompat.getColor(context, R.color.white)));
                    }
                }
                break;
            case R.id.tv_service:
                AgreementLinkUtils.openServiceAgreement(context);
                break;
            case R.id.tv_privacy:
                AgreementLinkUtils.openPrivacyPolicy(context);
                break;
            case R.id.btn_login:
                attemptLogin();
                break;
            case R.id.tv_sms_login:
                // With one-click verification, the shared arguments Bundle gets comeType "pwd" and
                // is handed to OneClickLoginFragment in place of this one. Without it, the SMS
                // activity opens and the host closes, so going back does not return here.
                if (AccountRouteUtils.isOneClickVerifyAvailable(context)) {
                    getArguments().putString("comeType", "pwd");
                    switchFragment(OneClickLoginFragment.getInstance(getArguments()));
                } else {
                    Intent intent = new Intent(context, LoginSmsActivity.class);
                    startActivity(intent);
                    if (getActivity() != null && getActivity() instanceof LoginActivity) {
                        ((LoginActivity) getActivity()).finishActivity();
                    } else {
                        getActivity().finish();
                    }
                }
                break;

            case R.id.btn_qq:
                // The three platform buttons share one rule: if the privacy requirement is on and
                // the box is unchecked, the platform name goes to confirmPrivacyThenLogin;
                // otherwise the platform login starts at once.
                if (canStPrivacy && !hasAgreePrivacy) {
                    confirmPrivacyThenLogin("qq");
                } else {
                    ThirdLoginUtils.loginQq(context, getActivity(), true);
                }
                break;
            case R.id.btn_weixin:
                if (canStPrivacy && !hasAgreePrivacy) {
                    confirmPrivacyThenLogin("wechat");
                } else {
                    ThirdLoginUtils.loginWechat(context, getActivity(), true);
                }
                break;
            case R.id.btn_weibo:
                if (canStPrivacy && !hasAgreePrivacy) {
                    confirmPrivacyThenLogin("weibo");
                } else {
                    ThirdLoginUtils.loginWeibo(context, getActivity(), true);
                }

                break;
            case R.id.regist:
                // Registration goes ahead only when interceptRegister returns false.
                if (!AvatarVerifyHelper.interceptRegister(context)) {
                    AgreementLinkUtils.toRegister(context);
                }
                break;
            case R.id.forget:
                AccountRouteUtils.toForgetPassword(context);
                break;
            case R.id.rl_drop:
                LogUtil.e("linear_dropdown", "linear_dropdown");
                // Opens the account list 15 dp below the username field and flips the arrow icon.
                // A second tap dismisses it; the popup's dismiss listener then restores the arrow.
                // Nothing happens when no popup was built.
                if (popupWindow != null) {
                    if (!popupWindow.isShowing()) {
                        int marginTop = DensityUtil.dp2px(context, 15);
                        popupWindow.showAsDropDown(etUserName, 0, marginTop);
                        if ("1".equals(loginStyle)) {
                            imageDropdown.setImageResource(R.mipmap.icon_topic_collapse);
                        } else {
                            imageDropdown.setImageResource(R.mipmap.icon_login_arrow_up);
                        }
                    } else {
                        popupWindow.dismiss();
                    }
                }
                break;
            case R.id.rl_finish:
                // The close control goes through the activity's back handling instead of finishing
                // directly.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
        }
    }

    /**
     * 尝试登陆
     */
    public final void attemptLogin() {
        // Store values at the time of the login attempt.
        String username = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (StringUtils.isEmpty(username)) {
            warningView.showWarning("用户名不能为空！");
        } else if (StringUtils.isEmpty(password)) {
            warningView.showWarning("密码不能为空！");
        } else if (canStPrivacy && !hasAgreePrivacy) {
            confirmPrivacyThenLogin("account");
        } else if (AvatarVerifyHelper.interceptLogin(context, username)) {
            return;
        } else {
            setEnabled(false);
            performLogin(etUserName.getText().toString(), etPassword.getText().toString());

        }
    }

    /**
     * The callback passed to showConfirm repeats the login that was blocked. "qq", "weibo" and
     * "wechat" start that platform; any other type, including "account", runs the password path
     * with the interceptLogin check that attemptLogin would have run.
     */
    public final void confirmPrivacyThenLogin(String type) {
        new PrivacyConfirmDialog(context).showConfirm(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (type.equals("qq")) {
                    ThirdLoginUtils.loginQq(context, getActivity(), true);
                } else if (type.equals("weibo")) {
                    ThirdLoginUtils.loginWeibo(context, getActivity(), true);
                } else if (type.equals("wechat")) {
                    ThirdLoginUtils.loginWechat(context, getActivity(), true);
                } else {
                    if (!AvatarVerifyHelper.interceptLogin(context, etUserName.getText().toString().trim())) {
                        setEnabled(false);
                        performLogin(etUserName.getText().toString(), etPassword.getText().toString());
                    }
                }
                // Function0<Unit> comes from Kotlin; returning null from Java satisfies its
                // signature.
                return null;
            }
        });
    }

    /**
     * 进行登录操作
     */
    private void performLogin(final String username, final String password) {
        String blackBox = DeviceUtil.getBlackBox(getContext());
        LogUtil.e("LoginFragment", blackBox);
        loginProgressDialog.show();
        requestLogin(username, password, blackBox);
    }

    /**
     * The adapter and listeners share the caller's list, so deleting an entry changes that list
     * directly. Tapping an entry fills both fields; an account marked invalid gets an empty
     * password and a notice instead of its stored one.
     */
    public final void showAccountDropDown(final List<UserLoginEntity> data) {
        LoginDropDownAdapter dropListAdapter = new LoginDropDownAdapter(context, data);
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_loginlist, null, false);
        ((ListView) contentView.findViewById(R.id.id_list_dir)).setAdapter(dropListAdapter);
        dropListAdapter.setOnItemClickListener(new LoginDropDownAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                UserLoginEntity userLoginEntity = data.get(position);
                etUserName.setText(userLoginEntity.getUserName());
                etUserName.setSelection(userLoginEntity.getUserName().length());
                if (AvatarVerifyHelper.isAccountInvalid(userLoginEntity.getUid())) {
                    etPassword.setText("");
                    final ConfirmDialog dialog = ConfirmDialog.create(context);
                    dialog.setTitle("安全提示")
                            .setMessage("账号信息已失效，请重新登录")
                            .setMessageColor(ContextCompat.getColor(context, R.color.color_account_dialog_content))
                            .setPositiveText("确定")
                            .setPositiveColor(ContextCompat.getColor(context, R.color.color_account_dialog_confirm));
                    dialog.show();
                    dialog.setPositiveClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    etPassword.setText(userLoginEntity.getDecodeUserPassword());
                    if (userLoginEntity.getDecodeUserPassword() != null) {
                        etPassword.setSelection(userLoginEntity.getDecodeUserPassword().length());
                    }
                }
                popupWindow.dismiss();
            }
        });


        dropListAdapter.setOnItemDeleteListener(new LoginDropDownAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(final int position) {
                // Asks for confirmation first. On confirm, fields showing that name are cleared,
                // AccountRemovedEvent is posted, the saved entry and the list item are removed,
                // and the drop toggle is hidden once the list is empty.
                final String userName = data.get(position).getUserName();
                final Custom2btnDialog confirmDialog = new Custom2btnDialog(context);
                confirmDialog.setContent("确定删除账号" + userName + "?", "确定", "取消");
                confirmDialog.getContentView().setTextColor(ContextCompat.getColor(context, R.color.color_account_dialog_content));
                confirmDialog.getCancelView().setTextColor(ContextCompat.getColor(context, R.color.color_account_dialog_confirm));
                confirmDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.getConfirmView().setTextColor(ContextCompat.getColor(context, R.color.color_account_dialog_confirm));
                confirmDialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (userName.equals(etUserName.getText().toString())) {
                            etUserName.setText("");
                            etPassword.setText("");
                        }
                        AccountRemovedEvent accountRemovedEvent = new AccountRemovedEvent();
                        accountRemovedEvent.setUid(data.get(position).getUid());
                        MyApplication.getBus().post(accountRemovedEvent);
                        AvatarVerifyHelper.removeLoginAccount(data.get(position).getUid());
                        data.remove(position);
                        popupWindow.dismiss();
                        if (data.size() == 0) {
                            rlDrop.setVisibility(View.GONE);
                        }
                        confirmDialog.dismiss();
                    }
                });
            }
        });

        // More than four accounts cap the popup at 200 dp so the list scrolls; four or fewer wrap
        // their content. The last constructor argument makes the popup focusable.
        if (data.size() > 4) {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 200), true);
        } else {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Only the second background stays set; a background is what lets setOutsideTouchable
        // close the popup when the user taps outside it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        ColorDrawable cd = new ColorDrawable(0xc6c2c2);
        popupWindow.setBackgroundDrawable(cd);
        // Restores the down-arrow icon however the popup closes: by tap, by item choice or by
        // deletion.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if ("1".equals(loginStyle)) {
                    imageDropdown.setImageResource(R.mipmap.icon_topic_expand);
                } else {
                    imageDropdown.setImageResource(R.mipmap.icon_login_arrow_down);
                }
            }
        });
    }


    /**
     * 登录接口（账号和密码）
     */
    public final void requestLogin(final String username, final String password, String blackBox) {
        // Sends the username, the password as Base64 with DEFAULT flags (for example "abc" becomes
        // "YWJj\n", since DEFAULT adds a line terminator), the device black box, and encode set to
        // 1.
        final Map<String, Object> data = new HashMap<>();
        data.put("username", username);
        data.put("password", Base64.encodeToString(password.getBytes(), Base64.DEFAULT));//进行Base64编码
        data.put("black_box", blackBox);
        data.put("encode", 1);

        HttpClient.getInstance().create(LoginApi.class).post(data).enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {

            @Override
            public void onFail(retrofit2.Call<BaseEntity<UserDataEntity>> call, Throwable throwable, int ret) {
                // A transport failure only unlocks the inputs and closes the dialog; no message is
                // shown here.
                setEnabled(true);
                loginProgressDialog.dismiss();
            }

            @Override
            public void onSuc(final BaseEntity<UserDataEntity> result) {
                // The logged-in flag is stored at once; the rest of the work waits 1000 ms on
                // btnLogin's handler.
                PreferenceHelper.getInstance().putBoolean("is_logined", true);
                btnLogin.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final UserDataEntity data = result.getData();


                            AdStatistics.onLogin(context, data, "password");

                            // Before the session is finished, the forum publisher gets the new
                            // user id, and the cache and web cookies from the previous user are
                            // cleared.
                            ForumPublishApi.getInstance().setUserId("" + data.getUser_id());
                            AppCache.getInstance().clearCache();
                            SystemCookieUtil.removeCookie();
                            // If UserSession already reports a login, the IM login runs first.
                            // Success and failure then run the same steps: save the account with
                            // the typed password, record the login type, run afterLogin, fetch the
                            // IM account, close the dialog and leave.
                            if (UserSession.getInstance().isLogin()) {

                                AvatarVerifyHelper.loginIm(new AvatarVerifyHelper.LoginCallback() {
                                    @Override
                                    public void onSuccess() {


                                        AvatarVerifyHelper.updateLoginType(null, data.getUser_id());
                                        AvatarVerifyHelper.saveLoginAccount(data, password);
                                        AvatarVerifyHelper.afterLogin(data);
                                        LoginActivity.getImAccount(false, data.getUser_id());
                                        loginProgressDialog.dismiss();
                                        navigateAfterLogin();
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        AvatarVerifyHelper.saveLoginAccount(data, password);
                                        AvatarVerifyHelper.updateLoginType(null, data.getUser_id());
                                        AvatarVerifyHelper.afterLogin(data);
                                        LoginActivity.getImAccount(false, data.getUser_id());
                                        loginProgressDialog.dismiss();
                                        navigateAfterLogin();
                                    }

                                    @Override
                                    public void onStart() {

                                    }
                                });

                            } else {
                                // With no active session the same completion steps run directly,
                                // without the IM login.
                                AvatarVerifyHelper.saveLoginAccount(data, password);
                                AvatarVerifyHelper.updateLoginType(null, data.getUser_id());
                                AvatarVerifyHelper.afterLogin(data);
                                LoginActivity.getImAccount(false, data.getUser_id());
                                loginProgressDialog.dismiss();
                                navigateAfterLogin();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> result, int ret) {
                final BaseEntity<UserDataEntity> finalResult = result;
                btnLogin.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Return codes 4 and 5 only unlock the inputs and close the dialog.
                            // Any other code shows the server text, as a Snackbar the first time
                            // and as the SMS-login dialog afterwards.
                            if (finalResult.getRet() == 4) {
                                setEnabled(true);
                                loginProgressDialog.dismiss();
                            } else if (finalResult.getRet() == 5) {
                                setEnabled(true);
                                loginProgressDialog.dismiss();
                            } else {
                                if (loginFailedShown) {
                                    showLoginFailDialog(finalResult.getText());
                                } else {
                                    Snackbar snackbar = Snackbar.make(btnLogin, "" + finalResult.getText(), Snackbar.LENGTH_LONG);
                                    setSnackbarGravity(snackbar, Gravity.CENTER);
                                    snackbar.show();
                                    loginFailedShown = true;
                                }

                                setEnabled(true);
                                loginProgressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onAfter() {


            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setupInitialState.
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Only events marked "from_login" are handled. The local etUserName shadows the field and
     * holds the name from the event; it is sent to the server as the nickname.
     */
    public void onEvent(Webview_ThirdWebLoginEvent event) {
        if ("from_login".equals(event.getFromType())) {
            final String type = event.getThirdLoginPlatType();
            final String openid = event.getThirdLoginOpenId();
            final String unionId = event.getThirdLoginUnionId();
            final String etUserName = event.getUsername();
            LogUtil.e("Webview_ThirdWebLoginEvent", "type: " + type + "; openid: " + openid + "; unionId: " + unionId + "; etUserName: " + etUserName);
            // One toast is created and reused so repeated authorisations do not stack messages.
            if (toast == null) {
                toast = Toast.makeText(context, "授权成功", Toast.LENGTH_SHORT);
            }
            toast.show();
            startThirdPartyLogin(type, openid, unionId, etUserName);
        }
    }

    public final void startThirdPartyLogin(String type, String openid, String unionId, String etUserName) {
        requestThirdPartyLogin(type, openid, unionId, etUserName);
    }

    /**
     * Locks the inputs and shows the authorisation dialog, if it exists and is not already
     * showing, then posts the platform type, openId, unionId and nickname as a form.
     */
    public final void requestThirdPartyLogin(final String type, final String openId, final String unionId, final String etUserName) {
        setEnabled(false);
        if (authProgressDialog != null && !authProgressDialog.isShowing())
            authProgressDialog.show();
        final Map<String, Object> data = new HashMap<>();
        data.put("thirdPartyType", type);
        data.put("openId", openId);
        data.put("unionId", unionId);
        data.put("nickname", etUserName);
        final retrofit2.Call<BaseEntity<UserDataEntity>> call = HttpClient.getInstance().create(LoginApi.class).postForm(data);
        call.enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {

            @Override
            public void onFail(retrofit2.Call<BaseEntity<UserDataEntity>> call, Throwable throwable, int ret) {
            }

            @Override
            public void onSuc(BaseEntity<UserDataEntity> result) {
                try {
                    // Only ret 0 is handled here. The app cache, cookies, parent forum list and
                    // current session are cleared before the new user is saved. navigateAfterLogin
                    // runs before LoginEvent is posted.
                    if (result.getRet() == 0) {
                        //清除缓存
                        AppCache.getInstance().clearCache();
                        SystemCookieUtil.removeCookie();
                        MyApplication.getParentForumsList().clear();
                        UserSession.getInstance().clear();

                        UserDataEntity userDataEntity = result.getData();
                        AvatarVerifyHelper.updateLoginType(type, userDataEntity.getUser_id());
                        DaoSession.getInstance().saveUserData(userDataEntity);
                        navigateAfterLogin();
                        LoginEvent loginEvent = new LoginEvent();
                        MyApplication.getBus().post(loginEvent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> result, int ret) {
                // Code 1008 leads to the next step of registration. Third-party login mode 1 leads
                // to phone binding; any other mode leads to the profile form with comeType
                // "phone". Both receive the openId, type, unionId and the nickname returned by the
                // server.
                if (result.getRet() == 1008) {
                    String userName = result.getData().getNickname();
                    Intent intent;
                    if (AppCache.getInstance().getThirdLoginMode() == 1) {
                        intent = new Intent(context, ThirdLoginBindPhoneActivity.class);
                    } else {
                        intent = new Intent(context, ThirdLoginFillUserInfoActivity.class);
                        intent.putExtra("comeType", "phone");
                    }
                    intent.putExtra("third_login_open_id", openId);
                    intent.putExtra("third_login_type", type);
                    intent.putExtra("third_login_username", userName);
                    intent.putExtra("third_login_unionId", unionId);
                    Toast.makeText(context, "" + result.getText(), Toast.LENGTH_SHORT).show();
                    context.startActivity(intent);
                }
            }

            @Override
            public void onAfter() {
                // Unlocks the inputs, closes the dialog and cancels the toast. The toast exists
                // only if onEvent ran first, so the try block also covers a direct call.
                try {
                    setEnabled(true);
                    if (authProgressDialog != null && authProgressDialog.isShowing()) {
                        authProgressDialog.dismiss();
                    }
                    toast.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Login mode 0 uses the account hint; any other mode uses the hint without phone. The SMS link
     * is shown in both cases.
     */
    private void updateAccountHint() {
        if (AppCache.getInstance().getLoginMode() == 0) {
            etUserName.setHint(R.string.login_account_hint);
        } else {
            etUserName.setHint(R.string.login_account_no_phone_hint);
        }
        tvSmsLogin.setVisibility(View.VISIBLE);
    }
}

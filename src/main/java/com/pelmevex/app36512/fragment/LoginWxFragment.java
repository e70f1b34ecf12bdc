/*
 * Shows a login screen that offers WeChat sign-in when the WeChat app is installed, and otherwise
 * falls back to account-and-password login. getLayoutId reads the login style from LoginActivity
 * and picks a layout; that same style later decides whether the privacy checkbox icon is shown
 * plain or tinted white. initViews sets the main button's text from the install check, and onClick
 * later compares that text to choose between switching to LoginFragment and starting a
 * DisposableHelper WeChat login. An unchecked privacy box sends WeChat login through a
 * confirmation dialog first, and onDestroy releases the helper the last login created.
 */
package com.pelmevex.app36512.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.util.AgreementLinkUtils;
import com.pelmevex.app36512.util.AgreementTextUtils;
import com.pelmevex.app36512.util.BackgroundImageHelper;
import com.pelmevex.app36512.util.DisposableHelper;
import com.pelmevex.app36512.wedgit.dialog.PrivacyConfirmDialog;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.util.DrawableTintUtils;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wangjing.utilslibrary.AppInstallUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class LoginWxFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.btn_login)
    VariableStateButton btnLogin;
    @BindView(R.id.giv_bg)
    ImageView givBg;
    @BindView(R.id.iv_select_privacy_loginwx)
    ImageView iv_privacy;
    @BindView(R.id.tv_login_more)
    TextView tvLoginMore;

    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.tv_service)
    TextView tvService;

    /**
     * Toggled only by taps on the privacy icon; while false, a WeChat login tap must pass through
     * PrivacyConfirmDialog first.
     */
    public boolean privacyChecked = false;
    /**
     * Overwritten in getLayoutId; "1" selects the no-background layout and untinted privacy icons,
     * while any other value selects the background layout with icons tinted white.
     */
    public String loginStyle = "1";//1 - 无背景
    /**
     * Holds the most recent WeChat login helper so onDestroy can release it; each login tap
     * replaces it with a new instance.
     */
    public DisposableHelper wxLoginHelper;

    /**
     * The bundle becomes the arguments that loginWithPassword later hands on to LoginFragment.
     */
    public static LoginWxFragment newInstance(Bundle bundle) {
        LoginWxFragment fragment = new LoginWxFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // Stored on the field so that onClick and initViews pick icons that match the inflated
        // layout.
        loginStyle = LoginActivity.getLoginStyle(getActivity());
        if ("1".equals(loginStyle)) {
            return R.layout.fragment_login_wx_nobg;
        } else {
            return R.layout.fragment_login_wx;
        }
    }

    /**
     * Taps on the finish area, the privacy link and the privacy icon arrive through the binding;
     * the login button, the more-login text and the service link are attached in initViews.
     */
    @OnClick({R.id.tv_privacy, R.id.rl_finish, R.id.iv_select_privacy_loginwx})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_finish:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_login_more:
                loginWithPassword();
                break;
            case R.id.tv_service:
                //服务协议
                AgreementLinkUtils.openServiceAgreement(mContext);
                break;
            case R.id.tv_privacy:
                //隐私政策
                AgreementLinkUtils.openPrivacyPolicy(mContext);
                break;
            case R.id.btn_login:
                // The button's label, set in initViews from the WeChat install check, decides the
                // mode: when WeChat is missing, the label reads as password login.
                if (btnLogin.getText().equals(getString(R.string.login_account_password))) {
                    //账号密码登录
                    loginWithPassword();
                } else {
                    //微信登录
                    if (!privacyChecked) {

                        //隐私政策未勾选的情况
                        //弹隐私弹窗，同意之后才能进行微信登录
                        PrivacyConfirmDialog privacyConfirmDialog = new PrivacyConfirmDialog(mContext);
                        // The callback runs on confirmation and starts login, but it leaves
                        // privacyChecked false, so the next tap shows the dialog again.
                        privacyConfirmDialog.showConfirm(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                            String key_ok= getString(R.string.support_sso_weixin);
                            // Boolean.valueOf yields true only for the text "true" in any letter
                            // case, so a resource of "true" passes false here and any other text
                            // passes true.
                            wxLoginHelper = new DisposableHelper(SHARE_MEDIA.WEIXIN, mContext, !Boolean.valueOf(key_ok), getActivity());
                            wxLoginHelper.login();
                                return null;
                            }
                        });

                    } else {

                        String key_ok= getString(R.string.support_sso_weixin);
                        wxLoginHelper = new DisposableHelper(SHARE_MEDIA.WEIXIN, mContext, !Boolean.valueOf(key_ok), getActivity());
                        wxLoginHelper.login();
                    }
                }
                break;
            case R.id.iv_select_privacy_loginwx:
                // Flips the flag and swaps the icon, tinting it white only for styles other than
                // "1", so it matches the drawable set in initViews.
                if (privacyChecked) {
                    privacyChecked = false;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(mContext, R.color.white)));
                    }

                } else {
                    privacyChecked = true;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_selected), ContextCompat.getColor(mContext, R.color.white)));
                    }
                }
                break;

        }
    }

    /**
     * Replaces this fragment with a LoginFragment built from this fragment's own arguments.
     */
    public final void loginWithPassword() {
        //跳转账号密码登录页面
        switchFragment(LoginFragment.getInstance(getArguments()));
    }

    @Override
    public void onDestroy() {
        // Null when no WeChat login was started; release runs before super.onDestroy.
        if (wxLoginHelper != null) {
            wxLoginHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public void initViews() {
        // With WeChat absent, the privacy icon and the more-login link are hidden, which leaves
        // only password login.
        boolean result = AppInstallUtils.isAppInstalled(mContext, getString(R.string.wechat_package_name));
        if (!result) {
            btnLogin.setText(getString(R.string.login_account_password));
            tvLoginMore.setVisibility(View.GONE);
            iv_privacy.setVisibility(View.GONE);
        } else {
            btnLogin.setText(getString(R.string.login_wx));
            tvLoginMore.setVisibility(View.VISIBLE);
            iv_privacy.setVisibility(View.VISIBLE);

            if ("1".equals(loginStyle)) {
                // Starts unchecked to match the initial false value of privacyChecked.
                iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
            } else {
                iv_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(mContext, R.color.white)));
            }

        }

        AgreementTextUtils.INSTANCE.setAgreementText(tvRead, tvPrivacy, tvService);
        BackgroundImageHelper.loadBackground(givBg);
        // These listeners cover the views that the click annotation leaves out, and all of them
        // route to onClick.
        btnLogin.setOnClickListener(this);
        tvLoginMore.setOnClickListener(this);
        tvService.setOnClickListener(this);
    }
}

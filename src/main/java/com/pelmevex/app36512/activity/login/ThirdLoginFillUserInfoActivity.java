/*
 * Screen where a user coming from a third-party login picks a nickname and gender, then registers
 * a new account. initView fills the name and gender from the Intent extras and creates the
 * progress dialog. It also shows the bind-account link and the service-agreement row only when no
 * phone extra is present. The next button runs submitRegister, which checks the name and gender
 * and calls registerThirdUser to send the request; RegisterCallback then dismisses the dialog and
 * either re-enables the form or moves on. Every gender change goes through choseGender, which
 * keeps the gender field, the three selected flags and the icons and labels in step.
 */
package com.pelmevex.app36512.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.util.AgreementLinkUtils;
import com.pelmevex.app36512.util.ActivityEventManager;
import com.pelmevex.app36512.wedgit.ClearableEditText;
import com.pelmevex.app36512.wedgit.dialog.PrivacyConfirmDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.wangjing.utilslibrary.StringUtils;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import api.LoginApi;
import device.DeviceUtil;
import dialog.LoadingDialogFactory;
import http.HttpClient;

public class ThirdLoginFillUserInfoActivity extends BaseActivity implements View.OnFocusChangeListener {
    /**
     * ButterKnife fills these views in init, after setContentView. Until then they are null.
     */
    @BindView(R.id.et_username)
    ClearableEditText mUsernameEditText;
    @BindView(R.id.icon_regist_male)
    ImageView icon_regist_male;
    @BindView(R.id.icon_regist_female)
    ImageView icon_regist_female;
    @BindView(R.id.icon_regist_baomi)
    ImageView icon_regist_baomi;
    @BindView(R.id.tv_male_label)
    TextView tv_male_label;
    @BindView(R.id.tv_female_label)
    TextView tv_female_label;
    @BindView(R.id.tv_baomi_label)
    TextView tv_baomi_label;
    @BindView(R.id.v_username_divider)
    View v_username_divider;
    @BindView(R.id.btn_next)
    VariableStateButton btn_next;
    @BindView(R.id.tv_bind_account)
    TextView tvBindAccount;
    @BindView(R.id.iv_privacy_userinfo)
    ImageView iv_isselect_privacy;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.tv_service)
    TextView tvService;

    /**
     * Toggled by the privacy icon. It is only consulted when the service row is visible; in that
     * case, pressing next while it is false shows PrivacyConfirmDialog first.
     */
    public boolean privacyChecked = false;

    // 性别: 1 男, 2 女, 0 保密
    public int gender = 2;
    /**
     * These flags mirror gender. For 0, 1 or 2, choseGender sets exactly one of them to true.
     * updateNextButtonState and submitRegister test the flags rather than the gender value.
     */
    public boolean maleSelected = false;
    public boolean femaleSelected = false;
    public boolean secretSelected = false; // 保密按钮选中状态

    /**
     * Created in initView and shown by registerThirdUser. RegisterCallback reaches it through
     * getProgressDialog to dismiss it.
     */
    public ProgressDialog progressDialog;
    /**
     * Name from the third_login_username extra. It prefills the edit text, is forwarded to
     * BindAccountActivity, and is sent as the nickname param whatever the user types.
     */
    public String thirdLoginUsername;

    /**
     * Each icon and its label call choseGender with the same code: male 1, female 2, secret 0.
     */
    private void initListener() {
        mUsernameEditText.setOnFocusChangeListener(this);

        // 选择男生
        icon_regist_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(1);
            }
        });
        // 选择女生
        icon_regist_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(2);
            }
        });
        // 选择男生
        tv_male_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(1);
            }
        });
        // 选择女生
        tv_female_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(2);
            }
        });
        // 选择保密
        icon_regist_baomi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(0);
            }
        });
        tv_baomi_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(0);
            }
        });
        // All three watcher callbacks are empty, so typing does not call updateNextButtonState.
        // Clickability changes only when a gender is chosen.
        mUsernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // 供回调类访问
    public static ProgressDialog getProgressDialog(ThirdLoginFillUserInfoActivity activity) {
        // These static accessors let the callback classes in this package reach the dialog and the
        // context. All the context helpers return the same mContext.
        return activity.progressDialog;
    }

    public static Context contextForUserData(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    public static Context contextForSuccess(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    public static Context contextForFailure(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    public static Context contextForIntent(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    public static Context contextForDialog(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }


    @Override
    public void finish() {
        super.finish();
    }

    private void initView() {
        // The name is set before choseGender runs below, so the button check there already sees
        // the prefilled text.
        thirdLoginUsername = getIntent().getStringExtra("third_login_username");
        mUsernameEditText.setText(thirdLoginUsername);
        progressDialog = LoadingDialogFactory.create(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.registering));
        // Only the exact extra "男" selects male (1). Null, empty or any other value gives female
        // (2), so secret (0) is never preselected.
        String gender = getIntent().getStringExtra("third_login_gender");
        if (!StringUtils.isEmpty(gender) && gender.equals("男")) {
            this.gender = 1;
        } else {
            this.gender = 2;
        }
        // Sets the flags and icons for the starting gender and rechecks the next button; a
        // non-empty prefilled name makes it clickable.
        choseGender(this.gender);
        String phone = getIntent().getStringExtra("phone");
        // With no phone extra, the bind-account link and the service row are shown, and the
        // service row's visibility makes the privacy check apply on next.
        if (StringUtils.isEmpty(phone)) {
            tvBindAccount.setVisibility(View.VISIBLE);
            llService.setVisibility(View.VISIBLE);
        } else {
            tvBindAccount.setVisibility(View.GONE);
            llService.setVisibility(View.GONE);
        }
        initListener();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so the bound fields find their views, and
        // initView depends on those fields.
        setContentView(R.layout.activity_regist_user_info);
        ButterKnife.bind(this);
        setSlideBack();
        initView();
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only focus loss reaches the switch, where the divider is set to the unselected colour.
        if (!hasFocus) {
            switch (v.getId()) {
                case R.id.et_username:
                    if (hasFocus) {
                        v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                    } else {
                        v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                    break;
            }
        }
    }


    private void updateNextButtonState() {
        // Needs one gender flag plus a non-empty untrimmed name. Only clickability changes here;
        // the enabled state is set separately by setViewEnableStatus.
        if ((maleSelected == true || femaleSelected == true || secretSelected == true) && !StringUtils.isEmpty(mUsernameEditText.getText().toString())) {
            btn_next.setClickable(true);
        } else {
            btn_next.setClickable(false);
        }
    }

    private void submitRegister() {
        // Trimmed before the check, so a name of only spaces gets the input-username toast and the
        // form is re-enabled.
        String nickname = mUsernameEditText.getText().toString().trim();
        if (StringUtils.isEmpty(nickname)) {
            Toast.makeText(mContext, getResources().getString(R.string.input_username), Toast.LENGTH_SHORT).show();
            setViewEnableStatus(true);
        } else {
            if (!(femaleSelected == true || maleSelected == true || secretSelected == true)) {
                Toast.makeText(mContext, getString(R.string.warn_regist_select_gender), Toast.LENGTH_SHORT).show();
            } else {
                // needBindThird is always sent as 1 from this screen. The other values come
                // straight from the extras that opened the activity.
                String phone = getIntent().getExtras().getString("phone");
                String blackBox = DeviceUtil.getBlackBox(this.getApplicationContext());
                String thirdLoginType = getIntent().getStringExtra("third_login_type");
                String thirdLoginOpenId = getIntent().getStringExtra("third_login_open_id");
                String thirdLoginUnionId = getIntent().getStringExtra("third_login_unionId");
                String thirdLoginIcon = getIntent().getStringExtra("third_login_usericon");
                registerThirdUser(nickname, gender, phone, 1, thirdLoginType, thirdLoginOpenId, thirdLoginUnionId, thirdLoginIcon, blackBox);

            }
        }
    }

    /**
     * Stores field as gender, sets the matching flag, repaints the three icons and labels, then
     * rechecks the next button. A value other than 0, 1 or 2 changes only gender and leaves the
     * flags and views as they were.
     */
    public void choseGender(int field) {
        gender = field;
        //需改变UI效果的
        switch (field) {
            case 2:
                femaleSelected = true;
                maleSelected = false;
                secretSelected = false;
                //女生
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_selected);
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_female_selected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                updateNextButtonState();
                break;
            case 1:
                maleSelected = true;
                femaleSelected = false;
                secretSelected = false;
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_selected);
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_male_selected));
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                updateNextButtonState();
                break;
            case 0:
                femaleSelected = false;
                maleSelected = false;
                secretSelected = true;
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_selected);
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_4B8DFF));
                updateNextButtonState();
                break;
        }
    }

    @OnClick({R.id.btn_next, R.id.tv_bind_account, R.id.rl_finish, R.id.iv_privacy_userinfo, R.id.tv_service})
    public void onClick(View v) {
        // ButterKnife routes clicks on the five listed ids here.
        switch (v.getId()) {
            case R.id.btn_next:
                // The privacy step applies only when the service row is visible, meaning no phone
                // extra. If the box is unchecked, confirming PrivacyConfirmDialog runs the same
                // disable-and-submit steps.
                if (llService.getVisibility() == View.VISIBLE) {
                    if (privacyChecked) {
                        // The form is disabled before sending so it cannot be edited or resent
                        // while the request is pending. RegisterCallback re-enables it on failure
                        // or on a non-10004 ret.
                        setViewEnableStatus(false);
                        submitRegister();
                    } else {
                        PrivacyConfirmDialog privacyConfirmDialog = new PrivacyConfirmDialog(mContext);
                        privacyConfirmDialog.showConfirm(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                setViewEnableStatus(false);
                                submitRegister();
                                return null;
                            }
                        });
                    }
                } else {
                    setViewEnableStatus(false);
                    submitRegister();
                }
                break;
            case R.id.tv_service:
                AgreementLinkUtils.openServiceAgreement(mContext);
                break;
            case R.id.iv_privacy_userinfo:
                // Flips the flag and swaps the icon to match, so the two always agree.
                if (privacyChecked) {
                    privacyChecked = false;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                } else {
                    privacyChecked = true;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                }
                break;
            case R.id.tv_bind_account:
                // Forwards the third-party identity extras and thirdLoginUsername to
                // BindAccountActivity. This activity is not finished.
                String thirdLoginType = getIntent().getStringExtra("third_login_type");
                String thirdLoginOpenId = getIntent().getStringExtra("third_login_open_id");
                String thirdLoginUnionId = getIntent().getStringExtra("third_login_unionId");
                String thirdLoginNickname = getIntent().getStringExtra("third_login_nickname");
                String thirdLoginGender = getIntent().getStringExtra("third_login_gender");
                Intent intent = new Intent(mContext, BindAccountActivity.class);
                intent.putExtra("third_login_username", thirdLoginUsername);
                intent.putExtra("third_login_unionId", thirdLoginUnionId);
                intent.putExtra("third_login_open_id", thirdLoginOpenId);
                intent.putExtra("third_login_type", thirdLoginType);
                intent.putExtra("third_login_nickname", thirdLoginNickname);
                intent.putExtra("third_login_gender", thirdLoginGender);
                mContext.startActivity(intent);
                break;
            case R.id.rl_finish:
                // Uses the same finish as the back key.
                finish();
                break;
        }
    }

    /**
     * 第三方登录的注册请求
     *
     * @param nickname 用户昵称
     * @param gender   性别
     * @param phone    手机号
     */
    public final void registerThirdUser(String nickname, int gender, String phone, int needBindThird, String thirdPartyType,
                                   String openId, String unionId, String avatarUrl, String black_box) {

        // Shown before the request. RegisterCallback dismisses it in onFail, onOtherRet and onSuc.
        progressDialog.show();

        Map<String, Object> params = new HashMap<>();
        params.put("username", nickname);
        params.put("gender", gender);
        // When comeType is "umeng", umeng_record_id is sent instead of phone; + "" turns a null
        // extra into the text "null". Otherwise phone is sent only if it is non-empty and not the
        // text "null".
        if ("umeng".equals(getIntent().getStringExtra("comeType") + "")) {
            params.put("umeng_record_id", getIntent().getStringExtra("umeng_record_id") + "");
        } else if (!TextUtils.isEmpty(phone) && !"null".equals(phone)) {
            params.put("phone", phone + "");
        }
        params.put("needBindThird", needBindThird);
        params.put("thirdPartyType", thirdPartyType);
        params.put("openId", openId);
        params.put("unionId", unionId);
        params.put("black_box", black_box);
        // nickname carries the third-party name read in initView, while username carries the
        // trimmed typed name.
        params.put("nickname", thirdLoginUsername);
        // The callback receives the same identity, avatar URL and gender, so it can save the login
        // info and pass them to the avatar screen.
        HttpClient.getInstance().create(LoginApi.class).registerThird(params).enqueue(new RegisterCallback(this, thirdPartyType, openId, unionId, avatarUrl, gender));
    }

    /**
     * 按下返回键直接销毁
     */
    @Override
    public void onBackPressed() {
        // Back ends this screen at once, whatever the form state.
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the manager holds the activity only
        // while it exists.
        ActivityEventManager.getInstance().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityEventManager.getInstance().unregister(this);

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only the name field, the male and female icons and the next button are toggled. It is called
     * with false before submitting and with true by RegisterCallback when the request fails, or
     * by submitRegister when the name is rejected.
     */
    public void setViewEnableStatus(boolean enable) {
        mUsernameEditText.setEnabled(enable);
        icon_regist_female.setEnabled(enable);
        icon_regist_male.setEnabled(enable);
        btn_next.setEnabled(enable);
    }
}

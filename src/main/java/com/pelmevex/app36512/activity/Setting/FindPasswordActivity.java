/*
 * Resets the account password through SMS verification, with an optional picture code as an extra
 * check. At startup the screen asks the server whether the picture code is enabled, then either
 * loads its image or hides its row. The code button sends an SMS code and locks itself for 90
 * seconds; the next button validates the inputs and submits the reset. A successful reset logs the
 * user out locally and shows a tip dialog that opens the main tab screen asking for a new login.
 * The shared progress dialog, the countdown timer and picCodeOpen carry state between these steps.
 */
package com.pelmevex.app36512.activity.Setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelmevex.app36512.MainTabActivity;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.api.UserApi;
import com.pelmevex.app36512.api.VerifyCodeApi;
import com.pelmevex.app36512.base.BaseActivity;
import com.pelmevex.app36512.base.ImageLoaderManager;
import com.pelmevex.app36512.cookie.store.AppCookieStore;
import com.pelmevex.app36512.entity.BaseResponseEntity;
import com.pelmevex.app36512.entity.login.v5_0.ImgVerifyCodeEntity;
import com.pelmevex.app36512.event.LogoutEvent;
import com.pelmevex.app36512.js.system.SystemCookieUtil;
import com.pelmevex.app36512.net.ResultCallback;
import com.pelmevex.app36512.net.url.UrlBuilder;
import com.pelmevex.app36512.net.url.UrlConstants;
import cache.AppCache;
import com.wangjing.utilslibrary.StringUtils;
import session.UserSession;
import com.pelmevex.app36512.util.VerifyModeUtil;
import com.pelmevex.app36512.wedgit.OnlyTipDialog;
import okhttp3.Request;
import com.umeng.message.UTrack;

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {
  private static final String TAG = FindPasswordActivity.class.getSimpleName();

  /**
   * Button states understood by updateCodeButton, which ignores every request while a countdown is
   * running.
   */
  private static final int BUTTON_STATE_DISABLE = 1;
  private static final int BUTTON_STATE_ENABLE = 2;
  private static final int BUTTON_STATE_COUNTING_DOWN = 3;
  /**
   * Seconds shown when a countdown starts; startCountDown runs for 90000 ms, the same span.
   */
  private static final int SMS_CODE_INTERVAL = 90;

  private Toolbar toolbar;
  private LinearLayout llPicCode;
  private LinearLayout llChangePic;
  private EditText etPicCode;
  private EditText etVerifyCode;
  private EditText etPasswordNew;
  private EditText etPasswordAgain;
  private ImageView ivPicCode;
  private Button btnNext;
  private Button btnCode;

  private InputMethodManager inputMethodManager;
  private VerifyCodeApi<BaseResponseEntity<ImgVerifyCodeEntity>> verifyCodeTask;//判断图形验证码
  /**
   * Server flag for the picture code, 0 until the settings request succeeds with data. A value of
   * 1 loads the image, and any non-zero value makes the code button demand a picture code.
   */
  private int picCodeOpen = 0;
  private UserApi<BaseResponseEntity> requestTask;
  private ProgressDialog progressDialog;
  /**
   * Set while an SMS lockout runs and reset to null when it finishes.
   */
  private CountDownTimer countDownTimer;


  @Override
  protected void initExtras() {

  }

  @Override
  protected void setupContent(Bundle savedInstanceState) {
    setContentView(R.layout.activity_find_password);
    setSlidrCanBack();
    bindViews();
    toolbar.setContentInsetsAbsolute(0, 0);
    setListeners();
    // Runs after the views and listeners are in place, because the result handler either hides
    // llPicCode or fills ivPicCode.
    requestVerifyCode();
  }

  private void bindViews() {
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    llPicCode = (LinearLayout) findViewById(R.id.ll_pic_code);
    llChangePic = (LinearLayout) findViewById(R.id.ll_change_pic);
    etPicCode = (EditText) findViewById(R.id.et_pic_code);
    etVerifyCode = (EditText) findViewById(R.id.et_verify_code);
    etPasswordNew = (EditText) findViewById(R.id.et_password_new);
    etPasswordAgain = (EditText) findViewById(R.id.et_password_again);
    ivPicCode = (ImageView) findViewById(R.id.iv_pic_code);
    btnNext = (Button) findViewById(R.id.btn_next);
    btnCode = (Button) findViewById(R.id.btn_code);
  }

  private void setListeners() {
    btnNext.setOnClickListener(this);
    btnCode.setOnClickListener(this);
    llChangePic.setOnClickListener(this);
    etPicCode.addTextChangedListener(textWatcher);
    etVerifyCode.addTextChangedListener(textWatcher);
    etPasswordNew.addTextChangedListener(textWatcher);
    etPasswordAgain.addTextChangedListener(textWatcher);
    toolbar.setOnTouchListener(touchListener);
  }

  /**
   * Fetches the picture code setting behind the loading view. On a network error or a non-zero
   * ret, the loading view shows a failure, and clicking it repeats this request.
   */
  private void requestVerifyCode() {
    if (loadingView != null) loadingView.showLoading();
    // The task is created once and reused by retries.
    if (verifyCodeTask == null) {
      verifyCodeTask = new VerifyCodeApi<>();
    }
    verifyCodeTask.getVerifyCodeSetting(new ResultCallback<BaseResponseEntity<ImgVerifyCodeEntity>>() {
      @Override
      public void onSuccess(BaseResponseEntity<ImgVerifyCodeEntity> verifyCodeEntiry) {
        handleVerifyCodeResult(verifyCodeEntiry);
      }

      @Override
      public void onBefore(Request request) {
        super.onBefore(request);
      }

      @Override
      public void onAfter() {
        super.onAfter();
      }

      @Override
      public void onError(Request request, Exception e, int status) {
        // Failures while updating the loading view are only printed, so the error callback does
        // not throw.
        try {
          if (loadingView != null) {
            loadingView.showFailed(status);
            loadingView.setOnFailedClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                requestVerifyCode();
              }
            });
          }
        } catch (Exception e1) {
          e1.printStackTrace();
        }
      }

      public void handleVerifyCodeResult(BaseResponseEntity<ImgVerifyCodeEntity> result) {
        super.onSuccess(result);
        // A ret of 0 means success; any other value is passed to the loading view as the failure
        // code.
        if (result.getRet() != 0) {
          if (loadingView != null) {
            loadingView.showFailed(false, result.getRet());
            loadingView.setOnFailedClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                requestVerifyCode();
              }
            });
          }
        } else {

          if (loadingView != null) {
            loadingView.dismissLoadingView();
          }

          // With no data, the picture row stays visible and picCodeOpen stays 0, so SMS requests
          // go out without a picture code.
          if(result.getData() != null ){
            picCodeOpen = result.getData().getOpen();
            if(picCodeOpen == 1){
              loadPicCode();
            }else{
              llPicCode.setVisibility(View.GONE);
            }
          }

        }
      }
    });

  }

  /**
   * Loads the picture code image from the server URL. It is requested again after each successful
   * SMS send and whenever the change link is tapped.
   */
  private void loadPicCode() {
    ImageLoaderManager.getInstance().displayImage(ivPicCode, UrlBuilder.build(UrlConstants.URL_PIC_CODE));
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_next:
        // The picture code is read but not checked here; it goes to the reset request even when
        // empty.
        String picCode = etPicCode.getText().toString();
        String code = etVerifyCode.getText().toString();
        // Checks run in a fixed order and stop at the first failure: empty SMS code, empty
        // password, mismatched passwords, then StringUtils.isValidPassword. The toast for that
        // last check names a range of 6 to 16 characters.
        if (TextUtils.isEmpty(code)) {
          Toast.makeText(mContext, "请填写验证码", Toast.LENGTH_SHORT).show();
          return;
        }
        String passwordNew = etPasswordNew.getText().toString();
        String passwordAgain = etPasswordAgain.getText().toString();
        if (TextUtils.isEmpty(passwordNew) || TextUtils.isEmpty(passwordAgain)) {
          Toast.makeText(mContext, "请填写密码", Toast.LENGTH_SHORT).show();
          return;
        }
        if (!passwordNew.equals(etPasswordAgain.getText().toString())) {
          Toast.makeText(mContext, "输入密码不一致", Toast.LENGTH_SHORT).show();
          return;
        }
        if (!StringUtils.isValidPassword(passwordNew)) {
          Toast.makeText(mContext, "密码输入在6位到16位之间", Toast.LENGTH_SHORT).show();
          return;
        }
        submitPasswordReset(picCode,code, passwordNew);
        break;
      case R.id.btn_code:
        // When the picture code is off, the SMS request carries an empty picture code; otherwise
        // the field must be filled first.
        if(picCodeOpen == 0){
          sendSmsCode("");
        }else{
          String picCodes = etPicCode.getText().toString();
          if(TextUtils.isEmpty(picCodes)){
            Toast.makeText(mContext, "请先填写图形验证码", Toast.LENGTH_SHORT).show();
            return;
          }
          sendSmsCode(picCodes);
        }
        break;
      // Shows another image and clears the old answer, which no longer matches it.
      case R.id.ll_change_pic:
        loadPicCode();
        etPicCode.setText("");
        break;
    }

  }

  private void submitPasswordReset(String picCode,String code, String passwordNew) {
    if (requestTask == null) {
      requestTask = new UserApi<>();
    }
    // One progress dialog is shared with sendSmsCode, and whichever method runs first creates it.
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(mContext);
    }
    progressDialog.setMessage("正在提交中。。。");
    progressDialog.show();
    requestTask.resetPassword(picCode,code, passwordNew, new ResultCallback<BaseResponseEntity>() {
      @Override
      public void onSuccess(BaseResponseEntity result) {
        handleSubmitResult(result);
      }

      @Override
      public void onError(Request request, Exception e, int status) {
        progressDialog.dismiss();
      }

      public void handleSubmitResult(BaseResponseEntity result) {
        super.onSuccess(result);
        progressDialog.dismiss();
        // On a non-zero ret, this handler only dismisses the dialog and leaves the form for
        // another try.
        if (result.getRet() == 0) {
          logoutAndClearData();
          // Cancelling is turned off for the tip; its confirm button opens the main tab screen
          // with should_login set to true.
          OnlyTipDialog popwinOnlyTip = new OnlyTipDialog(mContext);
          popwinOnlyTip.setCancelable(false);
          popwinOnlyTip.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent intent = new Intent(FindPasswordActivity.this, MainTabActivity.class);
              intent.putExtra("should_login", true);
              startActivity(intent);
            }
          });
          popwinOnlyTip.showTip("修改登录密码成功之后,需要重新登录哟~", "确定");
        }
      }
    });

  }

  //修改密码成功之后调用,提交完成之后发射登出的事件
  private void logoutAndClearData() {
    // Clearing happens only when the cookie store holds at least one cookie; otherwise this method
    // does nothing.
    if (AppCookieStore.getInstance().getCookies().size() > 0) {
      SystemCookieUtil.removeCookie();
      //サーバー側から登録した デバイスの　登録情報を削除
      try {
        // The alias is built from the user id, so it must be removed before UserSession.logout
        // below. A failure is only logged in the callback, and exceptions from the call are
        // ignored so the local logout still goes ahead.
        MyApplication.getInstance().getmPushAgent().deleteAlias(UserSession.getInstance().getUserId() + "", "kUMessageAliasTypeUserId", new UTrack.ICallBack() {
          @Override
          public void onMessage(boolean success, String str) {
            if (!success && str != null) {
              Log.e(TAG, "removeAlias--->" + str);
            }
          }
        });
      } catch (Exception e) {
      }

      // Clears the local session, the cache, the forum list and the tags, and posts LogoutEvent on
      // the application bus for other listeners.
      UserSession.getInstance().logout();
      AppCache.getInstance().clearCache();
      MyApplication.getInstance().getParentForumsList().clear();
      MyApplication.getBus().post(new LogoutEvent());
      MyApplication.mTags.clear();
    }
  }

  /**
   * Sends an SMS code for this flow. VerifyModeUtil.getVerifyMode picks the endpoint: 0 chooses
   * sendSmsCode and any other value chooses sendSmsCodeSecondary, both with the same first
   * argument 3.
   */
  private void sendSmsCode(String picCode) {
    if (requestTask == null) {
      requestTask = new UserApi<>();
    }
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(mContext, 0);
    }
    progressDialog.setMessage(getString(R.string.sending));
    progressDialog.show();
    if(VerifyModeUtil.getVerifyMode() == 0){
      requestTask.sendSmsCode(3,picCode, new ResultCallback<BaseResponseEntity>() {
        @Override
        public void onSuccess(BaseResponseEntity result) {
          handleSendCodeResult(result);
        }

        @Override
        public void onError(Request request, Exception e, int status) {
          Toast.makeText(mContext, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
        }

        // onError only shows a toast, so closing the dialog depends on this onAfter.
        @Override
        public void onAfter() {
          super.onAfter();
          progressDialog.dismiss();
        }

        public void handleSendCodeResult(BaseResponseEntity result) {
          super.onSuccess(result);
          // On success, the old code is cleared, the button enters its 90-second lockout and a new
          // picture code image is requested.
          if (result.getRet() == 0) {
            etVerifyCode.setText("");
            updateCodeButton(BUTTON_STATE_COUNTING_DOWN);
            loadPicCode();
          }
        }
      });
    }else{
      requestTask.sendSmsCodeSecondary(3,picCode, new ResultCallback<BaseResponseEntity>() {
        @Override
        public void onSuccess(BaseResponseEntity result) {
          handleSendCodeResult(result);
        }

        @Override
        public void onError(Request request, Exception e, int status) {
          Toast.makeText(mContext, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onAfter() {
          super.onAfter();
          progressDialog.dismiss();
        }

        public void handleSendCodeResult(BaseResponseEntity result) {
          super.onSuccess(result);
          if (result.getRet() == 0) {
            etVerifyCode.setText("");
            updateCodeButton(BUTTON_STATE_COUNTING_DOWN);
            loadPicCode();
          }
        }
      });
    }
  }

  /**
   * Counts down 90000 ms in 1000 ms steps and rewrites the button text on each tick. The timer is
   * stored so updateCodeButton can tell that a lockout is running.
   */
  private void startCountDown() {
    countDownTimer = new CountDownTimer(90000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        // Integer division rounds the remaining time down, so 45600 ms shows as 45.
        btnCode.setText(String.format("%dS后重新获取", millisUntilFinished / 1000));
      }

      @Override
      public void onFinish() {
        // Cleared before the state change because updateCodeButton returns at once while
        // countDownTimer is non-null; in the other order the button would stay disabled.
        countDownTimer = null;
        updateCodeButton(BUTTON_STATE_ENABLE);
      }
    };
    countDownTimer.start();
  }

  /**
   * Sets the code button's look and clickability. While a countdown runs, every call returns
   * without effect, so a second COUNTING_DOWN cannot start a second timer.
   */
  private void updateCodeButton(int state) {
    // 如果倒计时还没结束
    if (countDownTimer != null) {
      return;
    }
    switch (state) {
      case BUTTON_STATE_DISABLE:
        btnCode.setBackgroundResource(R.drawable.corner_ddd_hollow);
        btnCode.setTextColor(getResources().getColor(R.color.color_999999));
        btnCode.setClickable(false);
        btnCode.setText(R.string.get_sms_code);
        break;
      case BUTTON_STATE_ENABLE:
        btnCode.setBackgroundResource(R.drawable.corner_orange_hollow);
        btnCode.setTextColor(getResources().getColor(R.color.color_ff6633));
        btnCode.setClickable(true);
        btnCode.setText(R.string.get_sms_code);
        break;
      case BUTTON_STATE_COUNTING_DOWN:
        btnCode.setBackgroundResource(R.drawable.corner_ddd_hollow);
        btnCode.setTextColor(getResources().getColor(R.color.color_999999));
        btnCode.setClickable(false);
        // The label shows the full interval before the timer's ticks take it over.
        btnCode.setText(String.format("%dS后重新获取", SMS_CODE_INTERVAL));
        startCountDown();
        break;
    }
  }

  private TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // Every edit in the four watched fields recomputes whether the next button is enabled.
      updateSubmitButton();
    }
  };

  /**
   * The next button is enabled only when the SMS code and both password fields are non-empty; the
   * picture code does not count. The fuller checks run on click.
   */
  private void updateSubmitButton() {
    if (TextUtils.isEmpty(etVerifyCode.getText())
        || TextUtils.isEmpty(etPasswordNew.getText())
        || TextUtils.isEmpty(etPasswordAgain.getText())) {
      btnNext.setBackgroundResource(R.drawable.corner_gray);
      btnNext.setEnabled(false);
    } else {
      btnNext.setBackgroundResource(R.drawable.corner_orange);
      btnNext.setEnabled(true);
    }
  }

  @Override
  public void onBackPressed() {
    finish();
  }

  /**
   * Behaves like the back key, which finishes the screen.
   */
  public void backClick(View view) {
    onBackPressed();
  }

  /**
   * Touching the toolbar hides the soft keyboard of the focused view; the input manager is fetched
   * on first use.
   */
  View.OnTouchListener touchListener = new View.OnTouchListener() {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            if (inputMethodManager == null) {
              inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
          }
          break;
      }
      // Returning false leaves the touch unconsumed, so the toolbar still handles it as usual.
      return false;
    }
  };

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops the timer so its ticks no longer update the button after the screen is destroyed.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }
}

/*
 * Shows the signed-in user's wallet: cash balance, gold, reward coins, optional rebate earnings,
 * and entry points to purchase, recharge, withdraw, detail screens and web pages. init lays out
 * and wires the views, sends users who are not logged in to login, then asks AppCache for base
 * settings. onBaseSettingReceived, or onResume once settings are cached, then calls getData.
 * getData fetches the wallet detail, and its success handler fills the views and stores the URLs
 * and walletData that onClick reads later. Pay-result events on the application bus, some
 * child-activity result codes and the swipe refresh all run getData again.
 */
package com.pelmevex.app36512.activity.My.wallet;

import cache.AppCache;

import http.HttpClient;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cache.BaseSettingListener;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.My.BindPhoneActivity;
import com.pelmevex.app36512.activity.My.RedPacketListActivity;
import com.pelmevex.app36512.activity.VerifySetPayPwdActivity;
import com.pelmevex.app36512.activity.login.OneClickVerifyPhoneActivity;
import com.pelmevex.app36512.util.AgreementLinkUtils;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.BaseSettingDataEntity;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.wallet.MyWalletDetailEntity;
import com.qianfanyun.base.util.AccountRouteUtils;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.SpanUtils;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.ClickUtil;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtil;

import api.WalletService;

import retrofit2.Call;

import callback.ApiCallback;

import event.PayResultRefreshEvent;

import session.UserSession;

/**
 * Listens to its own views through onClick and receives base-setting results from AppCache through
 * onBaseSettingReceived.
 */
public class MyWalletDetailActivity extends BaseActivity implements View.OnClickListener, BaseSettingListener {
    public Button btn_purchase;
    public Button btn_recharge;
    public Button btn_tixian;
    public Button btn_withdrawal;
    public LinearLayout goldCenterLayout;
    public LinearLayout goldMallLayout;
    public ConstraintLayout rebateLayout;
    public TextView rebateText;
    public TextView rebate_desc_text;
    public TextView tipsText;
    public Toolbar toolbar;
    public TextView titleTv;
    public TextView tvBalance;
    public TextView tv_asset_detail;
    public TextView tv_balance1;
    public TextView tv_consumption_detail;
    public TextView tv_gold;
    public TextView tv_gold1;
    public TextView tv_gold_center;
    public TextView tv_gold_mall;
    public TextView tv_gold_title;
    public TextView tv_gold_title1;
    public TextView tv_jiangli_gold;
    public ImageView tv_jiangli_question;
    public TextView tv_reward_detail;
    public static final String TAG = "MyWalletDetailActivity";
    public LinearLayout tipsLayout;
    public LinearLayout storeEntryLayout;
    public RelativeLayout encourageLayout;
    public RelativeLayout balanceLayout;
    public RelativeLayout goldLayout;
    public RelativeLayout walletLayout;
    public ConstraintLayout redPacketLayout;
    public SwipeRefreshLayout refreshLayout;
    /**
     * These four URLs stay null until a successful getData assigns them; openUrl shows a toast
     * instead of opening when one is empty.
     */
    public String goldMallUrl;
    public String goldCenterUrl;
    public String withdrawUrl;
    public String consumptionDetailUrl;
    public String encourageDesc;
    /**
     * Holds the balance string from the last successful load; it is passed as an extra to the
     * withdrawal screen.
     */
    public String withdrawalNumber;
    public BaseSettingDataEntity settingData;
    public MyWalletDetailEntity.MyWalletDetailData walletData;
    public String tbkUrl;
    /**
     * Set in init only for ACTION_VIEW launches; onBackPressed reads it.
     */
    public boolean taskRoot = false;
    public int tipsType;
    /**
     * Created on the first showTips call and reused by every later call.
     */
    public ForegroundColorSpan tipsColorSpan;

    /**
     * Must run after bindViews, because every field used here is null until then. tvBalance,
     * tv_gold and tv_jiangli_gold are left out here; they get this listener only in onSuc, after
     * walletData has been assigned.
     */
    private void setClickListeners() {
        this.btn_withdrawal.setOnClickListener(this);
        this.btn_recharge.setOnClickListener(this);
        this.btn_purchase.setOnClickListener(this);
        this.goldCenterLayout.setOnClickListener(this);
        this.goldMallLayout.setOnClickListener(this);
        this.tv_asset_detail.setOnClickListener(this);
        this.tv_consumption_detail.setOnClickListener(this);
        this.tv_reward_detail.setOnClickListener(this);
        this.redPacketLayout.setOnClickListener(this);
        this.btn_tixian.setOnClickListener(this);
        this.tv_jiangli_question.setOnClickListener(this);
        this.rebateLayout.setOnClickListener(this);
    }

    /**
     * Looks up every view from the layout that init sets just before; the other setup methods
     * depend on these fields.
     */
    private void bindViews() {
        this.toolbar = (Toolbar) findViewById(R.id.tool_bar);
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        this.btn_withdrawal = (Button) findViewById(R.id.btn_withdrawal);
        this.btn_recharge = (Button) findViewById(R.id.btn_recharge);
        this.btn_purchase = (Button) findViewById(R.id.btn_purchase);
        this.goldCenterLayout = (LinearLayout) findViewById(R.id.ll_gold_center);
        this.goldMallLayout = (LinearLayout) findViewById(R.id.ll_gold_mall);
        this.tipsLayout = (LinearLayout) findViewById(R.id.ll_tips);
        this.balanceLayout = (RelativeLayout) findViewById(R.id.rl_balance);
        this.goldLayout = (RelativeLayout) findViewById(R.id.rl_gold);
        this.walletLayout = (RelativeLayout) findViewById(R.id.rl_wallet);
        this.tv_consumption_detail = (TextView) findViewById(R.id.tv_consumption_detail);
        this.tv_reward_detail = (TextView) findViewById(R.id.tv_reward_detail);
        this.tv_asset_detail = (TextView) findViewById(R.id.tv_asset_detail);
        this.tv_gold_center = (TextView) findViewById(R.id.tv_gold_center);
        this.tv_gold_mall = (TextView) findViewById(R.id.tv_gold_mall);
        this.tvBalance = (TextView) findViewById(R.id.tv_balance);
        this.tv_gold = (TextView) findViewById(R.id.tv_gold);
        this.tv_balance1 = (TextView) findViewById(R.id.tv_balance1);
        this.tv_gold1 = (TextView) findViewById(R.id.tv_gold1);
        this.tipsText = (TextView) findViewById(R.id.tv_tips);
        this.tv_gold_title = (TextView) findViewById(R.id.tv_gold_title);
        this.tv_gold_title1 = (TextView) findViewById(R.id.tv_gold_title1);
        this.redPacketLayout = (ConstraintLayout) findViewById(R.id.cl_red_packet_record);
        this.storeEntryLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        this.titleTv = (TextView) findViewById(R.id.tv_title);
        this.encourageLayout = (RelativeLayout) findViewById(R.id.rl_jingli_gold);
        this.tv_jiangli_gold = (TextView) findViewById(R.id.tv_jiangli_gold);
        this.btn_tixian = (Button) findViewById(R.id.btn_tixian);
        this.tv_jiangli_question = (ImageView) findViewById(R.id.tv_jiangli_question);
        this.rebateLayout = (ConstraintLayout) findViewById(R.id.cl_rebate);
        this.rebateText = (TextView) findViewById(R.id.tv_rebate);
        this.rebate_desc_text = (TextView) findViewById(R.id.des_rebate);
    }

    /**
     * Pulling the swipe layout reruns getData; onAfter in getData stops the spinner again.
     */
    private void initView() {
        this.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                MyWalletDetailActivity.this.getData();
            }
        });
        // Both labels combine the cached gold name with a fixed suffix; onSuc may later replace
        // the mall label with gold_store_name.
        this.tv_gold_mall.setText(AppCache.getInstance().getGoldName().concat("商城"));
        this.tv_gold_center.setText(AppCache.getInstance().getGoldName().concat("中心"));
        // Fixes the left column at screen width divided by 2.7, for example 1080 px / 2.7 = 400
        // px.
        this.tv_balance1.setWidth((int) (DensityUtil.getScreenWidth(this.mContext) / 2.7f));
        setUniversalTitle(this.titleTv);
    }

    /**
     * Shared by every web entry point; an empty address produces a toast instead of a link, which
     * covers taps made before getData has filled the URLs.
     */
    public final void openUrl(String str) {
        if (!StringUtils.isEmpty(str)) {
            AgreementLinkUtils.openLink(this.mContext, str, null);
        } else {
            Toast.makeText(this.mContext, "网络错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Routes through onBackPressed so the task-root handling there also applies to this view-based
     * close.
     */
    public void finish(View view) {
        onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only two result codes are handled: 108 hides the tips bar without fetching again, and
        // 109 reloads the wallet. Any other code leaves the screen as it is. The tips bar starts
        // these children with request code 100.
        if (resultCode == 108) {
            this.tipsLayout.setVisibility(View.GONE);
        } else if (resultCode == 109) {
            getData();
        }
    }

    @Override
    public void onBackPressed() {
        // when opened from a link as the task root, go back to the main screen
        if (this.taskRoot) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    /**
     * Called by AppCache after requestBaseSetting(this). On success, wallet data loads only for a
     * logged-in user. On failure, the loading view shows code 9998, and its retry asks for base
     * settings again, which calls back here.
     */
    @Override
    public void onBaseSettingReceived(boolean succeeded) {
        LogUtil.e("onBaseSettingReceived", "收到onBaseSettingSucceed ==" + succeeded);
        if (succeeded) {
            if (UserSession.getInstance().isLogin()) {
                getData();
            }
        } else if (this.mLoadingView != null) {
            this.mLoadingView.showFailed(9998);
            this.mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppCache.getInstance().requestBaseSetting(MyWalletDetailActivity.this);
                }
            });
        }
    }

    @Override
    public void onClick(View v10) {
        // Buttons that start screens or open links skip the action when ClickUtil reports a fast
        // repeat click; the rebate, red packet, asset detail and reward detail cases have no such
        // guard.
        switch (v10.getId()) {
            case R.id.btn_purchase:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                startActivity(new Intent(this, MyWalletPurchaseActivity.class));
                return;
            case R.id.btn_recharge:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                startActivity(new Intent(this, MyWalletRechargeActivity.class));
                return;
            case R.id.btn_tixian:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                openUrl(this.withdrawUrl);
                return;
            case R.id.btn_withdrawal:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(this, MyWalletWithdrawalActivity.class);
                // The value is null if no load has succeeded yet.
                intent.putExtra("withdrawal_number", this.withdrawalNumber);
                startActivity(intent);
                return;
            case R.id.cl_rebate:
                openUrl(this.tbkUrl);
                return;
            case R.id.cl_red_packet_record:
                Intent intent2 = new Intent(this.mContext, RedPacketListActivity.class);
                // Opens the red packet list with type 1.
                intent2.putExtra("type", 1);
                startActivity(intent2);
                return;
            case R.id.ll_gold_center:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                openUrl("" + this.goldCenterUrl);
                return;
            case R.id.ll_gold_mall:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                openUrl("" + this.goldMallUrl);
                return;
            case R.id.tv_asset_detail:
                // Opens the asset detail on tab 0; before data has loaded, the gold name passed is
                // null.
                MyAssetDetailActivity.navToActivity(this, 0, this.walletData == null ? null : this.walletData.getGold_name());
                return;
            // tvBalance, tv_gold and tv_jiangli_gold get this listener only in onSuc after
            // walletData is set, so taps on them always find walletData assigned. The tab index
            // differs per value: 0 for balance, 2 for gold, 1 for reward coins.
            case R.id.tv_balance:
            case R.id.tv_balance1:
                MyAssetDetailActivity.navToActivity(this, 0, this.walletData.getGold_name());
                return;
            case R.id.tv_consumption_detail:
                openUrl(this.consumptionDetailUrl);
                return;
            case R.id.tv_gold:
            case R.id.tv_gold1:
                MyAssetDetailActivity.navToActivity(this, 2, this.walletData.getGold_name());
                return;
            case R.id.tv_jiangli_gold:
                MyAssetDetailActivity.navToActivity(this, 1, this.walletData.getGold_name());
                return;
            case R.id.tv_jiangli_question:
                // encourageDesc comes from the last successful load; when it is empty, the tap
                // does nothing.
                if (!StringUtils.isEmpty(this.encourageDesc)) {
                    final Custom2btnDialog custom2btnDialog = new Custom2btnDialog(this.mContext);
                    custom2btnDialog.getContentTextView().setGravity(Gravity.LEFT);
                    custom2btnDialog.showInfo(this.encourageDesc, "确定");
                    // The dialog shows the text with a single confirm button, and that button only
                    // dismisses it.
                    custom2btnDialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            custom2btnDialog.dismiss();
                        }
                    });
                }
                return;
            case R.id.tv_reward_detail:
                startActivity(new Intent(this, MyRewardDetailActivity.class));
                return;
            default:
                return;
        }
    }

    @Override
    public void init(Bundle bundle) {
        setContentView(R.layout.activity_my_wallet_detail);
        setSlideBack();
        MyApplication.getBus().register(this);
        bindViews();
        this.toolbar.setContentInsetsAbsolute(0, 0);
        initView();
        setClickListeners();
        LoadingView loadingView = this.mLoadingView;
        if (loadingView != null) {
            loadingView.showLoading(false);
            // When nobody is logged in, this opens login and finishes, returning before base
            // settings are requested. Nothing else on this screen loads.
            if (!UserSession.getInstance().isLogin()) {
                startActivity(new Intent(this.mContext, LoginActivity.class));
                finish();
                return;
            }
        }
        // Records whether a link launch made this the root of its task, so that going back opens
        // the main screen instead of leaving the app.
        if (getIntent() != null && "android.intent.action.VIEW".equals(getIntent().getAction())) {
            this.taskRoot = isTaskRoot();
        }
        // The result arrives asynchronously in onBaseSettingReceived, which starts the first
        // getData.
        AppCache.getInstance().requestBaseSetting(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters from the bus that init registered on, so events stop reaching a destroyed
        // activity.
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Bus callback for a finished payment; it reloads the amounts.
     */
    public void onEvent(PayResultEvent payResultEvent) {
        LogUtil.e(TAG, "onEvent---PayResultEvent");
        getData();
    }

    @Override
    public void onResume() {
        // Acts only while the loading view is still visible and the user is logged in. That means
        // the first load has not yet succeeded, because onSuc dismisses the loading view.
        super.onResume();
        LoadingView loadingView = this.mLoadingView;
        if (loadingView != null && loadingView.isShowing() && UserSession.getInstance().isLogin()) {
            this.mLoadingView.showLoading(false);
            // With settings already cached, this refreshes the gold labels and loads the data
            // directly. The return skips the second settings request, which is made only when
            // settings are still missing.
            if (AppCache.getInstance().isBaseSettingLoaded()) {
                this.tv_gold_mall.setText(AppCache.getInstance().getGoldName().concat("商城"));
                this.tv_gold_center.setText(AppCache.getInstance().getGoldName().concat("中心"));
                getData();
                return;
            }
            AppCache.getInstance().requestBaseSetting(this);
        }
    }

    /**
     * Left empty, so this screen does not run the base class's theme setup.
     */
    @Override
    public void setAppTheme() {
    }

    /**
     * Same reload as for PayResultEvent, for a second kind of bus event.
     */
    public void onEvent(PayResultRefreshEvent event) {
        LogUtil.e(TAG, "onEvent---PayResultRefreshEvent");
        getData();
    }

    /**
     * Tips type 1 and type 2 colour the last occurrence of a fixed marker phrase in the tips text.
     * Type 3 shows the text plain, and any other type also raises a toast with the bad type
     * number. For example, text "ab" followed by the five-character marker gets lastIndexOf 2, so
     * the span covers 2 to 7. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    public final void showTips(final MyWalletDetailEntity.MyWalletDetailData myWalletDetailData) {
        int lastIndexOf;
        String str;
        if (this.tipsColorSpan == null) {
            this.tipsColorSpan = new ForegroundColorSpan(Color.parseColor("#3d8ec1"));
        }
        this.tipsType = myWalletDetailData.getTips_type();
        String tips = myWalletDetailData.getTips();
        SpannableString spannableString = new SpannableString(tips);
        int tips_type = myWalletDetailData.getTips_type();
        if (tips_type != 1) {
            if (tips_type != 2) {
                if (tips_type != 3) {
                    Toast.makeText(this.mContext, "提示语类型错误" + myWalletDetailData.getTips_type(), Toast.LENGTH_SHORT).show();
                }
            } else {
                lastIndexOf = tips.lastIndexOf("去设置");
                str = "去设置";
                spannableString.setSpan(this.tipsColorSpan, lastIndexOf, lastIndexOf + str.length(), 33);
            }
        } else {
            lastIndexOf = tips.lastIndexOf("绑定手机号");
            str = "绑定手机号";
            spannableString.setSpan(this.tipsColorSpan, lastIndexOf, lastIndexOf + str.length(), 33);
        }
        this.tipsText.setText(spannableString);
        // Tapping the bar branches on the same type. Type 1 opens phone binding, type 2 opens
        // phone verification before setting a pay password, and type 3 does nothing. Both routes
        // use one-click verification when AccountRouteUtils says it is available, and start with
        // request code 100, so onActivityResult can hide the bar or reload.
        this.tipsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tips_type2 = myWalletDetailData.getTips_type();
                if (tips_type2 != 1) {
                    if (tips_type2 != 2) {
                        if (tips_type2 != 3) {
                            Toast.makeText(MyWalletDetailActivity.this.mContext, "提示语类型错误" + myWalletDetailData.getTips_type(), Toast.LENGTH_SHORT).show();
                        }
                    } else if (AccountRouteUtils.isOneClickVerifyAvailable(MyWalletDetailActivity.this.mContext)) {
                        Intent intent = new Intent(MyWalletDetailActivity.this.mContext, OneClickVerifyPhoneActivity.class);
                        intent.putExtra("comeType", "verify_phone_setpaypwd");
                        MyWalletDetailActivity.this.startActivityForResult(intent, 100);
                    } else {
                        MyWalletDetailActivity.this.startActivityForResult(new Intent(MyWalletDetailActivity.this.mContext, VerifySetPayPwdActivity.class), 100);
                    }
                } else if (AccountRouteUtils.isOneClickVerifyAvailable(MyWalletDetailActivity.this.mContext)) {
                    Intent intent2 = new Intent(MyWalletDetailActivity.this.mContext, OneClickVerifyPhoneActivity.class);
                    intent2.putExtra("comeType", "bind_newphone");
                    MyWalletDetailActivity.this.startActivityForResult(intent2, 100);
                } else {
                    MyWalletDetailActivity.this.startActivityForResult(new Intent(MyWalletDetailActivity.this.mContext, BindPhoneActivity.class), 100);
                }
            }
        });
    }

    /**
     * Sends the wallet-detail request asynchronously. onAfter always clears the refresh spinner.
     * onFail and onOtherRet show the failure on the loading view with a retry that calls getData
     * again. onSuc fills the screen.
     */
    private void getData() {
        HttpClient.getInstance().create(WalletService.class).getWalletDetail().enqueue(new ApiCallback<BaseEntity<MyWalletDetailEntity.MyWalletDetailData>>() {
            @Override
            public void onAfter() {
                SwipeRefreshLayout swipeRefreshLayout = MyWalletDetailActivity.this.refreshLayout;
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    MyWalletDetailActivity.this.refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<MyWalletDetailEntity.MyWalletDetailData>> call, Throwable t, int errorType) {
                if (MyWalletDetailActivity.this.mLoadingView != null) {
                    MyWalletDetailActivity.this.mLoadingView.showFailed(errorType);
                    MyWalletDetailActivity.this.mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MyWalletDetailActivity.this.getData();
                        }
                    });
                }
            }

            @Override
            public void onOtherRet(BaseEntity<MyWalletDetailEntity.MyWalletDetailData> result, int ret) {
                if (MyWalletDetailActivity.this.mLoadingView != null) {
                    // Shows the server's ret code from the response body rather than the separate
                    // ret argument.
                    MyWalletDetailActivity.this.mLoadingView.showFailed(result.getRet());
                    MyWalletDetailActivity.this.mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MyWalletDetailActivity.this.getData();
                        }
                    });
                }
            }

            @Override
            public void onSuc(BaseEntity<MyWalletDetailEntity.MyWalletDetailData> result) {
                // Dismissing the loading view also stops onResume from starting another load.
                if (MyWalletDetailActivity.this.mLoadingView != null) {
                    MyWalletDetailActivity.this.mLoadingView.dismissLoadingView();
                }
                // A response with no data leaves every view and stored URL from the previous load
                // unchanged.
                if (result.getData() != null) {
                    MyWalletDetailEntity.MyWalletDetailData data = result.getData();
                    MyWalletDetailActivity.this.walletData = result.getData();
                    MyWalletDetailActivity.this.encourageDesc = data.getEncourage_desc();
                    // SpanUtils joins the amount and its unit into one styled text;
                    // setFontSize(12, true) applies to the appended unit. The same pattern formats
                    // balance and gold below.
                    MyWalletDetailActivity.this.tv_jiangli_gold.setText(new SpanUtils().append(data.getEncourage_coin()).append("元").setFontSize(12, true).create());
                    if (TextUtils.isEmpty(data.getTips())) {
                        MyWalletDetailActivity.this.tipsLayout.setVisibility(View.GONE);
                    } else {
                        MyWalletDetailActivity.this.showTips(data);
                    }
                    if (!TextUtils.isEmpty(data.getGold_store_name())) {
                        MyWalletDetailActivity.this.tv_gold_mall.setText(data.getGold_store_name());
                    }
                    MyWalletDetailActivity.this.goldCenterUrl = data.getGold_url();
                    MyWalletDetailActivity.this.goldMallUrl = data.getStore_url();
                    MyWalletDetailActivity.this.withdrawUrl = data.getEncourage_transfer_url();
                    // The wallet block is hidden, and the balance and gold blocks are shown.
                    MyWalletDetailActivity.this.walletLayout.setVisibility(View.GONE);
                    MyWalletDetailActivity.this.balanceLayout.setVisibility(View.VISIBLE);
                    MyWalletDetailActivity.this.goldLayout.setVisibility(View.VISIBLE);
                    MyWalletDetailActivity.this.tv_gold_title.setText(data.getGold_name());
                    MyWalletDetailActivity.this.tvBalance.setText(new SpanUtils().append(data.getBalance()).append("元").setFontSize(12, true).create());
                    MyWalletDetailActivity.this.tv_gold.setText(new SpanUtils().append(data.getGold()).append("个").setFontSize(12, true).create());
                    MyWalletDetailActivity.this.withdrawalNumber = data.getBalance();
                    // A zero flag hides the purchase, withdrawal and recharge buttons; nothing in
                    // this method sets them visible again.
                    if (data.getBuy_gold() == 0) {
                        MyWalletDetailActivity.this.btn_purchase.setVisibility(View.GONE);
                    }
                    if (data.getCash() == 0) {
                        MyWalletDetailActivity.this.btn_withdrawal.setVisibility(View.GONE);
                    }
                    if (data.getCharge() == 0) {
                        MyWalletDetailActivity.this.btn_recharge.setVisibility(View.GONE);
                    }
                    // Unlike the three buttons above, this one is set both ways on every load,
                    // tracking whether a transfer URL exists.
                    if (StringUtils.isEmpty(data.getEncourage_transfer_url())) {
                        MyWalletDetailActivity.this.btn_tixian.setVisibility(View.GONE);
                    } else {
                        MyWalletDetailActivity.this.btn_tixian.setVisibility(View.VISIBLE);
                    }
                    // Attached only here, so the tab clicks in onClick always run with walletData
                    // assigned.
                    MyWalletDetailActivity.this.tvBalance.setOnClickListener(MyWalletDetailActivity.this);
                    MyWalletDetailActivity.this.tv_gold.setOnClickListener(MyWalletDetailActivity.this);
                    MyWalletDetailActivity.this.tv_jiangli_gold.setOnClickListener(MyWalletDetailActivity.this);
                    // The store entry row is shown only when show_store_entry equals 1, and hidden
                    // for every other value.
                    if (data.getShow_store_entry() == 1) {
                        MyWalletDetailActivity.this.storeEntryLayout.setVisibility(View.VISIBLE);
                    } else {
                        MyWalletDetailActivity.this.storeEntryLayout.setVisibility(View.GONE);
                    }
                    MyWalletDetailActivity.this.consumptionDetailUrl = data.getRecord();
                    // The rebate card is shown and filled, and tbkUrl is set, only when open_tbk
                    // equals 1. Other values leave the card and tbkUrl as they were.
                    if (1 == data.getOpen_tbk()) {
                        MyWalletDetailActivity.this.rebateLayout.setVisibility(View.VISIBLE);
                        MyWalletDetailActivity.this.rebateText.setText(data.getTbk_name() + "收益");
                        MyWalletDetailActivity.this.rebate_desc_text.setText("今日预估收益：" + data.getTbk_today_profit() + "元");
                        MyWalletDetailActivity.this.tbkUrl = data.getTbk_url();
                    }
                }
            }
        });
    }
}

/*
 * Decides at launch whether to show a full-screen ad or go straight to the main tab. init starts
 * an async fetch whose success overwrites the list stored under KEY_START_AD, then reads whatever
 * list is already stored. A freshly fetched list therefore only takes effect on a later launch.
 * startAd parses the stored list and picks the first usable ad entry. goMain is reached either
 * directly or from the ad view's next callback; it forwards this launch's data and extras to
 * MainTabActivity and finishes, and the gone flag lets it run once only.
 */
package com.pelmevex.app36512.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app36512.MainTabActivity;
import com.pelmevex.app36512.entity.QfAdEntity;
import com.pelmevex.app36512.newforum.widget.FullAdWeight;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.List;

import api.SettingApi;
import callback.ApiCallback;
import date.DateUtil;
import http.HttpClient;
import json.JsonUtil;
import preference.PreferenceHelper;
import retrofit2.Call;

/**
 * The launcher: shows the start ad (FullAdWeight) when the start settings the server gave last
 * hold an operations ad in its valid period, then opens the main tab with the link and the extras
 * it was started with (update_config, again_open_ad), then closes. Each start fetches the start
 * settings for the next one.
 */
public class StartActivity extends BaseActivity {
    /** The start settings' ads as the server gave them last (JSON). */
    public static final String KEY_START_AD = "start_ad";
    /**
     * Set by the first goMain call, so a second call, such as a repeated next() from the ad view,
     * cannot start the main tab again.
     */
    private boolean gone;

    @Override
    public void init(Bundle savedInstanceState) {
        // Only enqueued here; the callback runs later, so startAd below still sees the value
        // stored by an earlier launch.
        HttpClient.getInstance().create(SettingApi.class).getStartAd().enqueue(new ApiCallback<BaseEntity<List<ModuleItemEntity>>>() {
            @Override
            public void onSuc(BaseEntity<List<ModuleItemEntity>> data) {
                // Replaces the stored list wholesale; other results and failures leave the
                // previous value in place.
                PreferenceHelper.getInstance().putString(KEY_START_AD, JSON.toJSONString(data.getData()));
            }

            @Override
            public void onOtherRet(BaseEntity<List<ModuleItemEntity>> data, int ret) {
            }

            @Override
            public void onFail(Call<BaseEntity<List<ModuleItemEntity>>> call, Throwable t, int errorType) {
            }
        });
        ModuleItemEntity ad = startAd();
        if (ad == null) {
            goMain();
            return;
        }
        FullAdWeight adView = new FullAdWeight(this);
        setContentView(adView);
        adView.setCallBack(new FullAdWeight.CallBack() {
            @Override
            public void next() {
                goMain();
            }

            @Override
            public void gotoWebView() {
                // the ad's page is open; the main tab follows it
            }
        });
        adView.showAd(ad);
    }

    /** The operations ad to show: in its valid period and with a picture or video; or null. */
    private ModuleItemEntity startAd() {
        String saved = PreferenceHelper.getInstance().getString(KEY_START_AD, null);
        // Nothing stored yet, whether on a first launch or after no successful fetch, means no ad.
        if (TextUtils.isEmpty(saved)) {
            return null;
        }
        List<ModuleItemEntity> ads;
        // Corrupt or non-array text is treated as no ad, so the launcher still reaches the main
        // tab.
        try {
            ads = JSON.parseArray(saved, ModuleItemEntity.class);
        } catch (RuntimeException e) {
            return null;
        }
        if (ads == null) {
            return null;
        }
        for (ModuleItemEntity ad : ads) {
            // Entries of any other type are skipped without parsing their data.
            if (ad.getType() != 500) {
                continue;
            }
            QfAdEntity entity = JsonUtil.fromJson(ad.getData(), QfAdEntity.class);
            // An entry qualifies only if its data parses, DateUtil accepts the current time
            // against start_at and expire_at, and its first attachment exists with a non-empty
            // URL. The first qualifying entry is returned and later ones are never looked at.
            if (entity != null && DateUtil.isValidPeriod(entity.getStart_at(), entity.getExpire_at())
                    && entity.getAttach() != null && !entity.getAttach().isEmpty() && entity.getAttach().get(0) != null
                    && !TextUtils.isEmpty(entity.getAttach().get(0).getUrl())) {
                return ad;
            }
        }
        return null;
    }

    private void goMain() {
        if (gone) {
            return;
        }
        gone = true;
        Intent intent = new Intent(this, MainTabActivity.class);
        // Passing on the launch link and extras lets the main tab handle whatever the launcher was
        // opened with.
        intent.setData(getIntent().getData());
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        // Finishing keeps the launcher out of the back stack, so Back from the main tab does not
        // return here.
        finish();
    }

    @Override
    public void setAppTheme() {
    }
}

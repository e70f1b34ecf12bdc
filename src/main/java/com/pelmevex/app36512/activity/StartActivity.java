package com.pelmevex.app36512.activity;

import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.app36512.MainTabActivity;
import com.qianfanyun.base.base.BaseActivity;

/**
 * The launcher: opens the main tab with the link and the extras it was started with
 * (update_config, again_open_ad), then closes.
 */
public class StartActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        Intent intent = new Intent(this, MainTabActivity.class);
        intent.setData(getIntent().getData());
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void setAppTheme() {
    }
}

/*
 * Reports the result as soon as the screen starts, so the screen closes without ever staying
 * visible.
 */
package com.pelmevex.app36512.activity.advertisement;

import android.os.Bundle;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.base.TitleOnlyActivity;

import a1.InspireResultEvent;

/**
 * 激励视频: stand-in for the rewarded-video ad (no ad network here). It answers the page that
 * asked (wap_tag) at once: not watched (status 0), no reward.
 */
public class RewardVideoActivity extends TitleOnlyActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Both values are 0, meaning not watched and no reward.
        InspireResultEvent result = new InspireResultEvent(0, 0);
        // Copies the requesting page's tag so that page can pick out its own answer. The tag is
        // null when the intent carries no wap_tag.
        result.setTag(getIntent().getStringExtra("wap_tag"));
        MyApplication.getBus().post(result);
        finish();
    }
}

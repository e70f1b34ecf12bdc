/*
 * Hosts the share red packet list fragment under a title bar whose back control closes the screen.
 */
package com.pelmevex.app36512.activity.My;

import android.os.Bundle;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.fragment.packet.RedPacketShareFragment;
import com.qianfanyun.base.base.BaseActivity;

/**
 * 红包记录: the share red packets received and sent (RedPacketShareFragment).
 */
public class RedPacketListActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_red_packet_list);
        setUniversalTitle(findViewById(R.id.tv_title));
        findViewById(R.id.rl_finish).setOnClickListener(v -> finish());
        // The fragment is added only on a fresh start, because after a recreation the fragment
        // manager restores it and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, RedPacketShareFragment.newInstance());
        }
    }

    @Override
    public void setAppTheme() {
    }
}

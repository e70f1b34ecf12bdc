/*
 * Shows the user's coupons by hosting an AllCouponFragment in the container, with a title and a
 * back button that closes the screen.
 */
package com.pelmevex.app36512.activity.coupon;

import android.os.Bundle;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.fragment.coupon.AllCouponFragment;
import com.qianfanyun.base.base.BaseActivity;

/**
 * 我的卡券: the user's coupons (AllCouponFragment, all kinds).
 */
public class CouponActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon);
        setUniversalTitle(findViewById(R.id.tv_title));
        findViewById(R.id.rl_finish).setOnClickListener(v -> finish());
        // On a recreated activity the fragment is restored with the saved state, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            AllCouponFragment fragment = new AllCouponFragment();
            Bundle args = new Bundle();
            // Type 0 selects every kind of coupon.
            args.putInt("type", 0);
            fragment.setArguments(args);
            loadRootFragment(R.id.fl_container, fragment);
        }
    }

    /**
     * Left empty, so this screen applies no theme of its own here.
     */
    @Override
    public void setAppTheme() {
    }
}

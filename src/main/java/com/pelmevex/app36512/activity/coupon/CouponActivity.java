package com.pelmevex.app36512.activity.coupon;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 我的卡券.
 */
public class CouponActivity extends TitleOnlyActivity {
}

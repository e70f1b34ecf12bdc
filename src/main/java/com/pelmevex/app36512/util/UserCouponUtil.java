/*
 * Starts CouponDetailActivity with the user's coupon id in the "coupon_id" extra.
 */
package com.pelmevex.app36512.util;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app36512.activity.coupon.CouponDetailActivity;

/**
 * Opens a coupon the user holds.
 */
public class UserCouponUtil {

    /** Shows the user's copy of the coupon, with the code to use it. */
    public static void open(Context context, int userCouponId) {
        Intent intent = new Intent(context, CouponDetailActivity.class);
        // The id is stored as an int, so the detail screen has to read it with getIntExtra.
        intent.putExtra("coupon_id", userCouponId);
        context.startActivity(intent);
    }
}

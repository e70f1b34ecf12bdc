/*
 * Shows the coupon history screen as three swipeable tabs, each a CouponHistoryFragment built with
 * its own status code. The fragments go into a pager adapter, and the tab strip is attached to
 * that pager. The back arrow closes the screen.
 */
package com.pelmevex.app36512.activity.coupon

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.pelmevex.app36512.R
import com.pelmevex.app36512.activity.adapter.CouponPagerAdapter
import com.pelmevex.app36512.databinding.ActivityCouponHistoryBinding
import com.pelmevex.app36512.fragment.coupon.CouponHistoryFragment
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.base.binding

class CouponHistoryActivity : BaseActivity() {
    val binding by binding<ActivityCouponHistoryBinding>()
    override fun init(savedInstanceState: Bundle?) {
        val list = mutableListOf<String>()
        list.add(resources.getString(R.string.already_used))
        list.add(resources.getString(R.string.already_expired))
        list.add(resources.getString(R.string.already_deleted))
        // The adapter pairs fragments with titles by position, so this order must match the titles
        // above: the used tab gets 2, expired gets 4 and deleted gets 3.
        val tablist = mutableListOf<Fragment>()
        tablist.add(CouponHistoryFragment(2))
        tablist.add(CouponHistoryFragment(4))
        tablist.add(CouponHistoryFragment(3))
        val tAdapter = CouponPagerAdapter(supportFragmentManager, tablist, list)
        binding.viewPager.adapter = tAdapter
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.ivBack.setOnClickListener { finish() }
    }

    override fun setAppTheme() {
    }
}

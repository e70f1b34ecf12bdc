/*
 * Shows four static description pages in a ViewPager. The layouts are inflated once in init and
 * kept in pages. ViewPagerAdapter attaches and detaches those same View objects as the pager
 * requests them.
 */
package com.pelmevex.app36512.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.pelmevex.app36512.R
import com.pelmevex.app36512.databinding.ActivityPrivilegeDescripBinding
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.base.binding

class PrivilegeDescripActivity : BaseActivity() {
    private val binding: ActivityPrivilegeDescripBinding by binding()

    private val pages = ArrayList<View>()

    override fun setAppTheme() {

    }

    override fun init(savedInstanceState: Bundle?) {

        // Inflated with no parent, so each page is created detached. The adapter adds it to the
        // pager container later.
        pages.add(LayoutInflater.from(mContext).inflate(R.layout.layout_privilegedescrip1, null))
        pages.add(LayoutInflater.from(mContext).inflate(R.layout.layout_privilegedescrip2, null))
        pages.add(LayoutInflater.from(mContext).inflate(R.layout.layout_privilegedescrip3, null))
        pages.add(LayoutInflater.from(mContext).inflate(R.layout.layout_privilegedescrip4, null))
        binding.viewPager.adapter = ViewPagerAdapter(pages)
        binding.llReturn.setOnClickListener(::onBackClick)
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    class ViewPagerAdapter(private val viewList: List<View>) : PagerAdapter() {
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removes the view that instantiateItem added. The view stays in viewList and is
            // reused when the page returns.
            container.removeView(viewList[position])
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The returned View serves as the page key, and isViewFromObject matches it by
            // identity.
            container.addView(viewList[position], 0)
            return viewList[position]
        }

        override fun getCount(): Int {
            return viewList.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }
    }

}

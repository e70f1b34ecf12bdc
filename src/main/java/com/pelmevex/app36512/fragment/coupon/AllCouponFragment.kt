/*
 * Shows a paged list of coupons for one list type, with a horizontal filter menu above it and a
 * bulk-delete mode. Every load goes through loadCoupons, which sends listType, filterType and page
 * to CouponService. Its callback replaces the list on page 1, appends on later pages, and sets
 * hasMore and the footer state from the page size. Pull-to-refresh and menu clicks reset page to
 * 1, while scrolling to the end and the adapter's load-more callback advance it. The loading flag
 * stays set until onAfter, which keeps scroll-triggered requests from overlapping.
 */
package com.pelmevex.app36512.fragment.coupon

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import http.HttpClient
import api.CouponService
import com.pelmevex.app36512.R
import com.pelmevex.app36512.activity.coupon.CouponHistoryActivity
import com.pelmevex.app36512.databinding.FragmentCouponBinding
import com.pelmevex.app36512.fragment.adapter.CouponListAdapter
import com.pelmevex.app36512.fragment.adapter.CouponMenuAdapter
import com.qianfanyun.base.BaseFragment
import com.qianfanyun.base.base.FragmentBindingDelegate
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.CouponEntity
import com.wangjing.utilslibrary.ClickUtil
import retrofit2.Call
import callback.ApiCallback

class AllCouponFragment : BaseFragment() {

    // Binds the already inflated root view through the binding class's static factory
    private val binding by FragmentBindingDelegate {
        FragmentCouponBinding::class.java.getMethod("bind", View::class.java).invoke(null, viewRoot) as FragmentCouponBinding
    }
    /**
     * listType comes from the "type" argument, and filterType comes from the tapped menu item.
     * Both are sent with page on every request.
     */
    private var listType: Int = 0
    private var filterType: Int = 0
    /**
     * One-based. Refresh and menu clicks reset it to 1, while the scroll listener and the
     * adapter's load-more callback increment it.
     */
    private var page: Int = 1
    private var hasMore: Boolean = true
    private var loading: Boolean = false
    /**
     * Mirrors the select-all icon. toggleSelectAll flips it, and the body adapter's checked-count
     * callback recomputes it.
     */
    private var allSelected: Boolean = false
    lateinit var bodyAdapter: CouponListAdapter
    lateinit var menuAdapter: CouponMenuAdapter
    /**
     * Optional callback, run only after a successful delete. It stays null unless setUpdateTabNum
     * is called.
     */
    private var updateTabNum: (() -> Unit)? = null

    fun setUpdateTabNum(updateTabNum: () -> Unit) {
        this.updateTabNum = updateTabNum
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_coupon
    }

    override fun init() {
        // Missing arguments or a missing key both give 0.
        listType = arguments?.getInt("type", 0) ?: 0
        binding.swipeRefresh.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )

        binding.rvMenu.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        // An item count of 1 or less means the list shows no coupons, only its one extra row, so
        // the click shows a toast and changes nothing. Otherwise the list restarts at page 1 with
        // the item's type, where null becomes 0.
        menuAdapter = CouponMenuAdapter(mContext) { item ->
            if (bodyAdapter.itemCount <= 1) {
                Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show()
                return@CouponMenuAdapter
            }
            page = 1
            filterType = item.type ?: 0
            loadCoupons()
        }
        binding.rvMenu.adapter = menuAdapter

        val layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        binding.rvCoupon.layoutManager = layoutManager
        // Worked example: itemCount 6 means 5 coupons plus one extra row. checkedSize 5 gives 5+1
        // == 6, so allSelected becomes true and the checked icon shows. checkedSize 3 shows the
        // unchecked icon, but delete stays enabled with the label ending in (3).
        bodyAdapter = CouponListAdapter(mContext, { checkedSize ->
            if (checkedSize > 0) {
                if (checkedSize + 1 == bodyAdapter.itemCount) {
                    allSelected = true
                    binding.ivSelectAll.setImageResource(R.mipmap.select_vip_card)
                } else {
                    allSelected = false
                    binding.ivSelectAll.setImageResource(R.mipmap.icon_checkbox_unselect)
                }
                binding.tvDelete.isEnabled = true
                binding.tvDelete.text = getString(R.string.forum_delete) + "($checkedSize)"
            } else {
                allSelected = false
                updateDeleteButton(false, 0)
            }
        }) {
            if (bodyAdapter.itemCount > 1) {
                page++
                loadCoupons()
            } else {
                loadCoupons()
            }
        }
        binding.rvCoupon.adapter = bodyAdapter
        binding.swipeRefresh.setOnRefreshListener { reloadFromFirstPage() }

        binding.rvCoupon.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Adding 1 turns the position into a count. With 10 rows, a last fully visible
                // position of 9 gives 10 == itemCount, so the request fires only when the last row
                // is fully in view and scrolling has stopped.
                val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition() + 1
                if (lastVisibleItem == bodyAdapter.itemCount && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // These three guards block overlapping requests and requests after the last
                    // page. The footer is set to 1103 before page is incremented.
                    if (!loading && hasMore && !mLoadingView.isLoading()) {
                        bodyAdapter.setFooterState(1103)
                        page++
                        loadCoupons()
                    }
                }
            }
        })

        binding.tvHistory.setOnClickListener { openHistory(it) }
        binding.tvManage.setOnClickListener { enterDeleteMode(it) }
        binding.layoutSelectAll.setOnClickListener { toggleSelectAll(it) }
        binding.tvCancel.setOnClickListener { exitEditMode(it) }
        binding.tvDelete.setOnClickListener { deleteSelected(it) }

        // Shows the loading view, then requests the first page.
        mLoadingView.showLoading(false)
        loadCoupons()
    }

    private fun reloadFromFirstPage() {
        page = 1
        loadCoupons()
    }

    fun openHistory(view: View?) {
        if (ClickUtil.isFastClick()) return
        startActivity(Intent(mContext, CouponHistoryActivity::class.java))
    }

    fun enterDeleteMode(view: View?) {
        if (ClickUtil.isFastClick()) return
        if (bodyAdapter.itemCount <= 1) {
            Toast.makeText(mContext, "暂无数据可操作", Toast.LENGTH_SHORT).show()
            return
        }
        // The bar is shown and the adapter switched to edit mode only if the bar is hidden, so
        // repeated taps do not re-enter. The menu is disabled either way, which keeps the filter
        // from changing while editing.
        if (binding.layoutDelete.visibility == View.GONE) {
            binding.layoutDelete.visibility = View.VISIBLE
            bodyAdapter.setEditMode(true)
        }
        menuAdapter.setEnabled(false)
    }

    fun toggleSelectAll(view: View?) {
        if (allSelected) {
            allSelected = false
            updateDeleteButton(false, 0)
        } else {
            allSelected = true
            // Selecting all counts itemCount minus one coupons, leaving out the extra row. The
            // adapter is told only after the button has been updated.
            updateDeleteButton(true, bodyAdapter.itemCount - 1)
        }
        bodyAdapter.setSelectAll(allSelected)
    }

    /**
     * Undoes what enterDeleteMode and the selection changed: the button, the flag, the bar, the
     * adapter's edit and selection state, and the menu.
     */
    fun exitEditMode(view: View?) {
        updateDeleteButton(false, 0)
        allSelected = false
        binding.layoutDelete.visibility = View.GONE
        bodyAdapter.setEditMode(false)
        bodyAdapter.setSelectAll(false)
        menuAdapter.setEnabled(true)
    }

    fun deleteSelected(view: View?) {
        if (ClickUtil.isFastClick()) return
        requestDelete()
    }

    fun retryLoad(view: View?) {
        loadCoupons()
    }

    /**
     * The checked rows' ids go out in one deleteCoupons call. The list and the bar change only in
     * onSuc.
     */
    fun requestDelete() {
        val ids = bodyAdapter.getSelectedIds()
        HttpClient.getInstance().create(CouponService::class.java).deleteCoupons(ids)
            .enqueue(object : ApiCallback<BaseEntity<String?>>() {
                @Override
                override fun onSuc(response: BaseEntity<String?>?) {
                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show()
                    // After the rows are removed, footer 1105 is set if only the extra row
                    // remains. Edit mode is then closed regardless of what is left, and the tab
                    // count callback runs.
                    bodyAdapter.removeSelected()
                    updateDeleteButton(false, 0)
                    if (bodyAdapter.itemCount <= 1) {
                        // 当前列表为空时，直接隐藏删除栏
                        binding.layoutDelete.visibility = View.GONE
                        bodyAdapter.setFooterState(1105)
                    }
                    allSelected = false
                    binding.layoutDelete.visibility = View.GONE
                    bodyAdapter.setEditMode(false)
                    menuAdapter.setEnabled(true)
                    updateTabNum?.invoke()
                }

                @Override
                override fun onAfter() {
                }

                @Override
                override fun onFail(call: Call<BaseEntity<String?>?>?, t: Throwable?, httpCode: Int) {
                }

                @Override
                override fun onOtherRet(response: BaseEntity<String?>?, ret: Int) {
                }
            })
    }

    /**
     * When canDelete is true: checked icon, button enabled, label with the count. When false:
     * unchecked icon, button disabled, plain label.
     */
    fun updateDeleteButton(canDelete: Boolean, selectedCount: Int) {
        if (canDelete) {
            binding.ivSelectAll.setImageResource(R.mipmap.select_vip_card)
            binding.tvDelete.isEnabled = true
            binding.tvDelete.text = getString(R.string.forum_delete) + "($selectedCount)"
        } else {
            binding.ivSelectAll.setImageResource(R.mipmap.icon_checkbox_unselect)
            binding.tvDelete.isEnabled = false
            binding.tvDelete.text = getString(R.string.forum_delete)
        }
    }

    fun loadCoupons() {
        // Stays true until onAfter clears it. The scroll listener will not start another page
        // while it is set.
        loading = true
        HttpClient.getInstance().create(CouponService::class.java).getCouponList(listType, filterType, page)
            .enqueue(object : ApiCallback<BaseEntity<CouponEntity?>>() {
                @Override
                override fun onSuc(response: BaseEntity<CouponEntity?>?) {
                    // Dismisses the loading view if it is showing. The menu is replaced from order
                    // only when the response carries one.
                    mLoadingView?.takeIf { it.isShowing() }?.dismiss()
                    response?.data?.order?.let { menuAdapter.setData(it) }
                    // On page 1 the list is replaced, and a null or empty list also sets footer
                    // 1105 and hasMore to false. Later pages are appended.
                    if (page == 1) {
                        if (response?.data?.list.isNullOrEmpty()) {
                            bodyAdapter.setData(response?.data?.list)
                            bodyAdapter.setFooterState(1105)
                            hasMore = false
                        } else {
                            bodyAdapter.setData(response?.data?.list)
                        }
                    } else {
                        bodyAdapter.addData(response?.data?.list)
                    }
                    // More than 6 items gives footer 1104 and hasMore true, and 6 or fewer gives
                    // 1105 and false. For example, 7 items means more pages, while 6 means none. A
                    // null list skips this and leaves the previous state.
                    response?.data?.list?.let { list ->
                        if (list.size > 6) {
                            bodyAdapter.setFooterState(1104)
                            hasMore = true
                        } else {
                            bodyAdapter.setFooterState(1105)
                            hasMore = false
                        }
                    }
                }

                @Override
                override fun onAfter() {
                    // Stops the pull-to-refresh spinner and clears the loading flag.
                    binding.swipeRefresh.isRefreshing = false
                    loading = false
                }

                @Override
                override fun onFail(call: Call<BaseEntity<CouponEntity?>?>?, t: Throwable?, httpCode: Int) {
                    showError(httpCode)
                }

                @Override
                override fun onOtherRet(response: BaseEntity<CouponEntity?>?, ret: Int) {
                    showError(ret)
                }
            })
    }

    /**
     * Shows the failure view with the HTTP code or ret value. Its click runs retryLoad, which
     * reloads the current page and filter.
     */
    fun showError(code: Int) {
        mLoadingView.showFailed(false, code)
        mLoadingView.setOnFailedClickListener { retryLoad(it) }
    }
}

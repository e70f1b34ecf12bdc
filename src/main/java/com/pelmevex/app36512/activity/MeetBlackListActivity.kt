/*
 * Shows a paged list from NicknameApi.getBlackList in a RecyclerView that supports
 * pull-to-refresh. init sets up the adapter, the refresh and scroll listeners, and starts the
 * first load. getData requests the current page. Its callback replaces the list on page 1 or
 * appends on later pages, then sets hasMore and the adapter footer from the page size. The fields
 * page, hasMore and dataLoaded are shared by the scroll listener, refresh and the callback, and
 * they decide when the next request may start.
 */
package com.pelmevex.app36512.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import http.HttpClient
import com.pelmevex.app36512.activity.adapter.MeetBlackListAdapter
import com.pelmevex.app36512.databinding.ActivityMeetblacklistBinding
import com.pelmevex.app36512.entity.MeetBlackListEntity
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.base.binding
import com.qianfanyun.base.entity.BaseEntity
import api.NicknameApi
import retrofit2.Call
import callback.ApiCallback

class MeetBlackListActivity : BaseActivity() {
    /**
     * A 1-based page number sent with each request. Refresh resets it to 1, and each load-more
     * increments it before calling getData.
     */
    private var page = 1
    private var hasMore = true
    /**
     * False from the start of getData until onAfter runs, so the scroll listener cannot start a
     * second request while one is pending.
     */
    private var dataLoaded = false
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mAdapter: MeetBlackListAdapter
    private val binding: ActivityMeetblacklistBinding by binding()

    override fun setAppTheme() {
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.apply {
            srl.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
            )
            mLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            rv.layoutManager = mLayoutManager
            rv.setHasFixedSize(true)
            // The first lambda is the adapter's load-more hook and advances page before fetching.
            // The second gets a Boolean and shows the empty state only when it is true.
            mAdapter = MeetBlackListAdapter(mContext, {
                page++
                getData()
            }, {
                if (it) {
                    mLoadingView.showEmpty(true)
                }
            })
            rv.adapter = mAdapter
            binding.ivBack.setOnClickListener(::onBackClick)
            srl.setOnRefreshListener(::onRefresh)
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val lastPosition: Int =
                        mLayoutManager.findLastCompletelyVisibleItemPosition()
                    // Loads the next page only when all of these hold: the last item is fully
                    // visible (for example position 9 with 10 items), scrolling has stopped, no
                    // request is in flight, the previous page reported more, and the empty view is
                    // hidden.
                    if (lastPosition + 1 == mAdapter.itemCount && newState == RecyclerView.SCROLL_STATE_IDLE && dataLoaded && hasMore && !mLoadingView.isEmptyShown()) {
                        // footer state: loading more
                        mAdapter.setFooterState(1103)
                        page++
                        getData()
                    }
                }
            })
            // The full-screen loading state shown here is dismissed in onSuc.
            mLoadingView.showLoading(true)
            getData()
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onRefresh() {
        // Going back to page 1 makes onSuc replace the adapter data instead of appending to it.
        page = 1
        getData()
    }

    private fun onRetryClick(view: View?) {
        // Keeps the current page, so a failed load-more asks for that same page again.
        getData()
    }

    private fun getData() {
        dataLoaded = false
        // If create returns no call, the safe call below skips the request and dataLoaded stays
        // false, which blocks scroll loading.
        val call: Call<BaseEntity<MeetBlackListEntity?>?>? = HttpClient.getInstance().create(NicknameApi::class.java).getBlackList(page)
        call?.enqueue(object : ApiCallback<BaseEntity<MeetBlackListEntity?>?>() {
            override fun onAfter() {
                // Marks the request finished, so the scroll listener can trigger the next page
                // again.
                dataLoaded = true
            }

            override fun onSuc(response: BaseEntity<MeetBlackListEntity?>?) {
                if (mLoadingView != null && mLoadingView.isShowing()) {
                    mLoadingView.dismiss()
                }
                if (binding.srl.isRefreshing) {
                    binding.srl.isRefreshing = false
                }
                // On the first page, a missing or empty list shows the empty state and anything
                // else replaces the adapter data. Later pages append only non-empty lists.
                if (page == 1) {
                    if (response?.data?.list == null || (response.data?.list
                            ?.size ?: 0) <= 0
                    ) {
                        mLoadingView.showEmpty(true)
                    } else {
                        mAdapter.setData(response.data?.list)
                    }
                } else {
                    response?.data?.list?.let {
                        if (it.size > 0) {
                            mAdapter.addData(it)
                        }
                    }
                }
                // more than 6 items means another page may follow
                if (response?.data?.list != null) {
                    // With 7 items, hasMore becomes true and the footer is set to 1104. With 6 or
                    // fewer, hasMore becomes false and the footer is 1105, which stops
                    // scroll-triggered loads. A null list leaves both unchanged.
                    if ((response.data?.list?.size ?: 0) > 6) {
                        hasMore = true
                        mAdapter.setFooterState(1104)
                    } else {
                        hasMore = false
                        mAdapter.setFooterState(1105)
                    }
                }
            }

            override fun onFail(call: Call<BaseEntity<MeetBlackListEntity?>?>?, t: Throwable?, httpCode: Int) {
                showFail(httpCode)
            }

            override fun onOtherRet(response: BaseEntity<MeetBlackListEntity?>?, ret: Int) {
                showFail(ret)
            }
        })
    }

    private fun showFail(code: Int) {
        // The code is either the HTTP code or the server's ret value. Tapping the failure view
        // calls onRetryClick.
        mLoadingView.showFailed(true, code)
        mLoadingView.setOnFailedClickListener(::onRetryClick)
    }
}

/*
 * Runs a card-swiping screen that pages candidate users from MeetService, sends a pass or like
 * choice for each discarded card, and offers undo, greetings, login and payment prompts. getData
 * starts a location upload and a list fetch together. The list callback fills the adapter,
 * advances page and lastUserId, and records hasMore, needsProfileInfo and loginVip. Swipes,
 * adapter buttons and events lead into requestPairChoice and showEmptyLayout. While hasMore holds,
 * showEmptyLayout fetches the next page, and only after that does it choose between the card stack
 * and the empty screen. pendingUsers keeps chosen cards in order so that a VIP undo can restore
 * the latest one.
 */
package com.pelmevex.app36512.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.ItemTouchHelper
import com.pelmevex.app36512.MyApplication
import com.pelmevex.app36512.R
import com.pelmevex.app36512.activity.My.EditPersonInfoActivity
import com.pelmevex.app36512.activity.My.PayMakeFriendsActivity
import com.pelmevex.app36512.activity.adapter.NewFriendMeetAdapter
import com.pelmevex.app36512.databinding.ActivityNewfriendmeetBinding
import com.pelmevex.app36512.entity.pai.PaiFriendChooseEntity
import com.pelmevex.app36512.entity.pai.PaiFriendMeetEntity
import com.pelmevex.app36512.meet.CardSwipeCallback
import com.pelmevex.app36512.meet.CardSwipeLayoutManager
import com.pelmevex.app36512.meet.SwipeItemAnimator
import com.pelmevex.app36512.util.DatingHiUtil
import com.pelmevex.app36512.util.PermissionUtil
import com.pelmevex.app36512.wedgit.dialog.GreetDialog
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.event.LoginEvent
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent
import com.qianfanyun.base.entity.event.pai.RewardSuccessEvent
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog
import http.HttpClient
import api.MeetService
import location.LocationHelper
import session.UserSession
import retrofit2.Call
import callback.ApiCallback

class NewFriendMeetActivity : BaseActivity() {
    /**
     * Inflation and setContentView happen on first access, which in init is the layout manager
     * assignment.
     */
    private val binding by lazy { ActivityNewfriendmeetBinding.inflate(layoutInflater).apply {
        initExtraViews()
        setContentView(root)
    } }

    /**
     * Next page number to request; reset to 1 by refresh and login, and advanced only after a
     * non-empty page arrives.
     */
    var page = 1
    /**
     * user_id of the last card received, sent as the cursor by getPaiMeetList; reset to 0 together
     * with page.
     */
    var lastUserId = 0
    /**
     * True only when opened by an ACTION_VIEW intent as the task's root; onBackPressed then routes
     * through finishAndGoToMain.
     */
    var launchedAsTaskRoot = false
    private var loginDialog: Custom2btnDialog? = null
    private var targetUserAvatar: String? = null
    private var targetUserName: String? = null
    var targetIsVip = false
    var targetUserId = 0
    /**
     * Cards already chosen, oldest first; the VIP undo restores and removes the last entry, and a
     * login clears it.
     */
    private val pendingUsers: MutableList<PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList> = ArrayList()
    /**
     * Set by the refresh button and never cleared here; while true, fetches use
     * getPaiMeetListAgain and choices are sent with 2 as their last argument.
     */
    var refreshing = false
    private lateinit var adapter: NewFriendMeetAdapter
    private var locationService: LocationHelper? = null
    /**
     * Copied from login_vip on every successful list response, or set to 1 by a reward event; 1
     * enables undo.
     */
    var loginVip = 0
    /**
     * From have_more; starts true, so any emptiness check before the first response requests more
     * instead of showing the empty screen.
     */
    var hasMore = true
    /**
     * True from enqueue until onSuc, onFail or onOtherRet runs, so showEmptyLayout does not start
     * a second overlapping fetch.
     */
    private var loadingList = false
    /**
     * From is_full == 0; picks the profile-completion texts over the VIP texts on the empty
     * screen.
     */
    var needsProfileInfo = true

    /**
     * 登录弹窗确定点击
     */
    fun onLoginDialogConfirm(view: View?) {
        loginDialog?.dismiss()
        startActivity(Intent(mContext, LoginActivity::class.java))
    }

    /**
     * 登录弹窗取消点击
     */
    fun onLoginDialogCancel(view: View?) {
        loginDialog?.dismiss()
    }

    /**
     * 卡片滑动
     */
    fun onCardSwiped(i: Int, paiFriendMeetList: PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList) {
        // A swipe while logged out puts the card back and asks for login instead of sending a
        // choice.
        if (!UserSession.getInstance().isLogin()) {
            adapter.restoreItem(paiFriendMeetList)
            showLoginDialog()
        } else {
            // This runs before the choice request. When hasMore is true and no fetch is running, it
            // starts a fetch of the next page.
            showEmptyLayout()
            // Swipe direction 1 (CardSwipeCallback.SWIPED_LEFT) passes with choice 0 and a right
            // swipe likes with choice 1, as the pass and like buttons do.
            if (i == 1) {
                // The card joins the undo list before the request is sent, whether or not the
                // request later succeeds.
                pendingUsers.add(paiFriendMeetList)
                requestPairChoice(0, paiFriendMeetList.user_id)
            } else {
                pendingUsers.add(paiFriendMeetList)
                requestPairChoice(1, paiFriendMeetList.user_id)
            }
        }
    }

    /**
     * 返回点击
     */
    fun onBackClick(view: View?) {
        finish()
    }

    /**
     * 登录/补充资料按钮点击
     */
    fun onMeetButtonClick(view: View?) {
        // The button text doubles as the mode: showEmptyLayout sets it to go_open only in the
        // VIP-limit state, so that text leads to payment and any other text means login or profile
        // completion.
        if (binding.actionButton.text == getString(R.string.go_open)) {
            startActivity(Intent(mContext, PayMakeFriendsActivity::class.java))
        } else if (!UserSession.getInstance().isLogin()) {
            showLoginDialog()
        } else {
            // SINGLE_TOP reuses a profile editor already on top of the stack instead of stacking
            // another.
            val intent = Intent(mContext, EditPersonInfoActivity::class.java)
            intent.putExtra("type", 2)
            intent.putExtra("refresh", true)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }
    }

    /**
     * 刷新匹配目标
     */
    fun onRefreshClick(view: View?) {
        // refreshing stays true afterwards, so this and all later fetches go through
        // getPaiMeetListAgain, which takes no lastUserId; page 1 makes the response replace the
        // stack.
        refreshing = true
        lastUserId = 0
        page = 1
        getData()
    }

    /**
     * 关闭按钮点击
     */
    fun onCloseClick(view: View?) {
        finish()
    }

    /**
     * 重试点击
     */
    fun onRetryClick(view: View?) {
        getData()
    }

    /**
     * 显示登录弹窗
     */
    private fun showLoginDialog() {
        // One dialog is kept and reused; each call reapplies its texts and listeners.
        if (loginDialog == null) {
            loginDialog = Custom2btnDialog(mContext)
        }
        loginDialog?.setCanceledOnTouchOutside(false)
        loginDialog?.showInfo(resources.getString(R.string.tip_login), resources.getString(R.string.immediately_login), resources.getString(R.string.cruel_refusal))
        loginDialog?.getConfirmButton()?.setOnClickListener { v -> onLoginDialogConfirm(v) }
        loginDialog?.getCancelButton()?.setOnClickListener { v -> onLoginDialogCancel(v) }
    }


    /**
     * 获取数据
     */
    fun getData() {
        locationService = LocationHelper.getInstance()
        // Permission decides the coordinates: if granted, the location is looked up and
        // LocationResultCallback uploads it; if refused, empty coordinates are uploaded.
        PermissionUtil.checkPermission(this, "交友匹配提供位置信息", object : PermissionUtil.PermissionCallback {
            override fun hasPermission() {
                locationService?.getLocation(mContext, LocationResultCallback(this@NewFriendMeetActivity), false)
            }

            override fun noPermission() {
                getGpsData("", "")
            }
        })
        // The list fetch starts here without waiting for the location result, and refreshing
        // chooses its endpoint.
        getIsMoreData(refreshing)
    }

    fun getGpsData(longitude: String, latitude: String) {
        // The upload's response goes to NoticeRequestCallback, so its result never reaches this
        // screen.
        HttpClient.getInstance().create(MeetService::class.java).updateLocation(longitude, latitude).enqueue(NoticeRequestCallback())
    }

    /**
     * 打招呼
     */
    fun getHiData() {
        // Templates are loaded for targetUserId, which the greet action sets just before calling
        // this; a nonzero code does nothing.
        DatingHiUtil.loadPaiHiData(targetUserId) { hiData, code ->
            if (code == 0) {
                // No response, no data or an empty template list shows the server text as a toast
                // instead of the dialog.
                if (hiData == null || hiData.data == null || hiData.data?.isEmpty() == true) //无问候语模板
                {
                    Toast.makeText(mContext, "" + hiData?.text, Toast.LENGTH_SHORT).show()
                } else //选择模板打招呼
                {
                    // This tag is what onEvent(PaiGreetEvent) matches before sending the greeting.
                    val dialog = GreetDialog(mContext, "NewFriendMeetActivity")
                    dialog.showGreet(targetUserId, hiData?.data, targetUserAvatar, targetUserName, targetIsVip)
                }
            }
        }
    }

    fun getIsMoreData(isMore: Boolean) {
        // isMore selects the endpoint: true requests by page alone, false by page plus the
        // lastUserId cursor.
        val apiCall: Call<BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>> = if (isMore) {
            HttpClient.getInstance().create(MeetService::class.java).getPaiMeetListAgain(page)
        } else {
            HttpClient.getInstance().create(MeetService::class.java).getPaiMeetList(page, lastUserId)
        }

        // Set before enqueue and cleared in onSuc, onFail and onOtherRet, but not in onAfter.
        loadingList = true
        apiCall.enqueue(object : ApiCallback<BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>>() {
            override fun onSuc(response: BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>?) {
                loadingList = false
                mLoadingView?.dismissLoadingView()
                try {
                    // loginVip is stored before the meet_allow check, so it updates even when
                    // meet_allow is 0 and the views are left as they were.
                    loginVip = response?.data?.login_vip?:0
                    // meet_allow 为 0 时不展示交友
                    if (response?.data?.meet_allow != 0) {
                        // A null response or data makes meet_allow null, which is not 0, so this
                        // branch runs with hasMore and needsProfileInfo both false.
                        binding.emptyLayout.visibility = View.GONE
                        binding.contentLayout.visibility = View.VISIBLE
                        hasMore = response?.data?.have_more == 1
                        needsProfileInfo =  response?.data?.is_full == 0
                        val friendMeetList = response?.data?.list
                        if (friendMeetList?.isNotEmpty() == true) {
                            // Example: page 1 arrives with cards whose last user_id is 57;
                            // lastUserId becomes 57, the stack is replaced, and page becomes 2, so
                            // the next response is appended.
                            lastUserId = friendMeetList[friendMeetList.size - 1]?.user_id?:0
                            if (page == 1) {
                                adapter.setNewData(friendMeetList)
                            } else {
                                adapter.addData(friendMeetList)
                            }
                            page++
                        } else {
                            // An empty later page leaves page, lastUserId and the cards unchanged.
                            if (page == 1) {
                                // An empty first page shows the empty screen with its texts.
                                showEmptyLayout()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // An exception while applying the response is printed and dropped, leaving the
                    // views as far as they had got.
                    e.printStackTrace()
                }
            }
            override fun onFail(call: Call<BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>>?, t: Throwable?, httpCode: Int) {
                loadingList = false
                // Both failure paths show the loading view's failed state with the code; tapping
                // it calls getData again.
                showFail(1,httpCode)
            }
            override fun onAfter() {

            }

            override fun onOtherRet(response: BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>?, state: Int) {
                loadingList = false
                showFail(1,state)
            }
        })
    }

    override fun init(savedInstanceState: Bundle?) {
        // Registration here pairs with the unregister in onDestroy.
        MyApplication.getBus().register(this)

        if (intent != null && Intent.ACTION_VIEW == intent.action) {
            launchedAsTaskRoot = isTaskRoot
        }

        val context = applicationContext
        CardSwipeLayoutManager.initConfig(context)
        binding.recyclerView.layoutManager = CardSwipeLayoutManager()

        // Adapter actions by type: 0 likes with choice 1, 1 passes with choice 0, 2 undoes, and 3
        // greets. A logged-out like, pass or greet returns early and skips the showEmptyLayout
        // call at the end.
        adapter = NewFriendMeetAdapter(mContext, { type, friend ->
            when (type) {
                0 -> {
                    if (!UserSession.getInstance().isLogin()) {
                        adapter.restoreItem(friend!!)
                        showLoginDialog()
                        return@NewFriendMeetAdapter
                    } else {
                        pendingUsers.add(friend!!)
                        requestPairChoice(1, friend.user_id)
                    }
                }
                1 -> {
                    if (!UserSession.getInstance().isLogin()) {
                        adapter.restoreItem(friend!!)
                        showLoginDialog()
                        return@NewFriendMeetAdapter
                    } else {
                        pendingUsers.add(friend!!)
                        requestPairChoice(0, friend.user_id)
                    }
                }
                2 -> {
                    // Undo is last in, first out: with loginVip 1, the newest chosen card returns
                    // to the stack and leaves pendingUsers, and only local state changes.
                    if (loginVip == 1) {
                        if (pendingUsers.size > 0) {
                            val index = pendingUsers.size - 1
                            adapter.restoreItem(pendingUsers[index])
                            pendingUsers.removeAt(index)
                        } else {
                            Toast.makeText(mContext, resources.getString(R.string.no_other), Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        // Non-VIP users get a new dialog each time, offering the payment screen.
                        val remove_dialog = Custom2btnDialog(mContext)
                        remove_dialog.setCanceledOnTouchOutside(false)
                        remove_dialog.showInfo(resources.getString(R.string.tip_meet), resources.getString(R.string.go_to_vip), resources.getString(R.string.no_thanks))
                        remove_dialog.getConfirmButton()?.setOnClickListener { v: View? ->
                            remove_dialog.dismiss()
                            startActivity(Intent(mContext, PayMakeFriendsActivity::class.java))
                        }
                        remove_dialog.getCancelButton()?.setOnClickListener { v: View? -> remove_dialog.dismiss() }
                    }
                }
                3 -> {
                    if (!UserSession.getInstance().isLogin()) {
                        showLoginDialog()
                        return@NewFriendMeetAdapter
                    } else {
                        // The target fields are saved first because getHiData and the greeting
                        // dialog read them.
                        targetUserId = friend?.user_id ?: 0
                        targetUserAvatar = friend?.user_avatar
                        targetUserName = friend?.user_name
                        targetIsVip = friend?.is_vip == 1
                        getHiData()
                    }
                }
            }
            // After each handled action, this may fetch the next page or switch to the empty
            // screen.
            showEmptyLayout()
        })
        binding.recyclerView.adapter = adapter

        val animator = SwipeItemAnimator()
        binding.recyclerView.itemAnimator = animator

        val listener = CardSwipeCallback.OnSwipedListener { i, friend -> onCardSwiped(i, friend) }
        // Swipe gestures go through CardSwipeCallback to onCardSwiped; button actions use the
        // adapter callback above.
        val helper = ItemTouchHelper(CardSwipeCallback(applicationContext, adapter, listener))
        helper.attachToRecyclerView(binding.recyclerView)

        // 绑定事件
        binding.backButton.setOnClickListener { v: View -> onBackClick(v) }
        binding.actionButton.setOnClickListener { v: View -> onMeetButtonClick(v) }
        binding.meetAgainButton.setOnClickListener { v: View -> onRefreshClick(v) }
        binding.closeButton.setOnClickListener { v: View -> onCloseClick(v) }

        // The loading view stays until the first list response, whose onSuc dismisses it.
        mLoadingView.showLoading(true)
        getData()

        DatingHiUtil.checkNameChange()
    }

    override fun onBackPressed() {
        // Only an ACTION_VIEW launch that started the task goes to the main screen; otherwise the
        // activity just closes.
        if (launchedAsTaskRoot) {
            finishAndGoToMain()
        } else {
            finish()
        }
    }

    override fun setAppTheme() {}

    override fun onDestroy() {
        super.onDestroy()
        MyApplication.getBus().unregister(this)
    }

    fun onEvent(event: LoginEvent?) {
        mLoadingView?.showLoading(true)
        // A login resets the undo list, the cards and the cursor, then reloads from page 1;
        // refreshing keeps its value, so the endpoint choice is unchanged.
        pendingUsers.clear()
        val data = adapter.getDataList()
        data?.clear()
        adapter.notifyDataSetChanged()
        page = 1
        lastUserId = 0
        getData()
    }

    /**
     * 交友选择匹配
     */
    fun requestPairChoice(type: Int, userId: Int) {
        // type 0 passes and 1 likes; the last argument is 2 after a refresh and 1 otherwise.
        HttpClient.getInstance().create(MeetService::class.java)
            .choosePaiFriend(userId, type, 1, if (refreshing) 2 else 1)
            .enqueue(object : ApiCallback<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>>() {
                override fun onSuc(response: BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>?) {
                    val chooseEntity = response?.data ?: return
                    // The pair screen opens only when like_yet is 1, is_like_both is 0 and
                    // like_name is not empty. Any other response, a failure or another return code
                    // does nothing, and the card stays removed.
                    if (chooseEntity.like_yet == 1) {
                        if (chooseEntity.is_like_both == 0) {
                            if (!TextUtils.isEmpty(chooseEntity.like_name)) {
                                // 打开配对成功页面
                                val intent = Intent(mContext, PairSuccessActivity::class.java)
                                intent.putExtra("uid", chooseEntity.uid)
                                intent.putExtra("name", chooseEntity.like_name)
                                intent.putExtra("avatar", chooseEntity.user_icon)
                                intent.putExtra("isJoin", chooseEntity.is_join)
                                intent.putExtra("age", chooseEntity.age)
                                intent.putExtra("distance", chooseEntity.distance)
                                intent.putExtra("height", chooseEntity.height)
                                startActivity(intent)
                            }
                        }
                    }
                }
                override fun onFail(call: Call<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>>?, t: Throwable?, httpCode: Int) {
                }

                override fun onAfter() {}

                override fun onOtherRet(response: BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>?, state: Int) {}
            })
    }

    /**
     * 显示空布局
     */
    fun showEmptyLayout() {
        // While more pages exist this only fetches, unless a fetch is running, and returns. The
        // empty screen is decided only once the server reports no more.
        if (hasMore) {
            if (!loadingList) {
                getData()
            }
            return
        }
        // A null or empty data list counts as no cards.
        if (adapter.getDataList() == null || adapter.getDataList()?.size == 0) {
            binding.emptyLayout.setVisibility(View.VISIBLE)
            binding.contentLayout.setVisibility(View.GONE)
            // The action button text set here is read back by onMeetButtonClick to choose its
            // target.
            if (needsProfileInfo) {
                binding.emptyTitle.text = getString(R.string.complete_meet_info)
                binding.emptyTip.text = getString(R.string.complete_meet_info_tip)
                binding.actionButton.text = getString(R.string.now_go)
                binding.meetAgainButton.setVisibility(View.GONE)
            } else {
                binding.emptyTitle.text = getString(R.string.vip_nolimit_meet)
                binding.emptyTip.text = getString(R.string.meet_to_limit)
                binding.actionButton.text = getString(R.string.go_open)
                binding.meetAgainButton.setVisibility(View.VISIBLE)
            }
        } else {
            binding.emptyLayout.setVisibility(View.GONE)
            binding.contentLayout.setVisibility(View.VISIBLE)
        }
    }

    fun showFail(type: Int, ret: Int) {
        // type 0 swaps to the empty screen and any other value shows the failed state; both
        // callers here pass 1.
        if (type == 0) {
            binding.emptyLayout.setVisibility(View.VISIBLE)
            binding.contentLayout.setVisibility(View.GONE)
        } else {
            mLoadingView?.showFailed(ret)
            mLoadingView?.setOnFailedClickListener { v -> onRetryClick(v) }
        }

    }


    /**
     * 打招呼
     */
    fun onEvent(event: PaiGreetEvent) {
        // Only events tagged with this screen's GreetDialog tag send a greeting; events with any
        // other tag are ignored.
        if (event.tag == "NewFriendMeetActivity") {
            DatingHiUtil.sayHi(event.uid, event.notifytext_id)
        }
    }

    /**
     * 打赏成功
     */
    fun onEvent(event: RewardSuccessEvent) {
        // While the empty screen shows, a reward reloads the list; otherwise loginVip is set to 1
        // locally, so undo works at once.
        if (binding.emptyLayout.getVisibility() == View.VISIBLE) {
            getData()
        } else {
            loginVip = 1
        }

    }
}

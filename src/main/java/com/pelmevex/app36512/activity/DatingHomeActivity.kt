/*
 * Shows one user's dating profile page. It loads the profile through getDatingHome and hands the
 * response to a DatingHomeAdapter that fills a RecyclerView using VirtualLayoutManager. init must
 * run first: it registers on the app bus, reads userId, builds the layout manager and adapter,
 * then calls getData. Each successful load overwrites extItemEntity and chatUid, which the chat,
 * gift and greeting actions read. Bus events (gift result, reward, "unlock_img", greet) either
 * reload the page or act on it. The toolbar fades from transparent to white over the first 450 px
 * of estimated scroll.
 */
package com.pelmevex.app36512.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.pelmevex.app36512.MyApplication
import com.pelmevex.app36512.R
import com.pelmevex.app36512.activity.Chat.ChatActivity
import com.pelmevex.app36512.activity.My.PayMakeFriendsActivity
import com.pelmevex.app36512.activity.adapter.DatingHomeAdapter
import com.pelmevex.app36512.databinding.ActivityDatinghomeBinding
import com.pelmevex.app36512.entity.home.DataEntity
import com.pelmevex.app36512.entity.home.DatingHomeHeaderEntity
import com.pelmevex.app36512.entity.home.ExtItemEntity
import com.pelmevex.app36512.entity.pai.PaiHiEntity
import com.pelmevex.app36512.util.AgreementLinkUtils
import com.pelmevex.app36512.util.DatingHiUtil
import com.pelmevex.app36512.wedgit.dialog.ChatUnlockDialog
import com.pelmevex.app36512.wedgit.dialog.GreetDialog
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.event.gift.GiftResultEvent
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent
import com.qianfanyun.base.entity.event.pai.RewardSuccessEvent
import com.qianfanyun.base.entity.gift.GiftSourceEntity
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog
import com.pelmevex.app36512.wedgit.dialog.gift.GiftDialog
import com.wangjing.utilslibrary.OnChatActionListener
import http.HttpClient
import api.NicknameApi
import session.UserSession
import retrofit2.Call
import statusbar.StatusBarUtil
import callback.ApiCallback

class DatingHomeActivity : BaseActivity() {

    // Inflates the layout reflectively and installs it as the content view on first access
    private val binding: ActivityDatinghomeBinding by lazy {
        (ActivityDatinghomeBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityDatinghomeBinding).also {
            // initExtraViews runs inside the first access of binding, which is in init, before the
            // root becomes the content view.
            initExtraViews()
            setContentView(it.root)
        }
    }
    /**
     * Assigned in init before the scroll listener that reads it is attached.
     */
    lateinit var layoutManager: VirtualLayoutManager
    lateinit var adapter: DatingHomeAdapter
    /**
     * Stays null until the first successful load, and unlockOption does nothing while it is null.
     */
    var extItemEntity: ExtItemEntity? = null
    /**
     * sendGift clears this after each show, so every call builds a new dialog.
     */
    var giftDialog: GiftDialog? = null
    /**
     * avatar, username and isVip are copied from the adapter's header only when the hi button is
     * pressed, then passed to GreetDialog.
     */
    var avatar: String? = null
    var username: String? = null
    var isVip = false
    /**
     * Falls back to 0 when the response has no chat_info; it is used as the unlock and greeting
     * target.
     */
    var chatUid = 0
    var userId = ""
    /**
     * Set when the launching intent asks for the gift dialog; consumed by the first successful
     * load.
     */
    private var pendingGift = false
    override fun init(savedInstanceState: Bundle?) {
        MyApplication.getBus().register(this)

        // A missing extra becomes an empty id, which is still sent to getDatingHome.
        userId = intent.getStringExtra("user_id") ?: ""

        // Sizes the statusBar spacer view to the system status bar height.
        val params = binding.statusBar.layoutParams as LinearLayout.LayoutParams
        params.height = StatusBarUtil.getStatusBarHeight(this@DatingHomeActivity)
        binding.statusBar.layoutParams = params

        layoutManager = VirtualLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        val viewPool = binding.recyclerView.recycledViewPool
        adapter = DatingHomeAdapter(this, viewPool, layoutManager)
        binding.recyclerView.adapter = adapter
        addListener()

        // The loading view stays until onSuc dismisses it or showFail replaces it with a failure
        // state.
        mLoadingView.showLoading(false)
        getData()

        // The gift dialog waits until getData has returned and set extItemEntity.
        if (intent.getBooleanExtra("isShowGift", false))
            pendingGift = true
    }

    fun getData() {
        val call =
            HttpClient.getInstance().create(NicknameApi::class.java).getDatingHome("" + userId)
        call?.enqueue(object : ApiCallback<BaseEntity<DataEntity>>() {
            override fun onAfter() {

            }

            override fun onFail(call: Call<BaseEntity<DataEntity>>?, t: Throwable?, httpCode: Int) {
                // On a network failure only the HTTP code is shown; onOtherRet prefers the
                // server's text when there is one.
                showFail(httpCode)
            }

            override fun onOtherRet(response: BaseEntity<DataEntity>?, ret: Int) {
                showFail(ret,response?.text)
            }

            override fun onSuc(response: BaseEntity<DataEntity>?) {
                mLoadingView.dismissLoadingView()
                // ext is stored before the adapter is updated, so the state read by unlockOption
                // and sendGift matches the data being shown.
                extItemEntity = response?.data?.ext
                adapter.setData(response?.data)
                // Missing data hits the !! and throws, and an empty top list fails in get(0); both
                // are caught here, and the title then keeps its previous text.
                try {
                    val infoFlowEntity: DatingHomeHeaderEntity =
                        BaseQfDelegateAdapter.getInfoFlowEntity(
                            response?.data?.top?.get(0)?.data!!,
                            DatingHomeHeaderEntity::class.java
                        )
                    binding.tvTitle.text = infoFlowEntity.username
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                chatUid = extItemEntity?.chat_info?.user_id?.toInt() ?: 0
                // The bottom bar with chat, gift and hi buttons is hidden when the logged-in uid
                // equals chatUid, i.e. when users view their own profile.
                if (UserSession.getInstance().getUid() == chatUid) binding.llBottom.visibility = View.GONE else binding.llBottom.visibility =
                    View.VISIBLE
                if (pendingGift) {
                    // Cleared before sendGift, so reloads triggered later by gift or reward events
                    // do not reopen the dialog.
                    pendingGift = false
                    sendGift()
                }
            }
        })
    }

    fun getHiData() {
        DatingHiUtil.loadPaiHiData(chatUid) { entity: BaseEntity<List<PaiHiEntity.PaiHiData>>?, ret: Int ->
            if (ret == 0) {
                // A non-empty list opens the greeting picker, and an empty or null list shows the
                // server's text as a toast.
                if (entity?.data != null && entity?.data!!.size > 0) {
                    // The tag "DatingHomeActivity" is how onEvent(PaiGreetEvent) later recognizes
                    // greetings that started on this page.
                    val greetDialog = GreetDialog(mContext, "DatingHomeActivity")
                    greetDialog.showGreet(
                        chatUid,
                        entity?.data,
                        avatar,
                        username,
                        isVip
                    )
                } else {
                    Toast.makeText(mContext, "" + entity?.text, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    fun addListener() {
        binding.btnBack.setOnClickListener { onBackPressed() }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Under 0 the toolbar is transparent and the title hidden. From 1 to 450, alpha is
                // distance/450; for example, 225 px gives 0.5 on both the white background and the
                // title colour. Above 450 the toolbar is solid white.
                if (getScollYDistance() <= 0) {
                    binding.toolbar.setBackgroundColor(Color.TRANSPARENT)
                    binding.tvTitle.visibility = View.GONE
                } else if (getScollYDistance() > 0 && getScollYDistance() <= 450) {
                    val alpha = getScollYDistance().toFloat() / 450

                    binding.toolbar.setBackgroundColor(
                        OnChatActionListener.INSTANCE.applyAlpha(
                            ContextCompat.getColor(mContext, R.color.white),
                            alpha
                        )
                    )
                    binding.tvTitle.setTextColor(
                        OnChatActionListener.INSTANCE.applyAlpha(
                            ContextCompat.getColor(mContext, R.color.color_222222),
                            alpha
                        )
                    )
                    binding.tvTitle.visibility = View.VISIBLE
                } else {
                    binding.toolbar.setBackgroundColor(Color.WHITE)
                    binding.tvTitle.visibility = View.VISIBLE
                }

                super.onScrolled(recyclerView, dx, dy)
            }
        })
        binding.btnChat.setOnClickListener {
            unlockOption(true, 1)
        }

        binding.btnGift.setOnClickListener {
            sendGift()
        }
        binding.btnHi.setOnClickListener {
            if (!UserSession.getInstance().isLogin()) {
                AgreementLinkUtils.toLogin(mContext)
                return@setOnClickListener
            }
            avatar = adapter.getHeaderEntity()?.avatar
            username = adapter.getHeaderEntity()?.username
            isVip = adapter.getHeaderEntity()?.is_vip() == 1
            getHiData()
        }
    }

    /**
     * The first visible item's height stands in for the height of every item above it. Example:
     * position 2, height 300, top -50 gives 2*300 + 50 = 650. Returns 0 when that view cannot be
     * found.
     */
    fun getScollYDistance(): Int {
        val position = layoutManager.findFirstVisibleItemPosition()
        val firstVisiableChildView = layoutManager.findViewByPosition(position)
        return if (firstVisiableChildView != null) {
            val itemHeight = firstVisiableChildView.height
            position * itemHeight - firstVisiableChildView.top
        } else 0
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication.getBus().unregister(this)
    }
    /**
     * The bus delivers greeting choices from any GreetDialog; only those tagged by this page send
     * a hi.
     */
    fun onEvent(event :PaiGreetEvent){
        if (event.tag=="DatingHomeActivity"){
            DatingHiUtil.sayHi(event.uid,event.notifytext_id)
        }
    }
    override fun setAppTheme() {

    }

    /**
     * Finishes directly instead of calling the base implementation.
     */
    override fun onBackPressed() {
        finish()
    }


    /**
     * Opens ChatActivity with the chat partner's uid, nickname and avatar from the last loaded ext
     * data.
     */
    fun goChat() {
        val intent = Intent(mContext, ChatActivity::class.java)
        intent.putExtra("isShowMeetTips", true)
        intent.putExtra("uid", "" + extItemEntity?.chat_info?.user_id)
        intent.putExtra("nickname", extItemEntity?.chat_info?.username)
        intent.putExtra("headimagename", extItemEntity?.chat_info?.avatar)
        mContext.startActivity(intent)
    }

    /**
     * Logged-out users are sent to login. Otherwise a gift dialog opens with source type 7, and
     * the profile's chat user id becomes both recipient and target, or 0 before any load.
     */
    fun sendGift() {
        if (UserSession.getInstance().isLogin()) {
            if (giftDialog == null) {
                giftDialog = GiftDialog()
            }
            val giftSourceEntity = GiftSourceEntity()
            giftSourceEntity.type = 7
            var user_id=extItemEntity?.chat_info?.user_id?.toInt() ?: 0
            giftSourceEntity.toUid = user_id
            giftSourceEntity.targetId = user_id
            giftDialog?.show(supportFragmentManager, giftSourceEntity)
            giftDialog = null
        } else {
            AgreementLinkUtils.toLogin(mContext)
        }
    }

    fun unlock() {
        // Unlocks chat with chatUid. On success the page reloads so chat_unlock reflects the new
        // state; failures and other return codes are ignored.
        val call =
            HttpClient.getInstance().create(NicknameApi::class.java).unlockChat(chatUid)
        call?.enqueue(object : ApiCallback<BaseEntity<Any>>() {
            override fun onAfter() {

            }

            override fun onFail(call: Call<BaseEntity<Any>>?, t: Throwable?, httpCode: Int) {

            }

            override fun onOtherRet(response: BaseEntity<Any>?, ret: Int) {

            }

            override fun onSuc(response: BaseEntity<Any>?) {
                Toast.makeText(mContext, "解锁成功", Toast.LENGTH_SHORT).show()
                getData()
            }
        })
    }

    /**
     * needChat is true from the chat button and false from the "unlock_img" event. type 1, which
     * comes from the chat button, shows ChatUnlockDialog when no card is left. Any other type
     * shows the generic purchase dialog instead.
     */
    fun unlockOption(needChat: Boolean, type: Int) {
        if (extItemEntity != null && extItemEntity?.chat_info != null) {
            if (!UserSession.getInstance().isLogin()) {
                AgreementLinkUtils.toLogin(mContext)
                return
            }
            // A null or non-zero login_vip skips this whole block and goes straight to the
            // needChat step at the end.
            if (extItemEntity?.login_vip != null && extItemEntity?.login_vip == 0) {
                //普通用户
                //说明已经解锁聊天了，
                if (extItemEntity?.chat_unlock != null && extItemEntity?.chat_unlock == 1) {
                    if (needChat) {
                        goChat()
                    }
                    return
                }
                //未解锁，并且有解锁该用户聊天的vip解锁卡没过期的，弹窗提示是否使用解锁卡解锁聊天
                else if (extItemEntity?.chat_unlock != null && extItemEntity?.chat_unlock == 0 && extItemEntity?.chat_unlock_card != null && extItemEntity?.chat_unlock_card!! > 0) {
                    // The prompt text is made of two string resources with the remaining card
                    // count between them; confirming calls unlock.
                    val custom2btnDialog = Custom2btnDialog(mContext)
                    custom2btnDialog.showInfo(
                        resources.getString(R.string.unlock_desc) + extItemEntity?.chat_unlock_card + resources.getString(
                            R.string.unlock_des
                        ), resources.getString(R.string.unlock), resources.getString(R.string.cancel)
                    )
                    custom2btnDialog.getConfirmButton().setOnClickListener() {
                        unlock()
                        custom2btnDialog.dismiss()
                    }
                    custom2btnDialog.getCancelButton().setOnClickListener() {
                        custom2btnDialog.dismiss()
                    }
                    return
                    //如果没有解锁卡提示购买vip
                } else {
                    // Returns after the dialog, so the chat button never falls through to goChat
                    // here.
                    if (type == 1) {
                        val dialog = ChatUnlockDialog(mContext, 1) {
                            mContext.startActivity(
                                Intent(
                                    mContext,
                                    PayMakeFriendsActivity::class.java
                                )
                            )
                        }
                        dialog.show()
                        return
                    }

                    // Reached only for types other than 1. This branch has no return, so control
                    // continues to the needChat check below.
                    val custom2btnDialog = Custom2btnDialog(mContext)
                    custom2btnDialog.showInfo(
                        resources.getString(R.string.view_info_tips),
                        resources.getString(R.string.go_open),
                        resources.getString(R.string.cancel)
                    )
                    custom2btnDialog.getConfirmButton().setOnClickListener() {
                        mContext.startActivity(
                            Intent(
                                mContext,
                                PayMakeFriendsActivity::class.java
                            )
                        )
                        custom2btnDialog.dismiss()
                    }
                    custom2btnDialog.getCancelButton().setOnClickListener() {
                        custom2btnDialog.dismiss()
                    }
                }
            }
            //vip用户，说明已经解锁聊天，
            if (needChat) {
                goChat()
            }
        }
    }

    /**
     * A plain string event "unlock_img" runs the unlock checks without opening chat.
     */
    fun onEvent(event: String?) {
        if ("unlock_img" == event) {
            unlockOption(false, 2)
        }
    }

    fun onEvent(event: GiftResultEvent?) {
        // Only isSuccess == 1 reloads, so a finished gift can change the unlock state shown on the
        // page.
        if (event != null && event.isSuccess == 1) {
            //送礼，做解锁后续操作
            getData()
        }
    }

    /**
     * Every reward success reloads, whatever its content.
     */
    fun onEvent(event: RewardSuccessEvent?){
        getData()
    }

    /**
     * A non-empty server message is shown in place of the code, and tapping the failure view
     * retries getData.
     */
    fun showFail(code:Int,txt:String?=null) {
        if (!TextUtils.isEmpty(txt)){
            mLoadingView.showFailedWithMessage(true,txt)
        }
        else{
            mLoadingView.showFailed(true, code)
        }
        mLoadingView.setOnFailedClickListener{
            getData()
        }
    }
}

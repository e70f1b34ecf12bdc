/*
 * Shows a viewer one live room. init reads the room id from the launching intent, puts the chat
 * list and a horizontal gift-user row on their adapters, and after one second hands the screen to
 * a delay callback. Each getBulletData call sends roomId and playTime to the server. A reply
 * updates the anchor name and viewer count, then either opens the end page when status is 2 or
 * loads the returned bullets and gifts in a main-scope coroutine. onDestroy drops queued handler
 * messages and cancels that scope, so neither runs after the screen is gone.
 */
package com.pelmevex.app36512.activity.live

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.recyclerview.widget.LinearLayoutManager
import api.LiveApi
import callback.ApiCallback
import com.pelmevex.app36512.activity.adapter.LiveBarrageAdapter
import com.pelmevex.app36512.activity.adapter.LiveGiftUserAdapter
import com.pelmevex.app36512.databinding.ActivityLookliveBinding
import com.pelmevex.app36512.entity.live.LiveBarrageEntity
import com.pelmevex.app36512.entity.live.LiveRoomEntity
import com.pelmevex.app36512.entity.live.LiveUserEntity
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import http.HttpClient
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.Call
import v1.LiveHelper
import kotlin.jvm.internal.Ref

/**
 * 观看直播: the viewer's screen of a live room (extra "room_id"); bullets and gifts come from the
 * server every 10 s while the room is live, and its end opens LiveLookFinishActivity.
 */
class LookLiveActivity : BaseActivity() {
    /**
     * Built on first access, so binding views before init only happens through this property.
     */
    val binding by lazy { LookLiveBindingFactory(this).invoke() as ActivityLookliveBinding }
    var barrageAdapter: LiveBarrageAdapter? = null
    /**
     * Fixed to the bullet type for the whole screen.
     */
    val barrageType = LiveBarrageAdapter.TYPE_BULLET

    /** 1 live, 2 ended (as the server says). */
    var liveStatus = 1

    /** The bullets by their second in the live. */
    val bulletMap = HashMap<Long, ArrayList<LiveBarrageEntity>>()

    /** The play time (ms) of the last bullet fetched: the next fetch starts after it. */
    var playTime = 0L
    var lastBulletTime = 0L
    val giftUserList = ArrayList<LiveUserEntity>()
    val giftUserAdapter = LiveGiftUserAdapter(giftUserList)
    /**
     * Set by onStart and cleared by onStop, so it is true exactly while the screen is not visible.
     */
    var isStopped = false
    val loadingView get() = mLoadingView
    /**
     * 0 when the intent has no "room_id"; that 0 is still sent in the bullet request.
     */
    private var roomId = 0
    /**
     * Coroutines here run on the main thread, so they may touch views directly; onDestroy cancels
     * them.
     */
    private val scope = MainScope()

    /** 100: time to fetch the bullets. */
    var mHandler: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Any other message code is ignored.
            if (msg.what == 100) getBulletData()
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        roomId = intent.getIntExtra("room_id", 0)
        barrageAdapter = LiveBarrageAdapter()
        binding.rvChatLooklive.layoutManager = LinearLayoutManager(this)
        binding.rvChatLooklive.adapter = barrageAdapter
        // Horizontal and not reversed, so position 0 is the leftmost item that scrollToLeft brings
        // into view.
        binding.rvGiftUserLooklive.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvGiftUserLooklive.adapter = giftUserAdapter
        binding.ivCloseLooklive.setOnClickListener { finish() }
        // the player needs a moment before the room's bullets are shown
        LiveHelper.delay(1000, LiveBulletDelayCallback(this))
    }

    fun getBulletData() {
        // A reply can arrive after finish(); this guard only stops new requests, not replies
        // already queued.
        if (isFinishing || isDestroyed) return
        HttpClient.getInstance().create(LiveApi::class.java).getBullets(roomId, playTime)
            .enqueue(object : ApiCallback<BaseEntity<LiveRoomEntity>>() {
                override fun onSuc(data: BaseEntity<LiveRoomEntity>?) {
                    // A reply with no body or no data changes nothing.
                    val room = data?.data ?: return
                    liveStatus = room.status
                    binding.tvNameLooklive.text = room.user?.username
                    // For example, look_num 25 shows "25人观看".
                    binding.tvLookNumLooklive.text = "${room.look_num}人观看"
                    // An ended room skips the bullets and gifts of this reply entirely.
                    if (liveStatus == 2) {
                        showFinish(room)
                        return
                    }
                    scope.launch {
                        // Each call gets a fresh empty list inside the Ref, so nothing gathered by
                        // one load carries over to the next.
                        loadLiveBullets(room.list ?: emptyList(), this@LookLiveActivity, Ref.ObjectRef<MutableList<LiveBarrageEntity>>().apply { element = ArrayList() })
                        room.gifts?.forEach { showGiftEvent(it, this@LookLiveActivity) }
                    }
                }

                // Other return codes are ignored, leaving the current name, count and bullets on
                // screen.
                override fun onOtherRet(data: BaseEntity<LiveRoomEntity>?, ret: Int) {
                }

                override fun onFail(call: Call<BaseEntity<LiveRoomEntity>>?, t: Throwable?, errorType: Int) {
                }
            })
    }

    /** The live ended: the viewer's end page with the anchor. */
    private fun showFinish(room: LiveRoomEntity) {
        val intent = Intent(this, LiveLookFinishActivity::class.java)
        intent.putExtra("username", room.user?.username)
        intent.putExtra("avatar", room.user?.avatar)
        intent.putExtra("looknum", "${room.look_num}")
        intent.putExtra("isfollow", room.is_follow)
        intent.putExtra("uid", room.user?.uid ?: 0)
        // The flag is copied only when present, so a missing extra stays missing instead of
        // becoming false.
        if (this.intent.hasExtra("isFromLiveList")) {
            intent.putExtra("isFromLiveList", this.intent.getBooleanExtra("isFromLiveList", false))
        }
        startActivity(intent)
        // Finishing here removes the ended room from the back stack.
        finish()
    }

    /** Shows the newest gift user (the row's start). */
    fun scrollToLeft() {
        binding.rvGiftUserLooklive.scrollToPosition(0)
    }

    override fun onStart() {
        super.onStart()
        isStopped = false
    }

    override fun onStop() {
        super.onStop()
        isStopped = true
    }

    override fun onDestroy() {
        // The null token removes every pending message and callback, including a queued code 100.
        mHandler?.removeCallbacksAndMessages(null)
        // After this, mHandler?. calls elsewhere do nothing.
        mHandler = null
        scope.cancel()
        super.onDestroy()
    }

    override fun setAppTheme() {
        setStatusBarIconDark(false)
    }
}

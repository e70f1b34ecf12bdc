/*
 * Runs the anchor's side of a live. After a login check, either start button asks the server to
 * open a live, and its callback passes the reply to handleLiveResult. That method swaps the start
 * panels for the live figures and starts streaming to the room's push url. The handler then ticks
 * once a second, writing the elapsed time and refreshing heat and viewers every tenth tick.
 * liveBean and isLiveFinished are the shared state: back during an open live asks before
 * closeLive, and the menu and music dialogs change LiveStatus flags, a stored camera choice and
 * the stream's music.
 */
package com.pelmevex.app36512.activity.live

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import api.LiveApi
import callback.ApiCallback
import com.pelmevex.app36512.entity.live.LiveRoomEntity
import com.qianfanyun.base.entity.BaseEntity
import com.pelmevex.app36512.R
import com.pelmevex.app36512.activity.LoginActivity
import com.pelmevex.app36512.databinding.ActivityStartliveBinding
import com.pelmevex.app36512.entity.live.LiveEntity
import com.pelmevex.app36512.wedgit.dialog.live.BottomMenuDialog
import com.pelmevex.app36512.wedgit.dialog.live.BottomMusicDialog
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog
import http.HttpClient
import liveutil.StreamingHelper
import preference.PreferenceHelper
import session.UserSession
import v1.LiveStatus

/**
 * 开始直播: the anchor starts a live through the server, streams, and closes it.
 */
class StartLiveActivity : BaseActivity() {
    /**
     * Created on first access; every view below is reached through it.
     */
    val binding by lazy { StartLiveBindingFactory(this).invoke() as ActivityStartliveBinding }
    var loadingDialog: Dialog? = null

    /** The live the server opened (null before the start). */
    var liveBean: LiveEntity? = null
    /**
     * Once true, the duration ticks and figure refreshes stop, and back leaves without asking.
     */
    var isLiveFinished = false
    var isClosingLive = false
    var isStopped = false
    var isMusicOn = false
    var isMusicClosed = false
    var musicPath: String? = null
    var musicName: String? = null

    /** The live's running time, "hh:mm:ss". */
    var duration = "00:00:00"
    /**
     * Elapsed seconds of the live, raised by one on each handled tick.
     */
    private var seconds = 0L
    private var menuDialog: BottomMenuDialog? = null
    private var musicDialog: BottomMusicDialog? = null

    /** 100: the stream is up or a second passed, the duration goes on; every 10 s the room's figures come. */
    val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // A tick after the live has finished sends no new message, which ends the
            // once-a-second chain.
            if (msg.what == 100 && !isLiveFinished) {
                // For example, seconds = 3725 gives 3725/3600 = 1, 3725/60%60 = 2, 3725%60 = 5, so
                // "01:02:05".
                duration = String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                binding.layoutLiveInfo.tvDuration.text = duration
                // The check runs before the increment, so refreshes fall on seconds 0, 10, 20 and
                // so on, starting with the first tick.
                if (seconds % 10 == 0L) refreshFigures()
                seconds++
                sendEmptyMessageDelayed(100, 1000)
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // Without a login, the login screen opens and the return skips every listener set below.
        if (!UserSession.getInstance().isLogin) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }
        // Clears the stream switches left by an earlier session before this one starts.
        LiveStatus.reset()
        StreamingHelper.setStreamingEventListener(RestartStreamingListener())
        binding.prepareOverlay.btnStart.setOnClickListener { startLive() }
        binding.preparePanel.btnStart.setOnClickListener { startLive() }
        // Close goes through onBackPressed, so it shows the same end question as the back key
        // during a live.
        binding.ivClose.setOnClickListener { onBackPressed() }
        binding.ivMenu.setOnClickListener { showMenu() }
        binding.ivMusic.setOnClickListener { showMusic() }
    }

    private fun startLive() {
        // Both start buttons and their texts are disabled, so a second tap cannot send a second
        // start request.
        binding.prepareOverlay.btnStart.isEnabled = false
        binding.preparePanel.btnStart.isEnabled = false
        binding.prepareOverlay.tvStart.isEnabled = false
        binding.preparePanel.tvStart.isEnabled = false
        loadingDialog = ProgressDialog.show(this, null, "正在开启直播...")
        HttpClient.getInstance().create(LiveApi::class.java).startLive().enqueue(LiveStartResultCallback(this))
    }

    /** The server opened the live: the start panels go, streaming starts, the figures show. */
    fun handleLiveResult(data: LiveEntity?, isRestart: Boolean) {
        // A reply without room data leaves liveBean null, so back still leaves directly and
        // refreshFigures does nothing.
        val room = data?.data ?: return
        // From here on, onBackPressed asks before leaving and closeLive calls the server.
        liveBean = data
        binding.prepareOverlay.root.visibility = View.GONE
        binding.preparePanel.root.visibility = View.GONE
        binding.layoutLiveInfo.root.visibility = View.VISIBLE
        // A null hot shows as "0".
        binding.layoutLiveInfo.layoutHot.tvHot.text = room.hot ?: "0"
        binding.layoutLiveInfo.tvLookNum.text = "${room.look_num}观看"
        // A restart only redraws the panels, because the stream is already running.
        if (!isRestart) {
            StreamingHelper.startStreaming(room.push_url, LiveStartDelayCallback(this))
        }
    }

    /** The room's heat and viewers as the server counts them, on the live's figures (which the finish page takes on). */
    private fun refreshFigures() {
        // No opened room means no request.
        val roomId = liveBean?.data?.room_id ?: return
        // Long.MAX_VALUE goes in as the play time; only hot and look_num are read from the reply.
        HttpClient.getInstance().create(LiveApi::class.java).getBullets(roomId, Long.MAX_VALUE)
            .enqueue(object : ApiCallback<BaseEntity<LiveRoomEntity>>() {
                override fun onSuc(data: BaseEntity<LiveRoomEntity>?) {
                    val room = data?.data ?: return
                    // A reply arriving after the live finished is dropped so it cannot overwrite
                    // the final figures.
                    if (isLiveFinished) return
                    binding.layoutLiveInfo.layoutHot.tvHot.text = room.hot ?: "0"
                    binding.layoutLiveInfo.tvLookNum.text = "${room.look_num}观看"
                }

                override fun onOtherRet(data: BaseEntity<LiveRoomEntity>?, ret: Int) {
                }

                override fun onFail(call: retrofit2.Call<BaseEntity<LiveRoomEntity>>?, t: Throwable?, errorType: Int) {
                }
            })
    }

    /** Ends the live on the server; keepLive leaves the stream and the screen running. */
    fun closeLive(keepLive: Boolean) {
        val room = liveBean?.data
        // Nothing was opened on the server, so the screen simply closes.
        if (room == null) {
            finish()
            return
        }
        // keepLive is passed to the callback, which decides what stays running.
        HttpClient.getInstance().create(LiveApi::class.java).closeLive(room.room_id).enqueue(LiveStartSuccessCallback(keepLive, this))
    }

    /** Asks before closing the live: yes ends it, no only closes the question. */
    private fun showCloseDialog() {
        val dialog = Custom2btnDialog(this)
        // Both buttons share one "closelive" key; the two listener classes set their different
        // outcomes.
        dialog.positiveButton.setOnClickListener(DialogHandleClickListener(dialog, "closelive", this))
        dialog.negativeButton.setOnClickListener(DialogActionClickListener(dialog, "closelive", this))
        dialog.showInfo("确定要结束直播吗？", "结束直播", "取消")
    }

    private fun showMenu() {
        // Created once and reused, so its state survives between openings.
        val menu = menuDialog ?: BottomMenuDialog(this).also { menuDialog = it }
        // The listener is set again on every opening and replaces the previous one.
        menu.setOnMenuClickListener { id ->
            when (id) {
                R.id.ll_switch_camera_bottom_menu -> {
                    // True when the screen is not landscape now, so each tap flips the
                    // orientation; from portrait or unspecified it goes to landscape.
                    val landscape = requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    requestedOrientation = if (landscape) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    // 1 is passed for landscape and 0 for portrait, matching the orientation just
                    // requested.
                    menu.setScreenOrientationText(if (landscape) 1 else 0)
                }
                R.id.ll_screen_live_camera_bottom_menu -> {
                    LiveStatus.setScreenLiveOpen(!LiveStatus.isScreenLiveOpen())
                    menu.updateScreenLiveState()
                }
                R.id.ll_mirror_live_camera_bottom_menu -> LiveStatus.setMirrorOpen(!LiveStatus.isMirrorOpen())
                R.id.ll_voice_camera_bottom_menu -> LiveStatus.setVoiceOpen(!LiveStatus.isVoiceOpen())
                R.id.ll_filter_camera_bottom_menu -> LiveStatus.setFilterOpen(!LiveStatus.isFilterOpen())
                R.id.ll_splash_bottom_menu -> LiveStatus.setSplashOpen(!LiveStatus.isSplashOpen())
                R.id.ll_screen_bottom_menu -> {
                    // The stored value flips between 0 and 1; any value other than 1, including
                    // the default 0, becomes 1.
                    val camera = PreferenceHelper.getInstance().getInt("liveCamera", 0)
                    PreferenceHelper.getInstance().putInt("liveCamera", if (camera == 1) 0 else 1)
                }
            }
        }
        menu.show()
    }

    private fun showMusic() {
        val music = musicDialog ?: BottomMusicDialog(this).also { musicDialog = it }
        music.setOnProgressChangeListener { id, pro, max ->
            if (id == R.id.seekBarM_dialog_live_bottom_music) {
                StreamingHelper.setMusicVolume(pro.toFloat() / max)
            } else {
                // Pitch is 0.5 plus the bar's fraction, so it runs from 0.5 at the left end to 1.5
                // at the right end.
                StreamingHelper.setMusicPitch(0.5f + pro.toFloat() / max)
            }
        }
        music.show()
    }

    override fun onBackPressed() {
        // A live is open and not finished, so leaving needs the close question.
        if (liveBean != null && !isLiveFinished) {
            showCloseDialog()
        } else {
            super.onBackPressed()
        }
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
        // Stops the duration ticks still queued after the screen is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun setAppTheme() {
        setStatusBarIconDark(false)
    }
}

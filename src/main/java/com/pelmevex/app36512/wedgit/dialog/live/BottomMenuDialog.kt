/*
 * Shows a bottom sheet of live-stream controls and turns each tap into a callback carrying the
 * tapped item's view id. Construction inflates the layout, wires every item to onClick and colors
 * the filter item from LiveStatus. Each start sets a 210dp peek height on the sheet's behavior.
 * onClick checks LiveStatus or a stored camera preference, then either refuses with a toast, or
 * repaints the item's text color and icon and calls onMenuListener. The owner must register that
 * listener through setOnMenuClickListener before the sheet can be tapped, and can repaint items
 * from outside with updateMirrorState, updateScreenLiveState and setScreenOrientationText.
 */
package com.pelmevex.app36512.wedgit.dialog.live

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.pelmevex.app36512.R
import com.pelmevex.app36512.databinding.DialogLiveBottomMenuBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wangjing.utilslibrary.DensityUtil
import preference.PreferenceHelper
import v1.LiveStatus

/**
 * Description: 底部菜单dialog
 */
class BottomMenuDialog(context: Context) : BottomSheetDialog(context), View.OnClickListener {

    /**
     * The first access inflates the layout and installs it as the dialog's content, which also
     * triggers onContentChanged; setupViews makes that first access from init.
     */
    val binding: DialogLiveBottomMenuBinding by lazy {
        DialogLiveBottomMenuBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    /**
     * Receives the clicked item's resource id; invoking it before setOnMenuClickListener throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onMenuListener: (bottomMenuId: Int) -> Unit
    /**
     * Throws ClassCastException at construction unless the dialog is built with an Activity
     * context; the window manager lookup and the toasts use it.
     */
    private val activity = context as Activity
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * 210dp converted to pixels once at construction and applied in onStart.
     */
    private val peekHeight = DensityUtil.dp2px(context, 210f)

    /**
     * Runs after the fields above are initialized, so activity already exists when inflation calls
     * onContentChanged.
     */
    init {
        setupViews()
    }

    private fun setupViews() {
        // Touching binding here inflates and sets the content first, and the design_bottom_sheet
        // lookup below depends on that.
        binding.llSplashBottomMenu.setOnClickListener(this)
        val bottomSheet: FrameLayout = this.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet) as FrameLayout
        bottomSheet.setBackgroundColor(context.resources.getColor(R.color.transparent))
        bottomSheetBehavior = BottomSheetBehavior.from<FrameLayout>(bottomSheet)
        setCanceledOnTouchOutside(true)
        binding.llSwitchCameraBottomMenu.setOnClickListener(this)
        binding.llScreenLiveCameraBottomMenu.setOnClickListener(this)
        binding.llMirrorLiveCameraBottomMenu.setOnClickListener(this)
        binding.llVoiceCameraBottomMenu.setOnClickListener(this)
        binding.llFilterCameraBottomMenu.setOnClickListener(this)
        binding.llFengmianBottomMenu.setOnClickListener(this)
        binding.llScreenBottomMenu.setOnClickListener(this)
        // Only the filter item is painted from LiveStatus at construction: the highlight color
        // with ic_filter_on when open, #222222 with ic_filter_off otherwise.
        if (LiveStatus.isFilterOpen()) {
            binding.tvFilterBottomMenu.setTextColor(Color.parseColor("#F93952"))
            binding.ivFilterBottomMenu.setImageResource(R.mipmap.ic_filter_on)
        } else {
            binding.tvFilterBottomMenu.setTextColor(Color.parseColor("#222222"))
            binding.ivFilterBottomMenu.setImageResource(R.mipmap.ic_filter_off)
        }
    }

    fun updateMirrorState(isOpen: Boolean) {
        if (isOpen) {
            binding.tvMirrorLiveBottomMenu.setTextColor(Color.parseColor("#222222"))
            binding.ivMirrorLiveBottomMenu.setImageResource(R.mipmap.ic_screen_live)
        } else {
            binding.tvMirrorLiveBottomMenu.setTextColor(Color.parseColor("#F93952"))
            binding.ivMirrorLiveBottomMenu.setImageResource(R.mipmap.ic_screen_live_on)
        }
    }

    /**
     * Reads LiveStatus at call time instead of taking a flag, unlike updateMirrorState.
     */
    fun updateScreenLiveState() {
        if (LiveStatus.isScreenLiveOpen()) {
            binding.tvScreenLiveBottomMenu.setTextColor(Color.parseColor("#F93952"))
            binding.ivScreenLiveBottomMenu.setImageResource(R.mipmap.ic_screen_live_on)
        } else {
            binding.tvScreenLiveBottomMenu.setTextColor(Color.parseColor("#222222"))
            binding.ivScreenLiveBottomMenu.setImageResource(R.mipmap.ic_screen_live)
        }
    }

    fun setScreenOrientationText(screen: Int) {
        // 1 = landscape
        if (screen == 1) {
            binding.tvSwitchCameraBottomMenu.text = "横屏"
        } else {
            binding.tvSwitchCameraBottomMenu.text = "竖屏"
        }
    }

    fun setOnMenuClickListener(onMenuClickListener: (Int) -> Unit) {
        onMenuListener = onMenuClickListener
    }

    /**
     * Each branch passes the same R.id it matched to onMenuListener; a view whose id is not listed
     * does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_switch_camera_bottom_menu -> {
                // Orientation switching is refused with a toast while screen live is on, and the
                // listener is not called.
                if (LiveStatus.isScreenLiveOpen()) {
                    Toast.makeText(activity, "屏幕直播中暂不支持切换", Toast.LENGTH_SHORT).show()
                } else {
                    onMenuListener.invoke(R.id.ll_switch_camera_bottom_menu)
                }
            }
            R.id.ll_screen_live_camera_bottom_menu -> {
                onMenuListener.invoke(R.id.ll_screen_live_camera_bottom_menu)
            }
            R.id.ll_mirror_live_camera_bottom_menu -> {
                // Only 1 enables mirroring; any other value, including the default 0 when the key
                // is unset, shows the rear-camera toast instead.
                val liveSwitch = PreferenceHelper.getInstance().getInt("liveCamera", 0)
                if (liveSwitch == 1) {
                    // Repaints from the mirror state read before the listener runs.
                    updateMirrorState(LiveStatus.isMirrorOpen())
                    onMenuListener.invoke(R.id.ll_mirror_live_camera_bottom_menu)
                } else {
                    Toast.makeText(activity, "后置摄像头暂未开放镜像功能", Toast.LENGTH_SHORT).show()
                }
            }
            R.id.ll_voice_camera_bottom_menu -> {
                // Paints the opposite of the state LiveStatus reports at tap time, then notifies;
                // for example, with voice on the item turns #222222 with ic_no_speed. The filter
                // and splash branches follow the same pattern.
                if (LiveStatus.isVoiceOpen()) {
                    binding.tvVoiceBottomMenu.setTextColor(Color.parseColor("#222222"))
                    binding.ivVoiceBottomMenu.setImageResource(R.mipmap.ic_no_speed)
                } else {
                    binding.tvVoiceBottomMenu.setTextColor(Color.parseColor("#F93952"))
                    binding.ivVoiceBottomMenu.setImageResource(R.mipmap.ic_has_speed)
                }
                onMenuListener.invoke(R.id.ll_voice_camera_bottom_menu)
            }
            R.id.ll_filter_camera_bottom_menu -> {
                if (LiveStatus.isFilterOpen()) {
                    binding.tvFilterBottomMenu.setTextColor(Color.parseColor("#222222"))
                    binding.ivFilterBottomMenu.setImageResource(R.mipmap.ic_filter_off)
                } else {
                    binding.tvFilterBottomMenu.setTextColor(Color.parseColor("#F93952"))
                    binding.ivFilterBottomMenu.setImageResource(R.mipmap.ic_filter_on)
                }
                onMenuListener.invoke(R.id.ll_filter_camera_bottom_menu)
            }
            R.id.ll_splash_bottom_menu -> {
                if (LiveStatus.isSplashOpen()) {
                    binding.tvSplashBottomMenu.setTextColor(Color.parseColor("#222222"))
                    binding.ivSplashBottomMenu.setImageResource(R.mipmap.ic_splash_off)
                } else {
                    binding.tvSplashBottomMenu.setTextColor(Color.parseColor("#F93952"))
                    binding.ivSplashBottomMenu.setImageResource(R.mipmap.ic_splash_on)
                }
                onMenuListener.invoke(R.id.ll_splash_bottom_menu)
            }
            R.id.ll_fengmian_bottom_menu -> {
                onMenuListener.invoke(R.id.ll_fengmian_bottom_menu)
            }
            R.id.ll_screen_bottom_menu -> {
                if (LiveStatus.isScreenLiveOpen()) {
                    Toast.makeText(activity, "屏幕直播中暂不支持切换", Toast.LENGTH_SHORT).show()
                } else {
                    onMenuListener.invoke(R.id.ll_screen_bottom_menu)
                }
            }
        }
    }

    /**
     * Called when setContentView installs the layout; stretches the dialog window to the display's
     * full width.
     */
    override fun onContentChanged() {
        super.onContentChanged()
        val display = activity.windowManager.defaultDisplay
        val dialogWindow = window
        val lp = dialogWindow?.attributes

        //设置宽度为屏宽
        if (lp != null) {
            lp.width = display.width
        }
        // Writing the attributes back is what applies the new width; a null window leaves
        // everything unchanged.
        dialogWindow?.attributes = lp
    }

    override fun onStart() {
        super.onStart()
        // Reapplied each time the dialog starts, using the behavior found in setupViews.
        bottomSheetBehavior?.peekHeight = peekHeight
    }
}

/*
 * Shows a bottom sheet with two seek bars, seekBarM and seekBarP, and reports a bar's value
 * through proChange only when the user lifts a finger off it. Each report carries a fixed resource
 * id naming the bar, plus its progress and max. Construction inflates the layout, attaches both
 * listeners and finds the sheet behavior; each start sets a 210dp peek height and expands the
 * sheet fully. The owner registers proChange via setOnProgressChangeListener before any drag, and
 * can read, set or reset the bars; those programmatic changes send no report.
 */
package com.pelmevex.app36512.wedgit.dialog.live

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.SeekBar
import com.pelmevex.app36512.R
import com.pelmevex.app36512.databinding.DialogLiveBottomMusicBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wangjing.utilslibrary.DensityUtil

class BottomMusicDialog(context: Context) : BottomSheetDialog(context) {

    val binding: DialogLiveBottomMusicBinding by lazy {
        DialogLiveBottomMusicBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    /**
     * Must be set before the first drag ends, or the lateinit access throws.
     */
    lateinit var proChange: (id: Int, pro: Int, max: Int) -> Unit
    private val activity = context as Activity
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    private val peekHeight = DensityUtil.dp2px(context, 210f)

    init {
        setupViews()
    }

    private fun setupViews() {
        binding.seekBarM.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Reports once per drag rather than on each onProgressChanged; for example, dragging
            // to 30 of max 100 sends (id, 30, 100).
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val seekBarId = R.id.seekBarM_dialog_live_bottom_music
                proChange.invoke(seekBarId, seekBar.progress, seekBar.max)
            }
        })

        // binding was already touched above, so the content is installed and design_bottom_sheet
        // can be found.
        val bottomSheet: FrameLayout = this.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet) as FrameLayout
        bottomSheet.setBackgroundColor(context.resources.getColor(R.color.transparent))
        bottomSheetBehavior = BottomSheetBehavior.from<FrameLayout>(bottomSheet)
        setCanceledOnTouchOutside(true)

        binding.seekBarP.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val seekBarId = R.id.seekBarP_dialog_live_bottom_music
                proChange.invoke(seekBarId, seekBar.progress, seekBar.max)
            }
        })
    }

    fun getMusicProgress() = binding.seekBarM.progress

    fun getPitchProgress() = binding.seekBarP.progress

    fun setOnProgressChangeListener(progressChange: (id: Int, pro: Int, max: Int) -> Unit) {
        proChange = progressChange
    }

    /**
     * max goes first because SeekBar clamps progress to the current max: with max 100, setting 150
     * first would stick at 100.
     */
    fun setMusicProgress(pro: Int, max: Int) {
        binding.seekBarM.max = max
        binding.seekBarM.progress = pro
    }

    /**
     * Leaves both max values unchanged and does not call proChange.
     */
    fun resetProgress() {
        binding.seekBarM.progress = 0
        binding.seekBarP.progress = 50
    }

    override fun onContentChanged() {
        super.onContentChanged()
        val display = activity.windowManager.defaultDisplay
        val dialogWindow = window
        val lp = dialogWindow?.attributes

        //设置宽度为屏宽
        if (lp != null) {
            lp.width = display.width
        }
        dialogWindow?.attributes = lp
    }

    override fun onStart() {
        super.onStart()
        bottomSheetBehavior?.peekHeight = peekHeight
        // Opens the sheet fully expanded on every start; the peek height only sets the collapsed
        // height if the user drags it down.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}

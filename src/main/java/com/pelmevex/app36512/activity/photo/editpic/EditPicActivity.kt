/*
 * Image editing screen: it decodes the picture from the "path" extra with 1024 by 1024 limits into
 * a custom image view and switches that view among doodle, mosaic and clip modes. Clicks go
 * through onClick, which uses onModeClick to set a mode and refreshModeViews to sync the toolbars,
 * while the view reports undo availability back to swap icons. Finishing saves the edited bitmap
 * as a JPEG, processes it and hands the new path to the shared EditPicCallbackHolder callback,
 * which onDestroy clears.
 */
package com.pelmevex.app36512.activity.photo.editpic

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.pelmevex.app36512.R
import com.pelmevex.app36512.activity.photo.editpic.core.DoodleMaskHelper
import com.pelmevex.app36512.activity.photo.editpic.core.IMGMode
import com.pelmevex.app36512.activity.photo.editpic.core.MskStyleMode
import com.pelmevex.app36512.databinding.ActivityEditPicBinding
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.util.ImageProcessUtil
import com.wangjing.utilslibrary.LogUtil
import constants.AppConstants
import imagefile.BitmapSaver
import imageutil.BitmapUtil
import picedit.callback.EditPicCallbackHolder
import java.io.File
import kotlin.Lazy

/**
 * @Description 图片编辑
 */
class EditPicActivity : BaseActivity(), View.OnClickListener {

    var originPath: String? = null

    /**
     * Built lazily by EditPicBindingFactory, so the first read of binding inflates the layout and
     * sets it as content view.
     */
    private val bindingLazy: Lazy<ViewBinding> = lazy(EditPicBindingFactory(this))

    val binding: ActivityEditPicBinding
        get() = bindingLazy.value as ActivityEditPicBinding

    companion object {
        const val MAX_BITMAP_WIDTH = 1024
        const val MAX_BITMAP_HEIGHT = 1024
    }

    override fun init(savedInstanceState: Bundle?) {
        originPath = intent.getStringExtra("path")
        binding.tuya.setOnClickListener(this)
        binding.tvClub.setOnClickListener(this)
        binding.tvMask.setOnClickListener(this)
        binding.btnUndo.setOnClickListener(this)
        binding.tvMskStyleOne.isSelected = true
        // The view reports whether undo is possible; each callback swaps between a disabled and an
        // enabled icon, the first for the mosaic back button, the second for the undo button.
        binding.imgView.setDoodleMaskListener(object : DoodleMaskHelper.DoodleMaskListener {
            override fun onMosaicBackChanged(canCancel: Boolean) {
                if (!canCancel) {
                    binding.ivMskBack.setImageResource(R.mipmap.msk_back)
                } else {
                    binding.ivMskBack.setImageResource(R.mipmap.msk_back_enable)
                }
            }

            override fun onUndoChanged(canCancel: Boolean) {
                if (!canCancel) {
                    binding.btnUndo.setImageResource(R.mipmap.edip_pic_cancel)
                } else {
                    binding.btnUndo.setImageResource(R.mipmap.edip_pic_cancel_enable)
                }
            }

        })
        val bitmap = BitmapUtil.decodeFile(originPath, MAX_BITMAP_WIDTH, MAX_BITMAP_HEIGHT)
        binding.imgView.setImageBitmap(bitmap)
        binding.imgView.setPenColor(Color.WHITE)
        binding.colorGroup.setOnCheckedChangeListener { group, checkedId ->
            onCheckedColorChanged(
                group,
                checkedId
            )
        }
    }

    /**
     * Ignores its arguments and reads the checked colour straight from colorGroup.
     */
    fun onCheckedColorChanged(group: RadioGroup?, checkedId: Int) {
        binding.imgView.setPenColor(binding.colorGroup.checkColor)
        LogUtil.d("${binding.colorGroup.checkColor}颜色")
    }

    /**
     * Clears both highlights and hides both tool panels, then shows only those of the current
     * mode; CLIP and NONE leave all hidden, since the clip bar is handled in onModeClick.
     */
    fun refreshModeViews() {
        binding.tvMask.isSelected = false
        binding.tuya.isSelected = false
        binding.doodleLayout.visibility = View.GONE
        binding.mosaicLayout.visibility = View.GONE
        when (binding.imgView.mode) {
            IMGMode.DOODLE -> {
                binding.tuya.isSelected = true
                binding.doodleLayout.visibility = View.VISIBLE
            }
            IMGMode.MOSAIC -> {
                binding.tvMask.isSelected = true
                binding.mosaicLayout.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tuya -> onModeClick(IMGMode.DOODLE)
            R.id.tv_club -> {
                // Resetting to NONE first means the CLIP call never toggles off: the mode is no
                // longer CLIP, so clip mode is always entered.
                onModeClick(IMGMode.NONE)
                onModeClick(IMGMode.CLIP)
            }
            R.id.tv_mask -> onModeClick(IMGMode.MOSAIC)
            // Undo acts only on the history of the active mode; in any other mode the button does
            // nothing.
            R.id.btn_undo -> {
                when (binding.imgView.mode) {
                    IMGMode.DOODLE -> binding.imgView.undoDoodle()
                    IMGMode.MOSAIC -> binding.imgView.undoMosaic()
                    else -> {}
                }
            }
            // Cancel and finish both hide the clip bar, restore the bottom bar and leave clip
            // mode, because onModeClick(NONE) sets NONE whatever the mode was.
            R.id.iv_club_cancel -> {
                binding.imgView.cancelClip()
                binding.clipLayout.visibility = View.GONE
                binding.bottomLayout.visibility = View.VISIBLE
                onModeClick(IMGMode.NONE)
            }
            R.id.iv_club_finish -> {
                binding.imgView.doClip()
                binding.clipLayout.visibility = View.GONE
                binding.bottomLayout.visibility = View.VISIBLE
                onModeClick(IMGMode.NONE)
            }
            R.id.tv_original -> binding.imgView.resetClip()
            R.id.iv_rotate -> binding.imgView.doRotate()
            R.id.tv_msk_back -> binding.imgView.undoMosaic()
            R.id.tv_msk_style_one -> {
                binding.tvMskStyleOne.isSelected = true
                binding.tvMskStyleTwo.isSelected = false
                binding.imgView.setMosaicStyle(IMGMode.MOSAIC, MskStyleMode.COMMONMSK)
            }
            R.id.tv_msk_style_two -> {
                binding.tvMskStyleOne.isSelected = false
                binding.tvMskStyleTwo.isSelected = true
                binding.imgView.setMosaicStyle(IMGMode.MOSAIC, MskStyleMode.BLUR)
            }
            R.id.iv_finish_activty -> {
                onBackPressed()
            }
            R.id.tv_last_finish -> {
                // Saves the edited bitmap as a timestamp-named JPEG in EDIT_PIC_DIR, passing 100
                // and true to the saver, then post-processes it; on success the screen closes and
                // the path goes to the holder's callback.
                ImageProcessUtil.process(
                    BitmapSaver.saveToFile(
                        binding.imgView.saveBitmap(), File(
                            AppConstants.EDIT_PIC_DIR + System.currentTimeMillis().toString() + ".jpg"
                        ), 100, true
                    ), object : ImageProcessUtil.ProcessCallback {
                        override fun onSuccess(path: String) {
                            onBackPressed()
                            val callback = EditPicCallbackHolder.instance.getCallback()
                            callback!!.getData(path)
                        }

                        override fun onError(errorMessage: String) {
                            Toast.makeText(mContext, "保存编辑图片失败", Toast.LENGTH_SHORT).show()
                        }
                    })

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EditPicCallbackHolder.instance.setCallback(null)
    }

    override fun setAppTheme() {
        setStatusBarIconDark(false)
    }

    /**
     * Clicking the active mode again toggles it off, e.g. DOODLE while in DOODLE leaves NONE; only
     * entering CLIP shows the clip bar and hides the bottom bar, and this method never reverses
     * that.
     */
    fun onModeClick(clickMode: IMGMode) {
        var mode = clickMode
        if (binding.imgView.mode === mode) mode = IMGMode.NONE
        binding.imgView.mode = mode
        refreshModeViews()
        if (mode === IMGMode.CLIP) {
            binding.clipLayout.visibility = View.VISIBLE
            binding.bottomLayout.visibility = View.GONE
        }
    }
}

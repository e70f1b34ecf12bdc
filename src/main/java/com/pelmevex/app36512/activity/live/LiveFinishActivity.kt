/*
 * Shows a summary after a live broadcast ends, filling in the avatar, duration, hot, viewer and
 * gift figures from string intent extras. A spacer sized to the status bar sits above the content.
 * The broadcast count appears in a sentence with the number colored. The back icon and the back
 * button both close the screen.
 */
package com.pelmevex.app36512.activity.live

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.pelmevex.app36512.R
import com.pelmevex.app36512.databinding.ActivityLivefinishBinding
import com.pelmevex.app36512.databinding.LayoutTopsapceStartliveProcessingBinding
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.base.binding
import com.qianfanyun.base.util.ImageLoader
import statusbar.StatusBarUtil

class LiveFinishActivity : BaseActivity(), View.OnClickListener {
    val binding by binding<ActivityLivefinishBinding>()
    override fun init(savedInstanceState: Bundle?) {
        val viewBinding = LayoutTopsapceStartliveProcessingBinding.bind(binding.root);
        val topspaceParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Sizing the spacer to the status bar height keeps the content below the status bar.
        topspaceParams.height = StatusBarUtil.getStatusBarHeight(this);
        viewBinding.topSpace.layoutParams = topspaceParams;
        // Any exception here is only printed. Views set before it keep their values, but the steps
        // after it are skipped, including the click listeners.
        try {
            val extras = intent.extras
            ImageLoader.loadImage(binding.ivAvatarLivefinish, Uri.parse(extras?.getString("avatar") ?: ""), R.mipmap.icon_default_avatar_female)
            binding.tvDurationLivefinish.text = extras?.getString("duration")
            binding.tvHotLivefinish.text = extras?.getString("hot")
            binding.tvLookLivefinish.text = extras?.getString("look")
            binding.tvGiftLivefinish.text = extras?.getString("gift")
            val num = extras?.getString("num")
            val desc = "这是您的第${num}次直播"
            val builder = SpannableStringBuilder(desc)
            // The colored span runs from index 5 to length-3, which covers just the number,
            // because the fixed prefix is 5 characters and the suffix is 3. For num "12" that is
            // indices 5 to 7. A null num produces the text "null", and that gets colored.
            builder.setSpan(ForegroundColorSpan(Color.parseColor("#F93952")), 5, desc.length - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvNumLivefinish.text = builder

            binding.ivBackLivefinish.setOnClickListener(this)
            binding.btnBackLivefinish.setOnClickListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View?) {
        val iId = v?.id
        when {
            iId == R.id.iv_back_livefinish -> {
                finish()
            }
            iId == R.id.btn_back_livefinish -> {
                finish()
            }
        }
    }

    override fun setAppTheme() {
        setStatusBarIconDark(false)
    }
}

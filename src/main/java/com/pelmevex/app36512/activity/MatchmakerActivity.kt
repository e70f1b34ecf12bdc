/*
 * Shows an account line and a remote image, both read from AppCache, and lets a long press on the
 * image open a CopyDialog for the same URL.
 */
package com.pelmevex.app36512.activity

import cache.AppCache
import android.os.Bundle
import com.pelmevex.app36512.R
import com.pelmevex.app36512.databinding.ActivityMatchmakerBinding
import com.pelmevex.app36512.wedgit.dialog.CopyDialog
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.base.binding
import com.qianfanyun.base.util.ImageLoader
import imageloader.ImageOptions

class MatchmakerActivity : BaseActivity() {

    private val binding by binding<ActivityMatchmakerBinding>()
    private var copyDialog: CopyDialog? = null
    override fun init(savedInstanceState: Bundle?) {
        // The text is the wx_account string, then a full-width colon, then the cached account
        // value.
        binding.tvWx.text =
            resources.getString(R.string.wx_account) + "\uff1a" + AppCache.getInstance()
                .wxAccount
        val url = AppCache.getInstance().qrCodeUrl
        // The same color serves as both placeholder and error image, so a failed load looks the
        // same as one still in progress.
        ImageLoader.INSTANCE
            .loadImage(
                binding.ivCodeMatchmaker,
                url,
                ImageOptions.builder().placeholder(R.color.color_e3e3e3)
                    .error(R.color.color_e3e3e3).build()
            )

        copyDialog = CopyDialog(mContext)
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Returning true consumes the long press, so no click event follows it.
        binding.ivCodeMatchmaker.setOnLongClickListener {
            copyDialog?.showImage(url)
            true
        }
    }

    override fun setAppTheme() {
    }
}

/*
 * Shows a guide message and closes itself when the close icon is tapped.
 */
package com.pelmevex.app36512.activity.My

import android.os.Bundle
import android.view.View

import com.pelmevex.app36512.R
import com.pelmevex.app36512.databinding.ActivityPersonInfoGuideBinding
import com.qianfanyun.base.base.BaseActivity

import constants.AppConstants

/**
 * @Description 引导页
 */
class PersonInfoGuideActivity : BaseActivity() {
    private val binding by lazy { ActivityPersonInfoGuideBinding.inflate(layoutInflater).also { initExtraViews();setContentView(it.root) } }

    override fun setAppTheme() {
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.ivClose.setOnClickListener(this::onCloseClick)
        // 特定应用显示专用引导文案
        if (AppConstants.APP_ID == 1566) {
            binding.tvContent.setText(R.string.person_info_guide_suqian)
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }
}

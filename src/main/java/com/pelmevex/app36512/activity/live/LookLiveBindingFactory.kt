/*
 * Builds the LookLive screen's view binding by calling the generated static
 * inflate(LayoutInflater) through reflection. It runs the activity's initExtraViews and then sets
 * the binding root as the content view before returning the binding.
 */
package com.pelmevex.app36512.activity.live

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.pelmevex.app36512.databinding.ActivityLookliveBinding
import com.qianfanyun.base.base.BaseActivity

/**
 * desc : LookLive的VB初始化
 */
class LookLiveBindingFactory(private val activity: BaseActivity) :() -> ViewBinding {
    override fun invoke(): ViewBinding {
        val method = ActivityLookliveBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
        // The receiver is null because inflate is a static method.
        val liveBinding = method.invoke(
            null,
            activity.layoutInflater
        ) as ActivityLookliveBinding
        activity.initExtraViews()
        activity.setContentView(liveBinding.root)
        return liveBinding
    }
}

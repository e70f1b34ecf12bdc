/*
 * Lazy factory for the start-live binding: it calls the generated static inflate(LayoutInflater)
 * by reflection, runs initExtraViews, then sets the root as content view, so each invoke inflates
 * and installs a fresh layout.
 */
package com.pelmevex.app36512.activity.live

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.pelmevex.app36512.databinding.ActivityStartliveBinding
import com.qianfanyun.base.base.BaseActivity
import java.lang.reflect.Method

class StartLiveBindingFactory(private val activity: BaseActivity) : () -> ViewBinding {

    override fun invoke(): ViewBinding {
        val inflate: Method =
            ActivityStartliveBinding::class.java.getMethod(
                "inflate",
                LayoutInflater::class.java
            )
        val binding = inflate.invoke(null, activity.layoutInflater) as ActivityStartliveBinding
        activity.initExtraViews()
        activity.setContentView(binding.root)
        return binding
    }
}

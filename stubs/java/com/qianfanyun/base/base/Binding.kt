// Stand-in for the maker's screen-binding delegate (qianfanyun base library): inflates a screen's view binding on first use and makes it the content.
package com.qianfanyun.base.base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

inline fun <reified T : ViewBinding> BaseActivity.binding(): Lazy<T> = lazy {
    val binding = T::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as T
    initExtraViews()
    setContentView(binding.root)
    binding
}

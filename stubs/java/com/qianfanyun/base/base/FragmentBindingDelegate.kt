// Stand-in for the maker's fragment view-binding delegate (qianfanyun base library): makes the binding on first use and keeps it.
package com.qianfanyun.base.base

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentBindingDelegate<T>(private val create: () -> T) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return binding ?: create().also { binding = it }
    }
}

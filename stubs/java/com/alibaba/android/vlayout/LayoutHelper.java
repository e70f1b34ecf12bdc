// Stand-in for vlayout's layout helper (the served vlayout is built on the support library, not AndroidX): how a part of the list is laid out.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
}

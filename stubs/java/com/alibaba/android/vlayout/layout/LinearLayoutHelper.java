// Stand-in for vlayout's linear layout helper (the served vlayout is built on the support library, not AndroidX): rows one under another.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class LinearLayoutHelper extends LayoutHelper {
}

// Stand-in for vlayout's layout manager (the served vlayout is built on the support library, not AndroidX): a vertical list.
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A plain vertical LinearLayoutManager that takes no layout helpers, unlike vlayout's manager,
 * which lays out each range of the list by its helper.
 */
public class VirtualLayoutManager extends LinearLayoutManager {

    public VirtualLayoutManager(Context context) {
        super(context);
    }
}

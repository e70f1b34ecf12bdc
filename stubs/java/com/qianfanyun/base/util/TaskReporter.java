// Stand-in for the maker's task-reward reporter (qianfanyun base library): no task server here, nothing is sent.
package com.qianfanyun.base.util;

import android.content.Context;

public class TaskReporter {
    public static final TaskReporter INSTANCE = new TaskReporter();

    /** Reports a done task (2 follow, 4 reply). */
    public void report(Context context, int task) {
    }
}

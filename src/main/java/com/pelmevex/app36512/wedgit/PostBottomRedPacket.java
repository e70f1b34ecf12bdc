/*
 * Holds one text label, and two sides drive the label's text and the view's visibility.
 * initFloatFrame sets the visibility and the link that a tap on the label opens. The task methods
 * all route through show, which puts a task's title on the label and makes the view visible. Both
 * sides share that one visibility, so a later initFloatFrame with show other than 1 hides a task
 * title already shown. A reply task kept by setReplyTaskInfo can be shown again through
 * getReplyPackageTaskInfo.
 */
package com.pelmevex.app36512.wedgit;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelmevex.app36512.util.AdJumpUtil;
import com.qianfanyun.base.entity.forum.TaskInfoEntity;

/**
 * The red packet / task corner of a post: the floating red packet (its icon opens its link) and
 * the reward task of liking and replying.
 */
public class PostBottomRedPacket extends FrameLayout {
    private final TextView label;
    private TaskInfoEntity taskInfo;
    private TaskInfoEntity replyTaskInfo;
    private String floatDirect;

    public PostBottomRedPacket(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        addView(label);
        // Hidden until initFloatFrame or a task with a title shows it.
        setVisibility(GONE);
        label.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(floatDirect)) AdJumpUtil.jump(getContext(), floatDirect, false);
        });
    }

    /** The floating red packet: shown when show is 1; the icon's link opens on a tap. */
    public void initFloatFrame(int show, String icon, String direct) {
        this.floatDirect = direct;
        setVisibility(show == 1 ? VISIBLE : GONE);
    }

    public void setTaskInfo(TaskInfoEntity taskInfo) {
        this.taskInfo = taskInfo;
    }

    public void updateTaskView(TaskInfoEntity taskInfo) {
        show(taskInfo);
    }

    /** Shows the task a like completed. */
    public void showTask(TaskInfoEntity taskInfo) {
        show(taskInfo);
    }

    public void setReplyTaskInfo(TaskInfoEntity taskInfo) {
        this.replyTaskInfo = taskInfo;
    }

    /** Shows the task a reply completed. */
    public void showReplyTaskInfo(TaskInfoEntity taskInfo) {
        show(taskInfo);
    }

    /** Shows the reply task again when the page comes back. */
    public void getReplyPackageTaskInfo() {
        if (replyTaskInfo != null) show(replyTaskInfo);
    }

    private void show(TaskInfoEntity info) {
        // A null task, or one without a title, leaves the label and visibility as they were.
        if (info == null || TextUtils.isEmpty(info.title)) return;
        label.setText(info.title);
        setVisibility(VISIBLE);
    }
}

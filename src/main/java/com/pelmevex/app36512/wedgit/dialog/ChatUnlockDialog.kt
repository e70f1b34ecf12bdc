/*
 * Builds a message with a confirm and a cancel button in code. The message and the confirm label
 * depend on type, and only confirm calls onConfirm.
 */
package com.pelmevex.app36512.wedgit.dialog

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A dating prompt with a confirm button: type 0 the photo limit is reached (open a membership),
 * 1 chatting needs a membership, 2 use the first dating photo as avatar, 3 the server's text.
 * Confirm closes it and calls onConfirm with the type.
 */
class ChatUnlockDialog(context: Context, private val type: Int, text: String = "", private val onConfirm: (Int) -> Unit) : Dialog(context) {

    init {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val message = TextView(context)
        // text is read only for a type other than 0, 1 and 2.
        message.text = when (type) {
            0 -> "交友照片已达上限，开通会员可上传更多"
            1 -> "开通会员后即可和TA聊天"
            2 -> "是否同步第一张交友照片为头像？"
            else -> text
        }
        val confirm = Button(context)
        confirm.text = if (type == 2) "同步" else "去开通"
        confirm.setOnClickListener {
            // Dismisses before calling back, so onConfirm runs with the dialog already closed.
            dismiss()
            onConfirm(type)
        }
        val cancel = Button(context)
        cancel.text = "取消"
        // Cancel only closes; onConfirm is not called.
        cancel.setOnClickListener { dismiss() }
        root.addView(message)
        root.addView(confirm)
        root.addView(cancel)
        setContentView(root)
    }
}

// Stand-in for the maker's red-packet opener (qianfanyun base library): shows which packet was opened, on the top screen.
package com.qianfanyun.base.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.wangjing.utilslibrary.ActivityUtil;

public class RedPacketHelper {
    public static ChatRedPacketEntity lastShown;

    public static void showRedPacket(ChatRedPacketEntity entity) {
        lastShown = entity;
        Activity activity = ActivityUtil.getTopActivity();
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle("红包")
                .setMessage(entity.getUserName())
                .setPositiveButton("关闭", null)
                .show();
    }
}

/*
 * Shows a titled list of greeting rows for one user. The list view is created once and cleared on
 * each showGreet, so the same dialog can be reopened for another user. A tap builds a
 * PaiGreetEvent from the dialog's tag, the target uid and the greeting id. It posts that event on
 * the application bus and then closes the dialog.
 */
package com.pelmevex.app36512.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.entity.pai.PaiHiEntity;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;

import java.util.List;

/**
 * The greetings one may send to a user. A picked greeting is posted on the app bus as a
 * PaiGreetEvent carrying the tag of the screen that opened the dialog, so only that screen acts
 * on it.
 */
public class GreetDialog extends Dialog {
    private final String tag;
    private final LinearLayout list;

    public GreetDialog(Context context, String tag) {
        super(context);
        this.tag = tag;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        setContentView(list);
    }

    /** Shows the greetings for the user uid (name and avatar for the title; VIPs greet the same way). */
    public void showGreet(int uid, List<PaiHiEntity.PaiHiData> greetings, String avatar, String name, boolean isVip) {
        setTitle("和" + name + "打个招呼");
        // Clearing first keeps rows from an earlier call from piling up under the new ones.
        list.removeAllViews();
        for (PaiHiEntity.PaiHiData greeting : greetings) {
            TextView row = new TextView(getContext());
            row.setText(greeting.getText());
            row.setPadding(32, 24, 32, 24);
            row.setOnClickListener(v -> {
                PaiGreetEvent event = new PaiGreetEvent();
                event.setTag(tag);
                event.setUid(uid);
                // The event carries the greeting's id, not its text.
                event.setNotifytext_id(greeting.getId());
                // The event is posted before the dialog closes, so receivers get it while the
                // dialog is still showing.
                MyApplication.getBus().post(event);
                dismiss();
            });
            list.addView(row);
        }
        show();
    }
}

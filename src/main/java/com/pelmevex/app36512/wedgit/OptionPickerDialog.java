/*
 * Lists the options by name in list order and posts the pick on the app bus with the caller's
 * type. Names are read afresh at each show, so the dialog follows the options list as it is at
 * that moment.
 */
package com.pelmevex.app36512.wedgit;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.pelmevex.app36512.MyApplication;
import com.qianfanyun.base.entity.my.MakeFriendsData;

import java.util.List;

import event.PickerResultEvent;

/**
 * Picks one of the server's options for a profile field. The pick is posted as a
 * PickerResultEvent of the caller's type, with the option's name as text and its code as value.
 */
public class OptionPickerDialog {
    private final Context context;
    private final List<MakeFriendsData.OptionsEntity> options;

    public OptionPickerDialog(Context context, List<MakeFriendsData.OptionsEntity> options) {
        this.context = context;
        this.options = options;
    }

    public void show(int type) {
        // An empty options list gives a dialog with no entries.
        String[] names = new String[options.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = options.get(i).getName();
        }
        new AlertDialog.Builder(context).setItems(names, (dialog, which) -> {
            PickerResultEvent event = new PickerResultEvent();
            event.setType(type);
            event.setText(options.get(which).getName());
            // val is parsed as an int here, so a non-numeric val makes the click throw
            // NumberFormatException.
            event.setValue(Integer.parseInt(options.get(which).getVal()));
            MyApplication.getBus().post(event);
        }).show();
    }
}

/*
 * Reads the string array once at construction and shows it as a plain list dialog on each show
 * call. The pick leaves through the app bus rather than a callback, and the dialog closes by
 * itself after a tap.
 */
package com.pelmevex.app36512.wedgit;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.pelmevex.app36512.MyApplication;

import event.PickerResultEvent;

/**
 * Picks one entry of a string array (height, weight). The pick is posted as a PickerResultEvent
 * of the caller's type, with the entry as text and its place (from 1) as value.
 */
public class ArrayPickerDialog {
    private final Context context;
    private final String[] items;

    public ArrayPickerDialog(Context context, int arrayId) {
        this.context = context;
        this.items = context.getResources().getStringArray(arrayId);
    }

    public void show(int type) {
        new AlertDialog.Builder(context).setItems(items, (dialog, which) -> {
            PickerResultEvent event = new PickerResultEvent();
            event.setType(type);
            event.setText(items[which]);
            // which counts from 0, so the first entry is posted as value 1.
            event.setValue(which + 1);
            MyApplication.getBus().post(event);
        }).show();
    }
}

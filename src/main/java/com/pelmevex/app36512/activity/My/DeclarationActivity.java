/*
 * Shows one text field prefilled with the DECLARATION extra. 完成 posts the text on the application
 * bus as a PickerResultEvent and closes the screen.
 */
package com.pelmevex.app36512.activity.My;

import android.widget.EditText;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.base.PickListActivity;

import event.PickerResultEvent;

/**
 * 交友宣言: edits the declaration the profile editor passes (DECLARATION); 完成 hands the text
 * back to the editor (type 10), which sends it with the profile.
 */
public class DeclarationActivity extends PickListActivity {

    @Override
    protected void load() {
        EditText content = addField("介绍一下自己吧", getIntent().getStringExtra("DECLARATION"));
        setDone(v -> {
            PickerResultEvent event = new PickerResultEvent();
            event.setType(10);
            // Trimmed, so text made only of spaces goes back as an empty string.
            event.setText(content.getText().toString().trim());
            MyApplication.getBus().post(event);
            finish();
        });
    }
}

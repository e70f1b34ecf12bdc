package com.pelmevex.app36512.activity.My;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.qianfanyun.base.base.BaseActivity;

import event.PickerResultEvent;

/**
 * 交友宣言: edits the declaration the profile editor passes (DECLARATION); save hands the text
 * back to the editor (type 10), which sends it with the profile.
 */
public class DeclarationActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_text_field);
        setUniversalTitle(findViewById(R.id.tv_title));
        EditText content = findViewById(R.id.et_content);
        content.setText(getIntent().getStringExtra("DECLARATION"));
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            PickerResultEvent event = new PickerResultEvent();
            event.setType(10);
            event.setText(content.getText().toString().trim());
            MyApplication.getBus().post(event);
            finish();
        });
    }

    @Override
    public void setAppTheme() {
    }
}

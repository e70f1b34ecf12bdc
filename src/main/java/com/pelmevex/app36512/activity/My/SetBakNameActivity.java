/*
 * Shows one field and, on done, sends its trimmed text to the server as the remark for user_id. On
 * a successful reply it posts the new remark on the app bus and closes.
 */
package com.pelmevex.app36512.activity.My;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.base.PickListActivity;
import com.pelmevex.app36512.base.retrofit.Answer;
import com.qianfanyun.base.entity.BaseEntity;

import api.ProfileApi;
import http.HttpClient;
import remark.RemarkNameEvent;

/**
 * 设置备注名: the remark name for the user user_id, prefilled with user_name (the remark, or on
 * first entry the user's own name). 完成 stores it on the server and posts RemarkNameEvent for the
 * user's page; an empty name removes a remark, and on first entry is refused.
 */
public class SetBakNameActivity extends PickListActivity {

    @Override
    protected void load() {
        EditText name = addField("备注名", getIntent().getStringExtra("user_name"));
        // A missing user_id extra falls back to 0.
        int uid = getIntent().getIntExtra("user_id", 0);
        // first_enter defaults to true when absent, so a caller must pass false to allow clearing
        // an existing remark with an empty name.
        boolean firstEnter = getIntent().getBooleanExtra("first_enter", true);
        setDone(v -> {
            // Trimmed, so a name of only spaces counts as empty, both for the first-entry check
            // and for what is sent.
            String remark = name.getText().toString().trim();
            if (firstEnter && TextUtils.isEmpty(remark)) {
                Toast.makeText(mContext, "请输入备注名", Toast.LENGTH_SHORT).show();
                return;
            }
            HttpClient.getInstance().create(ProfileApi.class).setRemarkName(uid, remark).enqueue(new Answer<BaseEntity<Void>>() {
                @Override
                public void onSuc(BaseEntity<Void> data) {
                    RemarkNameEvent event = new RemarkNameEvent();
                    event.setRemarkName(remark);
                    MyApplication.getBus().post(event);
                    finish();
                }
            });
        });
    }
}

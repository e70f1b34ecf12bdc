/*
 * Drives the editor's pick screens. init sets the shared layout, puts the activity label in the
 * title, wires back to finish and then calls load, which subclasses fill with rows and fields
 * through addRow and addField. setDone reveals the done button, and loadList enqueues a server
 * call whose list reaches the subclass's callback. Everything is appended to items, so rows appear
 * in the order they are added.
 */
package com.pelmevex.app36512.base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app36512.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import callback.ApiCallback;
import callback.DataCallback;
import retrofit2.Call;

/**
 * A screen that lists what the user may pick, one row each, under its title: the new-post
 * editor's sub-screens. A list from the server shows when it comes (the app's error handler shows
 * a refusal's text).
 */
public abstract class PickListActivity extends BaseActivity {
    protected LinearLayout items;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pick_list);
        ((TextView) findViewById(R.id.tv_title)).setText(getTitle());
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        // items must be set before load runs, since addRow and addField append to it.
        items = findViewById(R.id.ll_items);
        load();
    }

    /** Fills the rows. */
    protected abstract void load();

    /** Adds a row; a tap runs onTap. */
    protected TextView addRow(String text, View.OnClickListener onTap) {
        TextView row = new TextView(this);
        row.setText(text);
        // Padding is in pixels: 40 left and right, 30 top and bottom.
        row.setPadding(40, 30, 40, 30);
        row.setOnClickListener(onTap);
        items.addView(row);
        return row;
    }

    /** Adds a text field. */
    protected android.widget.EditText addField(String hint, String text) {
        android.widget.EditText field = new android.widget.EditText(this);
        field.setHint(hint);
        field.setText(text);
        items.addView(field);
        return field;
    }

    /** Shows 完成; a tap runs onDone. */
    protected void setDone(View.OnClickListener onDone) {
        View done = findViewById(R.id.tv_done);
        done.setVisibility(View.VISIBLE);
        done.setOnClickListener(onDone);
    }

    /** Asks the server for a list and hands it over. */
    protected <T> void loadList(Call<BaseEntity<List<T>>> call, DataCallback<List<T>> show) {
        call.enqueue(new ApiCallback<BaseEntity<List<T>>>() {
            @Override
            public void onSuc(BaseEntity<List<T>> entity) {
                // Only a success reaches show; entity.getData() is passed on as the server sent
                // it.
                show.getData(entity.getData());
            }

            @Override
            public void onOtherRet(BaseEntity<List<T>> entity, int ret) {
                // the app's error handler shows the server's text
            }

            @Override
            public void onFail(Call<BaseEntity<List<T>>> call, Throwable t, int errorType) {
                // A failed request toasts with errorType in parentheses and never calls show, so
                // the rows stay as they were.
                Toast.makeText(mContext, "加载失败(" + errorType + ")", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

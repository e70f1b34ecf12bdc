/*
 * Shows a screen holding only a title bar, whose text is the activity's label from getTitle().
 * setAppTheme is left empty, so no theme step runs.
 */
package com.pelmevex.app36512.base;

import android.os.Bundle;
import android.widget.TextView;

import com.pelmevex.app36512.R;
import com.qianfanyun.base.base.BaseActivity;

/**
 * A screen that only shows its title (its label in the manifest): the screens the router names
 * whose content is not in this code base.
 */
public abstract class TitleOnlyActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_title_only);
        ((TextView) findViewById(R.id.tv_title)).setText(getTitle());
    }

    @Override
    public void setAppTheme() {
    }
}

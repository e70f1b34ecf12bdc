// Stand-in for the maker's base screen (qianfanyun base library): theme hook, then init.
package com.qianfanyun.base.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAppTheme();
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
    }

    /** Builds the screen: called once from onCreate. */
    public abstract void init(Bundle savedInstanceState);

    /** Applies the screen's theme before the content is set. */
    public abstract void setAppTheme();

    /** Marks the screen as closable by a swipe from the left edge; back does the same here. */
    public void setSlideBack() {
    }

    /** The screen itself, as the context it starts screens and shows dialogs from. */
    public android.content.Context mContext = this;
}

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

    /** The screen itself, as the context its views and dialogs use. */
    public android.content.Context mContext = this;
    /** The loading overlay over the screen's content (see setContentView). */
    public com.qianfanyun.base.wedgit.LoadingView mLoadingView;

    /** Sets the layout with the loading overlay above it, hidden until shown. */
    @Override
    public void setContentView(int layoutResID) {
        android.widget.FrameLayout root = new android.widget.FrameLayout(this);
        getLayoutInflater().inflate(layoutResID, root, true);
        mLoadingView = new com.qianfanyun.base.wedgit.LoadingView(this);
        root.addView(mLoadingView, new android.widget.FrameLayout.LayoutParams(-1, -1));
        super.setContentView(root);
    }
}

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

    /** This screen, as the context its views and dialogs use. */
    public android.content.Context mContext = this;
    /** The loading/failed cover laid over the content by setContentView. */
    public com.qianfanyun.base.wedgit.LoadingView mLoadingView;
    private final java.util.List<debug.DebugFunction> debugFunctions = new java.util.ArrayList<>();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        android.widget.FrameLayout content = findViewById(android.R.id.content);
        mLoadingView = new com.qianfanyun.base.wedgit.LoadingView(this);
        content.addView(mLoadingView, new android.widget.FrameLayout.LayoutParams(-1, -1));
    }

    /** Closes this screen and opens the app from its start, for screens opened from outside the app. */
    public void finishAndGoToMain() {
        android.content.Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            startActivity(intent);
        }
        finish();
    }

    /** Adds an entry to this screen's debug menu. */
    public void addDebugFunction(debug.DebugFunction function) {
        debugFunctions.add(function);
    }
}

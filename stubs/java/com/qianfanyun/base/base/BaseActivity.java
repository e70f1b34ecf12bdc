// Stand-in for the maker's base screen (qianfanyun base library): theme hook, then init.
package com.qianfanyun.base.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.qianfanyun.base.wedgit.LoadingView;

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

    /** The screen's loading, empty and failed states, laid over its content (see setContentView). */
    public LoadingView mLoadingView;

    /** The screen itself, as the context its code passes around. */
    public Context mContext = this;

    /** Creates the screen's extra views (the loading view) before its content is set. */
    public void initExtraViews() {
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(this);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, new FrameLayout(this), false));
    }

    /** The content, with the loading view on top of it (hidden until a state is shown). */
    @Override
    public void setContentView(View view) {
        initExtraViews();
        FrameLayout root = new FrameLayout(this);
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(mLoadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setContentView(root);
    }

    /** Shows a fragment as the content of one of the screen's containers. */
    public void loadRootFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /** Gives a title text the app's title style (bold). */
    public void setUniversalTitle(TextView title) {
        title.getPaint().setFakeBoldText(true);
    }
}

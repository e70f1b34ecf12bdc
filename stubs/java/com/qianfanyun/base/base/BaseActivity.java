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

    /** The screen itself, as the context the screens use. */
    public android.content.Context mContext = this;
    /** The cover that shows loading or a failure over the content; made with the content. */
    public com.qianfanyun.base.wedgit.LoadingView mLoadingView;

    /** Sets the content and lays the (hidden) loading cover over it. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mLoadingView = new com.qianfanyun.base.wedgit.LoadingView(this);
        addContentView(mLoadingView, new android.view.ViewGroup.LayoutParams(-1, -1));
    }

    /** Shows the screen's title (its label) in the given view. */
    public void setUniversalTitle(android.widget.TextView titleView) {
        titleView.setText(getTitle());
    }

    /** Opens the main screen and closes this one. */
    public void finishAndGoToMain() {
        startActivity(new android.content.Intent(this, router.RouterManager.getActivityClass(com.qianfanyun.base.router.QfRouterClass.MainTabActivity)));
        finish();
    }

    private Boolean statusBarIconDark;

    /** Shows the fragment as the screen's page in the container (replacing what is there). */
    public void loadRootFragment(int containerId, androidx.fragment.app.Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitNow();
    }

    /** Prepares the views the framework adds around a screen's content: the stand-in adds none. */
    public void initExtraViews() {
    }

    /** Dark (true) or light status-bar icons; applied once the window's decor exists. */
    public void setStatusBarIconDark(boolean dark) {
        statusBarIconDark = dark;
        if (getWindow().peekDecorView() != null) {
            applyStatusBarIcons();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (statusBarIconDark != null) {
            applyStatusBarIcons();
        }
    }

    private void applyStatusBarIcons() {
        new androidx.core.view.WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView())
                .setAppearanceLightStatusBars(statusBarIconDark);
    }
}

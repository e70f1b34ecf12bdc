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

    /** This screen as a context, for the screens' own code. */
    protected android.content.Context mContext = this;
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

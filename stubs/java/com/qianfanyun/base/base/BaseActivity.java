// Stand-in for the maker's base screen (qianfanyun base library): theme hook, then init; a loading cover over the content.
package com.qianfanyun.base.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;

import com.qianfanyun.base.router.QfRouterClass;
import com.qianfanyun.base.wedgit.LoadingView;

import router.RouterManager;

public abstract class BaseActivity extends AppCompatActivity {
    /** The screen itself, as the context its code starts things from. */
    public Context mContext = this;
    /** The loading/failure cover over the content (made by initExtraViews). */
    public LoadingView mLoadingView;
    private Boolean statusBarIconDark;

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

    /** Makes the views the framework adds around a screen's content: the loading cover. */
    public void initExtraViews() {
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(this);
        }
    }

    /** Sets the content and lays the (hidden) loading cover over it. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        addLoadingView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        addLoadingView();
    }

    private void addLoadingView() {
        initExtraViews();
        if (mLoadingView.getParent() == null) {
            ((ViewGroup) findViewById(android.R.id.content)).addView(mLoadingView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Shows the screen's title (its label) in the given view. */
    public void setUniversalTitle(TextView titleView) {
        if (titleView.getText().length() == 0) {
            titleView.setText(getTitle());
        }
        titleView.getPaint().setFakeBoldText(true);
    }

    /** Shows the title in the screen's toolbar with a back arrow that leaves the screen. */
    public void setBaseBackToolbar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /** Opens the main screen and closes this one. */
    public void finishAndGoToMain() {
        startActivity(new Intent(this, RouterManager.getActivityClass(QfRouterClass.MainTabActivity)));
        finish();
    }

    /** Shows the fragment as the screen's page in the container (replacing what is there). */
    public void loadRootFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitNow();
    }

    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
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
        new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(statusBarIconDark);
    }


    private final java.util.List<debug.DebugFunction> debugFunctions = new java.util.ArrayList<>();

    /** Adds an entry to this screen's debug menu. */
    public void addDebugFunction(debug.DebugFunction function) {
        debugFunctions.add(function);
    }

    /** A short toast with the text. */
    public void showToast(String text) {
        android.widget.Toast.makeText(this, text, android.widget.Toast.LENGTH_SHORT).show();
    }
}

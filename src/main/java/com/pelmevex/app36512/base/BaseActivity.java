/*
 * Adapts the shared base activity to the older screens. init drives a fixed chain of empty hooks
 * that those screens override, and setContentView(int) republishes the base's loading cover as
 * loadingView. setSlidrCanBack and setBarStatus forward to the base's own switches. A subclass
 * fills in only the hooks it needs, and each hook runs once per init.
 */
package com.pelmevex.app36512.base;

import android.os.Bundle;

import com.qianfanyun.base.wedgit.LoadingView;

/**
 * The base of the older screens: the same screen base as the others, serving the hook names those
 * screens override (initExtras, then setupContent) and their names for the loading cover
 * (loadingView) and the swipe-back switch (setSlidrCanBack).
 */
public abstract class BaseActivity extends com.qianfanyun.base.base.BaseActivity {
    /** The loading cover over the content, once the content is set. */
    public LoadingView loadingView;

    /** Reads the intent's extras; runs first. */
    protected void initExtras() {
    }

    /** Sets the content and fills the screen; runs after initExtras. */
    protected void setupContent(Bundle savedInstanceState) {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order the subclasses rely on: initExtras, setupContent, initView, setupStatusBar,
        // initActivity, onPostInit, initContent, then hideStatusBar. Extras are read before any
        // content is set, so setupContent can use them.
        initExtras();
        setupContent(savedInstanceState);
        initView(savedInstanceState);
        setupStatusBar();
        initActivity(savedInstanceState);
        onPostInit();
        initContent(savedInstanceState);
        hideStatusBar();
    }

    /**
     * Empty, so this base applies no theme step of its own.
     */
    @Override
    public void setAppTheme() {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // mLoadingView is copied only after super has set the content, and only through this
        // overload; until then loadingView stays null.
        loadingView = mLoadingView;
    }

    /** Lets a swipe from the left edge close the screen. */
    public void setSlidrCanBack() {
        setSlideBack();
    }

    /** The hook other older screens fill the screen in; runs after setupContent. */
    protected void initView(Bundle savedInstanceState) {
    }

    /** The hook in which the older screens set up the status bar; runs last. */
    protected void setupStatusBar() {
    }

    /** dark: dark status bar icons (for a light page). */
    public void setBarStatus(boolean dark) {
        setStatusBarIconDark(dark);
    }

    /** The hook in which the older editors set up the whole screen; runs after setupStatusBar. */
    protected void initActivity(Bundle savedInstanceState) {
    }

    /** Runs once the screen is set up. */
    protected void onPostInit() {
    }

    /** The screen itself, under the name the older screens use. */
    protected final android.content.Context context = this;

    /** The hook in which the older full-screen editors fill the screen; runs after onPostInit. */
    protected void initContent(Bundle savedInstanceState) {
    }

    /** The hook in which the older full-screen editors set the status bar; runs last. */
    protected void hideStatusBar() {
    }
}

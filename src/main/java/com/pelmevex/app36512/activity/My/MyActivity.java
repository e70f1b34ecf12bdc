/*
 * Hosts the personal-center fragment in a full activity that slides in and out and closes on a
 * full swipe. setAppTheme builds a module config for the top bar and status bar. It copies the
 * provider's "my" module when there is one, or falls back to a white bar with a settings entry,
 * and then replaces the result with whatever ThemeUtil resolves. init passes whatever moduleConfig
 * holds to the fragment, so the fragment gets the themed config only if setAppTheme has already
 * run. The event bus registration made in init is undone in onDestroy; while registered, a
 * night-frame event reapplies the night overlay.
 */
package com.pelmevex.app36512.activity.My;

import android.os.Bundle;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.fragment.my.MyFragment;
import com.pelmevex.app36512.util.ThemeUtil;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.qianfanyun.base.wedgit.slideback.SwipePanel;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Entrance;
import com.qianfanyun.skinlibrary.bean.config.Left;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.qianfanyun.skinlibrary.bean.config.Right;
import com.wangjing.utilslibrary.ConfigUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import event.NightFrameEvent;

/**
 * 个人中心
 */
public class MyActivity extends BaseActivity {

    public Module moduleConfig;

    @Override
    public void init(Bundle savedInstanceState) {
        // The slide-in pair is set at startup; finish applies the reverse pair on the way out.
        overridePendingTransition(R.anim.user_center_slide_in_left, R.anim.user_center_slide_out_right);
        setContentView(R.layout.activity_my);
        // A full swipe closes the panel with animation and then calls finish, so the reverse slide
        // also plays.
        setSlideBack(new SwipePanel.OnFullSwipeListener() {
            @Override
            public void onFullSwipe(SwipePanel swipeFrom, int distanceX) {
                swipeFrom.close(true);
                MyActivity.this.finish();
            }
        });
        MyApplication.getBus().register(this);
        // The page title comes from the launch scheme's "pagettitle" value and goes to the
        // fragment together with the true flag.
        String title = getValueFromScheme("pagettitle");
        BaseHomeFragment baseHomeFragment = MyFragment.newInstance(true, title);
        // moduleConfig is still null here if setAppTheme has not run before init.
        baseHomeFragment.setModule(moduleConfig);
        loadRootFragment(R.id.fl_container, baseHomeFragment);
    }

    @Override
    public void setAppTheme() {
        setIsShowLoadingView(false);
        initModuleConfig();
        // This overwrites the config that initModuleConfig just built; applyStatusBarIcon is
        // passed as the callback for the icon tone.
        this.moduleConfig = ThemeUtil.INSTANCE.resolveModule(mContext, this::applyStatusBarIcon);
    }

    /**
     * The left section with option 100; initModuleConfig always installs it, replacing any left
     * section the source module had.
     */
    public final Left createLeftConfig() {
        Left leftConfig = new Left().setLeft_option(100);
        return leftConfig;
    }

    public final void initModuleConfig() {
        // When the provider has no "my" module, moduleConfig keeps its previous value (null on the
        // first call), and the default below takes over.
        if (ConfigProvider.getInstance(mContext).getModuleByType("my") != null) {
            moduleConfig = ConfigProvider.getInstance(mContext).getModuleByType("my").clone();
        }
        // The default config has white in all three bar colour slots, a centred "我" title, and one
        // right-side settings entry whose link is the app's pinyin scheme plus "://setting". Its
        // status-bar icon colour is black.
        if (moduleConfig == null) {
            moduleConfig = new Module();
            moduleConfig.setBar_color(new String[]{"#ffffff", "#ffffff", "#ffffff"});
            com.qianfanyun.skinlibrary.bean.config.Center centerconfig = new com.qianfanyun.skinlibrary.bean.config.Center()
                    .setCenter_option(2)
                    .setTitle("我").setTitle_color("#333333");
            moduleConfig.setCenter(centerconfig);
            List list = new ArrayList<Entrance>();
            list.add(new Entrance().setIcon("icon_my_set").setDirect(ConfigUtil.getString(R.string.app_name_pinyin) + "://setting"));
            moduleConfig.setRight(new Right().setFlat_entrances(list));
            moduleConfig.setStatusbar_icon_color("black");
        }

        Left leftconfig = createLeftConfig();
        moduleConfig.setLeft(leftconfig);

        // Black means dark icons. Any other value, including null, gives light icons and sets the
        // left back colour to white; getLeft returns the section installed just above.
        if ("black".equals(moduleConfig.getStatusbar_icon_color())) {
            setStatusBarIconDark(true);
        } else {
            setStatusBarIconDark(false);
            moduleConfig.getLeft().setBack_color("#ffffff");
        }
    }

    /**
     * Bridges the resolver's Boolean callback to setStatusBarIconDark and returns null for the
     * Unit result.
     */
    public final Unit applyStatusBarIcon(Boolean isDark) {
        setStatusBarIconDark(isDark == true);
        return null;
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish so the exit uses the reverse slide pair instead of the
        // default transition.
        overridePendingTransition(R.anim.user_center_slide_in_right, R.anim.user_center_slide_out_left);
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops NightFrameEvent delivery before the base class tears the
        // activity down.
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    public void onEvent(NightFrameEvent event) {
        setNightFrame();
    }

}

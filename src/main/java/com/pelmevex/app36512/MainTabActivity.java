/*
 * Builds the main screen from the configured modules. init lays out one tab per module and selects
 * the first; each tap recolours the tabs and swaps that module's page into fl_container. Intents
 * that arrive at launch or later through onNewIntent go through handleIntent, which may open a
 * link, show a notice and start login. The modules list and the tab views share one index, so tab
 * i always stands for modules.get(i).
 */
package com.pelmevex.app36512;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.fragment.PaiFragment;
import com.pelmevex.app36512.fragment.channel.ChannelFragment;
import com.pelmevex.app36512.fragment.forum.ForumPlateFragment;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Module;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: one tab per module of the app's configuration, the selected module's page
 * above them.
 */
public class MainTabActivity extends BaseActivity {
    private final List<Module> modules = new ArrayList<>();
    private LinearLayout llTabs;
    private View vShadow;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_tab);
        // the site's base settings, which the screens read from AppCache
        cache.AppCache.getInstance().requestBaseSetting(loaded -> {
        });
        llTabs = findViewById(R.id.ll_tabs);
        vShadow = findViewById(R.id.v_shadow);
        vShadow.setOnClickListener(v -> vShadow.setVisibility(View.GONE));
        modules.addAll(ConfigProvider.getInstance(this).getModules());
        for (int i = 0; i < modules.size(); i++) {
            TextView tab = new TextView(this);
            tab.setText(modules.get(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            final int index = i;
            tab.setOnClickListener(v -> selectTab(index));
            // Width 0 with weight 1 gives every tab an equal share of the row, however many
            // modules there are.
            llTabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // With no modules there are no tabs, and the container stays empty.
        if (!modules.isEmpty()) {
            selectTab(0);
        }
        handleIntent(getIntent());
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored first so later getIntent calls see the newest intent, not the one that started
        // the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    /** A link to open, a required login, or a session that the server ended. */
    private void handleIntent(Intent intent) {
        // The three checks are independent: one intent can open a link, show the notice and start
        // login, in that order.
        if (intent.getData() != null) {
            AdJumpUtil.jump(this, intent.getData().toString(), false);
        }
        if (intent.getBooleanExtra("account_removed", false)) {
            Toast.makeText(this, R.string.account_removed, Toast.LENGTH_LONG).show();
        }
        if (intent.getBooleanExtra("should_login", false)) {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    private void selectTab(int index) {
        // Every tab is recoloured, not just the old and new ones, so no previous selection has to
        // be tracked.
        for (int i = 0; i < llTabs.getChildCount(); i++) {
            ((TextView) llTabs.getChildAt(i)).setTextColor(i == index ? getColor(R.color.color_main) : Color.GRAY);
        }
        // A new page is built on each selection, even for the tab already shown. If pageOf returns
        // null, the container keeps whatever page it held.
        Fragment page = pageOf(modules.get(index));
        if (page != null) {
            // commitNow applies the replacement before returning instead of queueing it.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, page).commitNow();
        }
    }

    /** The page of a module; modules whose page is not in the build yet have none. */
    private Fragment pageOf(Module module) {
        if ("home".equals(module.getType())) {
            return ChannelFragment.newInstance(module.getTitle());
        }
        // module forum
        if ("forum".equals(module.getType())) {
            return ForumPlateFragment.newInstance(getString(R.string.home_forum_fid), true, module.getTitle());
        }

        // module pai
        if ("pai".equals(module.getType())) {
            return new PaiFragment();
        }

        // module chat
        if ("chat".equals(module.getType())) {
            return com.pelmevex.app36512.fragment.chat.ChatFragment.newInstance(module.getTitle());
        }

        // module my
        if ("my".equals(module.getType())) {
            // Only the my page also receives the whole module object, not just its title.
            com.pelmevex.app36512.fragment.my.MyFragment my = com.pelmevex.app36512.fragment.my.MyFragment.newInstance(false, module.getTitle());
            my.setModule(module);
            return my;
        }

        // Any other module type ends here, so its tab can be selected but brings no page of its
        // own.
        return null;
    }

    /** Dims the main screen (behind the top avatar's panel); a tap on the shade lifts it. */
    public void showshawdon() {
        vShadow.setVisibility(View.VISIBLE);
    }
}

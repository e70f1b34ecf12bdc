/*
 * Opens a standalone host screen: navToActivity starts it from any Context, and init inflates the
 * layout and roots a ZhiBuListFragment built with fromMainActivity false, so that fragment shows
 * its back button, which finishes this activity.
 */
package com.pelmevex.app36512.fragment.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.app36512.R;
import com.qianfanyun.base.base.BaseActivity;

public class OtherZhibuActivity extends BaseActivity {
    public static void navToActivity(Context context) {
        Intent intent = new Intent(context, OtherZhibuActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_other_zhibu);
        ZhiBuListFragment zhiBuListFragment=ZhiBuListFragment.newInstance(false);
        loadRootFragment(R.id.fl_container,zhiBuListFragment);
    }

}

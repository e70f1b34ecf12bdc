package com.pelmevex.app36512.activity.My;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.server.PersonHomeRoutes;
import com.qianfanyun.base.router.QfRouterClass;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import router.RouterManager;

@RunWith(RobolectricTestRunner.class)
public class PersonHomeActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    private PersonHomeRoutes home;

    @Before
    public void setUp() {
        home = server.server.area(PersonHomeRoutes.class);
        home.addUser(1, "我");
        home.addUser(7, "小七").gender = 2;
    }

    static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private PersonHomeActivity open(String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouterManager.getActivityClass(QfRouterClass.PersonHomeActivity));
        intent.putExtra("uid", uid);
        PersonHomeActivity activity = (PersonHomeActivity) Robolectric.buildActivity(PersonHomeActivity.class, intent).setup().get();
        await(() -> activity.personData != null);
        return activity;
    }

    @Test
    public void opensTheUsersPageFromTheRouter() {
        TestAccounts.signIn(server, 1, "我");
        PersonHomeActivity activity = open("7");
        assertEquals("小七", ((TextView) activity.findViewById(R.id.tv_title_username)).getText().toString());
        assertEquals(2, activity.mPagerSlidingTabStrip.getChildCount());
    }
}

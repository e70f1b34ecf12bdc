/*
 * Covers the actions in the person home share menu and the remark flow that leaves the page and
 * returns to it. Each test seeds users through PersonHomeRoutes, signs in as user 1 and opens user
 * 7's page. Every action reopens the menu with a click on rl_share, because each action closes the
 * dialog.
 */
package com.pelmevex.app36512.activity.My;

import static com.pelmevex.app36512.TestUi.await;
import static com.pelmevex.app36512.TestUi.click;
import static com.pelmevex.app36512.TestUi.find;
import static com.pelmevex.app36512.TestUi.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.webviewlibrary.SystemWebviewActivity;
import com.pelmevex.server.PersonHomeRoutes;
import com.qianfanyun.base.router.QfRouterClass;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import router.RouterManager;

@RunWith(RobolectricTestRunner.class)
public class PersonHomeShareTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void tearDown() {
        TestUi.destroyAll();
    }

    /**
     * Always the most recently shown dialog, which is the menu just opened by the preceding click.
     */
    private static View menu() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** A tap on an action of the action row (its icon takes the tap). */
    private static void tapAction(String title) {
        // Finds the row by its title, then the icon_share_cus view inside that title's parent;
        // moving the icon out of that parent breaks the lookup.
        View row = find(menu(), title);
        click(((View) row.getParent()).findViewById(R.id.icon_share_cus));
    }

    private static Intent next() {
        // Read from the application rather than the activity so starts issued from the dialog are
        // also caught.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void shareMenuOfAFollowedUserUnfollowsSetsARemarkManagesAndShares() {
        PersonHomeRoutes home = server.server.area(PersonHomeRoutes.class);
        home.addUser(1, "我");
        home.addUser(7, "小七");
        home.follows.add("1>7");
        TestAccounts.signIn(server, 1, "我");
        // admin_permission is set before startApp, so the app starts with it and the menu offers
        // "管理".
        server.server.area(com.pelmevex.server.SettingRoutes.class).values.put("admin_permission", 1);
        TestUi.startApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouterManager.getActivityClass(QfRouterClass.PersonHomeActivity));
        PersonHomeActivity activity = TestUi.start(PersonHomeActivity.class, intent.putExtra("uid", "7"));
        await(() -> activity.personData != null);

        click(activity.rl_share);
        tapAction("设置备注");
        Intent remark = next();
        assertEquals(SetBakNameActivity.class.getName(), remark.getComponent().getClassName());
        assertEquals(7, remark.getIntExtra("user_id", 0));
        assertEquals("小七", remark.getStringExtra("user_name"));
        // first_enter is true when the remark screen is opened from this menu.
        assertTrue(remark.getBooleanExtra("first_enter", false));

        click(activity.rl_share);
        tapAction("管理");
        Intent manage = next();
        assertEquals(SystemWebviewActivity.class.getName(), manage.getComponent().getClassName());
        assertTrue(manage.getStringExtra("url").endsWith("audit-view/userManager/7"));

        click(activity.rl_share);
        tap(menu(), "分享给朋友");
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share goes out as a system chooser; the wrapped intent's text must carry the user's
        // name.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("小七"));

        click(activity.rl_share);
        tap(menu(), "取消关注");
        await(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(home.follows(1, 7));
        // the page knows: the menu no longer offers to unfollow
        click(activity.rl_share);
        // After unfollowing, the page drops "取消关注" from the menu without a reload.
        assertNull(find(menu(), "取消关注"));
    }

    @Test
    public void remarkIsStoredAndShownInTheTitle() {
        PersonHomeRoutes home = server.server.area(PersonHomeRoutes.class);
        home.addUser(1, "我");
        home.addUser(7, "小七");
        TestAccounts.signIn(server, 1, "我");
        PersonHomeActivity page = TestUi.start(PersonHomeActivity.class, new Intent().putExtra("uid", "7"));
        await(() -> page.personData != null);
        click(page.rl_share);
        tapAction("设置备注");
        // The remark screen is started from the intent the menu fired, so the uid and name extras
        // come from the real page.
        SetBakNameActivity remark = TestUi.start(SetBakNameActivity.class, next());
        // The name field is located by its current text, which starts as the username.
        android.widget.TextView name = (android.widget.TextView) find(remark.findViewById(R.id.ll_items), "小七");
        name.setText("七哥");
        click(remark.findViewById(R.id.tv_done));
        await(remark::isFinishing);
        // The remark is stored under "1>7" and the still-open page shows it in brackets in the
        // title.
        assertEquals("七哥", home.remarks.get("1>7"));
        assertEquals("（七哥）", ((android.widget.TextView) page.findViewById(R.id.tv_title_bakname)).getText().toString());
    }
}

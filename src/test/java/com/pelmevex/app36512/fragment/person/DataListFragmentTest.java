/*
 * Tests the dating profile tab of a person's home page against the fake server's person routes.
 * setUp gives user 7 a dating record with join_status 1, privacy_status 0, two photos, a
 * declaration and a list block, and gives user 1, the viewer, a record with join_status 1 and
 * review_status 1. openTab opens PersonHomeActivity for uid 7 with enter_type "enter_jiayou",
 * which lands on this tab, and waits until the pager shows the gender text. One test signs in as
 * user 1 first and the other stays signed out.
 */
package com.pelmevex.app36512.fragment.person;

import static com.pelmevex.app36512.TestUi.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.My.PersonHomeActivity;
import com.pelmevex.app36512.activity.photo.PhotoSeeAndSaveActivity;
import com.pelmevex.server.PersonHomeRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The dating profile tab of a home page (opened on that tab, as the chat's links do). */
@RunWith(RobolectricTestRunner.class)
public class DataListFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();
    private PersonHomeRoutes home;

    @Before
    public void setUp() {
        home = server.server.area(PersonHomeRoutes.class);
        PersonHomeRoutes.User seven = home.addUser(7, "小七");
        // newDatingProfile builds the base record, and putAll then adds or overwrites the keys in
        // the JSON, so the JSON decides what the tab shows.
        seven.dating = PersonHomeRoutes.newDatingProfile(seven);
        seven.dating.putAll(JSON.parseObject("{join_status:1,privacy_status:0,photos_num:2,declaration:'喜欢旅行',"
                + "photos:[{id:1,url:'http://img/1.jpg'},{id:2,url:'http://img/2.jpg'}],"
                + "list:{gender:'女',age:'25岁',height:'165CM'}}"));
        // The viewer's own record only matters once user 1 is signed in, as it is in the first
        // test.
        home.addUser(1, "我").dating = JSON.parseObject("{join_status:1,review_status:1}");
    }

    @After
    public void tearDown() {
        destroyAll();
    }

    private View openTab() {
        Intent intent = new Intent().putExtra("uid", "7").putExtra("enter_type", "enter_jiayou");
        PersonHomeActivity page = start(PersonHomeActivity.class, intent);
        // Waits on both conditions: personData is set when the profile request returns, and "女"
        // appears only after the pager's tab has bound the list block.
        await(() -> page.personData != null && find(page.findViewById(R.id.viewpager), "女") != null);
        return page.findViewById(R.id.viewpager);
    }

    @Test
    public void showsTheProfileAndOpensAPhoto() {
        TestAccounts.signIn(server, 1, "我");
        View tab = openTab();
        assertEquals("喜欢旅行", ((TextView) tab.findViewById(R.id.tv_declaration)).getText().toString());
        // With two photos seeded the count label reads "共2张"; the height comes straight from the
        // list block.
        assertEquals("共2张", ((TextView) tab.findViewById(R.id.tv_photo_num)).getText().toString());
        assertEquals("165CM", ((TextView) tab.findViewById(R.id.tv_stature)).getText().toString());
        // A click on the first photo row starts PhotoSeeAndSaveActivity; the start is read from
        // the application's shadow.
        click(((ViewGroup) tab.findViewById(R.id.rv_jiaoyou_photo)).getChildAt(0));
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoSeeAndSaveActivity.class.getName(), viewer.getComponent().getClassName());
    }

    @Test
    public void hiddenInformationAsksASignedOutViewerToSignIn() {
        View tab = openTab();
        // Signed out, tv_more opens a dialog instead of the hidden details, and its "立即登录" button
        // starts LoginActivity.
        click(tab.findViewById(R.id.tv_more));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即登录");
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}

/*
 * Robolectric tests of the debug-info menu and of the detail screen it opens. The menu test clicks
 * each row and reads the intent the shadow recorded for it. The detail tests go through details(),
 * which starts DebugDetailInfoActivity with a "type" extra from 1 to 4 and turns what the screen
 * shows into plain strings. The push and location tests change the shadowed notification manager,
 * the permissions or the last known location between two details() calls. Each call builds a new
 * activity, so the second one reads the changed system state.
 */
package com.pelmevex.app36512.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.Setting.help.X5SettingActivity;
import com.pelmevex.app36512.util.crash.CrashListActivity;
import com.qianfanyun.base.router.QfRouterClass;
import com.yc.monitorfilelib.FileExplorerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import router.RouterManager;

@RunWith(RobolectricTestRunner.class)
public class DebugInfoActivityTest {
    /**
     * The application that Robolectric provides. It is the same object details() starts the screen
     * from, so shadow changes made through its system services are seen by the activity under
     * test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The detail screen of a type, as the menu opens it: its title and its rows ("label value"). */
    private static List<String> details(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebugDetailInfoActivity.class).putExtra("type", type);
        Activity activity = Robolectric.buildActivity(DebugDetailInfoActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_content);
        // Measuring and laying out the list by hand at 480 by 2000 pixels makes it bind its rows
        // as child views. Only rows that fit in that height become children, so a longer list
        // would be cut short in the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> rows = new ArrayList<>();
        // Element 0 is always the screen title. The tests read get(0) as the title, and the
        // location test compares the whole list as the title followed by the rows.
        rows.add(((TextView) activity.findViewById(R.id.tv_title_debuginfo_detail)).getText().toString());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Label and content are joined with exactly one space, for example "渠道号:" and the
            // channel string give "渠道号: " plus the channel. The contains() checks below depend on
            // this exact join.
            rows.add(((TextView) row.findViewById(R.id.tv_title)).getText() + " " + ((TextView) row.findViewById(R.id.tv_content)).getText());
        }
        return rows;
    }

    @Test
    public void menuRowsOpenTheirScreensAndBackCloses() {
        // The router key has to resolve to DebugInfoActivity, and the menu is then built from the
        // resolved class, so the route itself is part of what is tested.
        Class<? extends Activity> screen = RouterManager.getActivityClass(QfRouterClass.DebugInfoActivity);
        assertEquals(DebugInfoActivity.class, screen);
        Activity menu = Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
        int[] detailRows = {R.id.rl_base_debuginfo, R.id.rl_device_debuginfo, R.id.rl_push_debuginfo, R.id.rl_baidu_lbs_debuginfo};
        // The four detail rows are listed in the order of types 1 to 4. The row at index type - 1
        // must start the detail screen with that same type as its extra.
        for (int type = 1; type <= 4; type++) {
            menu.findViewById(detailRows[type - 1]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own click.
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(DebugDetailInfoActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(type, next.getIntExtra("type", 0));
        }
        // rows and screens are parallel arrays, and each row must start the class at the same
        // index.
        int[] rows = {R.id.rl_x5_setting, R.id.rl_file_setting, R.id.rl_error_log};
        Class<?>[] screens = {X5SettingActivity.class, FileExplorerActivity.class, CrashListActivity.class};
        for (int i = 0; i < rows.length; i++) {
            menu.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        menu.findViewById(R.id.rl_finish_debuginfo).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void basicAndDeviceDetailsShowTheBuildAndDevice() {
        List<String> basic = details(1);
        assertEquals("基础信息", basic.get(0));
        // Channel and host come from the same string resources the screen reads, so the test does
        // not hard-code their values.
        assertTrue(basic.contains("渠道号: " + app.getString(R.string.channel)));
        assertTrue(basic.contains("当前host地址: " + app.getString(R.string.host)));
        assertTrue(basic.contains("当前穿山甲集成: 无"));

        List<String> device = details(2);
        assertEquals("设备信息", device.get(0));
        assertTrue(device.contains("手机厂商名称: " + android.os.Build.MANUFACTURER));
    }

    @Test
    public void pushStateIsClosedWhileTheSystemBlocksNotifications() {
        // Before any change, the shadowed notification manager reports notifications as enabled,
        // so the push row reads as open.
        assertTrue(details(3).contains("设备推送开启状态: 开启"));
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        List<String> push = details(3);
        assertEquals("友盟信息", push.get(0));
        // The expected text ends with two spaces, and contains() compares the whole row exactly.
        assertTrue(push.contains("设备推送开启状态: 关闭 ==>手机系统通知权限未开启  "));
    }

    @Test
    public void locationNeedsThePermissionAndThenShowsThePosition() {
        // With no location permission, the screen shows the title and one message row only, so the
        // whole list is compared.
        assertEquals(List.of("百度定位", "没有定位权限，请先打开定位权限~~ "), details(4));

        // The permission is granted on the application and a GPS fix is set as the last known
        // location. The next details() call builds a new activity that reads both.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        List<String> location = details(4);
        // Row 1 is the first data row. Its content holds longitude and latitude separated by a
        // newline, after the label and the joining space.
        assertEquals("经纬度: 经度Longitude=>116.4\n纬度Latitude=>39.9", location.get(1));
    }
}

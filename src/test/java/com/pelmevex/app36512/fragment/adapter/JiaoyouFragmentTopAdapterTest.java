/*
 * Exercises JiaoyouFragmentTopAdapter under Robolectric. notice() builds a module entity from
 * JSON, and addExtraSingleData turns an accepted entity into a child adapter in a list the caller
 * owns. The test registers those children with addAdapter before listOf attaches the top adapter
 * to a RecyclerView. Rows exist only after idle() lets layout run. The close tap writes a
 * preference that later addExtraSingleData calls read, so adding, attaching and clicking must
 * happen in that order.
 */
package com.pelmevex.app36512.fragment.adapter;

import static com.pelmevex.app36512.TestUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.pelmevex.app36512.R;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import preference.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class JiaoyouFragmentTopAdapterTest {

    @After
    public void tearDown() {
        destroyAll();
    }

    private static ModuleItemEntity notice(int type, String showClose) {
        // showClose is spliced into the JSON unquoted. Passing "null" gives a JSON null and "1"
        // gives the number 1, which is how the tests get a notice without and with its close icon.
        return JSON.parseObject("{\"type\":" + type + ",\"data\":{\"icon\":\"\",\"content\":\"请文明交友\",\"show_close\":" + showClose + "}}",
                ModuleItemEntity.class);
    }

    private static RecyclerView listOf(FragmentActivity host, JiaoyouFragmentTopAdapter adapter) {
        RecyclerView list = new RecyclerView(host);
        // The top adapter needs a VirtualLayoutManager on the list. The adapter is attached only
        // after its children were added through addAdapter.
        list.setLayoutManager(new VirtualLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        return list;
    }

    @Test
    public void theNoticeModuleIsDrawnAndCanBeTakenOut() {
        FragmentActivity host = start(FragmentActivity.class, new Intent());
        JiaoyouFragmentTopAdapter top = new JiaoyouFragmentTopAdapter(host, new RecyclerView.RecycledViewPool(), new VirtualLayoutManager(host));
        List<QfModuleAdapter> parts = new ArrayList<>();
        // Type 1 adds nothing and type 2108 adds exactly one child adapter, as the two size checks
        // that follow pin down.
        top.addExtraSingleData(parts, notice(1, "1"));
        assertEquals(0, parts.size());
        top.addExtraSingleData(parts, notice(2108, "1"));
        assertEquals(1, parts.size());
        top.addAdapter(parts.get(0));
        RecyclerView list = listOf(host, top);
        idle();
        assertNotNull(find(row(list, 0), "请文明交友"));

        // Once the notice adapter is removed, the attached list reports zero items, so the notice
        // was its only row.
        top.removeNoticeAdapter();
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void closingTheNoticeKeepsItOutAfterwards() {
        FragmentActivity host = start(FragmentActivity.class, new Intent());
        JiaoyouFragmentTopAdapter top = new JiaoyouFragmentTopAdapter(host, new RecyclerView.RecycledViewPool(), new VirtualLayoutManager(host));
        List<QfModuleAdapter> parts = new ArrayList<>();
        top.addExtraSingleData(parts, notice(2108, "null"));
        top.addExtraSingleData(parts, notice(2108, "1"));
        top.addAdapter(parts.get(0));
        top.addAdapter(parts.get(1));
        RecyclerView list = listOf(host, top);
        idle();
        // The first notice had show_close null, so its close icon is GONE; the second had 1, so
        // its icon is VISIBLE.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_close_tip_jiaoyou).getVisibility());
        View close = row(list, 1).findViewById(R.id.iv_close_tip_jiaoyou);
        assertEquals(View.VISIBLE, close.getVisibility());

        // The click stores false under show_meet_notice. From then on a type 2108 entity adds no
        // adapter, even one with show_close 1.
        click(close);
        assertFalse(PreferenceHelper.getInstance().getBoolean("show_meet_notice", true));
        List<QfModuleAdapter> later = new ArrayList<>();
        top.addExtraSingleData(later, notice(2108, "1"));
        assertEquals(0, later.size());
    }
}

/*
 * A Robolectric test for the privilege description pager. It checks that the adapter has four
 * pages and that the first page's text is found. It then jumps to the last page, index 3, and
 * finds that page's text, and checks that the return button finishes the activity.
 */
package com.pelmevex.app36512.activity;

import static com.pelmevex.app36512.TestUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app36512.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivilegeDescripActivityTest {

    @After
    public void tearDown() {
        destroyAll();
    }

    @Test
    public void swipesThroughTheFourPagesAndGoesBack() {
        PrivilegeDescripActivity activity = start(PrivilegeDescripActivity.class, new Intent());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertNotNull(find(pager, "遇见不限次数"));
        pager.setCurrentItem(3);
        // Idling lets the pager lay out page 3 before find searches it.
        idle();
        assertNotNull(find(pager, "会员标识"));
        click(activity.findViewById(R.id.ll_return));
        assertTrue(activity.isFinishing());
    }
}

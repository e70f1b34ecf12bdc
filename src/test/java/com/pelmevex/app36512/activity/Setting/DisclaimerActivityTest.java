/*
 * A Robolectric test that the disclaimer screen shows its text rendered, not as raw HTML: a known
 * phrase must be present and no "<p>" tag may remain. It also checks that the back button finishes
 * the screen.
 */
package com.pelmevex.app36512.activity.Setting;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.TestUi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisclaimerActivityTest {

    @After
    public void close() {
        TestUi.destroyAll();
    }

    @Test
    public void theDisclaimerShowsItsTextWithoutMarkup() {
        DisclaimerActivity disclaimer = TestUi.start(DisclaimerActivity.class, new Intent());
        String text = ((TextView) disclaimer.findViewById(R.id.tv_disclaimer)).getText().toString();
        // The whole text is passed as the failure message, so a failed check shows what was
        // actually rendered.
        assertTrue(text, text.contains("本应用内用户发布的帖子"));
        assertTrue(text, !text.contains("<p>"));
        TestUi.click(disclaimer.findViewById(R.id.btn_back));
        assertTrue(disclaimer.isFinishing());
    }
}

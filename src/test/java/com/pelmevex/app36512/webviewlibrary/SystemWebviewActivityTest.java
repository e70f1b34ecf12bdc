/*
 * Tests the in-app web screen against the test server. A home info-flow row with a web link opens
 * the screen, which loads the link and shows a default title until the page reports its own. Back
 * then walks through web history before closing. A second test calls the page bridge's upload
 * method directly, with the photo picker's next pick preset. A page from the server's own address
 * gets the uploaded file's address back through evaluated script, while a page from another site
 * causes no upload.
 */
package com.pelmevex.app36512.webviewlibrary;

import static com.pelmevex.app36512.TestUi.await;
import static com.pelmevex.app36512.TestUi.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.pelmevex.app36512.MainTabActivity;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.fragment.channel.ChannelFragment;
import com.pelmevex.app36512.js.WebAppInterface;
import com.pelmevex.server.HomeRoutes;
import com.pelmevex.server.PersonHomeRoutes;
import com.qianfanyun.base.entity.photo.FileEntity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import photopicker.PhotoPickerBuilder;

/** The web screen every http link opens. */
@RunWith(RobolectricTestRunner.class)
public class SystemWebviewActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void tearDown() {
        // nextPick is static on the picker builder, so it is cleared after each test; otherwise a
        // leftover pick could answer a later test's picker.
        PhotoPickerBuilder.nextPick = null;
        TestUi.destroyAll();
    }

    private static WebView webView(SystemWebviewActivity activity) {
        // The web view is taken as child 0 of the fl_webview container.
        return (WebView) ((FrameLayout) activity.findViewById(R.id.fl_webview)).getChildAt(0);
    }

    private static String title(SystemWebviewActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    @Test
    public void homeWebRowOpensThePageUnderItsTitleAndBackGoesThroughItsHistory() {
        HomeRoutes home = server.server.area(HomeRoutes.class);
        // Column 11 uses the info-flow type, and its item links to the test server's h5/events
        // path.
        home.addColumn(11, "推荐", ChannelFragment.TYPE_INFO_FLOW);
        home.addItem(11, "本周城市活动", server.server.url() + "h5/events");
        MainTabActivity main = TestUi.start(MainTabActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        View page = main.findViewById(R.id.fl_container);
        // Waits for exactly one tab and the row's text, since both arrive from the server
        // asynchronously.
        await(() -> ((TabLayout) page.findViewById(R.id.tabLayout)).getTabCount() == 1 && find(page, "本周城市活动") != null);
        TestUi.click(find(page, "本周城市活动"));
        // The started intent is read from the application's shadow.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        SystemWebviewActivity web = TestUi.start(SystemWebviewActivity.class, opened);
        ShadowWebView shadow = shadowOf(webView(web));
        assertEquals(server.server.url() + "h5/events", shadow.getLastLoadedUrl());
        // Before the page reports a title, the toolbar shows the default "网页".
        assertEquals("网页", title(web));
        // the engine reads the page's <title>
        shadow.getWebChromeClient().onReceivedTitle(webView(web), "城市活动");
        assertEquals("城市活动", title(web));

        // the user followed a link in the page: back returns to the first page, then closes
        shadow.setCanGoBack(true);
        // With history present, back calls goBack once and keeps the screen open. Once
        // setCanGoBack(false) leaves no history, back finishes the activity.
        web.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadow.setCanGoBack(false);
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    /** The page bridge: the app's own page uploads and hears the addresses; a page of another site gets nothing. */
    @Test
    public void onlyTheAppsOwnPagesUpload() throws Exception {
        // The picked file is a real 3-byte file in the cache dir, so the upload has content to
        // send.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "b.jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        FileEntity file = new FileEntity();
        file.setPath(picked.getPath());
        PersonHomeRoutes store = server.server.area(PersonHomeRoutes.class);

        PhotoPickerBuilder.nextPick = Collections.singletonList(file);
        SystemWebviewActivity own = TestUi.start(SystemWebviewActivity.class, new Intent().putExtra("url", server.server.url() + "h5/form"));
        ShadowWebView ownPage = shadowOf(webView(own));
        ((WebAppInterface) ownPage.getJavascriptInterface("QFH5")).uploadImageOrVideo(1, "{}", "uploaded");
        // Calling uploadImageOrVideo on the object registered as "QFH5" does what page script
        // would. Its last argument names the callback, which is evaluated starting "uploaded(1,"
        // and contains the server's upload address for b.jpg.
        await(() -> ownPage.getLastEvaluatedJavascript() != null);
        assertTrue(ownPage.getLastEvaluatedJavascript(), ownPage.getLastEvaluatedJavascript().startsWith("uploaded(1,")
                && ownPage.getLastEvaluatedJavascript().contains(server.server.url() + "upload/1/b.jpg"));
        assertEquals(1, store.files.size());

        PhotoPickerBuilder.nextPick = Collections.singletonList(file);
        SystemWebviewActivity other = TestUi.start(SystemWebviewActivity.class, new Intent().putExtra("url", "https://other.example.com/form"));
        ShadowWebView otherPage = shadowOf(webView(other));
        ((WebAppInterface) otherPage.getJavascriptInterface("QFH5")).uploadImageOrVideo(1, "{}", "uploaded");
        // For the foreign page there is nothing to await. The looper is idled 20 times with 10 ms
        // sleeps, about 200 ms, and afterwards no script has run and the server still holds one
        // file.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNull(otherPage.getLastEvaluatedJavascript());
        assertEquals(1, store.files.size());
    }
}

/*
 * Robolectric tests of the share-and-manage sheet on three screens, run against a local test
 * server that records collects, deletes and reports. Each test signs in as user 7 and opens a
 * page: openPost for a forum thread in a WebView, openPai for a pai post or a video. It then opens
 * the sheet with openSheet and taps an entry by its title with tapAction or TestUi.tap. The checks
 * read the server's routes, the latest toast and whether the page finishes. The web bridge test
 * also shows that the page's sharable flag and custom entries, set through the QFH5 interface,
 * change what the sheet lists.
 */
package com.pelmevex.app36512.wedgit.share;

import static com.pelmevex.app36512.TestUi.await;
import static com.pelmevex.app36512.TestUi.click;
import static com.pelmevex.app36512.TestUi.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.TestAccounts;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.activity.Forum.SystemPostActivity;
import com.pelmevex.app36512.activity.Pai.PaiDetailActivity;
import com.pelmevex.server.ForumRoutes;
import com.pelmevex.server.HomeRoutes;
import com.pelmevex.server.PaiRoutes;
import com.pelmevex.server.PersonHomeRoutes;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import database.DaoSession;

/** The share-and-manage sheet of a post page, a pai post and a video: its entries do their work on the server and tell the page. */
@RunWith(RobolectricTestRunner.class)
public class ShareSheetTest {
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * Pai post 5 is created in setUp with user 7 as its second argument, the same user who is
     * signed in. The pai tests delete it through the sheet.
     */
    private PaiRoutes.Post pai;

    @Before
    public void setUp() {
        server.server.area(PersonHomeRoutes.class).addUser(7, "阿青");
        server.server.area(PersonHomeRoutes.class).addUser(3, "小林");
        TestAccounts.signIn(server, 7, "阿青");
        pai = server.server.area(PaiRoutes.class).addPost(5, 7, "今天的晚霞");
    }

    @After
    public void tearDown() {
        TestUi.destroyAll();
        // The signed-in user is stored in the local database, so it is cleared to keep one test's
        // sign-in out of the next.
        DaoSession.getUserDao().deleteAll();
    }

    /**
     * Assumes the sheet is the latest dialog. After a confirm or poster dialog opens, this returns
     * that dialog's view instead.
     */
    private static View sheet() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** A tap on an entry of the sheet's action row (its icon takes the tap). */
    private static void tapAction(String title) {
        // The title text and the icon sit under the same parent, so the icon is found from the
        // title's parent. The assert carries the title as its message, so a missing entry is
        // named.
        View cell = find(sheet(), title);
        assertNotNull(title, cell);
        click(((View) cell.getParent()).findViewById(R.id.icon_share_cus));
    }

    private static void confirmDelete() {
        // The cast fails if the latest dialog is anything but the two-button confirm, which
        // catches a delete that skipped confirmation.
        Custom2btnDialog confirm = (Custom2btnDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除此内容吗", confirm.getContentTextView().getText().toString());
        click(confirm.getConfirmButton());
    }

    private PaiDetailActivity openPai() {
        PaiDetailActivity page = TestUi.start(PaiDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaiDetailActivity.class).putExtra("id", "5"));
        // pai_share exists only once the detail has loaded, so waiting for it means the post's
        // data is bound.
        await(() -> page.findViewById(R.id.pai_share) != null);
        return page;
    }

    private static void openSheet(View button) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the pages' double-tap guards
        // The dialog shown before the click is remembered. The wait then passes only for a new,
        // showing dialog, not for a sheet left over from an earlier open.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        click(button);
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
    }

    /** The post page, loaded. */
    private SystemPostActivity openPost() {
        // The wait ends once the WebView was given data with a base URL. The shadow WebView
        // renders nothing, so progress 100 and onPageFinished are driven by hand to let the page
        // finish its own setup.
        SystemPostActivity page = TestUi.start(SystemPostActivity.class, new Intent().putExtra("tid", "42"));
        await(() -> page.webContainer.getChildCount() > 0 && shadowOf((WebView) page.webContainer.getChildAt(0)).getLastLoadDataWithBaseURL() != null);
        ShadowWebView web = shadowOf((WebView) page.webContainer.getChildAt(0));
        web.getWebChromeClient().onProgressChanged((WebView) page.webContainer.getChildAt(0), 100);
        web.getWebViewClient().onPageFinished((WebView) page.webContainer.getChildAt(0), "about:blank");
        return page;
    }

    @Test
    public void postPageSheetCollectsTheThreadAndItsAuthorDeletesIt() {
        ForumRoutes forum = server.server.area(ForumRoutes.class);
        // The thread's author is user 7, who is signed in, so the sheet offers delete as well as
        // collect.
        ForumRoutes.Post post = forum.addThread(42, 3, 7, "阿青", "周末去哪儿", "城西公园开花了");
        SystemPostActivity page = openPost();

        openSheet(page.findViewById(R.id.post_share));
        assertNotNull(find(sheet(), "跳页"));
        tapAction("收藏");
        await(() -> post.favoritedBy.contains(7) && "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        openSheet(page.findViewById(R.id.post_share));
        tapAction("删除");
        confirmDelete();
        // The delete succeeds only if the server's thread list is empty and the page finishes.
        await(() -> forum.threads.isEmpty() && page.isFinishing());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePageHidesSharingAndAddsItsOwnEntries() {
        // This thread's author is user 9, not the signed-in user.
        server.server.area(ForumRoutes.class).addThread(42, 3, 9, "楼主甲", "投票帖", "选一个");
        SystemPostActivity page = openPost();
        openSheet(page.findViewById(R.id.post_share));
        assertNotNull(find(sheet(), "分享给朋友"));
        ShadowDialog.getLatestDialog().dismiss();
        WebView view = (WebView) page.webContainer.getChildAt(0);
        view.loadUrl(server.server.url() + "thread/42"); // the bridge serves the app's own pages
        com.pelmevex.app36512.js.WebAppInterface bridge = (com.pelmevex.app36512.js.WebAppInterface) shadowOf(view).getJavascriptInterface("QFH5");
        bridge.setCusShare("[{\"title\":\"去投票\",\"functionName\":\"vote\"}]");
        bridge.setSharable(1);
        TestUi.idle();
        openSheet(page.findViewById(R.id.post_share));
        // After setSharable(1) the sheet lists neither the share entry nor the custom "去投票" entry.
        assertNull(find(sheet(), "分享给朋友"));
        assertNull(find(sheet(), "去投票"));

        bridge.setSharable(0);
        TestUi.idle();
        openSheet(page.findViewById(R.id.post_share));
        // With setSharable(0) the custom entry appears. Tapping it runs its functionName in the
        // page as a javascript: URL.
        TestUi.tap(sheet(), "去投票");
        assertEquals("javascript:vote()", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void paiSheetCollectsMakesAPosterAndDeletesThePost() {
        PaiDetailActivity page = openPai();
        openSheet(page.findViewById(R.id.pai_share));
        tapAction("收藏");
        await(() -> pai.collectors.contains(7) && "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        openSheet(page.findViewById(R.id.pai_share));
        // After the collect, the same entry reads "取消收藏", so the sheet reflects the post's new
        // state.
        assertNotNull(find(sheet(), "取消收藏"));
        TestUi.tap(sheet(), "生成海报");
        // The poster is the first child of the latest dialog's content view, and its first text
        // names the author.
        android.view.ViewGroup poster = (android.view.ViewGroup) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((android.widget.TextView) poster.getChildAt(0)).getText().toString().startsWith("来自阿青的"));

        openSheet(page.findViewById(R.id.pai_share));
        tapAction("删除");
        confirmDelete();
        await(() -> page.isFinishing());
        assertFalse(server.server.area(PaiRoutes.class).posts.containsKey(5));
    }

    @Test
    public void paiSheetCopiesTheMomentsLink() {
        PaiDetailActivity page = openPai();
        openSheet(page.findViewById(R.id.pai_share));
        tapAction("复制链接");
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) page.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copied text is the post's link as this test setup defines it, read back from the
        // system clipboard.
        assertEquals("https://pai.example/5", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aDeleteTheServerRefusesLeavesThePageOpen() {
        PaiDetailActivity page = openPai();
        // Clearing the server's posts makes the delete fail: a toast, and the page stays open.
        server.server.area(PaiRoutes.class).posts.clear();
        openSheet(page.findViewById(R.id.pai_share));
        tapAction("删除");
        confirmDelete();
        await(() -> "该动态已被删除".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
    }

    @Test
    public void videoShareButtonOpensTheSheetOfTheVideoShown() {
        server.server.area(PaiRoutes.class).addVideo(8, 3, "海边的浪", "https://video.example/8.mp4", 720, 1280);
        PaiDetailActivity page = TestUi.start(PaiDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaiDetailActivity.class).putExtra("id", "8"));
        await(() -> page.findViewById(R.id.recyclerView) != null);
        // Row 0 is the video being shown; its own share button opens the sheet for that video.
        View row = TestUi.row((RecyclerView) page.findViewById(R.id.recyclerView), 0);

        openSheet(row.findViewById(R.id.imv_share));
        tapAction("举报");
        // The report is found in the server's list under the key it records for post 8 and user 3.
        await(() -> server.server.area(HomeRoutes.class).reports.contains("pai:8:3"));
        openSheet(row.findViewById(R.id.imv_share));
        tapAction("收藏");
        await(() -> server.server.area(PaiRoutes.class).posts.get(8).collectors.contains(7) && "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The video's second argument is 3, not the signed-in 7, and the sheet offers no delete
        // entry.
        assertTrue(find(sheet(), "删除") == null);
    }
}

/*
 * Robolectric tests for MyDraftActivity's three pages: waiting drafts (tab 0), uploads in progress
 * (tab 1) and failed posts (tab 2). Each test inserts a signed-in user with uid 7 and draft rows
 * into the local database, routes network calls to the stub server of ServerRule, opens the
 * activity on a tab and drives it by finding on-screen text and tapping the nearest clickable
 * ancestor. Results are read back from the database tables, the stub's recorded threads, started
 * intents and the texts on screen.
 */
package com.pelmevex.app36512.activity.My;

import static com.pelmevex.app36512.TestUi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.ServerRule;
import com.pelmevex.app36512.activity.Forum.ForumPlateActivity;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.My.wallet.PayActivity;
import com.pelmevex.app36512.newforum.activity.NewForumPublishActivity;
import com.pelmevex.app36512.newforum.entity.ForumPublishPageParmer;
import com.pelmevex.server.DraftRoutes;
import com.pelmevex.server.StubServer;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.router.QfRouterClass;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;
import com.wangjing.dbhelper.model.ImageEntity;
import com.wangjing.dbhelper.model.MyDraftEntity;
import com.wangjing.dbhelper.model.Pai_PublishEntity;
import com.wangjing.dbhelper.model.PublishVideoEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import database.DaoSession;
import router.RouterManager;
import upload.ForumPublishTask;
import upload.UploadTaskManager;

@RunWith(RobolectricTestRunner.class)
public class MyDraftActivityTest {
    /**
     * The text of the empty list; its presence on screen is used as the sign that the list has no
     * rows.
     */
    private static final String EMPTY_TIP = "取消发送或发送失败的内容可以被存为草稿";

    @Rule
    public ServerRule server = new ServerRule();
    private ActivityController<?> controller;

    /**
     * A user row makes the activity treat someone as signed in. The upload task list lives in a
     * singleton, so it is cleared so that tasks do not carry over between tests.
     */
    @Before
    public void signIn() {
        UserDataEntity user = new UserDataEntity();
        user.setUid(7);
        DaoSession.getUserDao().insertAll(Collections.singletonList(user));
        UploadTaskManager.getInstance().taskList.clear();
    }

    @After
    public void close() {
        // controller is null when a test never opened the activity.
        if (controller != null) controller.pause().stop().destroy();
    }

    private MyDraftActivity open(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouterManager.getActivityClass(QfRouterClass.MyDraftActivity));
        // TABINDEX picks the page the pager starts on.
        controller = Robolectric.buildActivity(MyDraftActivity.class, intent.putExtra(MyDraftActivity.TABINDEX, tab)).setup();
        // Idling the main looper runs posted work, so lists are filled before the test looks at
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return (MyDraftActivity) controller.get();
    }

    /**
     * Inserts a draft owned by uid "7" with the forum name "版块" plus fid and the page data as
     * JSON, and returns the row id; fid 12 gives "版块12", which the send test expects as the FNAME
     * extra.
     */
    private static long draft(int status, String title, int fid) {
        PublishForumPageData data = new PublishForumPageData();
        data.title = title;
        data.target_fid = fid;
        data.forum_name = "版块" + fid;
        MyDraftEntity row = new MyDraftEntity();
        row.uid = "7";
        row.status = status;
        row.title = title;
        row.fid = fid + "";
        row.fname = data.forum_name;
        row.publishJson = JSON.toJSONString(data);
        return DaoSession.getMyDraftDao().insert(row);
    }

    /** The texts on screen. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown also checks the ancestors, so text on pages the pager does not show is left out.
        if (!view.isShown()) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static List<String> texts(MyDraftActivity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Taps the first view on screen showing this text (or the row holding it). */
    private static void tap(View root, String text) {
        // Labels inside a row often have no listener, so the walk climbs to the nearest ancestor
        // that has one.
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // Depth-first in child order, so the first matching visible view wins.
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static Intent nextStarted() {
        // Pops the next started intent from the queue; null when nothing more was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void routerOpensTheAskedTabAndTabsSwitchPages() {
        MyDraftActivity activity = open(2);
        ViewPager pager = activity.findViewById(R.id.view_page);
        // Tab 2 was asked for, so the pager opens on it; tapping the tab labels then moves the
        // pager.
        assertEquals(2, pager.getCurrentItem());
        tap(activity.findViewById(R.id.tabLayout), "待发布");
        assertEquals(0, pager.getCurrentItem());
        assertTrue(texts(activity).contains(EMPTY_TIP));
        tap(activity.findViewById(R.id.tabLayout), "发布中");
        tap(activity.findViewById(R.id.tabLayout), "待发布");
        // After leaving page 0 and coming back, the list still has exactly one item decoration, so
        // a revisit does not add another divider.
        PullRefreshRecycleView list = activity.fragments.get(0).getView().findViewById(R.id.pull_recyclerView);
        assertEquals(1, list.getRecycleView().getItemDecorationCount());
        activity.findViewById(R.id.rl_finish).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listsTheWaitingDraftsOfTheUser() {
        draft(0, "周末去爬山", 3);
        // The status 3 row and the row of uid "8" must stay off the waiting page; only the status
        // 0 row of the user appears.
        draft(3, "发送失败的帖子", 3);
        MyDraftEntity other = new MyDraftEntity();
        other.uid = "8";
        other.title = "别人的草稿";
        DaoSession.getMyDraftDao().insert(other);
        List<String> shown = texts(open(0));
        assertTrue(shown.contains("周末去爬山"));
        assertFalse(shown.contains("发送失败的帖子"));
        assertFalse(shown.contains("别人的草稿"));
        assertFalse(shown.contains(EMPTY_TIP));
    }

    @Test
    public void deleteRemovesThePaiDraftWithItsVideoAndImages() {
        // A pai draft spans four tables: a video row, a pai publish row that points to it, the
        // draft row whose pid points to the pai row, and an image whose pid is the draft id. A
        // delete must empty all four.
        PublishVideoEntity video = new PublishVideoEntity();
        DaoSession.getPublishVideoDao().insert(video);
        Pai_PublishEntity pai = new Pai_PublishEntity();
        pai.video = video.id;
        DaoSession.getPaiPublishDao().insert(pai);
        long id = draft(0, "一条动态", 3);
        MyDraftEntity row = DaoSession.getMyDraftDao().load(id);
        row.pid = pai.id;
        DaoSession.getMyDraftDao().update(row);
        ImageEntity image = new ImageEntity();
        image.pid = id;
        DaoSession.getImageDao().insert(image);

        MyDraftActivity activity = open(0);
        tap(activity.getWindow().getDecorView(), "删除");
        assertFalse(texts(activity).contains("一条动态"));
        assertEquals(0, DaoSession.getMyDraftDao().count());
        assertEquals(0, DaoSession.getPaiPublishDao().count());
        assertEquals(0, DaoSession.getPublishVideoDao().count());
        assertEquals(0, DaoSession.getImageDao().count());
    }

    @Test
    public void editOpensTheEditorWithTheDraft() {
        long id = draft(0, "再改改", 3);
        MyDraftActivity activity = open(0);
        tap(activity.getWindow().getDecorView(), "编辑");
        Intent started = nextStarted();
        assertEquals(NewForumPublishActivity.class.getName(), started.getComponent().getClassName());
        ForumPublishPageParmer pageParmer = (ForumPublishPageParmer) started.getSerializableExtra("pageParmer");
        // The editor gets the enter-from value 2 and the draft's id.
        assertEquals(2, pageParmer.forumPublishEnterFrom);
        assertEquals(Long.valueOf(id), pageParmer.myDraftEntity.getDraftId());
    }

    @Test
    public void sendPublishesDeletesTheDraftAndOpensTheForum() {
        draft(0, "今晚看球", 12);
        MyDraftActivity activity = open(0);
        tap(activity.getWindow().getDecorView(), "发送");
        DraftRoutes routes = server.server.area(DraftRoutes.class);
        // The draft row goes away after a successful post, so the empty tip appearing marks the
        // end of the send.
        await(() -> texts(activity).contains(EMPTY_TIP));
        assertEquals("今晚看球", routes.threads.values().iterator().next().getString("title"));
        Intent started = nextStarted();
        assertEquals(ForumPlateActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("12", started.getStringExtra("fid"));
        assertEquals("版块12", started.getStringExtra("FNAME"));
        assertEquals(0, DaoSession.getMyDraftDao().count());
    }

    @Test
    public void aPaidForumOpensPaymentAndOnlyItsCompletedPaymentPublishes() {
        // Forum 5 is marked paid on the stub.
        server.server.area(DraftRoutes.class).paidForums.put(5, 2);
        draft(0, "付费版块的帖子", 5);
        MyDraftActivity activity = open(0);
        // A payment result posted before any send starts nothing, so the activity reacts only to a
        // payment it started itself.
        MyApplication.getBus().post(new PayResultEvent(9000));
        assertNull(nextStarted());
        tap(activity.getWindow().getDecorView(), "发送");
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        Intent started = nextStarted();
        assertEquals(PayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("pay_info", 0));
        // Result 6001 starts nothing and keeps the draft; only the later 9000 opens the forum and
        // deletes it.
        MyApplication.getBus().post(new PayResultEvent(6001));
        assertNull(nextStarted());
        assertEquals(1, DaoSession.getMyDraftDao().count());
        MyApplication.getBus().post(new PayResultEvent(9000));
        assertEquals(ForumPlateActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(0, DaoSession.getMyDraftDao().count());
    }

    @Test
    public void aRejectedPostKeepsTheDraftAndOpensNothing() {
        // Forum id 0 is refused: nothing reaches the stub's threads, nothing is started, and the
        // draft stays listed.
        draft(0, "没选版块", 0);
        MyDraftActivity activity = open(0);
        tap(activity.getWindow().getDecorView(), "发送");
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.server.area(DraftRoutes.class).threads.isEmpty());
        assertNull(nextStarted());
        assertTrue(texts(activity).contains("没选版块"));
    }

    @Test
    public void uploadingTabShowsProgressAndCancelTakesTheTaskOff() {
        PublishForumPageData data = new PublishForumPageData();
        // One task with two files in upload states 2 and 0, which the uploading page shows as 1/2.
        for (int state : new int[]{2, 0}) {
            FileEntity file = new FileEntity();
            file.setUploadState(state);
            data.uploadFiles.add(file);
        }
        ForumPublishTask task = new ForumPublishTask(data);
        UploadTaskManager.getInstance().addTask(task);
        MyDraftActivity activity = open(1);
        assertTrue(texts(activity).contains("正在上传中（1/2)"));
        tap(activity.getWindow().getDecorView(), "正在上传中（1/2)");
        assertEquals(UploadFileDetailActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Cancel asks for confirmation with "确定取消"; only its positive button removes the task,
        // which empties the page.
        tap(activity.getWindow().getDecorView(), "取消");
        Custom2btnDialog dialog = (Custom2btnDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定取消", dialog.getContentTextView().getText().toString());
        dialog.getPositiveButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UploadTaskManager.getInstance().taskList.isEmpty());
        assertTrue(texts(activity).contains(EMPTY_TIP));
    }

    /**
     * A failed post as the server lists it: title plus publish_data whose target_id is tid, in
     * forum 4.
     */
    private static JSONObject failedPost(String title, int tid) {
        PublishForumPageData data = new PublishForumPageData();
        data.title = title;
        data.target_fid = 4;
        data.target_id = tid;
        JSONObject post = new JSONObject();
        post.put("title", title);
        post.put("publish_data", JSON.parseObject(JSON.toJSONString(data)));
        return post;
    }

    @Test
    public void failedTabListsServerAndLocalFailuresAndResendsOne() {
        DraftRoutes routes = server.server.area(DraftRoutes.class);
        routes.failedPosts.add(failedPost("审核没通过的帖子", 55));
        draft(3, "断网没发出去", 4);
        MyDraftActivity activity = open(2);
        await(() -> texts(activity).contains("审核没通过的帖子"));
        assertTrue(texts(activity).contains("断网没发出去"));

        tap(activity.getWindow().getDecorView(), "发送");
        // Resending the server-side failure posts a thread keyed by its target id 55 and removes
        // it from the stub's failed list; the local status 3 draft stays in the database.
        await(() -> routes.threads.containsKey(55) && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(routes.failedPosts.isEmpty());
        assertEquals(1, DaoSession.getMyDraftDao().count());
    }

    @Test
    public void failedTabShowsTheServerErrorAndRetriesOnTap() {
        // A one-element array so the lambda can count calls: the first call fails with 500 and
        // later calls return one post.
        int[] calls = {0};
        server.server.route("forum/publish-fail-drafts", request -> {
            if (calls[0]++ == 0) throw new StubServer.ApiError(500, "服务器繁忙");
            JSONObject data = new JSONObject();
            data.put("list", Collections.singletonList(failedPost("第二次才拿到", 9)));
            return data;
        });
        MyDraftActivity activity = open(2);
        // The error text carries the status code, and a tap on it loads again.
        await(() -> texts(activity).contains("加载失败，点击重试(500)"));
        tap(activity.getWindow().getDecorView(), "加载失败，点击重试(500)");
        await(() -> texts(activity).contains("第二次才拿到"));
    }

    @Test
    public void signedOutUsersGoToLogin() {
        // With no user rows the activity finishes and starts LoginActivity.
        DaoSession.getUserDao().deleteAll();
        MyDraftActivity activity = open(0);
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}

/*
 * Tests the editor's picture widgets on plain Robolectric activities, with no server. It covers
 * the cover picker adapter's numbered multi-select and its video mode, and the drag-sortable
 * picture grid fed from a block's attachments. It also covers the preview pager that mixes a
 * picture page with a video cover. The attach helper builds attachments from a type and a url; the
 * video-mode checks use type 2 as the video and type 1 as a picture.
 */
package com.pelmevex.app36512.newforum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.TestUi;
import com.pelmevex.app36512.newforum.activity.ImagePreviewAndPingTuActivity;
import com.pelmevex.app36512.newforum.adapter.PhotoPreviewAdapter;
import com.pelmevex.app36512.newforum.adapter.SetCoverAdapter;
import com.pelmevex.app36512.newforum.callback.ChooseImageTouchCallback;
import com.pelmevex.app36512.newforum.widget.ChooseImagesWithDragRecycleView;
import com.pelmevex.app36512.photoview.PhotoImageView.PhotoImageView;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PublishImageWidgetsTest {

    private static CommonAttachEntity attach(int type, String url) {
        CommonAttachEntity attach = new CommonAttachEntity();
        attach.setType(type);
        attach.setUrl(url);
        return attach;
    }

    @Test
    public void coverPickerNumbersAtMostThreePicksAndDropsTheOldest() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<CommonAttachEntity> images = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            images.add(attach(1, null));
        }
        List<CommonAttachEntity> picked = new ArrayList<>();
        List<Boolean> changes = new ArrayList<>();
        // The adapter writes picks into the list passed in, so the test reads the selection from
        // picked directly. It starts in style 2, which is switched to 3 further down.
        SetCoverAdapter adapter = new SetCoverAdapter(images, 2, picked);
        adapter.setChangeListener(() -> changes.add(true));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        activity.setContentView(list);

        // All four pictures are tapped in order, but at most three are kept. The fourth pick drops
        // the oldest (index 0), and the rest are numbered 1 to 3 in pick order. Every tap still
        // fires the change listener, which makes four calls.
        for (int i = 0; i < 4; i++) {
            TestUi.click(TestUi.row(list, i));
        }
        assertEquals(List.of(images.get(1), images.get(2), images.get(3)), picked);
        assertEquals(View.GONE, TestUi.row(list, 0).findViewById(R.id.iv_mulite_select).getVisibility());
        assertEquals("1", ((TextView) TestUi.row(list, 1).findViewById(R.id.iv_mulite_select)).getText().toString());
        assertEquals("3", ((TextView) TestUi.row(list, 3).findViewById(R.id.iv_mulite_select)).getText().toString());
        assertEquals(4, changes.size());

        // video mode: only a video can be the cover
        adapter.setChooseStyle(3);
        images.set(0, attach(2, null));
        adapter.notifyDataSetChanged();
        // In style 3, a tap on picture row 1 is ignored and the three earlier picks stay. Tapping
        // the video at row 0 then replaces the whole selection, and the other rows get the
        // view_zhe_zao overlay.
        TestUi.click(TestUi.row(list, 1));
        assertEquals(3, picked.size());
        TestUi.click(TestUi.row(list, 0));
        assertEquals(List.of(images.get(0)), picked);
        assertEquals(View.VISIBLE, TestUi.row(list, 0).findViewById(R.id.play_icon).getVisibility());
        assertEquals(View.VISIBLE, TestUi.row(list, 1).findViewById(R.id.view_zhe_zao).getVisibility());
    }

    @Test
    public void imageGridShowsTheBlockPicturesAndADragReordersThem() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ChooseImagesWithDragRecycleView view = new ChooseImagesWithDragRecycleView(activity);
        activity.setContentView(view);
        ForumItemEntity item = new ForumItemEntity();
        item.attaches = new ArrayList<>(List.of(attach(1, "a"), attach(1, "b"), attach(1, "c")));
        // dealWithData binds the item's own attachment list. The drag below reorders item.attaches
        // itself, which shows the grid works on that list.
        view.dealWithData(item, 4);
        RecyclerView list = view.findViewById(R.id.recyclerView);
        TestUi.row(list, 0);
        // the pictures and the "+" cell
        assertEquals(4, list.getChildCount());

        // The callback wraps the grid's adapter and is asked directly. onMove returns whether the
        // swap happened.
        ChooseImageTouchCallback drag = new ChooseImageTouchCallback((ChooseImageTouchCallback.ItemTouchAdapter) list.getAdapter());
        assertTrue(drag.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1)));
        assertEquals("b", item.attaches.get(0).getUrl());
        assertEquals("a", item.attaches.get(1).getUrl());
        // under nine cells the last one (the "+") keeps its place
        assertFalse(drag.onMove(list, list.findViewHolderForAdapterPosition(2), list.findViewHolderForAdapterPosition(3)));
        // Moving the last picture onto the "+" cell at position 3 was refused, so "c" stays third.
        assertEquals("c", item.attaches.get(2).getUrl());

        // a later call shows the new pictures
        item.attaches = new ArrayList<>(List.of(attach(1, "d")));
        // A new list on the item plus another dealWithData call rebinds the grid: one picture and
        // the "+" cell make 2 items.
        view.dealWithData(item, 4);
        TestUi.row(list, 0);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void previewShowsPicturesAndAVideoCoverWhosePlayButtonLoadsTheVideo() {
        // The activity is passed to the adapter twice, as its context and as its third argument.
        ImagePreviewAndPingTuActivity activity = Robolectric.setupActivity(ImagePreviewAndPingTuActivity.class);
        CommonAttachEntity video = attach(2, null);
        video.setOrigin_url("/sdcard/missing.mp4");
        video.setWidth(1000);
        video.setHeight(1000);
        ViewPager pager = new ViewPager(activity);
        activity.setContentView(pager);
        PhotoPreviewAdapter adapter = new PhotoPreviewAdapter(activity, List.of(attach(1, null), video), activity);
        pager.setAdapter(adapter);
        // ViewPager creates its pages while measuring. An exact 480 by 800 pass plus layout lets
        // it build both pages, hence two children.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        TestUi.idle();

        assertEquals(2, pager.getChildCount());
        assertTrue(pager.getChildAt(0) instanceof PhotoImageView);
        View play = pager.findViewById(R.id.imv_play);
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.VISIBLE, pager.findViewById(R.id.sdv_cover).getVisibility());

        // a local file is played at once (this one can't be: the player says so)
        TestUi.click(play);
        // After the tap, the play button and the progress ring are both gone.
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(View.GONE, pager.findViewById(R.id.circleProgressView).getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("播放出错"));
        // The adapter's play view is stopped before the test ends.
        adapter.stopPlayView();
    }
}

/*
 * Shows the feed entries passed to newInstance as full-height pages in a RecyclerView that snaps
 * one page at a time, and plays the video of the page that comes to rest. init reads the arguments
 * back, converts each feed item to a PaiNewDetailEntity for NewDetailVideoAdapter, and adds a
 * scroll listener so that every idle state calls play; a first play for position 0 is posted. play
 * and the adapter use the one AliyunPlayerHelper instance, whose state is copied into the static
 * playStatus. share builds the action sheet for a tapped page, and onDestroyView stops the player.
 */
package com.pelmevex.app36512.fragment.pai;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.fragment.pai.adapter.NewDetailVideoAdapter;
import com.pelmevex.app36512.wedgit.DragOutLayout;
import com.pelmevex.app36512.wedgit.previewredpacket.CircleTaskProgress;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;

import java.util.ArrayList;
import java.util.List;

import cache.AppCache;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.PaiUtil;
import com.qianfanyun.base.wedgit.share.ShareActionListener;
import player.AliyunPlayerHelper;
import session.UserSession;
import share.ShareInfo;

/**
 * 视频动态详情: the video posts of the detail's feed, one a page; the page in view plays.
 */
public class NewDetailVideoFragment extends BaseFragment {
    /** The player's state (3 playing, 4 paused), read by the adapter's tap. */
    public static int playStatus;

    public RecyclerView recyclerView;
    public FrameLayout flBack;
    public FrameLayout flShare;
    public LinearLayout llTop;
    public FrameLayout flContent;
    public ProgressBar progressBar;
    public DragOutLayout dragOutLayout;
    public RelativeLayout titleLayout;
    public CircleTaskProgress circle_task_progress;

    private NewDetailVideoAdapter adapter;
    /**
     * Adapter position of the page whose video was last started; -1 means none yet, so the first
     * play(0) is not stopped by the same-page guard.
     */
    private int playing = -1;

    /**
     * The entity goes into the arguments under "INIT_DATA", where init reads it back, so a
     * fragment the system recreates from its arguments gets the same feed.
     */
    public static NewDetailVideoFragment newInstance(ModuleDataEntity.DataEntity dataEntity) {
        NewDetailVideoFragment fragment = new NewDetailVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("INIT_DATA", dataEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_detail_video;
    }

    @Override
    public void init() {
        // Every player state change is written to the static field, so the adapter's tap handler
        // can read whether the video is playing or paused.
        AliyunPlayerHelper.INSTANCE.setOnStateChangedListener(state -> playStatus = state);
        flBack.setOnClickListener(v -> requireActivity().finish());
        progressBar.setVisibility(View.GONE);
        circle_task_progress.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The snap helper lets a fling settle on a single page, so the first completely visible
        // position at idle is the page in view.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        // The removal callback refers to the adapter field, which is assigned by the time the
        // adapter can call it.
        adapter = new NewDetailVideoAdapter(getContext(), recyclerView, circle_task_progress, requireActivity(), getChildFragmentManager(),
                index -> adapter.removeItem(index));
        // The position comes from the holder that contains the tapped view, so the sheet acts on
        // the page the tap came from.
        adapter.setClickListener(v -> share(recyclerView.findContainingViewHolder(v).getBindingAdapterPosition()));
        recyclerView.setAdapter(adapter);
        ModuleDataEntity.DataEntity data = (ModuleDataEntity.DataEntity) getArguments().getSerializable("INIT_DATA");
        List<PaiNewDetailEntity> list = new ArrayList<>();
        if (data != null && data.getFeed() != null) {
            for (ModuleItemEntity item : data.getFeed()) {
                // Each item's raw data is converted on its own and given the item's type; a null
                // data entity or null feed leaves the list empty.
                PaiNewDetailEntity entity = BaseQfDelegateAdapter.getInfoFlowEntity(item.getData(), PaiNewDetailEntity.class);
                entity.setType(item.getType());
                list.add(entity);
            }
        }
        adapter.setData(list);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // Only a settled scroll starts playback; if no page is fully visible the position
                // is -1, which play rejects.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    play(layoutManager.findFirstCompletelyVisibleItemPosition());
                }
            }
        });
        // Posted so it runs after the first layout; before that no view holder exists for position
        // 0 and play would find nothing to play in.
        recyclerView.post(() -> play(0));
    }

    /** The share sheet of the video at position: collect, copy link, report, and delete for its author. */
    private void share(final int position) {
        final PaiNewDetailEntity entity = adapter.getData().get(position);
        // The delete option counts the post as the user's own only when someone is logged in and
        // the author's uid equals the session uid.
        boolean own = UserSession.getInstance().isLogin() && entity.getAuthor().getUid() == UserSession.getInstance().getUid();
        // In showDelete, && binds tighter than ||, so the admin-delete setting at 1 shows delete
        // on any post, while the author-delete setting needs the post to be the user's own. Report
        // is shown unless its setting is 0.
        ShareInfo sheet = new ShareInfo.Builder(getContext(), 1).showCollect(true).showCopyLink(true)
                .showReport(AppCache.getInstance().getReportEnabled() != 0)
                .showDelete(own && AppCache.getInstance().getAuthorDeleteEnabled() == 1 || AppCache.getInstance().getAdminDeleteEnabled() == 1)
                .build();
        sheet.setShareActionListener(new ShareActionListener() {
            @Override
            public void onCollectChanged(int type) {
                // The new collected state is kept on the entity, so the next sheet for this post
                // starts from it through getIs_collected.
                entity.setIs_collected(type);
            }

            @Override
            public void onDelete() {
                PaiUtil.onDeleted(entity.getId());
                // The entity's current index is looked up instead of reusing position, because
                // removals through the adapter's callback can shift the list while the sheet is
                // open.
                adapter.removeItem(adapter.getData().indexOf(entity));
            }
        });
        String id = "" + entity.getId();
        PaiNewDetailEntity.Share share = entity.getShare();
        ShareEntity shareEntity = new ShareEntity(id, share.getTitle(), share.getUrl(), share.getContent(), share.getImage(), 1, 0, 0, 0, share.getDirect());
        LocalShareEntity local = new LocalShareEntity(id, share.getUrl(), 1, 0, 0, entity.getIs_collected(), null);
        local.setReportUid(entity.getAuthor().getUid());
        local.setReportType(1);
        local.setReportBelongId(entity.getId());
        sheet.show(shareEntity, local, null);
    }

    /**
     * Plays the video of the page at position in its holder's player view. A page that was replaced
     * before its first play came (a rotation loads the post anew) has no views left.
     */
    private void play(int position) {
        // Rejects a destroyed view, -1 from a scroll with no fully visible page, the page already
        // playing, and a position past the end after a removal.
        if (recyclerView == null || position < 0 || position == playing || position >= adapter.getItemCount()) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        // With no laid-out holder of the video type nothing happens and playing stays unchanged,
        // so a later idle scroll can try again.
        if (holder instanceof NewDetailVideoAdapter.VideoViewHolder) {
            playing = position;
            NewDetailVideoAdapter.VideoViewHolder videoHolder = (NewDetailVideoAdapter.VideoViewHolder) holder;
            // The play icon overlay is hidden once the page's video starts.
            videoHolder.playImage.setVisibility(View.GONE);
            AliyunPlayerHelper.INSTANCE.play(videoHolder.videoView, adapter.getPlayUrl(position));
        }
    }

    @Override
    public void onDestroyView() {
        // The shared player is stopped before the views go, so playback does not continue behind a
        // destroyed page.
        AliyunPlayerHelper.INSTANCE.stop();
        super.onDestroyView();
    }
}

/*
 * Shows the user's drafts in three pager tabs (waiting to publish, uploading and failed) and
 * publishes a forum post from a draft. uploadForum stores the page data and draft id, sends the
 * post and stores the result. A result with an order id opens payment, and a later successful
 * PayResultEvent completes the publish; a result without one completes it at once.
 * publishForumSuccess closes the publish screen, opens the forum plate page, posts a publish-state
 * event, deletes the draft unless its id is -1 and refreshes the waiting tab. deleteDateById
 * removes a draft together with its linked publish, video, image-path and image rows.
 */
package com.pelmevex.app36512.activity.My;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.Forum.ForumPlateActivity;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.My.adapter.MyDraftPagerAdapter;
import com.pelmevex.app36512.activity.My.fragment.PublishFailDraftFragment;
import com.pelmevex.app36512.activity.My.fragment.PublishUploadingFragment;
import com.pelmevex.app36512.activity.My.fragment.WaitForPublishDraftFragment;
import com.pelmevex.app36512.activity.My.wallet.PayActivity;
import com.pelmevex.app36512.newforum.activity.NewForumPublishActivity;
import com.pelmevex.app36512.wedgit.PagerSlidingTabStrip;
import com.greendao.ImageEntityDao;
import com.greendao.ImagePathEntityDao;
import com.greendao.Pai_PublishEntityDao;
import com.greendao.PublishVideoEntityDao;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.event.pai.UpdateDraftEvent;
import com.qianfanyun.base.entity.forum.newforum.ForumPublishResultData;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.wangjing.dbhelper.model.MyDraftEntity;
import com.wangjing.dbhelper.model.Pai_PublishEntity;
import com.wangjing.utilslibrary.ActivityUtil;

import draft.DraftDao;

import java.util.ArrayList;
import java.util.List;

import database.DaoSession;

import media.ForumPublishApi;

import api.ForumApi;

import http.HttpClient;

import callback.ApiCallback;

import session.UserSession;

public class MyDraftActivity extends BaseActivity {
    public static String logTag = "MyDraftActivity";
    /**
     * Intent extra for the tab to open first; when it is absent, the first tab opens.
     */
    public static final String TABINDEX = "tabIndex";

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_clean)
    TextView tv_clean;
    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.view_page)
    ViewPager view_page;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    public MyDraftPagerAdapter pagerAdapter;

    public List<Fragment> fragments = new ArrayList<>();
    public PublishForumPageData publishData;
    public ForumPublishResultData publishResult;
    //用于发送成功后删除草稿
    public Long draftId = -1L;

    @Override
    public void setAppTheme() {

    }

    public int tabIndex = 0;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_draft);
        ButterKnife.bind(this);
        // Registration happens before the login check; if that check finishes the activity,
        // onDestroy still unregisters.
        MyApplication.getBus().register(this);
        setSlideBack();
        if (!UserSession.getInstance().isLogin()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
            return;
        }
        initView();
    }

    private void initView() {
        toolbar.setContentInsetsAbsolute(0, 0);
        //初始化数据源
        fragments.add(new WaitForPublishDraftFragment());
        fragments.add(new PublishUploadingFragment());
        fragments.add(new PublishFailDraftFragment());
        // A limit of 3 on each side covers all three pages, so the pager keeps every page instead
        // of rebuilding it on a swipe.
        view_page.setOffscreenPageLimit(3);
        pagerAdapter = new MyDraftPagerAdapter(getSupportFragmentManager(), fragments);
        view_page.setAdapter(pagerAdapter);
        tabLayout.setViewPager(view_page);
        // ViewPager clamps the index to the page range, so a value of 5 opens the last tab, the
        // failed one.
        tabIndex = getIntent().getIntExtra(TABINDEX, 0);
        view_page.setCurrentItem(tabIndex);
    }

    /**
     * Deletes one draft and what hangs off it. When the draft has a pid, the publish record with
     * that id is read first, because its video id is needed to delete the video row before the
     * record itself goes. The image paths under that pid are then deleted. After that the draft
     * row is deleted, along with the images whose pid is the draft's own id.
     */
    public void deleteDateById(Long id) {
        MyDraftEntity myDraftEntity = DraftDao.getDraftById(id);
        if (myDraftEntity.getPid() != null) {
            Pai_PublishEntity publishEntity = DaoSession.getPaiPublishDao().queryBuilder().where(Pai_PublishEntityDao.Properties.Id.eq(myDraftEntity.getPid())).unique();
            // The video row is cleared only when the publish record exists; the record and path
            // deletes below run either way.
            if (publishEntity != null) {
                DaoSession.getPublishVideoDao().queryBuilder().where(PublishVideoEntityDao.Properties.Id.eq(publishEntity.getVideo())).buildDelete().executeDeleteWithoutDetachingEntities();
            }
            DaoSession.getPaiPublishDao().queryBuilder().where(Pai_PublishEntityDao.Properties.Id.eq(myDraftEntity.getPid())).buildDelete().executeDeleteWithoutDetachingEntities();
            DaoSession.getImagePathDao().queryBuilder().where(ImagePathEntityDao.Properties.PaiPublish.eq(myDraftEntity.getPid())).buildDelete().executeDeleteWithoutDetachingEntities();
        }

        DaoSession.getMyDraftDao().delete(myDraftEntity);
        DaoSession.getImageDao().queryBuilder().where(ImageEntityDao.Properties.Pid.eq(myDraftEntity.getId())).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @OnClick({R.id.rl_finish, R.id.tv_clean})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_clean:
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    public void onEvent(UpdateDraftEvent event) {
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The page data and draft id are stored first because both the direct success path and the
     * later payment event read them from these fields. A draft id of -1 leaves the draft in place.
     */
    public void uploadForum(PublishForumPageData publishData, Long draftId) {
        this.publishData = publishData;
        this.draftId = draftId;
        final ProgressDialog mPdialog = new ProgressDialog(mContext);
        mPdialog.setMessage("正在加载...");
        mPdialog.setCancelable(true);
        // The cancelable progress dialog stays up until onAfter dismisses it, whatever the
        // outcome.
        mPdialog.show();
        HttpClient.getInstance().create(ForumApi.class).publishForum(publishData).enqueue(new ApiCallback<BaseEntity<ForumPublishResultData>>() {
            @Override
            public void onAfter() {
                mPdialog.dismiss();
            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity<ForumPublishResultData>> call, Throwable t, int errorType) {
            }

            @Override
            public void onOtherRet(BaseEntity<ForumPublishResultData> data, int ret) {

            }

            @Override
            public void onSuc(BaseEntity<ForumPublishResultData> data) {
                // Records the publish with the user id, target id, items as JSON, title and type
                // "4" before acting on the result.
                ForumPublishApi.getInstance().recordPublish(UserSession.getInstance().getUid() + "", publishData.target_id + "", JSON.toJSONString(publishData.items_data), publishData.title, "4");
                publishResult = data.getData();
                // An order id above 0 opens PayActivity with that id and leaves completion to the
                // payment event; 0 or below completes at once.
                if (data.getData().order_id > 0) {
                    Intent intent = new Intent(MyDraftActivity.this.mContext, PayActivity.class);
                    intent.putExtra("pay_info", data.getData().order_id);
                    MyDraftActivity.this.mContext.startActivity(intent);
                } else {
                    publishForumSuccess();
                }
            }
        });
    }

    /**
     * A completed payment (9000) publishes the post that uploadForum sent from this page; any other
     * result, or one before a post was sent from this page, is ignored.
     */
    public void onEvent(PayResultEvent event) {
        if (event == null || event.getResultCode() != 9000 || publishResult == null) {
            return;
        }
        publishForumSuccess();
    }


    public final void publishForumSuccess() {
        // The publish editor is closed before the plate page opens. REORDER_TO_FRONT brings an
        // existing plate page forward instead of stacking a new one.
        ActivityUtil.finishActivity(NewForumPublishActivity.class);
        Intent intent = new Intent(mContext, ForumPlateActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The forum id and name travel as strings, so a null name arrives as "null".
        intent.putExtra("fid", publishData.target_fid + "");
        intent.putExtra("FNAME", publishData.forum_name + "");
        // With a server result, target_id becomes the new post's id, which the event below then
        // carries.
        if (null != publishResult) {
            publishData.target_id = publishResult.id;
        }
        // a page that asked to hear of a new post (postThread) is told which one
        MyApplication.getBus().post(new event.PublishStateEvent(publishData.target_id, publishData.target_fid, publishData.title));
        intent.putExtra("isGoToMain", false);
        startActivity(intent);
        //删除草稿 -1不删除
        if (draftId != -1L) {
            DraftDao.deleteDraftById(draftId);
        }
        //刷新列表
        if (fragments.size() > 1) {
            ((WaitForPublishDraftFragment) fragments.get(0)).refreshDrafts();
        }
    }
}

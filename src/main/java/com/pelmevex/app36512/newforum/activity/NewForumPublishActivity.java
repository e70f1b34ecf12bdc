/*
 * Runs the screen for writing a forum post, opened one of three ways depending on
 * pageParmer.forumPublishEnterFrom: 2 restores a saved draft, 3 fetches the page data by forumId,
 * and 4 starts an empty page for a given fid. Each of these paths then requests the publish init
 * config, stores it in the ForumPublishDataManager singleton, and calls updataUi. updataUi builds
 * the adapter and header once, then refreshes the bottom-bar icons and labels from
 * publishForumPageData. That model is the shared state here: click-handler callbacks, the title
 * watcher and onEvent write into it, and updataUi reads it back. Every exit through back or cancel
 * goes through checkInputPublishContent, which may save the page as a draft with
 * insertIntoMyDraft. The activity registers with the application bus in init and unregisters in
 * onDestroy.
 */
package com.pelmevex.app36512.newforum.activity;

import cache.AppCache;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.DataCallback;

import io.reactivex.Observable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app36512.MainTabActivity;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.Forum.ForumPublishSelectActivity;
import com.pelmevex.app36512.activity.My.SelectContactsActivity;
import com.pelmevex.app36512.activity.Pai.MapAddressLauncher;
import com.pelmevex.app36512.activity.Pai.Pai_Publish_ChooseTopicActivity;
import com.pelmevex.app36512.newforum.adapter.ForumPublishAdapter;
import com.pelmevex.app36512.newforum.adapter.TypesBeanAdapter;
import com.pelmevex.app36512.newforum.callback.PostItemTouchCallback;
import com.pelmevex.app36512.newforum.entity.ForumPublishPageParmer;
import com.pelmevex.app36512.newforum.utils.ForumPublishDataManager;
import com.pelmevex.app36512.newforum.widget.ExpressionView;
import com.qianfan.qfim.qiniu.uploadtoken.Position;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.chat.ContactsDetailEntity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;
import com.qianfanyun.base.entity.forum.newforum.ShowRangeBean;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;
import com.qianfanyun.base.retrofit.rx.RxSchedulers;
import com.qianfanyun.base.retrofit.rx.ResultSubscriber;
import com.qianfanyun.base.retrofit.rx.RxIoSchedulers;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.NewDraftEntity;
import com.wangjing.dbhelper.model.TypesBean;
import com.wangjing.utilslibrary.ActivityUtil;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtil;

import draft.DraftDao;

import io.reactivex.functions.Function;

import http.HttpClient;

import session.UserSession;

import keyboard.KeyboardUtil;

import event.ForumChooseEvent;

import api.ForumApi;

import constants.AppConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewForumPublishActivity extends BaseActivity {
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.publish_forum_title)
    TextView publishForumTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_fengmian)
    ImageView ivFengmian;
    @BindView(R.id.iv_zaiyao)
    ImageView ivZaiyao;
    @BindView(R.id.iv_yingyue)
    ImageView ivYingyue;
    @BindView(R.id.iv_at)
    ImageView ivAt;
    @BindView(R.id.iv_huati)
    ImageView ivHuati;
    @BindView(R.id.iv_dashang)
    ImageView ivDashang;
    @BindView(R.id.iv_emoje)
    ImageView ivEmoje;
    @BindView(R.id.tv_forum_preview)
    TextView tv_forum_preview;
    @BindView(R.id.tv_choose_address)
    TextView tv_choose_address;
    @BindView(R.id.iv_delete_address)
    ImageView iv_delete_address;

    @BindView(R.id.tv_choose_watch_limit)
    TextView tv_choose_watch_limit;
    @BindView(R.id.expression_view)
    ExpressionView expression_view;
    @BindView(R.id.activity_publish)
    RelativeLayout activityPublish;

    /**
     * Header views, assigned only in initHeardView; they stay null until the first updataUi call
     * creates the adapter and its header.
     */
    private EditText et_title;
    private TextView zhifu_tip_message;

    private RelativeLayout topTip;
    private View line;
    private RecyclerView typeRecycleView;
    private Custom2btnDialog dialog;

    /**
     * Built lazily by the first updataUi call; later calls only notify it, so the header and
     * item-touch helper are attached exactly once.
     */
    private ForumPublishAdapter adapter;
    /**
     * The page model every handler edits and that is saved or previewed; path 3 sets it only when
     * its first request returns, so it can still be null while that page is loading.
     */
    private PublishForumPageData publishForumPageData;

    /**
     * Flipped by the emoji button to show or hide expression_view.
     */
    private boolean isShowExpression = false;
    TypesBeanAdapter typesBeanAdapter;
    /**
     * Stays -1 unless the page was opened from a draft, in which case it holds that draft's id and
     * is handed back to DraftDao.insertOrReplaceDraft.
     */
    Long draftId = -1L;
    private boolean isWebviewPublishForum = false;
    private boolean finishActiityByPublishBtn = false;
    private View heardView;
    private ForumPublishPageParmer pageParmer;
    private boolean isGoToMain = false;
    @Override
    public void setAppTheme() {

    }
    /**
     * Body items shown by the adapter. Each onSuccess points this at
     * publishForumPageData.items_data, so the adapter, the drag callback and the model share one
     * list.
     */
    private List<ForumItemEntity> forumItemEntities;
    /**
     * Decides how to leave the page: if any content item (type 7) has non-empty text, a two-button
     * dialog offers to save a draft; otherwise the page closes at once. If anything throws, for
     * example back pressed while path 3 is still loading so publishForumPageData is null and
     * iterator() fails, the page simply finishes.
     */
    private void checkInputPublishContent() {
        try {
            Iterator<ForumItemEntity> iterator = publishForumPageData.items_data.iterator();
            boolean isShowRemid = false;
            while (iterator.hasNext()) {
                ForumItemEntity entity = iterator.next();
                // Only content items count. For example, a page whose only type-7 item has empty
                // content but whose title is "Hi" closes without a prompt.
                if (entity.getItemType() == 7) {
                    if (!StringUtils.isEmpty(entity.content)) {
                        isShowRemid = true;
                    }
                    if (entity.getItemType() != 7) {
                        isShowRemid = true;
                    }
                }
            }
            if (isShowRemid) {
                dialog = new Custom2btnDialog(mContext);
                dialog.showInfo(mContext.getString(R.string.publish_finish_remind_draft), mContext.getString(R.string.ok), mContext.getString(R.string.cancel));
                dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the page came from a draft, the stored draft is deleted first. OK
                        // then writes a fresh copy with the same draftId, while cancel leaves it
                        // deleted.
                        if (pageParmer.forumPublishEnterFrom==2){
                            DraftDao.deleteDraft(pageParmer.myDraftEntity.getDraftId());
                        }
                        // Saving happens before finishing so the draft is written from the live
                        // model; the toast uses mContext and is shown after finish is requested.
                        insertIntoMyDraft();
                        finishForumPublishActivity();
                        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                    }
                });

                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pageParmer.forumPublishEnterFrom==2){
                            DraftDao.deleteDraft(pageParmer.myDraftEntity.getDraftId());
                        }
                        finishForumPublishActivity();
                    }
                });

            } else {
                finishForumPublishActivity();
            }
        }catch (Exception e){
            this.finish();
        }
    }
    /**
     * Shared exit path: the dialog is dismissed before finish so no window stays attached to a
     * finishing activity. The keyboard is hidden so it does not linger over the previous screen.
     */
    private void finishForumPublishActivity() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Opens the main tab screen only when isGoToMain is set and this activity is the last one
        // open, so closing it does not leave the app with nothing on screen.
        if (isGoToMain && ActivityUtil.getActivityCount() == 1) {
            Intent intent = new Intent(mContext, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        KeyboardUtil.hideSoftInput(this);
        finish();
    }

    /**
     * super is never called; back always goes through the draft check, which finishes the activity
     * itself.
     */
    @Override
    public void onBackPressed() {
        checkInputPublishContent();
    }

    /**
     * Order matters: the layout must be set before ButterKnife binds views, and initView uses
     * those bound views. The bus registration lets onEvent receive forum choices. pageParmer comes
     * from the "pageParmer" extra that the navToActivity methods put in.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_forum_publish);
        ButterKnife.bind(this);
        MyApplication.getBus().register(this);
        setSlideBack();
        initView();
        pageParmer =  (ForumPublishPageParmer) getIntent().getSerializableExtra("pageParmer");
        // The loading view stays up until updataUi dismisses it or a failure callback shows the
        // error state.
        mLoadingView.showLoading(true);

        // Path 3 chains two requests: the page data by forumId, then the config for the target_fid
        // found in that response. flatMap stores the page data in the field first, so onSuccess
        // can read it.
        if (3 == pageParmer.forumPublishEnterFrom){
            HttpClient.getInstance().create(ForumApi.class).getForumPublishData(0,pageParmer.forumId).compose(RxSchedulers.applySchedulers()).flatMap(new Function<PublishForumPageData,Observable<PublishInitConfig>>(){
                @Override
                public Observable<PublishInitConfig>apply(PublishForumPageData forumPublishEntity)throws Exception{
                    publishForumPageData = forumPublishEntity;
                    LogUtil.d("currentthread"+Thread.currentThread());
                    return HttpClient.getInstance().create(ForumApi.class).getPublishInitConfig(forumPublishEntity.target_fid,0,1).compose(RxSchedulers.applySchedulers());
                }
            }).compose(RxIoSchedulers.applyIoSchedulers()).subscribe(new ResultSubscriber<PublishInitConfig>(){
                @Override
                public void onSuccess(PublishInitConfig forumPublishEntity){
                    // Stored in the singleton because updataUi reads its show_range list.
                    // forum_name and forum_type from the config overwrite the page's own values.
                    ForumPublishDataManager.getInstance().publishInitConfig = forumPublishEntity;
                    forumItemEntities  = publishForumPageData.items_data;
                    publishForumPageData.forum_name = forumPublishEntity.forum_name;
                    publishForumPageData.themeTypeEntity = forumPublishEntity.forum_type;
                    updataUi();
                }

                @Override
                public void onFail(Throwable t,int responseThrowable){
                    // Both failure callbacks switch the loading view to its failed state with the
                    // returned code.
                    mLoadingView.showFailed(responseThrowable);
                }

                @Override
                public void onOtherRet(BaseEntity baseEntity,int responseThrowable){
                    mLoadingView.showFailed(responseThrowable);
                }

                @Override
                public void onAfter(){
                }
            });
        }else if (4 == pageParmer.forumPublishEnterFrom) {
            // Path 4 builds the page locally: target_type 0, target_fid from the caller, and one
            // empty content item (type 7), so the editor opens with a single body block. Its
            // attaches list is set to an empty list because insertIntoMyDraft calls size() on it.
            publishForumPageData = new PublishForumPageData();
            forumItemEntities = publishForumPageData.items_data;
            publishForumPageData.target_type = 0;
            publishForumPageData.target_fid = pageParmer.fid;
            ForumItemEntity cotentBean = new ForumItemEntity();
            cotentBean.setType(7);
            cotentBean.attaches = new ArrayList<>();
            forumItemEntities.add(cotentBean);
            // Only the config is fetched here, because the page data already exists locally.
            HttpClient.getInstance().create(ForumApi.class).getPublishInitConfig(publishForumPageData.target_fid,0,1).compose(RxIoSchedulers.applyIoSchedulers()).compose(RxSchedulers.applySchedulers()).subscribe(new ResultSubscriber<PublishInitConfig>(){
                @Override
                public void onSuccess(PublishInitConfig forumPublishEntity){
                    ForumPublishDataManager.getInstance().publishInitConfig = forumPublishEntity;
                    forumItemEntities  = publishForumPageData.items_data;
                    publishForumPageData.forum_name = forumPublishEntity.forum_name;
                    publishForumPageData.themeTypeEntity = forumPublishEntity.forum_type;
                    updataUi();
                }

                @Override
                public void onFail(Throwable t,int responseThrowable){
                    mLoadingView.showFailed(responseThrowable);
                }

                @Override
                public void onOtherRet(BaseEntity baseEntity,int responseThrowable){
                    mLoadingView.showFailed(responseThrowable);
                }

                @Override
                public void onAfter(){
                }
            });
        } else if (2 == pageParmer.forumPublishEnterFrom) {//草稿箱进来
            // Path 2 restores the whole page from the draft's stored JSON, the same text
            // insertIntoMyDraft writes. The draft id is kept so a later save goes to DraftDao with
            // it.
            publishForumPageData = JSON.parseObject(pageParmer.myDraftEntity.getPublishJson(), PublishForumPageData.class);
            draftId = pageParmer.myDraftEntity.getDraftId();
            HttpClient.getInstance().create(ForumApi.class).getPublishInitConfig(publishForumPageData.target_fid,0,1).compose(RxIoSchedulers.applyIoSchedulers()).compose(RxSchedulers.applySchedulers()).subscribe(new ResultSubscriber<PublishInitConfig>(){
                @Override
                public void onSuccess(PublishInitConfig forumPublishEntity){
                    ForumPublishDataManager.getInstance().publishInitConfig = forumPublishEntity;
                    forumItemEntities  = publishForumPageData.items_data;
                    publishForumPageData.forum_name = forumPublishEntity.forum_name;
                    publishForumPageData.themeTypeEntity = forumPublishEntity.forum_type;
                    updataUi();
                }

                @Override
                public void onFail(Throwable t,int responseThrowable){
                    mLoadingView.showFailed(responseThrowable);
                }

                @Override
                public void onOtherRet(BaseEntity baseEntity,int responseThrowable){
                    mLoadingView.showFailed(responseThrowable);
                }

                @Override
                public void onAfter(){
                }
            });
        }
    }
    /**
     * Emoji picks are inserted at the adapter's cursor. Whenever the soft keyboard reports a
     * positive height, the emoji panel is hidden so the two never stack.
     */
    private void initView() {
        publishForumTitle.setVisibility(View.GONE);
        expression_view.initView(getSupportFragmentManager(), new DataCallback<Emojicon>() {
            @Override
            public void getData(Emojicon data) {
                LogUtil.d(data.getEmojiStr() + "");
                adapter.addEmojicon(data);
            }
        });

        KeyboardUtil.registerSoftInputChangedListener(this, new KeyboardUtil.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height > 0) {
                    expression_view.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Inflates the header that holds the tip, the title input and the horizontal type-tag list; it
     * is called once, from the first updataUi.
     */
    private View initHeardView() {
        heardView = LayoutInflater.from(this).inflate(R.layout.item_forum_heard, null);
        topTip = heardView.findViewById(R.id.top_tip);
        zhifu_tip_message = heardView.findViewById(R.id.zhifu_tip_message);
        et_title = heardView.findViewById(R.id.et_title);
        typeRecycleView = heardView.findViewById(R.id.rv_biao_qian);
        line = heardView.findViewById(R.id.line);

        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies every edit into the model so preview and draft saving see the current
                // title. updataUi's et_title.setText also fires this, writing the same value back.
                publishForumPageData.title = s.toString();
            }
        });
        et_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
        return heardView;
    }

    /**
     * One handler for the title bar and bottom bar. Most picker callbacks write their result into
     * publishForumPageData and then call updataUi so the icons reflect the new state.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_choose_address, R.id.tv_choose_watch_limit, R.id.tv_forum_preview, R.id.iv_fengmian, R.id.iv_zaiyao, R.id.iv_yingyue, R.id.iv_at, R.id.iv_huati, R.id.iv_dashang, R.id.iv_emoje, R.id.publish_forum_title,R.id.iv_delete_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.tv_choose_address://地址位置
                // The map picker opens at the currently saved coordinates, and its result replaces
                // latitude and longitude in every case.
                MapAddressLauncher.launch(this, publishForumPageData.latitude,
                        publishForumPageData.longitude, AppConstants.MapAddress.Source.FORUM,
                        new DataCallback<MapAddressResultData>() {
                            @Override
                            public void getData(MapAddressResultData data) {
                                publishForumPageData.latitude = data.latitude;
                                publishForumPageData.longitude = data.lontitude;
                                tv_choose_address.setText(data.poi_name);

                                // When the picker returns the placeholder label, the address is
                                // stored as empty and the delete icon is hidden; the coordinates
                                // still take the returned values.
                                if ("显示位置".equals(data.poi_name)) {
                                    publishForumPageData.address = "";
                                    iv_delete_address.setVisibility(View.GONE);
                                } else {
                                    publishForumPageData.address = data.poi_name;
                                    iv_delete_address.setVisibility(View.VISIBLE);
                                }

                                LogUtil.e("latitude:======" + publishForumPageData.latitude, "lontitude:======" + publishForumPageData.longitude + "address"+publishForumPageData.address);
                            }
                        });
                break;
            case R.id.iv_delete_address:
                // Clears the address and both coordinates, then restores the placeholder label.
                publishForumPageData.address = "";
                publishForumPageData.latitude = "";
                publishForumPageData.longitude = "";
                tv_choose_address.setText("显示位置");
                iv_delete_address.setVisibility(View.GONE);
                break;
            case R.id.tv_choose_watch_limit://可见范围
                // After a new range is chosen, updataUi re-checks whether range "3" needs its tip
                // shown.
                ChooseWatchLimitsActivity.navToActivity(this, publishForumPageData.show_range, data -> {
                    publishForumPageData.show_range = data;
                    tv_choose_watch_limit.setText(publishForumPageData.getShow_range_Name());
                    updataUi();
                });
                break;
            case R.id.tv_forum_preview:
                // Preview opens only when the model passes its check for mode 2; otherwise the
                // model's reason for the same mode is shown as a toast.
                if (publishForumPageData.judgeIsPublishEnable(2)) {//预览
                    ForumPreviewActivity.navToActivity(mContext, publishForumPageData);
                } else {
                    showToast(publishForumPageData.unablePublishTip(2));
                }
                break;
            case R.id.iv_fengmian:
                // Gathers attachments from every body item in list order, skipping null or empty
                // lists. For example, items with 2 and 1 attachments give a list of 3 to choose a
                // cover from.
                List<CommonAttachEntity> attatchList = new ArrayList<>();
                for (ForumItemEntity itemEntity : forumItemEntities) {
                    if (itemEntity.attaches != null && itemEntity.attaches.size() != 0) {
                        attatchList.addAll(itemEntity.attaches);
                    }
                }
                SetCoverActivity.navToActivity(mContext, attatchList, publishForumPageData.title, (attachList, type) -> {
                    // A show_type other than -1 makes updataUi show the selected cover icon.
                    publishForumPageData.attaches = attachList;
                    publishForumPageData.show_type = type;
                    updataUi();
                });
                break;
            case R.id.iv_zaiyao:
                // Tells the summary screen whether a summary already exists, so it can open in
                // edit rather than add mode.
                boolean summaryisSet = !StringUtils.isEmpty(publishForumPageData.summary);
                SummaryActivity.Instance.navToActivity(mContext, summaryisSet, publishForumPageData.summary, data -> {
                    publishForumPageData.summary = data;
                    updataUi();
                });
                break;
            case R.id.iv_yingyue:
                // Assumes publishForumPageData.music is non-null; only the chosen file's URL is
                // copied back.
                boolean isChangeMusic = !StringUtils.isEmpty(publishForumPageData.music.url);
                ChooseMusicActivity.Instance.navToActivity(mContext, isChangeMusic, publishForumPageData.music, Position.FORUM, data -> {
                    publishForumPageData.music.url = data.getFileUrl();
                    updataUi();
                });

                break;
            case R.id.iv_at:
                // The shared contact-selection cache in AppCache is cleared so the picker starts
                // with nothing selected. A null result is ignored, and each returned contact is
                // inserted as a mention through the adapter.
                hideKeyboard();
                AppCache.selectedContacts.clear();
                AppCache.selectedContactIds.clear();
                SelectContactsActivity.navToActivityFromForum(this, new DataCallback<List<ContactsDetailEntity>>() {
                    @Override
                    public void getData(List<ContactsDetailEntity> data) {
                        if (data == null) {
                            return;
                        }
                        for (ContactsDetailEntity contactsDetailEntity : data) {
                            if (adapter != null) {
                                adapter.addAtPerson(contactsDetailEntity);
                            }
                        }
                    }
                });
                break;
            case R.id.iv_huati://添加话题
                Pai_Publish_ChooseTopicActivity.navToActivity(this, new DataCallback<InfoFlowTopicEntity>() {
                    @Override
                    public void getData(InfoFlowTopicEntity data) {
                        adapter.addTopic(data);
                    }
                });
                break;
            case R.id.iv_dashang:
                break;
            case R.id.iv_emoje:
                // The flag and visibility change together. The keyboard is hidden when the panel
                // opens so both do not share the screen.
                isShowExpression = !isShowExpression;
                if (isShowExpression) {
                    expression_view.setVisibility(View.VISIBLE);
                    hideKeyboard();
                } else {
                    expression_view.setVisibility(View.GONE);
                }
                break;
            case R.id.publish_forum_title:
                // No result is read back here; the page model changes for a chosen forum only
                // through onEvent.
                Intent intent = new Intent(mContext, ForumPublishSelectActivity.class);
                intent.putExtra("fid", publishForumPageData.target_fid);
                intent.putExtra("has_classify", 0);
                startActivity(intent);
                break;
        }
    }
    /**
     * Returns silently when the face-auth limit applies. Otherwise it starts path 4 with the given
     * forum id stored as fid.
     */
    public static void navToActivityWithFid(Context context, int fid){
        if (FaceAuthLimitUtil.Companion.isFaceAuthLimited(0)) {
            return;
        }
        Intent intent = new Intent(context, NewForumPublishActivity.class);
        ForumPublishPageParmer pageParmer = new ForumPublishPageParmer();
        pageParmer.fid = fid;
        pageParmer.forumPublishEnterFrom = 4;
        intent.putExtra("pageParmer", pageParmer);
        context.startActivity(intent);
    }

    /**
     * The argument is stored as forumId, not fid, and starts path 3, where the real target forum
     * comes from the server response.
     */
    public static void navToActivityWithTid(Context context, int fid){
        if (FaceAuthLimitUtil.Companion.isFaceAuthLimited(0)) {
            return;
        }
        Intent intent = new Intent(context, NewForumPublishActivity.class);
        ForumPublishPageParmer pageParmer = new ForumPublishPageParmer();
        pageParmer.forumId = fid;
        pageParmer.forumPublishEnterFrom = 3;
        intent.putExtra("pageParmer", pageParmer);
        context.startActivity(intent);
    }
    /**从草稿点击跳入*/
    public static void navToActivityFromDraft(Context context, NewDraftEntity myDraftEntity){
        // The draft entity travels inside the Serializable pageParmer and starts path 2, where its
        // stored JSON is parsed back into the page model.
        if (FaceAuthLimitUtil.Companion.isFaceAuthLimited(0)) {
            return;
        }
        Intent intent = new Intent(context, NewForumPublishActivity.class);
        ForumPublishPageParmer pageParmer = new ForumPublishPageParmer();
        pageParmer.forumPublishEnterFrom = 2;
        pageParmer.myDraftEntity = myDraftEntity;
        intent.putExtra("pageParmer", pageParmer);
        context.startActivity(intent);
    }

    /**
     * Refreshes every widget from publishForumPageData. It requires ForumPublishDataManager's
     * publishInitConfig to be set, which each caller does just before calling it.
     */
    private void updataUi() {
        publishForumTitle.setVisibility(View.VISIBLE);
        mLoadingView.dismissLoadingView();
        if (adapter == null) {
            adapter = new ForumPublishAdapter(forumItemEntities, recyclerView);
            adapter.addHeaderView(initHeardView());
            // The drag callback receives the same list the adapter shows, so reordering works on
            // the shared items.
            ItemTouchHelper.Callback callback = new PostItemTouchCallback(adapter, forumItemEntities);
            final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Range "3" reveals the tip; ConfigHelper.getAnonymous is called only when the matching
        // range entry from the config has a non-empty need_cash.
        if (publishForumPageData.show_range.equals("3")) {
            zhifu_tip_message.setVisibility(View.VISIBLE);
            for (ShowRangeBean showRangeBean : ForumPublishDataManager.getInstance().publishInitConfig.show_range) {
                if (showRangeBean.type.equals("3")) {
                    if (!StringUtils.isEmpty(showRangeBean.need_cash)) {
                        ConfigHelper.getAnonymous(mContext);
                    }
                }
            }
        }

        publishForumTitle.setText(publishForumPageData.forum_name);
        if (StringUtils.isEmpty(publishForumPageData.address)) {
            tv_choose_address.setText("显示位置");
        } else {
            tv_choose_address.setText(publishForumPageData.address);
        }
        tv_choose_watch_limit.setText(publishForumPageData.getShow_range_Name());
        // show_type -1 means no cover has been chosen.
        if (publishForumPageData.show_type == -1) {
            ivFengmian.setImageResource(R.mipmap.cover_normal);
        } else {
            ivFengmian.setImageResource(R.mipmap.cover_select);
        }
        if (StringUtils.isEmpty(publishForumPageData.summary)) {//没有摘要
            ivZaiyao.setImageResource(R.mipmap.zai_yao_normal);
        } else {
            ivZaiyao.setImageResource(R.mipmap.zai_yao_select);
        }

        if (StringUtils.isEmpty(publishForumPageData.music.url)) {//没有音乐
            ivYingyue.setImageResource(R.mipmap.music_normal);
        } else {
            ivYingyue.setImageResource(R.mipmap.music_select);
        }

        et_title.setText(publishForumPageData.title);

        // Marks as selected the type whose id equals target_sid: with target_sid 5 and type ids 3
        // and 5, the second one is selected. A new tag adapter is made on each call, and a tap
        // writes the chosen id back to target_sid.
        if (publishForumPageData.themeTypeEntity != null && publishForumPageData.themeTypeEntity.getTypes() != null) {
            line.setVisibility(View.VISIBLE);

            for (TypesBean typesBean : publishForumPageData.themeTypeEntity.getTypes()) {
                if (publishForumPageData.target_sid == typesBean.getTypeid()) {
                    typesBean.setSelect(true);
                }
            }

            typeRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            typesBeanAdapter = new TypesBeanAdapter(publishForumPageData.themeTypeEntity.getTypes(), new DataCallback<Integer>() {
                @Override
                public void getData(Integer data) {
                    publishForumPageData.target_sid = data;
                }
            });
            typeRecycleView.setAdapter(typesBeanAdapter);
        } else {
            line.setVisibility(View.GONE);
        }

        // A value of 1 selects the hint text for a required title; any other value selects the
        // optional one.
        if (AppCache.getInstance().getForumTitleRequired() == 1) {
            et_title.setHint(getResources().getString(R.string.forum_title_hint));
        } else {
            et_title.setHint(getResources().getString(R.string.forum_title_hint_no));
        }
    }
    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Uses the RecyclerView's window token, so the keyboard closes whichever view in this
        // window has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
    }
    /**
     * Applies a forum choice from the bus: sets the new fid, name and type, resets the visible
     * range to "0", then refetches the config for that fid. Failures are silent, and the catch
     * covers a null model if the event arrives before loading finishes.
     */
    public void onEvent(ForumChooseEvent forumChooseEvent) {
        try {
            publishForumPageData.target_fid = forumChooseEvent.getFid();
            publishForumPageData.forum_name = forumChooseEvent.getForumName();
            publishForumPageData.themeTypeEntity = forumChooseEvent.getThemeTypeEntity();
            publishForumPageData.show_range = "0";
            HttpClient.getInstance().create(ForumApi.class).getPublishInitConfig(publishForumPageData.target_fid,0,1).compose(RxIoSchedulers.applyIoSchedulers()).compose(RxSchedulers.applySchedulers()).subscribe(new ResultSubscriber<PublishInitConfig>(){
                @Override
                public void onSuccess(PublishInitConfig forumPublishEntity){
                    ForumPublishDataManager.getInstance().publishInitConfig = forumPublishEntity;
                    forumItemEntities  = publishForumPageData.items_data;
                    publishForumPageData.themeTypeEntity = forumPublishEntity.forum_type;
                    publishForumPageData.forum_name = forumPublishEntity.forum_name;
                    updataUi();
                }

                @Override
                public void onFail(Throwable t,int responseThrowable){
                }

                @Override
                public void onOtherRet(BaseEntity baseEntity,int responseThrowable){
                }

                @Override
                public void onAfter(){
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register call in init, so the bus stops delivering events to a destroyed
        // activity.
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }
    /**
     * Writes the page to DraftDao: the list preview uses the first content item's plain text and
     * its first attachment. The whole model is stored as JSON so that navToActivityFromDraft can
     * rebuild it.
     */
    private void insertIntoMyDraft() {
        Iterator<ForumItemEntity> iterator = publishForumPageData.items_data.iterator();
        String playUrl = "";
        int type = 0;
        String content = "";
        // the first content item supplies the draft's text and its first attachment
        while (iterator.hasNext()) {
            ForumItemEntity entity = iterator.next();
            if (entity.getItemType() == 7) {
                content = entity.contentWithOutHtml;
                // The attaches list must be non-null here. With attachments [a, b], type and
                // playUrl come from a. With none, type stays 0 and playUrl stays empty.
                if (entity.attaches.size() > 0) {
                    type = (entity.attaches.get(0).getType());
                    playUrl = entity.attaches.get(0).getUrl();
                }
                break;
            }
        }
        long resultId = DraftDao.insertOrReplaceDraft(draftId,publishForumPageData.target_id,String.valueOf(UserSession.getInstance().getUid()),publishForumPageData.title,content,0,publishForumPageData.target_fid+"",publishForumPageData.forum_name,type,playUrl,JSON.toJSONString(publishForumPageData),2);
        LogUtil.d("插入返回的resultId"+resultId);
    }
}

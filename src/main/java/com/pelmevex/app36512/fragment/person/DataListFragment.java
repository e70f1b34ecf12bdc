/*
 * Shows one user's dating profile inside a scrolling parent. init builds the lists and adapters,
 * then loadUserInfo fetches the profile for userId, copies its status flags into fields and calls
 * refreshDisplayState to derive maskStatus and tipsStatus. Those two values choose which sections
 * are shown (photos, declaration, voice clip, tags, auth badges, detail rows), and later decide
 * whether a photo or "more" tap opens the viewer or a dialog. The fragment registers on the
 * application bus in onCreate, unregisters in onDestroy, and reloads on login and avatar events. A
 * voice clip plays through a MediaPlayer that is released on completion, pause or destroy.
 */
package com.pelmevex.app36512.fragment.person;

import cache.AppCache;

import http.HttpClient;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.My.EditPersonInfoActivity;
import com.pelmevex.app36512.activity.My.PayMakeFriendsActivity;
import com.pelmevex.app36512.activity.My.adapter.PersonLevelAdapter;
import com.pelmevex.app36512.activity.photo.MakeFriendPhotoActivity;
import com.pelmevex.app36512.activity.photo.PhotoSeeAndSaveActivity;
import com.pelmevex.app36512.entity.pai.PaiFriendChooseEntity;
import com.pelmevex.app36512.fragment.adapter.HorizontalPhotoAdapter;
import com.pelmevex.app36512.fragment.adapter.LikerAdapter;
import com.pelmevex.app36512.wedgit.AutoLineFeedLayoutManager;
import com.pelmevex.app36512.wedgit.OneButtonDialog;
import com.pelmevex.app36512.wedgit.labelLayout.LabelLayout;
import com.qianfanyun.base.base.fragment.BaseScrollFragment;
import com.qianfanyun.base.entity.AttachesEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.my.AudioInfoEntity;
import com.qianfanyun.base.entity.my.MakeFriendsData;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;
import com.qianfanyun.base.entity.my.TagsData;
import com.qianfanyun.base.entity.my.UserTagEntity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollLayoutChild;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import friendapi.PaiFriendApi;

import retrofit2.Call;

import event.AvatarChangedEvent;
import event.ReviewStatusEvent;

import callback.ApiCallback;

import api.ProfileApi;

import session.UserSession;

import distance.DistanceEvent;

public class DataListFragment extends BaseScrollFragment implements ScrollLayoutChild {
    @BindView(R.id.sv_root)
    ScrollView svRoot;
    @BindView(R.id.vs_info)
    ViewStub vs_info;
    @BindView(R.id.lbl_label)
    LabelLayout lbl_label;
    @BindView(R.id.ll_tags)
    LinearLayout ll_tags;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.ll_age)
    LinearLayout ll_age;
    @BindView(R.id.div_jiaoyou_age)
    View div_jiaoyou_age;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_constellation)
    TextView tv_constellation;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.rv_jiaoyou_photo)
    RecyclerView rv_jiaoyou_photo;
    @BindView(R.id.ll_jiaoyou_photo)
    LinearLayout ll_jiaoyou_photo;
    @BindView(R.id.div_jiaoyou)
    View div_jiaoyou;
    @BindView(R.id.div_jiaoyou2)
    View div_jiaoyou2;
    @BindView(R.id.rl_jiaoyou)
    RelativeLayout rl_jiaoyou;
    @BindView(R.id.tv_declaration)
    TextView tv_declaration;
    @BindView(R.id.line_constellation)
    View lineConstellation;
    @BindView(R.id.ll_auth_info)
    LinearLayout vs_auth_info;
    @BindView(R.id.ll_auth_jiaoyou)
    LinearLayout vs_auth_jiaoyou;
    @BindView(R.id.div_jiaoyou_info)
    View div_jiaoyou_info;
    @BindView(R.id.ll_jiaoyou_info)
    LinearLayout ll_jiaoyou_info;

    /**
     * Viewer entries built only from the real photos the server returned, in server order.
     * openPhotoViewer hands this list to the full-screen viewer, so its indexes match the first
     * entries of photos.
     */
    public ArrayList<AttachesEntity> attaches;
    /**
     * Backing list of photoAdapter and of the all-photos screen: the real photos followed by blank
     * placeholders up to the reported photo count. For example, 6 returned photos with a count of
     * 9 give 9 entries here but only 6 in attaches.
     */
    public ArrayList<PhotoInfoEntity> photos;
    public int isFriend;
    /**
     * True when the auth badges were put in the info container rather than the dating container.
     * It is read at the end of loading to decide whether the constellation divider is hidden.
     */
    public boolean authShownInInfo;
    public Custom2btnDialog twoButtonDialog;
    public OneButtonDialog tipDialog;
    /**
     * -1 means the viewer's own review state is not known yet. openPhotoViewer skips its review
     * check while the value is -1, and refreshDisplayState sets it back to -1 for a logged-out
     * viewer when the admin VIP rule is off.
     */
    public int reviewStatusMe = -1; // 默认是-1
    public int currentUid;
    public int userId;
    /**
     * Access code set by refreshDisplayState and read by loadUserInfo and openPhotoViewer. While
     * it is still -1, no case in openPhotoViewer's switch matches, so a tap does nothing, and
     * loadUserInfo takes its full-display branch.
     */
    public int tipsStatus = -1;// 默认是-1
    /**
     * Set only by refreshDisplayState, to 1, 2 or 3. The value 3 shows the detail rows and lets
     * the cover open every photo. Each photo also receives a copy of this value for the adapter.
     */
    public int maskStatus;
    public int joinStatus;
    public int joinStatusMe;
    public MakeFriendsData friendsData;
    /**
     * Boxed flags filled from the 1/0 fields of the response. refreshDisplayState unboxes them, so
     * it must not run before loadUserInfo has set them; meetVip is read only when adminNeedVip is
     * true.
     */
    public Boolean adminNeedVip, meetVip;
    /**
     * Per-field visibility flags from the response. When this is null, every non-empty detail row
     * is shown; otherwise a flag of 0 hides its row.
     */
    public MakeFriendsData.UserInfoStatus userInfoStatus;
    public HorizontalPhotoAdapter photoAdapter;
    public LikerAdapter likerAdapter;
    public List<MakeFriendsData.Liker> likers;
    public int privacyStatus;
    /**
     * Non-null only from playVoice until completion, pause or destroy. The voice bar tap checks it
     * to ignore repeat taps while a clip is playing.
     */
    public MediaPlayer mediaPlayer;
    public PersonLevelAdapter levelAdapter;
    public AutoLineFeedLayoutManager layoutManager;
    public RecyclerView authRecycler;
    /**
     * Parallel palettes of four entries each. Tag i gets the text color and background at index i
     * % 4, so the fifth tag reuses the first pair and the sixth tag the second.
     */
    public static final int[] labelTextColors = new int[]{R.color.color_ffa9a9, R.color.color_15bfff, R.color.color_50d165, R.color.color_ff961b};
    public static final int[] labelBackgrounds = new int[]{R.drawable.label_selected_fffa9a9, R.drawable.label_selected_15bfff, R.drawable.label_selected_50d165, R.drawable.label_selected_ff961b};

    @BindView(R.id.ll_yuyintiao)
    LinearLayout ll_yuyintiao;
    @BindView(R.id.btn_play_anim)
    Button btn_play_anim;
    @BindView(R.id.tv_yuyin_time)
    TextView tv_yuyin_time;
    @BindView(R.id.rl_constellation)
    RelativeLayout rl_constellation;
    @BindView(R.id.rl_yuyin)
    RelativeLayout rl_yuyin;
    @BindView(R.id.div_yuyin)
    View div_yuyin;
    @BindView(R.id.rl_photo)
    RelativeLayout rl_photo;
    public AnimationDrawable anim;
    @BindView(R.id.tv_photo_num)
    TextView tv_photo_num;
    @BindView(R.id.iv_loading)
    ImageView iv_loading;
    @BindView(R.id.v_bottom_gradient)
    View v_bottom_gradient;

    /**
     * Returns the shared static array itself, so a caller that writes into it changes the colors
     * for every later tag layout.
     */
    public static int[] getLabelTextColors() {
        return labelTextColors;
    }

    public static int[] getLabelBackgrounds() {
        return labelBackgrounds;
    }


    /**
     * Shows the loading view, when the base class has provided one, before the views are built and
     * the first fetch starts.
     */
    @Override
    public void init() {
        if (loadingView != null) {
            loadingView.showLoading(false);
        }
        initViews();
    }

    /**
     * The order matters here. photos, photoAdapter, levelAdapter and layoutManager must exist
     * before loadUserInfo, whose callback fills and notifies them. The click listener can only be
     * attached once photoAdapter exists.
     */
    private void initViews() {
        attaches = new ArrayList<>();
        tipDialog = new OneButtonDialog(context);
        twoButtonDialog = new Custom2btnDialog(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_jiaoyou_photo.setLayoutManager(linearLayoutManager);
        photos = new ArrayList<>();
        photoAdapter = new HorizontalPhotoAdapter(context, photos);
        rv_jiaoyou_photo.setAdapter(photoAdapter);

        likers = new ArrayList<>();
        likerAdapter = new LikerAdapter(context, likers);

        // Starts with no data. setupAuthList later gives it the auth groups and binds it, together
        // with layoutManager, to whichever auth RecyclerView was inflated.
        levelAdapter = new PersonLevelAdapter(context, null);
        layoutManager = new AutoLineFeedLayoutManager();

        loadUserInfo();

        setPhotoClickListener();
    }

    /**
     * Fetches the profile for userId and, when ret is 0 and data is present, rebuilds the page in
     * this order: status fields, refreshDisplayState, auth badges, photos, declaration, voice,
     * tags, basic info and distance. Any other ret code or null data only dismisses the loading
     * view and leaves the page as it was. On failure the loading view shows the error, and a tap
     * on it retries this same method.
     */
    private void loadUserInfo() {
        HttpClient.getInstance().create(ProfileApi.class).getMakeFriendsInfo(userId).enqueue(new ApiCallback<BaseEntity<MakeFriendsData>>() {
            @Override
            public void onSuc(BaseEntity<MakeFriendsData> baseEntity) {
                loadingView.dismissLoadingView();
                if (baseEntity.getRet() == 0) {
                    friendsData = baseEntity.getData();
                    if (friendsData != null) {
                        userInfoStatus = friendsData.getList_visible();
                        joinStatus = friendsData.getJoin_status();
                        joinStatusMe = friendsData.getJoin_status_me();
                        isFriend = friendsData.getIs_friend();
                        privacyStatus = friendsData.getPrivacy_status();
                        reviewStatusMe = friendsData.getReview_status_me();
                        // Other bus listeners receive the viewer's review state as soon as it
                        // arrives, before any view on this page is updated.
                        MyApplication.getBus().post(new ReviewStatusEvent(reviewStatusMe));

                        if (friendsData.getAdmin_need_vip() == 1) {
                            adminNeedVip = true;
                        } else {
                            adminNeedVip = false;
                        }
                        if (friendsData.getIs_meet_vip() == 1) {
                            meetVip = true;
                        } else {
                            meetVip = false;
                        }

                        // Must come after all the status fields above are copied. tipsStatus and
                        // maskStatus are derived from those fields and steer every visibility
                        // choice that follows.
                        refreshDisplayState();

                        // The auth groups stay null when the response has no auths object. Both
                        // placement branches below then add nothing.
                        List<UserTagEntity.GroupsBean> auths = null;
                        if (null != friendsData.getAuths()) {
                            auths = friendsData.getAuths().getGroups();
                        }
                        // Dating info is shown when isFriend is not 2 and joinStatus is neither 0
                        // nor 2. For example, isFriend 0 with joinStatus 1 takes this branch,
                        // while joinStatus 0 takes the else branch and puts the badges in the info
                        // container.
                        if (isFriend != 2 && joinStatus != 2 && joinStatus != 0) {
                            ll_jiaoyou_info.setVisibility(View.VISIBLE);
                            div_jiaoyou_info.setVisibility(View.VISIBLE);
                            if (auths != null && auths.size() > 0) {
                                // The badge layout is inflated into the container first and
                                // rv_auth is then looked up inside it, so authRecycler points at
                                // this copy before setupAuthList binds it.
                                vs_auth_jiaoyou.addView(LayoutInflater.from(context).inflate(R.layout.layout_auth_person, null));
                                authRecycler = vs_auth_jiaoyou.findViewById(R.id.rv_auth);
                                View lineTopAuth = vs_auth_jiaoyou.findViewById(R.id.line_top_auth);
                                lineTopAuth.setVisibility(View.GONE);
                                v_bottom_gradient.setVisibility(View.GONE);
                                authShownInInfo = false;
                                vs_auth_info.setVisibility(View.GONE);
                                setupAuthList(auths, vs_auth_jiaoyou);
                            }
                        } else {
                            ll_jiaoyou_info.setVisibility(View.GONE);
                            div_jiaoyou_info.setVisibility(View.GONE);
                            if (auths != null && auths.size() > 0) {
                                // Badges go in the info container here. authShownInInfo records
                                // that choice for the divider check at the end of this callback.
                                vs_auth_info.addView(LayoutInflater.from(context).inflate(R.layout.layout_auth_person, null));
                                authRecycler = vs_auth_info.findViewById(R.id.rv_auth);
                                authShownInInfo = true;
                                vs_auth_jiaoyou.setVisibility(View.GONE);
                                setupAuthList(auths, vs_auth_jiaoyou);
                            }
                        }

                        // Only photos is cleared before a reload. attaches is appended to below
                        // and is cleared by the event handlers before they reload.
                        if (photos != null) {
                            photos.clear();
                        }

                        // tipsStatus 5 hides photos, declaration, voice and tags entirely; only
                        // the basic info block below is still filled.
                        if (tipsStatus == 5) {
                            ll_jiaoyou_photo.setVisibility(View.GONE);
                            tv_declaration.setVisibility(View.GONE);
                            rl_jiaoyou.setVisibility(View.GONE);// 个人声明
                            div_jiaoyou.setVisibility(View.GONE);
                            div_jiaoyou2.setVisibility(View.GONE);// 个人声明和语音之间有分割线显示和隐藏
                            ll_yuyintiao.setVisibility(View.GONE);// 语音
                            rl_yuyin.setVisibility(View.GONE);
                            div_yuyin.setVisibility(View.GONE);
                            ll_tags.setVisibility(View.GONE);
                        } else if (tipsStatus == 6) {
                            // tipsStatus 6 shows only the photo strip and the "more" link.
                            // Declaration, voice and tags stay hidden until a later reload changes
                            // the state.
                            List<PhotoInfoEntity> photoList = friendsData.getPhotos();
                            if (photoList != null && photoList.size() != 0) {
                                ll_jiaoyou_photo.setVisibility(View.VISIBLE);
                                // The count label uses the server's total, which can be larger
                                // than the returned list. The difference is filled with
                                // placeholders further down.
                                tv_photo_num.setText("共" + friendsData.getPhotos_num() + "张");
                                for (int j = 0; j < photoList.size(); j++) {
                                    AttachesEntity attach = new AttachesEntity();
                                    // Each photo is stamped with the current maskStatus before it
                                    // is stored, so the adapter can draw it accordingly.
                                    PhotoInfoEntity photo = (PhotoInfoEntity) photoList.get(j);
                                    photo.setMaskStatus(maskStatus);
                                    attach.setUrl(photo.getUrl());
                                    attach.setBig_url(photo.getBig_url());
                                    attach.setWidth(photo.getWidth());
                                    attach.setHeight(photo.getHeight());
                                    attach.setVideo_url(photo.getVideo_url());
                                    attaches.add(attach);
                                }
                                photos.addAll(photoList);

                                // Placeholder loop: with a total of 9 and 6 returned photos, 9 - 6
                                // = 3 blank entries are appended, each carrying maskStatus.
                                // attaches gets no entry for them.
                                try {
                                    if (friendsData.getPhotos_num() > photoList.size()) {
                                        for (int i = 0; i < friendsData.getPhotos_num() - photoList.size(); i++) {
                                            PhotoInfoEntity photo = new PhotoInfoEntity();
                                            photo.setMaskStatus(maskStatus);
                                            photos.add(photo);
                                        }
                                    }
                                } catch (Exception e) {
                                }


                                photoAdapter.notifyDataSetChanged();
                            } else {
                                ll_jiaoyou_photo.setVisibility(View.GONE);
                            }
                            tv_declaration.setVisibility(View.GONE);
                            rl_jiaoyou.setVisibility(View.GONE);
                            div_jiaoyou.setVisibility(View.GONE);
                            div_jiaoyou2.setVisibility(View.GONE);
                            ll_yuyintiao.setVisibility(View.GONE);
                            rl_yuyin.setVisibility(View.GONE);
                            div_yuyin.setVisibility(View.GONE);
                            tv_more.setVisibility(View.VISIBLE);
                            ll_tags.setVisibility(View.GONE);
                        } else {
                            //图片
                            List<PhotoInfoEntity> photoList = friendsData.getPhotos();
                            // Full display path, taken for tipsStatus 0 to 4 and for -1. It builds
                            // the same photo lists as the tipsStatus 6 path, then fills the
                            // declaration, voice clip and tags.
                            if (photoList != null && photoList.size() != 0) {
                                ll_jiaoyou_photo.setVisibility(View.VISIBLE);
                                tv_photo_num.setText("共" + friendsData.getPhotos_num() + "张");
                                if (attaches == null) {
                                    attaches = new ArrayList<>();
                                }

                                if (photos == null) {
                                    photos = new ArrayList<>();
                                }

                                for (int j = 0; j < photoList.size(); j++) {
                                    AttachesEntity attach = new AttachesEntity();
                                    PhotoInfoEntity photo = (PhotoInfoEntity) photoList.get(j);
                                    photo.setMaskStatus(maskStatus);
                                    attach.setUrl(photo.getUrl());
                                    attach.setBig_url(photo.getBig_url());
                                    attach.setWidth(photo.getWidth());
                                    attach.setHeight(photo.getHeight());
                                    attach.setVideo_url(photo.getVideo_url());
                                    attaches.add(attach);
                                }
                                photos.addAll(photoList);


                                try {
                                    if (friendsData.getPhotos_num() > photoList.size()) {
                                        for (int i = 0; i < friendsData.getPhotos_num() - photoList.size(); i++) {
                                            PhotoInfoEntity photo = new PhotoInfoEntity();
                                            photo.setMaskStatus(maskStatus);
                                            photos.add(photo);
                                        }
                                    }
                                } catch (Exception e) {
                                }
                                if (photoAdapter == null) {
                                    photoAdapter = new HorizontalPhotoAdapter(context, photos);
                                }
                                photoAdapter.notifyDataSetChanged();
                            } else {
                                ll_jiaoyou_photo.setVisibility(View.GONE);
                            }

                            //个人声明
                            if (StringUtils.isEmpty(friendsData.getDeclaration())) {
                                // An empty declaration hides the text and both dividers around it,
                                // so no stray separator is left between sections.
                                tv_declaration.setVisibility(View.GONE);
                                rl_jiaoyou.setVisibility(View.GONE);// 个人声明
                                div_jiaoyou.setVisibility(View.GONE);
                                div_jiaoyou2.setVisibility(View.GONE);// 个人声明和语音之间有分割线显示和隐藏
                            } else {
                                tv_declaration.setVisibility(View.VISIBLE);
                                rl_jiaoyou.setVisibility(View.VISIBLE);// 个人声明
                                div_jiaoyou.setVisibility(View.VISIBLE);
                                div_jiaoyou2.setVisibility(View.VISIBLE);// 个人声明和语音之间有分割线显示和隐藏
                                tv_declaration.setText(friendsData.getDeclaration());
                            }

                            //语音
                            AudioInfoEntity audio = friendsData.getAudio();
                            // An empty audio URL hides the bar, its row and its divider. Otherwise
                            // the bar shows the length in seconds followed by two quote marks and
                            // is widened by setVoiceBarWidth.
                            if (StringUtils.isEmpty(audio.getUrl())) {
                                ll_yuyintiao.setVisibility(View.GONE);
                                rl_yuyin.setVisibility(View.GONE);
                                div_yuyin.setVisibility(View.GONE);
                            } else {
                                ll_yuyintiao.setVisibility(View.VISIBLE);
                                rl_yuyin.setVisibility(View.VISIBLE);
                                div_yuyin.setVisibility(View.VISIBLE);
                                tv_yuyin_time.setText(audio.getAttach_time() + "''");
                                setVoiceBarWidth(audio.getAttach_time());
                            }

                            // Colors are assigned onto the tag objects before they are handed to
                            // lbl_label, cycling through the four palette entries by index.
                            if (friendsData.getTags() != null && friendsData.getTags().size() > 0) {
                                ll_tags.setVisibility(View.VISIBLE);
                                for (int i = 0; i < friendsData.getTags().size(); i++) {
                                    TagsData tag = friendsData.getTags().get(i);
                                    tag.setTextColor(labelTextColors[i % labelTextColors.length]);
                                    tag.setBackground(labelBackgrounds[i % labelBackgrounds.length]);
                                }
                                lbl_label.setTags(friendsData.getTags(), false);
                            } else {
                                ll_tags.setVisibility(View.GONE);
                            }
                        }

                        // Basic info is filled on every path, including tipsStatus 5 and 6.
                        MakeFriendsData.UserInfo userInfo = friendsData.getList();
                        if (userInfo != null) {
                            tv_gender.setText(friendsData.getList().getGender());
                            // The age row and its divider are hidden only when the age text equals
                            // "0岁" exactly. Any other text is shown as it is.
                            if ("0岁".equals(friendsData.getList().getAge())) {
                                ll_age.setVisibility(View.GONE);// 年龄
                                div_jiaoyou_age.setVisibility(View.GONE);
                            } else {
                                ll_age.setVisibility(View.VISIBLE);// 年龄
                                div_jiaoyou_age.setVisibility(View.VISIBLE);
                                tv_age.setText(friendsData.getList().getAge());
                            }
                            tv_constellation.setText(friendsData.getList().getConstellation());// 星座

                            // The "more" link is hidden for tipsStatus 5 or a target joinStatus of
                            // 0 or 2, whatever the earlier branches set.
                            if (tipsStatus == 5 || joinStatus == 2 || joinStatus == 0) {
                                tv_more.setVisibility(View.GONE);
                            }

                            // Without visibility flags, the constellation row keeps its current
                            // visibility. With flags, only a value of 1 shows it.
                            if (userInfoStatus != null) {
                                if (userInfoStatus.getConstellation() == 1) {
                                    rl_constellation.setVisibility(View.VISIBLE);// 星座
                                } else {
                                    rl_constellation.setVisibility(View.GONE);// 星座
                                }
                            }

                            // Full details are shown only when maskStatus is 3. showUserInfo also
                            // hides the "more" link.
                            if (maskStatus == 3) {
                                showUserInfo(userInfo);
                            }

                        }

                        // When the "more" link is hidden and the badges sit in the info container
                        // with at least one item, the constellation divider is removed.
                        if (tv_more.getVisibility() == View.GONE && authShownInInfo) {
                            if (levelAdapter.getItemCount() > 0) {
                                lineConstellation.setVisibility(View.GONE);
                            }
                        }

                        // A non-empty distance is passed on over the bus as a DistanceEvent with
                        // type 3.
                        if (!StringUtils.isEmpty(friendsData.getDistance())) {
                            DistanceEvent distanceEvent = new DistanceEvent();
                            distanceEvent.setType(3);
                            distanceEvent.setDistance(friendsData.getDistance());
                            MyApplication.getBus().post(distanceEvent);
                        }

                    }

                }

            }

            @Override
            public void onFail(Call<BaseEntity<MakeFriendsData>> call, Throwable t, int requestCode) {
                loadingView.showFailed(requestCode);
                // The retry listener replaces any earlier one, so repeated failures still run a
                // single reload per tap.
                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadingView.showLoading(false);
                        loadUserInfo();
                    }
                });
            }

            @Override
            public void onOtherRet(BaseEntity<MakeFriendsData> baseEntity, int requestCode) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Fills the detail rows from a ViewStub. Height is shown whenever it is non-empty. Each other
     * row is hidden when its text is empty, or when userInfoStatus exists and that row's flag is
     * 0. A ViewStub inflates only once, so a second call throws in inflate; the exception is
     * caught below and the rows keep their values from the first call.
     */
    public final void showUserInfo(MakeFriendsData.UserInfo userInfo) {
        tv_more.setVisibility(View.GONE);

        try {
            View rv = vs_info.inflate();
            RelativeLayout rl_stature = rv.findViewById(R.id.rl_stature);// 身高
            TextView tv_stature = rv.findViewById(R.id.tv_stature);
            if (StringUtils.isEmpty(userInfo.getHeight())) {
                rl_stature.setVisibility(View.GONE);
            } else {
                rl_stature.setVisibility(View.VISIBLE);
                tv_stature.setText(userInfo.getHeight());
            }

            RelativeLayout rl_weight = rv.findViewById(R.id.rl_weight);// 体重
            TextView tv_weight = rv.findViewById(R.id.tv_weight);
            if (StringUtils.isEmpty(userInfo.getWeight())) {
                rl_weight.setVisibility(View.GONE);
            } else {
                // Example: a non-empty weight with userInfoStatus null shows the row; the same
                // weight with userInfoStatus.getWeight() == 0 hides it.
                if (userInfoStatus == null) {
                    rl_weight.setVisibility(View.VISIBLE);
                    tv_weight.setText(userInfo.getWeight());
                } else {
                    if (userInfoStatus.getWeight() == 0) {
                        rl_weight.setVisibility(View.GONE);
                    } else {
                        rl_weight.setVisibility(View.VISIBLE);
                        tv_weight.setText(userInfo.getWeight());
                    }
                }
            }

            RelativeLayout rl_education = rv.findViewById(R.id.rl_education);// 学历
            TextView tv_education = rv.findViewById(R.id.tv_education);
            if (StringUtils.isEmpty(userInfo.getEducation())) {
                rl_education.setVisibility(View.GONE);
            } else {
                if (userInfoStatus == null) {
                    rl_education.setVisibility(View.VISIBLE);
                    tv_education.setText(userInfo.getEducation());
                } else {
                    if (userInfoStatus.getEducation() == 0) {
                        rl_education.setVisibility(View.GONE);
                    } else {
                        rl_education.setVisibility(View.VISIBLE);
                        tv_education.setText(userInfo.getEducation());
                    }
                }
            }

            RelativeLayout rl_profession = rv.findViewById(R.id.rl_profession);// 职业
            TextView tv_profession = rv.findViewById(R.id.tv_profession);
            if (StringUtils.isEmpty(userInfo.getJob())) {
                rl_profession.setVisibility(View.GONE);
            } else {
                if (userInfoStatus == null) {
                    rl_profession.setVisibility(View.VISIBLE);
                    tv_profession.setText(userInfo.getJob());
                } else {
                    if (userInfoStatus.getJob() == 0) {
                        rl_profession.setVisibility(View.GONE);
                    } else {
                        rl_profession.setVisibility(View.VISIBLE);
                        tv_profession.setText(userInfo.getJob());
                    }
                }
            }

            RelativeLayout rl_income = rv.findViewById(R.id.rl_income);// 收入
            TextView tv_income = rv.findViewById(R.id.tv_income);
            if (StringUtils.isEmpty(userInfo.getIncome())) {
                rl_income.setVisibility(View.GONE);
            } else {
                if (userInfoStatus == null) {
                    rl_income.setVisibility(View.VISIBLE);
                    tv_income.setText(userInfo.getIncome());
                } else {
                    if (userInfoStatus.getIncome() == 0) {
                        rl_income.setVisibility(View.GONE);
                    } else {
                        rl_income.setVisibility(View.VISIBLE);
                        tv_income.setText(userInfo.getIncome());
                    }
                }
            }

            RelativeLayout rl_addr = rv.findViewById(R.id.rl_addr);// 住房
            TextView tv_addr = rv.findViewById(R.id.tv_addr);
            if (StringUtils.isEmpty(userInfo.getHouse())) {
                rl_addr.setVisibility(View.GONE);
            } else {
                if (userInfoStatus == null) {
                    rl_addr.setVisibility(View.VISIBLE);
                    tv_addr.setText(userInfo.getHouse());
                } else {
                    if (userInfoStatus.getHouse() == 0) {
                        rl_addr.setVisibility(View.GONE);
                    } else {
                        rl_addr.setVisibility(View.VISIBLE);
                        tv_addr.setText(userInfo.getHouse());
                    }
                }
            }

            RelativeLayout rl_car = rv.findViewById(R.id.rl_car);// 购车
            TextView tv_car = rv.findViewById(R.id.tv_car);
            if (StringUtils.isEmpty(userInfo.getCar())) {
                rl_car.setVisibility(View.GONE);
            } else {
                if (userInfoStatus == null) {
                    rl_car.setVisibility(View.VISIBLE);
                    tv_car.setText(userInfo.getCar());
                } else {
                    if (userInfoStatus.getCar() == 0) {
                        rl_car.setVisibility(View.GONE);
                    } else {
                        rl_car.setVisibility(View.VISIBLE);
                        tv_car.setText(userInfo.getCar());
                    }
                }
            }

            RelativeLayout rl_feeling = rv.findViewById(R.id.rl_feeling);// 情感状况
            TextView tv_feeling = rv.findViewById(R.id.tv_feeling);
            if (StringUtils.isEmpty(userInfo.getMarital_status())) {
                rl_feeling.setVisibility(View.GONE);
            } else {
                if (userInfoStatus == null) {
                    rl_feeling.setVisibility(View.VISIBLE);
                    tv_feeling.setText(userInfo.getMarital_status());
                } else {
                    if (userInfoStatus.getMarital_status() == 0) {
                        rl_feeling.setVisibility(View.GONE);
                    } else {
                        rl_feeling.setVisibility(View.VISIBLE);
                        tv_feeling.setText(userInfo.getMarital_status());
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // prepare() runs before the superclass's onActivityCreated, so whatever it sets up is in
        // place when the base class continues.
        prepare();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Three tap targets share this handler. The "more" link goes through the access checks in
     * openPhotoViewer, the voice bar starts playback, and the photo row opens the all-photos
     * screen.
     */
    @OnClick({R.id.tv_more, R.id.ll_yuyintiao, R.id.rl_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_more:// 资料
                try {
                    // -1 is not a photo position, so openPhotoViewer skips its cover branch and
                    // goes straight to the review and tipsStatus checks. Any exception thrown by
                    // those checks is swallowed here.
                    openPhotoViewer(-1);
                } catch (Exception e) {
                }
                break;
            case R.id.ll_yuyintiao://播放语音
                // A second tap while the clip is playing is only logged, so this bar does not
                // start a second player on top of the first.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    //正在播放
                    LogUtil.d("正在播放");
                } else {
                    playVoice();
                }

                break;
            case R.id.rl_photo:// 所有照片
                Intent intent = new Intent(context, MakeFriendPhotoActivity.class);
                // The full photos list is sent, placeholders included, together with the current
                // mask, tips and review values.
                intent.putExtra("PHOTO_DETAIL", photos);
                intent.putExtra("MASK_STATUS", maskStatus);
                intent.putExtra("TIPS_STATUS", tipsStatus);
                intent.putExtra("review_status_me", reviewStatusMe);
                startActivity(intent);
                break;
        }
    }

    /**
     * Decides what a photo or "more" tap does. Position 0 (the cover) always opens the viewer:
     * with only the first photo, unless maskStatus is 3, in which case with all photos. Any other
     * position, including -1 from the "more" link, first passes the review check and then the
     * tipsStatus switch. That switch opens the viewer for 0 and shows a dialog for 1, 2, 3, 4 and
     * 6. refreshDisplayState runs first so that the decision reflects the current login state.
     */
    private void openPhotoViewer(int index) {
        refreshDisplayState();
        if (index == 0) {
            // 点击封面单独打开图片试图
            ArrayList<AttachesEntity> attachesTmp = new ArrayList<>();
            if (maskStatus != 3) {
                // attaches.get(0) needs at least one real photo. The cover tap comes from the
                // photo strip, which loadUserInfo shows only when the server returned photos.
                attachesTmp.add(attaches.get(0));
            } else {
                attachesTmp.addAll(attaches);
            }
            Intent photoIntent = new Intent(context, PhotoSeeAndSaveActivity.class);
            photoIntent.putExtra("photo_list", attachesTmp);
            photoIntent.putExtra("position", index);
            context.startActivity(photoIntent);
        } else {
            // The review check applies only when maskStatus is 1 and the viewer's review state is
            // known. State 2 offers the edit screen and state 0 shows a waiting notice. Both
            // return without reaching the tipsStatus switch; any other state falls through to it.
            if (maskStatus == 1 && reviewStatusMe != -1) {
                // 跳转更新页面
                if (reviewStatusMe == 2) {
                    twoButtonDialog.showInfo("对不起，您的资料未通过审核。更新资料并且通过，才能查看隐藏信息哦！", "去更新", "取消");
                    twoButtonDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            twoButtonDialog.dismiss();
                        }
                    });

                    twoButtonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            twoButtonDialog.dismiss();
                            // 编辑资料 type = 2
                            if (AppCache.getInstance().getIsEnterprise() == 1) {
                                // Enterprise accounts get a toast instead of the edit screen.
                                Toast.makeText(context, context.getResources().getString(R.string.is_enterprise_message), Toast.LENGTH_LONG).show();
                            } else {
                                Intent intent = new Intent(context, EditPersonInfoActivity.class);
                                // Here the edit screen opens with type 2. The "complete your
                                // profile" path in the switch below opens it without a type.
                                intent.putExtra("type", 2);
                                startActivity(intent);
                            }
                        }
                    });
                    return;
                } else if (reviewStatusMe == 0) {
                    tipDialog.setInfo("资料审核中，请耐心等待", "确定");
                    tipDialog.show();
                    tipDialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tipDialog.dismiss();
                        }
                    });
                    return;
                }
            }
            // tipsStatus 5, and any value without a case such as -1, leave the tap without effect.
            switch (tipsStatus) {
                case 0://0可以
                    // The position is passed on as given; a tap on the "more" link passes -1 as
                    // the start position.
                    if (index == 0) {
                        // 点击封面单独打开图片试图
                        Intent photoIntent = new Intent(context, PhotoSeeAndSaveActivity.class);
                        photoIntent.putExtra("photo_list", attaches);
                        photoIntent.putExtra("position", index);
                        context.startActivity(photoIntent);
                    } else {
                        Intent photoIntent = new Intent(context, PhotoSeeAndSaveActivity.class);
                        photoIntent.putExtra("photo_list", attaches);
                        photoIntent.putExtra("position", index);
                        context.startActivity(photoIntent);
                    }
                    break;
                case 1://1用户设置了隐私
                    tipDialog.setInfo("对不起，该用户设置了隐私", "知道了");
                    tipDialog.show();
                    tipDialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tipDialog.dismiss();
                        }
                    });
                    break;
                case 2://2仅好友可见
                    tipDialog.setInfo("对不起，该用户设置了仅好友查看，需要相互关注哦", "知道了");
                    tipDialog.show();
                    tipDialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tipDialog.dismiss();
                        }
                    });
                    break;
                case 3://3资料未完善
                    twoButtonDialog.showInfo("查看隐藏信息，需要先完善自己的资料哦！", "去完善", "取消");
                    twoButtonDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            twoButtonDialog.dismiss();
                        }
                    });

                    twoButtonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            twoButtonDialog.dismiss();
                            if (AppCache.getInstance().getIsEnterprise() == 1) {
                                Toast.makeText(context, context.getResources().getString(R.string.is_enterprise_message), Toast.LENGTH_LONG).show();
                            } else {
                                Intent intent = new Intent(context, EditPersonInfoActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                case 4://4未登录
                    // The confirm button opens LoginActivity, and both buttons dismiss the shared
                    // two-button dialog first.
                    twoButtonDialog.showInfo("想看隐藏信息，也先登录下嘛~", "立即登录", "取消");
                    twoButtonDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            twoButtonDialog.dismiss();
                        }
                    });

                    twoButtonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            twoButtonDialog.dismiss();
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                        }
                    });

                    break;
                case 5:
                    break;
                case 6:// 特权会员才能查看
                    twoButtonDialog.showInfo("查看隐藏信息，需要开通特权会员服务哦！", "去开通", "取消");
                    twoButtonDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            twoButtonDialog.dismiss();
                        }
                    });

                    twoButtonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            twoButtonDialog.dismiss();
                            Intent intent = new Intent(context, PayMakeFriendsActivity.class);
                            startActivity(intent);
                        }
                    });
                    break;
            }
        }
    }


    /**
     * Each call builds a new MediaPlayer and starts the button animation straight away, before the
     * clip is loaded. Playback begins in onPrepared once prepareAsync finishes. onCompletion
     * releases the player, clears the field and restores the static icon.
     */
    private void playVoice() {
        btn_play_anim.setBackgroundResource(R.drawable.play_audio_anim);
        anim = (AnimationDrawable) btn_play_anim.getBackground();
        anim.start();

        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // If setDataSource throws, the error is only printed, and the animation keeps running
            // until pause or destroy stops it.
            mediaPlayer.setDataSource(context, Uri.parse(friendsData.getAudio().getUrl()));
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = null;
                if (anim != null) {
                    anim.stop();
                }
                if (btn_play_anim != null) {
                    btn_play_anim.setBackgroundResource(R.mipmap.icon_yuyin3);
                }
            }
        });
    }

    /**
     * Widens the voice bar by 2 dp per second on a 78 dp base, capped at 60 seconds. Examples: 10
     * s gives 78 + 9 × 2 = 96 dp; 59 s gives 78 + 58 × 2 = 194 dp; 60 s or more gives 78 + 60 × 2
     * = 198 dp; 1 s gives 78 dp; 0 s gives 76 dp.
     */
    private void setVoiceBarWidth(int seconds) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_yuyintiao.getLayoutParams();
        if (seconds < 60) {
            params.width = DensityUtil.dp2px(context, 78) + (seconds - 1) * DensityUtil.dp2px(context, 2);
        } else {
            params.width = DensityUtil.dp2px(context, 78) + ((60) * DensityUtil.dp2px(context, 2));
        }
        ll_yuyintiao.setLayoutParams(params);
    }

    /**
     * Photo taps arrive with their adapter position and are routed through openPhotoViewer's
     * access rules.
     */
    private void setPhotoClickListener() {
        photoAdapter.setOnPhotoClickListener(new HorizontalPhotoAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(int position) {
                openPhotoViewer(position);
            }
        });
    }

    /**
     * Handles message 1 only: it refreshes the liker list and requests the friend page given by
     * the "COUNT" int in the message bundle. Other message codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    likerAdapter.notifyDataSetChanged();
                    int count = bundle.getInt("COUNT");
                    loadPaiFriendPage(count);
                    break;
            }

        }
    };

    /**
     * The uid is stored in the arguments so it survives fragment recreation; onCreate reads it
     * back into userId.
     */
    public static DataListFragment newInstance(int uid) {
        DataListFragment f = new DataListFragment();
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registers on the bus here and unregisters in onDestroy, so bus events are received for
        // the whole fragment lifetime.
        super.onCreate(savedInstanceState);
        MyApplication.getBus().register(this);
        // currentUid is captured once, here. refreshDisplayState compares it with userId to detect
        // the viewer's own profile.
        currentUid = UserSession.getInstance().getUid();
        if (getArguments() != null) {
            // A missing uid argument gives 0, and without any arguments userId keeps its default
            // of 0.
            userId = getArguments().getInt("uid", 0);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_dynamiclist;
    }

    @Override
    public void applyModule(Module module) {

    }

    @Override
    public void onFirstUserVisible() {
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    public void onRefresh() {

    }

    /**
     * The scrolling parent asks through these two methods whether this page can still scroll; both
     * defer to the root ScrollView.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return svRoot.canScrollVertically(direction);
    }

    @Override
    public View getScrollableView() {
        return svRoot;
    }

    /**
     * Stops the animation and releases the player when the page pauses, so the clip does not keep
     * playing after the page pauses. The null checks in onCompletion cover a player that was
     * released here first.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (anim != null) {
            anim.stop();
            anim = null;
            btn_play_anim.setBackgroundResource(R.mipmap.icon_yuyin3);
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Runs the same teardown as onPause before leaving the bus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (anim != null) {
            anim.stop();
            anim = null;
            btn_play_anim.setBackgroundResource(R.mipmap.icon_yuyin3);
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        MyApplication.getBus().unregister(this);
    }

    /**
     * Login changes the access rules, so attaches is emptied and the whole profile is reloaded;
     * loadUserInfo clears photos itself.
     */
    public void onEvent(LoginEvent event) {
        if (attaches != null) {
            attaches.clear();
        }
        loadUserInfo();
    }

    public void onEvent(AvatarChangedEvent event) {
        if (attaches != null) {
            attaches.clear();
        }
        loadUserInfo();
    }


    /**
     * Derives tipsStatus and maskStatus from the copied status fields, the login state, and
     * whether currentUid equals userId. With adminNeedVip, a logged-in viewer whose own
     * joinStatusMe is not 0 or 2 gets full access only with meetVip or on their own profile, and
     * tipsStatus 6 otherwise. Without it, privacyStatus and isFriend decide. Some paths set only
     * one of the two values, leaving the other as an earlier call left it.
     */
    public final void refreshDisplayState() {
        if (adminNeedVip) {
            if (UserSession.getInstance().isLogin()) {
                // Example: target joinStatus 0 with viewer joinStatusMe 1 gives tipsStatus 5. With
                // joinStatusMe 2 instead, this test fails and the next branch sets maskStatus 2
                // and tipsStatus 3.
                if ((joinStatus == 2 || joinStatus == 0) && joinStatusMe != 2) {
                    tipsStatus = 5;
                } else {
                    if (joinStatusMe == 0 || joinStatusMe == 2) {
                        maskStatus = 2;
                        tipsStatus = 3;// 未完善
                    } else {
                        if (meetVip) {
                            maskStatus = 3;
                            tipsStatus = 0;// 可以
                        } else {
                            // Example: adminNeedVip true, logged in, joinStatus 1, joinStatusMe 1,
                            // meetVip false, viewing another user's profile: this gives maskStatus
                            // 1 and tipsStatus 6, so loadUserInfo shows only the photo strip.
                            if (currentUid == userId) {
                                maskStatus = 3;
                                tipsStatus = 0;// 可以
                            } else {
                                maskStatus = 1;
                                tipsStatus = 6;// 特权会员才能查看
                            }
                        }
                    }
                }
            } else {
                // A logged-out viewer gets tipsStatus 5 for joinStatus 2, with maskStatus
                // unchanged, and is otherwise asked to log in.
                if (joinStatus == 2) {
                    tipsStatus = 5;
                } else {
                    maskStatus = 1;
                    tipsStatus = 4;// 未登录
                }
            }
        } else {
            if (UserSession.getInstance().isLogin()) {
                if ((joinStatus == 2 || joinStatus == 0) && joinStatusMe != 2) {
                    tipsStatus = 5;
                } else {
                    if (joinStatusMe == 0 || joinStatusMe == 2) {
                        maskStatus = 2;
                        tipsStatus = 3;// 未完善
                    } else {
                        // The non-VIP rules apply only to other users' profiles; the viewer's own
                        // profile gets maskStatus 3 and tipsStatus 0.
                        if (currentUid != userId) {
                            // When the viewer's own profile is under review or rejected, only
                            // maskStatus becomes 1. tipsStatus keeps its previous value, and
                            // openPhotoViewer's review check then shows the matching dialog.
                            if (reviewStatusMe == 0 || reviewStatusMe == 2) {// 自己的资料审核中或未通过
                                maskStatus = 1;
                            } else {
                                if (joinStatus != 0 && joinStatus != 2) {
                                    if (isFriend == 2) {
                                        maskStatus = 1;
                                        tipsStatus = 5;
                                    } else {
                                        // joinStatusMe 0 and 2 were already handled above, so in
                                        // effect these tests need joinStatusMe 1 and joinStatus 1,
                                        // and privacyStatus then picks the result. privacyStatus 2
                                        // gives tipsStatus 1; 0 gives full access; 1 gives
                                        // tipsStatus 2 unless isFriend is 1. Example:
                                        // privacyStatus 1 with isFriend 0 gives maskStatus 1 and
                                        // tipsStatus 2.
                                        if ((joinStatusMe == 1 || joinStatusMe == 2) && joinStatus == 1 && privacyStatus == 2) {
                                            maskStatus = 1;
                                            tipsStatus = 1;// 用户设置了隐私
                                        } else if ((joinStatusMe == 1 || joinStatusMe == 2) && joinStatus == 1 && privacyStatus == 1 && isFriend == 0) {
                                            maskStatus = 1;
                                            tipsStatus = 2;// 仅好友可见
                                        } else if ((joinStatusMe == 1 || joinStatusMe == 2) && joinStatus == 1 && privacyStatus == 0) {
                                            maskStatus = 3;
                                            tipsStatus = 0;// 可以
                                        } else if ((joinStatusMe == 1 || joinStatusMe == 2) && joinStatus == 1 && privacyStatus == 1 && isFriend == 1) {
                                            maskStatus = 3;
                                            tipsStatus = 0;// 可以
                                        } else {
                                            if (joinStatusMe == 0 || joinStatusMe == 2) {
                                                maskStatus = 2;
                                                tipsStatus = 3;// 未完善
                                            }
                                        }
                                    }
                                } else {
                                    maskStatus = 1;
                                    tipsStatus = 5;
                                }
                            }
                        } else {
                            maskStatus = 3;
                            tipsStatus = 0;// 可以
                        }
                    }
                }
            } else {
                // Logged out: the same outcome as the admin branch, but reviewStatusMe is also
                // reset to -1, so an earlier review state cannot trigger the review dialogs.
                if (joinStatus == 2) {
                    tipsStatus = 5;
                } else {
                    maskStatus = 1;
                    tipsStatus = 4;// 未登录
                    reviewStatusMe = -1;
                }
            }
        }
    }

    /**
     * Binds the shared layout manager and levelAdapter to authRecycler, which the caller must
     * already have set from a freshly inflated badge layout. It then shows the given container
     * only if the adapter has items. The container argument, not authRecycler's parent, is what
     * gets shown or hidden.
     */
    public final void setupAuthList(List<UserTagEntity.GroupsBean> auths, View vsAuthInfo) {
        authRecycler.setLayoutManager(layoutManager);
        authRecycler.setAdapter(levelAdapter);
        levelAdapter.setData(auths);
        if (levelAdapter.getItemCount() > 0) {
            vsAuthInfo.setVisibility(View.VISIBLE);
        } else {
            vsAuthInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Requests one page of the target user's friend list for the given page number. messageHandler
     * calls it with the bundle's count as the page.
     */
    public final void loadPaiFriendPage(int page) {
        HttpClient.getInstance().create(PaiFriendApi.class).getFriendChooseList(userId, 1, page, 0).enqueue(new ApiCallback<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>>() {
            @Override
            public void onSuc(BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData> baseEntity) {

            }

            @Override
            public void onFail(Call<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>> call, Throwable t, int requestCode) {

            }

            @Override
            public void onOtherRet(BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData> baseEntity, int requestCode) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    public class ListScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }
    }


}

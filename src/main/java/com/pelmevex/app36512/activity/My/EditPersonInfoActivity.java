/*
 * Shows and edits the signed-in user's dating profile: a photo and video strip, the avatar, a
 * declaration, an audio clip, basic fields, partner expectations, tags and a free-text remark.
 * After init, loadProfile fills the views and originalInfo from the server, then
 * snapshotEditedInfo copies those values into editedInfo as the baseline. Pickers and other
 * screens report back through onEvent(PickerResultEvent) on the app bus and write only into
 * originalInfo, so hasChanges can compare the live copy against the baseline before leaving.
 * Saving runs validateAndSave, then an optional avatar upload answered by UploadAvatarEvent, then
 * uploadPhotos, the checkPhotosUploaded polling loop on photoHandler, and finally submitProfile.
 * photoItems is shared by the adapter, the handler and the event cases, and holds an "ADD"
 * placeholder tile at index 0 whenever there is room for more photos.
 */
package com.pelmevex.app36512.activity.My;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import photopicker.PhotoPickCallback;
import photopicker.PhotoPickerBuilder;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.My.wallet.AddressProvinceActivity;
import com.pelmevex.app36512.activity.Pai.PaiPublishActivity;
import com.pelmevex.app36512.activity.adapter.PhotosAdapter;
import com.pelmevex.app36512.activity.adapter.TagsAdapter;
import com.pelmevex.app36512.activity.helper.MyItemTouchCallback;
import com.pelmevex.app36512.activity.helper.OnRecyclerItemClickListener;
import com.pelmevex.app36512.entity.my.BasicInfoEntity;
import com.pelmevex.app36512.js.system.SystemCookieUtil;
import com.pelmevex.app36512.service.UpLoadService;
import com.pelmevex.app36512.util.AvatarVerifyHelper;
import com.pelmevex.app36512.util.KeyboardHelper;
import com.pelmevex.app36512.wedgit.AutoLineFeedLayoutManager;
import com.pelmevex.app36512.wedgit.ArrayPickerDialog;
import com.pelmevex.app36512.wedgit.OptionPickerDialog;
import com.pelmevex.app36512.wedgit.dialog.CenterDialogHelper;
import com.pelmevex.app36512.wedgit.dialog.ChatUnlockDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.business.photo.CameraConfig;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.cmd.UpdateUserInfoEvent;
import com.qianfanyun.base.entity.common.FileResponse;
import com.qianfanyun.base.entity.event.pai.PaiFriendRefreshEvent;
import com.qianfanyun.base.entity.event.pai.RewardSuccessEvent;
import com.qianfanyun.base.entity.my.AudioInfoEntity;
import com.qianfanyun.base.entity.my.EditInfoEntity;
import com.qianfanyun.base.entity.my.MakeFriendsData;
import com.qianfanyun.base.entity.my.PhotoBackData;
import com.qianfanyun.base.entity.my.PhotoBackEntity;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;
import com.qianfanyun.base.entity.my.ResultUploadAvatarEntity;
import com.qianfanyun.base.entity.my.TagsData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.util.CameraUseModeChecker;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.FileUtil;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.util.PermissionChecker;
import com.qianfanyun.base.util.ProfileUploader;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.ThreadHelper;
import com.wangjing.utilslibrary.UrlChecker;
import com.wangjing.utilslibrary.video.VideoUtils;
import com.wangjing.utilslibrary.ViewBackgroundHelper;

import image.GifChecker;
import image.ImageCompressUtil;
import image.ImageUrlUtil;

import preference.PreferenceHelper;

import date.DateUtil;

import path.PathConfig;

import userdb.UserDbHelper;

import cache.CacheStore;

import session.UserSession;

import dialog.AlertDialogBuilder;
import dialog.LoadingDialogFactory;

import event.AvatarChangedEvent;
import userevent.PhotoChangedEvent;
import userevent.ProfileChangedEvent;

import callback.ApiCallback;
import callback.FileCallback;

import constants.AppConstants;

import event.PickerResultEvent;

import api.ProfileApi;

import cache.AppCache;

import http.HttpClient;

import avatarevent.AvatarUpdatedEvent;
import avatarevent.UploadAvatarEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Request;

public class EditPersonInfoActivity extends BaseActivity implements MyItemTouchCallback.DragListener {

    /**
     * Url value that marks the add-photo placeholder tile in photoItems. The rest of the class
     * compares against the literal "ADD", which has the same value.
     */
    public static final String CONST_ADD = "ADD";

    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.lab_tags)
    RecyclerView lab_tags;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.rl_declaration)
    RelativeLayout rl_declaration;
    @BindView(R.id.tv_description_content)
    TextView tv_description_content;
    @BindView(R.id.rl_addr)
    RelativeLayout rl_addr;
    @BindView(R.id.tv_audio)
    TextView tv_audio;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.rl_gender)
    RelativeLayout rl_gender;
    @BindView(R.id.rl_birthday)
    RelativeLayout rl_birthday;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_constellation)
    TextView tv_constellation;
    @BindView(R.id.rl_settlements)
    RelativeLayout rl_settlements;
    @BindView(R.id.tv_settlements)
    TextView tv_settlements;
    @BindView(R.id.rl_stature)
    RelativeLayout rl_stature;
    @BindView(R.id.tv_stature)
    TextView tv_stature;
    @BindView(R.id.rl_weight)
    RelativeLayout rl_weight;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.rl_education)
    RelativeLayout rl_education;
    @BindView(R.id.tv_education)
    TextView tv_education;
    @BindView(R.id.rl_profession)
    RelativeLayout rl_profession;
    @BindView(R.id.tv_profession)
    TextView tv_profession;
    @BindView(R.id.rl_income)
    RelativeLayout rl_income;
    @BindView(R.id.tv_income)
    TextView tv_income;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.rl_car)
    RelativeLayout rl_car;
    @BindView(R.id.tv_car)
    TextView tv_car;
    @BindView(R.id.rl_feeling)
    RelativeLayout rl_feeling;
    @BindView(R.id.tv_feeling)
    TextView tv_feeling;
    @BindView(R.id.rl_hope)
    RelativeLayout rl_hope;
    @BindView(R.id.tv_hope)
    TextView tv_hope;
    @BindView(R.id.rl_friends_age)
    RelativeLayout rl_friends_age;
    @BindView(R.id.tv_fage)
    TextView tv_fage;
    @BindView(R.id.rl_friends_height)
    RelativeLayout rl_friends_height;
    @BindView(R.id.tv_fheight)
    TextView tv_fheight;
    @BindView(R.id.rl_income_friends)
    RelativeLayout rl_income_friends;
    @BindView(R.id.tv_fincome)
    TextView tv_fincome;
    @BindView(R.id.tv_commit1)
    TextView tv_commit1;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    /**
     * Text half of the profile-completeness indicator. loadProfile caps the text at "100%", and
     * animateProgress widens view_percent beside it.
     */
    @BindView(R.id.tv_value_profile_percent)
    TextView tv_value_profile_percent;
    @BindView(R.id.view_percent)
    View view_percent;
    /**
     * Remark input. The TextWatcher from setListener copies every edit into originalInfo, so
     * hasChanges sees remark changes without reading this view.
     */
    @BindView(R.id.tv_bakinfo)
    EditText tv_bakinfo;
    @BindView(R.id.rl_root)
    RelativeLayout rootView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_save)
    LinearLayout ll_save;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    /**
     * Grey rounded track behind the completeness bar. Its measured width is the 100% length that
     * animateProgress scales.
     */
    @BindView(R.id.rl_photo_tips)
    FrameLayout rl_photo_tips;
    @BindView(R.id.tv_preview_ablum)
    TextView tvPreview;
    @BindView(R.id.sv_con)
    ScrollView scrollView;
    @BindView(R.id.fl_sync_avatar)
    FrameLayout fl_sync_avatar;
    /**
     * The visibility of iv_sync_select is what the sync-avatar toggle in onClick reads to decide
     * whether to switch on or off. syncAvatar is kept in step with it.
     */
    @BindView(R.id.iv_sync_select)
    ImageView iv_sync_select;
    @BindView(R.id.iv_sync_unselect)
    ImageView iv_sync_unselect;
    @BindView(R.id.tv_check_text)
    TextView tv_check_text;
    @BindView(R.id.iv_dec_status)//个人宣言审核状态
            ImageView iv_dec_status;
    @BindView(R.id.iv_video_status)//语音审核状态
            ImageView iv_video_status;
    /**
     * Header option row. It is shown only when the dating app mode is off (open_meet_app 0) and
     * there is at least one photo; events 11 and 14 hide it again.
     */
    @BindView(R.id.ll_set_header)
    LinearLayout ll_set_header;

    /**
     * Renders photoItems in the horizontal strip. It is constructed with photoHandler, so handler
     * messages can come from the adapter as well as from this class.
     */
    public PhotosAdapter photosAdapter;
    /**
     * Display option arrays read from resources in initView. The stature and weight pickers load
     * their own arrays by resource id, and the other rows use server option lists from optionsMap.
     */
    public String[] statureOptions;
    public String[] weightOptions;
    public String[] educationOptions;
    public String[] professionOptions;
    public String[] incomeOptions;
    public String[] houseOptions;
    public String[] carOptions;
    public String[] feelingOptions;

    /**
     * Recreated on every row click. The type number passed to show uses the same numbers as the
     * cases in onEvent(PickerResultEvent), which is where the chosen value arrives.
     */
    public OptionPickerDialog optionPickerDialog;
    public ArrayPickerDialog arrayPickerDialog;
    /**
     * Backing list for photosAdapter. Server photos carry type 1 and local additions type 0, and
     * the "ADD" tile sits at index 0 when present. Many methods look only at index 0 to decide
     * whether the tile is there.
     */
    public List<PhotoInfoEntity> photoItems;
    public TagsAdapter tagsAdapter;
    /**
     * Comma-separated ids of deleted server photos, built by event case 11 with a trailing comma
     * after each id. For example, deleting ids 12 and 15 gives "12,15,". The whole string is
     * copied into originalInfo as photo_del_ids.
     */
    public StringBuilder deletedPhotoIds = null;
    public boolean pendingUpload = false;
    /**
     * Entry mode parsed in initView. submitProfile closes the screen after a successful save only
     * when this is 1, 2 or 3.
     */
    public int enterType;
    public CenterDialogHelper enterDialog;
    public int defaultType = 1;
    public boolean shareOnPublish = false;

    /**
     * Live working copy: pickers, events and the remark watcher write here, and submitProfile
     * sends this object to the server. hasChanges compares it field by field with editedInfo.
     */
    public EditInfoEntity originalInfo;//用户编辑之后的基本信息数据
    /**
     * Baseline copy filled only by snapshotEditedInfo once loading ends. Event cases 18 and 24
     * also read or write it directly.
     */
    public EditInfoEntity editedInfo;//没有操作之前的基本信息数据

    /**
     * Session user data loaded by bindUserBirthday. It supplies the fallback avatar, name and
     * gender when dating mode is off, and the birthday restored when a picked date fails the age
     * check.
     */
    public UserDataEntity userData;

    /**
     * Per-field visibility flags from the server, applied by updateFieldVisibility. A null value
     * leaves every row at its layout default.
     */
    public MakeFriendsData.UserInfoStatus userInfoStatus;

    /**
     * Spinner shown for the whole save chain. It is non-cancelable, so only callbacks close it.
     * Whether it is showing also decides whether checkPhotosUploaded keeps polling.
     */
    public ProgressDialog loadingDialog;

    /**
     * Suffix taken from handler message 3. It replaces ".mp4" in a local file name so the name can
     * be matched against the compressed file's name.
     */
    public String compressedVideoSuffix;

    public List<String> nicknameRecommend;  //昵称推荐
    public ProfileUploader<PhotoBackEntity> photoRequest;//更新头像, 上传照片, 更新个人宣言信息
    public ProfileUploader<ResultUploadAvatarEntity> avatarRequest;//上传头像

    public String compressVideoPath = null;
    public MakeFriendsData friendsData;//我的交友信息
    /**
     * Photos offered as dating-avatar candidates when the avatar is tapped. loadProfile fills it
     * with server photos whose status is neither 0 nor 2 and which are not videos.
     */
    public List<PhotoInfoEntity> videoPhotos = new ArrayList<PhotoInfoEntity>();
    public List<PhotoInfoEntity> selectedPhotos;
    /**
     * Sync-avatar toggle state: 1 on, 0 off. Each change is mirrored into
     * originalInfo.sync_avatar, which validateAndSave reads.
     */
    public int syncAvatar;

    /**
     * Server option lists keyed by list name, such as "gender", "education" or "want_age". Each
     * entry pairs a display name with a numeric val string, and loadProfile uses it to turn stored
     * names back into numbers.
     */
    public Map<String, List<MakeFriendsData.OptionsEntity>> optionsMap = new HashMap<>();
    public List<FileEntity> uploadFiles;//上传的文件，拍视频或拍多张照片回传给图片发布
    /**
     * Photo limit. It is 24 for dating VIP users or after a RewardSuccessEvent, and 12 otherwise.
     * Tapping the ADD tile at the limit opens the unlock dialog instead of the picker.
     */
    public int maxPhotoCount = 24; //最大能上传的图片显示

    //上次裁剪的视频封面路径，如果上传成功需要删除
    public String cropCoverPath;
    public static final int REQUEST_CODE_OPEN_CAMERA = 1401;

    public String tempCoverText;

    /**
     * Last entry in the server's all_photos list that has a video url. submitProfile builds the
     * shared video entry from it.
     */
    public PhotoBackData videoData;

    public boolean refreshPaiFriend;//是否需要刷新派界面


    /**
     * Created with the no-argument constructor while the activity is being built, so it runs on
     * the thread that builds the activity. Message 1 drives upload polling, 2 does nothing, 3
     * swaps in a compressed video, and 4 refreshes the strip after photos are added.
     */
    public Handler photoHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // dispatchMessage is overridden rather than handleMessage. The super call still runs
            // any posted callback or handleMessage first, and the switch then acts on msg.what.
            super.dispatchMessage(msg);
            switch (msg.what) {
                // Message 1 is the re-check loop driven by checkPhotosUploaded. It ends when
                // submitProfile is reached or the loading dialog is no longer showing.
                case 1:
                    checkPhotosUploaded();
                    break;
                case 2:
                    break;
                // The message bundle carries the compressed file's path, its name and the suffix
                // used to rename it. For example, a local "clip.mp4" with suffix "_c.mp4" matches
                // a compressed name of "clip_c.mp4".
                case 3:

                    String compressVideoPath = msg.getData().getString("COMPRESS_VIDEO_PATH");
                    String compressVideoName = msg.getData().getString("COMPRESS_VIDEO_NAME");
                    compressedVideoSuffix = msg.getData().getString("COMPRESS_VIDEO_SUFFIX");
                    int index = -1;
                    for (int i = 0; i < photoItems.size(); i++) {
                        PhotoInfoEntity itemEntity = photoItems.get(i);
                        String url = itemEntity.getUrl();
                        String loaclUrl = itemEntity.getLoaclUrl();
                        // Only local additions (type 0) can have been compressed. The ADD tile is
                        // skipped because it has no local path to parse.
                        if (itemEntity.getType() == 0) {
                            if (!"ADD".equals(url)) {
                                int start = loaclUrl.lastIndexOf("/");
                                String name = loaclUrl.substring(start + 1);
                                name = name.replace(".mp4", compressedVideoSuffix);
                                if (name.equals(compressVideoName)) {
                                    itemEntity.setLoaclUrl(compressVideoPath);
                                    // The item now points at the compressed file, so its size is
                                    // re-read from that file. Only this one row is redrawn below.
                                    Pair<Integer, Integer> videoSize = VideoUtils.getVideoSize(compressVideoPath);
                                    itemEntity.setWidth(videoSize.first);
                                    itemEntity.setHeight(videoSize.second);
                                    index = i;
                                    break;
                                }
                            }
                        }
                    }
                    if (index != -1) {
                        photosAdapter.notifyItemChanged(index);
                    }

                    break;
                // Sent by addPhotos after local items are appended. When the list holds more than
                // 24 entries, the first element, normally the ADD tile, is dropped. For example,
                // ADD plus 24 photos leaves just the 24 photos.
                case 4:
                    if (photoItems.size() > 24) {
                        photoItems.remove(0);
                    }
                    if (friendsData.getOpen_meet_app() == 0) {
                        ll_set_header.setVisibility(View.VISIBLE);
                    }
                    photosAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Tag styles are assigned in loadProfile by index modulo 4. For example, the fifth tag (index
     * 4) reuses the first background, and the matching entry of tagTextColors below supplies its
     * colour.
     */
    public static final int[] tagBackgrounds = new int[]{
            R.drawable.label_selected_fffa9a9,
            R.drawable.label_selected_15bfff,
            R.drawable.label_selected_50d165,
            R.drawable.label_selected_ff961b
    };

    public static final int[] tagTextColors = new int[]{
            R.color.color_ffa9a9,
            R.color.color_15bfff,
            R.color.color_50d165,
            R.color.color_ff961b
    };

    /**
     * Order matters here. Views are bound before anything touches them, and initView creates
     * photoItems and the adapters before setListener attaches the click handler. The profile is
     * loaded only when a user is signed in.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_person_info);
        setSlideBack();
        ButterKnife.bind(this);
        // Guard so that a second init on the same instance does not register it with the bus
        // twice. onDestroy unregisters it.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        if (mLoadingView != null) {
            mLoadingView.setShowLoading(true);
        }

        // The dialog cannot be cancelled by back or an outside tap. It stays up until a save
        // callback or an event case dismisses it.
        loadingDialog = LoadingDialogFactory.create(this);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage("资料上传中...");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        initView();
        setListener();

        if (!UserSession.getInstance().isLogin()) {
            // Not signed in: the loading view shows error 1122, and tapping it opens the login
            // screen. onResume retries initProfileState once a login exists.
            mLoadingView.showError(1122);
            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            initProfileState();
        }
    }

    /**
     * Reads option arrays and the entry parameters, builds empty state and the placeholder strip,
     * and wires both RecyclerViews. It has to run before loadProfile, because loadProfile writes
     * into originalInfo, photoItems and the adapters created here.
     */
    private void initView() {
        Resources resources = mContext.getResources();
        statureOptions = resources.getStringArray(R.array.stature);
        weightOptions = resources.getStringArray(R.array.weight);
        educationOptions = resources.getStringArray(R.array.education);
        professionOptions = resources.getStringArray(R.array.profession);
        incomeOptions = resources.getStringArray(R.array.income);
        houseOptions = resources.getStringArray(R.array.house);
        carOptions = resources.getStringArray(R.array.car);
        feelingOptions = resources.getStringArray(R.array.feeling);

        Intent intent = getIntent();
        if (intent != null) {
            try {
                // Deep-link entry. "entertype" comes from the query and defaults to 2 when absent,
                // while "refresh" defaults to true here but to false for plain intents. A
                // non-numeric entertype throws, leaving enterType at 0 after refreshPaiFriend has
                // already been set.
                if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                    Uri data = getIntent().getData();
                    if (data != null) {
                        String type = data.getQueryParameter("entertype");
                        refreshPaiFriend = data.getBooleanQueryParameter("refresh", true);
                        if (!TextUtils.isEmpty(type)) {
                            enterType = Integer.parseInt(type);
                        } else {
                            enterType = 2;
                        }
                    }
                } else {
                    enterType = intent.getIntExtra("type", 0);
                    refreshPaiFriend = intent.getBooleanExtra("refresh", false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtil.d("enterType-->" + enterType + "  isNeedToRefreshPaiFrend-->" + refreshPaiFriend);

        deletedPhotoIds = new StringBuilder();
        enterDialog = new CenterDialogHelper(this);
        originalInfo = new EditInfoEntity();
        editedInfo = new EditInfoEntity();
        photoItems = new ArrayList<>();
        // Placeholder so the strip shows an add tile before data arrives. loadProfile clears the
        // list and re-adds the tile itself.
        PhotoInfoEntity addPhoto = new PhotoInfoEntity();
        addPhoto.setUrl("ADD");
        photoItems.add(0, addPhoto);
        int width = getResources().getDisplayMetrics().widthPixels;
        // The adapter gets the screen width, likely for tile sizing, and the handler.
        photosAdapter = new PhotosAdapter(R.layout.item_photos, width, photoItems, photoHandler);
        rv_content.setAdapter(photosAdapter);
        rv_content.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        photoRequest = new ProfileUploader<>();
        avatarRequest = new ProfileUploader<>();
        uploadFiles = new ArrayList<>();

        setUniversalTitle(tvTitle);
        // Track for the completeness bar: light grey with a 6dp corner radius.
        ViewBackgroundHelper.setRoundBackground(rl_photo_tips, Color.parseColor("#E5E5E5"), DensityUtil.dp2px(mContext, 6.0f));

        tagsAdapter = new TagsAdapter(mContext);
        lab_tags.setAdapter(tagsAdapter);
        // The custom layout manager wraps tags onto new lines instead of scrolling.
        lab_tags.setLayoutManager(new AutoLineFeedLayoutManager());
    }

    /**
     * Resets the sync-avatar toggle to off and reloads session data before fetching the profile.
     * loadProfile then overwrites the toggle with the server value. This method is also the retry
     * path used by onResume.
     */
    private void initProfileState() {
        bindUserBirthday();
        syncAvatar = 0;
        iv_sync_select.setVisibility(View.GONE);
        tv_check_text.setTextColor(getResources().getColor(R.color.color_bbbbbb));
        originalInfo.setSync_avatar(syncAvatar);
        // Save is enabled before loading. refreshSaveButton can disable it later based on content.
        ll_save.setClickable(true);
        loadProfile();
    }

    /**
     * Fetches the profile for the session uid. Only a ret of 0 fills the screen. All filling sits
     * inside one try block, so an exception stops the remaining steps, including
     * snapshotEditedInfo, and is only printed.
     */
    public final void loadProfile() {
        HttpClient.getInstance().create(ProfileApi.class).getProfile(UserSession.getInstance().getUid()).enqueue(new ApiCallback<BaseEntity<MakeFriendsData>>() {
            @Override
            public void onSuc(BaseEntity<MakeFriendsData> ret) {
                mLoadingView.hideLoading();
                try {
                    if (ret.getRet() == 0) {
                        // Clears the placeholder added by initView, so the rebuilt list starts
                        // empty before the server photos and a fresh ADD tile are added.
                        photoItems.clear();
                        friendsData = ret.getData();
                        nicknameRecommend = friendsData.getNickname_recommend();
                        userInfoStatus = friendsData.getList_visible();
                        if (friendsData.getIs_meet_vip() == 1) {
                            maxPhotoCount = 24;
                        } else {
                            maxPhotoCount = 12;
                        }
                        // The text is capped, but animateProgress gets the raw value. For example,
                        // 85 gives "85%" and a bar 85% as wide as the track.
                        if (friendsData.getProfile_percent() != null) {
                            int percent_int = friendsData.getProfile_percent().getPercent_int();
                            if (percent_int < 100) {
                                tv_value_profile_percent.setText(percent_int + "%");
                            } else {
                                tv_value_profile_percent.setText("100%");
                            }
                            animateProgress(percent_int);
                        } else {
                            tv_value_profile_percent.setText("0%");
                        }
                        //交友信息
                        if (friendsData.getOpen_meet_app() == 1) {
                            if (!TextUtils.isEmpty(friendsData.getNickname())) {
                                tv_name.setText(friendsData.getNickname());
                            }
                            if (!TextUtils.isEmpty(friendsData.getMeet_avatar())) {
                                ImageLoader.INSTANCE.load(img_head, friendsData.getMeet_avatar());
                            }
                            ll_set_header.setVisibility(View.GONE);
                        } else {
                            if (!StringUtils.isEmpty(userData.getAvatar())) {
                                ImageLoader.INSTANCE.load(img_head, "" + userData.getAvatar());
                            }
                            tv_name.setText(userData.getUsername());
                        }
                        List<PhotoInfoEntity> photos = friendsData.getPhotos();
                        if (photos != null && photos.size() > 0) {
                            // selectedPhotos, photoItems and originalInfo.photos end up holding
                            // the same entity objects. Changes made through one list, such as new
                            // sort values, are seen through the others.
                            selectedPhotos = photos;
                            photoItems.addAll(photos);
                            if (friendsData.getOpen_meet_app() == 0) {
                                ll_set_header.setVisibility(View.VISIBLE);
                            }
                            videoPhotos.clear();
                            for (int i = 0; i < photoItems.size(); i++) {
                                PhotoInfoEntity itemEntity = photoItems.get(i);
                                int audit_status = itemEntity.getStatus();
                                // Avatar candidates exclude status 0 and 2, the values that pick
                                // the in-review and rejected badges elsewhere in this class.
                                // Photos with a video url and local videos are excluded too.
                                if (audit_status != 0 && audit_status != 2) {
                                    if (StringUtils.isEmpty(itemEntity.getVideo_url()) && !itemEntity.isLocalVideo()) {
                                        videoPhotos.add(itemEntity);
                                    }
                                }
                                // Relative paths from the server are expanded to full urls so the
                                // adapter and the album screen can load them directly.
                                if (!UrlChecker.INSTANCE.isAbsolute(itemEntity.getUrl())) {
                                    itemEntity.setUrl(ImageUrlUtil.toFullUrl(itemEntity.getUrl()));
                                }
                                if (!UrlChecker.INSTANCE.isAbsolute(itemEntity.getBig_url())) {
                                    itemEntity.setBig_url(ImageUrlUtil.toFullUrl(itemEntity.getBig_url()));
                                }
                                // Marks every loaded item as a server photo (type 1) and numbers
                                // it from 1 in server order, before the ADD tile is inserted at
                                // index 0.
                                itemEntity.setType(1);
                                itemEntity.setSort(i + 1);
                                originalInfo.getPhotos().add(itemEntity);
                            }

                            // The ADD tile is added only below 24 photos. With exactly 24, index 0
                            // holds a real photo, which the "ADD" checks on index 0 elsewhere
                            // account for.
                            if (photos.size() < 24) {
                                PhotoInfoEntity add = new PhotoInfoEntity();
                                add.setUrl("ADD");
                                photoItems.add(0, add);
                            }

                            photosAdapter.notifyDataSetChanged();
                        } else {
                            PhotoInfoEntity add = new PhotoInfoEntity();
                            add.setUrl("ADD");
                            photoItems.add(0, add);
                            ll_set_header.setVisibility(View.GONE);
                            photosAdapter.notifyDataSetChanged();
                        }
                        //同步
                        if (friendsData.getSync_avatar() == 0) {
                            syncAvatar = 0;
                            iv_sync_select.setVisibility(View.GONE);
                            tv_check_text.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                        } else if (friendsData.getSync_avatar() == 1) {
                            syncAvatar = 1;
                            iv_sync_select.setVisibility(View.VISIBLE);
                            tv_check_text.setTextColor(getResources().getColor(R.color.color_ff889b));
                        }
                        originalInfo.setSync_avatar(friendsData.getSync_avatar());
                        MakeFriendsData.UserInfo info = friendsData.getList();

                        // Audio badge: status 2 shows the rejected icon, 0 the in-review icon, and
                        // anything else hides it. The declaration badge below uses the same
                        // mapping.
                        if (friendsData.getAudio() != null) {
                            originalInfo.setAudio(friendsData.getAudio());
                            int audio_status = friendsData.getAudio().getStatus();
                            if (audio_status == 2) {
                                iv_video_status.setVisibility(View.VISIBLE);
                                iv_video_status.setBackgroundResource(R.mipmap.icon_video_no_pass);
                            } else if (audio_status == 0) {
                                iv_video_status.setVisibility(View.VISIBLE);
                                iv_video_status.setBackgroundResource(R.mipmap.icon_video_reviewe);
                            } else {
                                iv_video_status.setVisibility(View.GONE);
                            }
                        }
                        originalInfo.setDeclaration(friendsData.getDeclaration());
                        tv_description_content.setText(friendsData.getDeclaration());
                        if (friendsData.getDeclaration_status() == 2) {
                            iv_dec_status.setVisibility(View.VISIBLE);
                            iv_dec_status.setBackgroundResource(R.mipmap.icon_video_no_pass);
                        } else if (friendsData.getDeclaration_status() == 0) {
                            iv_dec_status.setVisibility(View.VISIBLE);
                            iv_dec_status.setBackgroundResource(R.mipmap.icon_video_reviewe);
                        } else {
                            iv_dec_status.setVisibility(View.GONE);
                        }
                        // Must be filled before the field blocks below, which all look up display
                        // names in this map.
                        for (MakeFriendsData.ListOptionsEntity listOptionsEntity : friendsData.getList_options()) {
                            optionsMap.put(listOptionsEntity.getName(), listOptionsEntity.getOptions());
                        }

                        //编辑用户资料
                        //性别
                        if (StringUtils.isEmpty(info.getGender())) {
                            tv_gender.setText(userData.getGender());
                        } else {
                            tv_gender.setText(info.getGender());
                        }
                        boolean findGender = false;
                        for (MakeFriendsData.OptionsEntity optionsEntity : optionsMap.get("gender")) {
                            if (tv_gender.getText().equals(optionsEntity.getName())) {
                                originalInfo.setGender(Integer.valueOf(optionsEntity.getVal()));
                                findGender = true;
                            }
                        }
                        if (!findGender) {
                            originalInfo.setGender(-1);
                            tv_gender.setText("");
                        }

                        //生日
                        if (StringUtils.isEmpty(info.getBirthday())) {
                            tv_birthday.setText("请选择");
                            tv_constellation.setText("");
                        } else {
                            tv_birthday.setText(info.getBirthday());
                            tv_constellation.setText(DateUtil.getConstellation(info.getBirthday()));
                            originalInfo.setBirthday(Double.valueOf(DateUtil.birthdayToNumberText(info.getBirthday())));
                        }
                        //常住地
                        if (StringUtils.isEmpty(info.getHabitation())) {
                            tv_settlements.setText("请选择");
                        } else {
                            tv_settlements.setText(info.getHabitation());
                            originalInfo.setHabitation(info.getHabitation());
                        }
                        //身高
                        if (StringUtils.isEmpty(info.getHeight())) {
                            tv_stature.setText("请选择");
                        } else {
                            tv_stature.setText(info.getHeight());
                            String height = info.getHeight();
                            if (!StringUtils.isEmpty(height)) {
                                if (height.contains("以下")) {
                                    height = height.replace("CM以下", "");
                                } else if (height.contains("以上")) {
                                    height = height.replace("CM以上", "");
                                } else {
                                    height = height.replace("CM", "");
                                }
                                originalInfo.setHeight(Integer.valueOf(height));
                            }
                        }

                        //体重
                        if (StringUtils.isEmpty(info.getWeight())) {
                            tv_weight.setText("请选择");
                        } else {
                            tv_weight.setText(info.getWeight());
                            String weight = info.getWeight();
                            if (!StringUtils.isEmpty(weight)) {
                                if (weight.contains("以下")) {
                                    weight = weight.replace("KG以下", "");
                                } else if (weight.contains("以上")) {
                                    weight = weight.replace("KG以上", "");
                                } else {
                                    weight = weight.replace("KG", "");
                                }
                                originalInfo.setWeight(Integer.valueOf(weight));
                            }
                        }
                        //学历
                        if (StringUtils.isEmpty(info.getEducation())) {
                            tv_education.setText("请选择");
                        } else {
                            tv_education.setText(info.getEducation());
                            String education = info.getEducation();
                            List<MakeFriendsData.OptionsEntity> educationList = optionsMap.get("education");
                            for (MakeFriendsData.OptionsEntity optionsEntity : educationList) {
                                if (education.equals(optionsEntity.getName())) {
                                    originalInfo.setEducation(Integer.valueOf(optionsEntity.getVal()));
                                }
                            }
                        }
                        //职业
                        if (StringUtils.isEmpty(info.getJob())) {
                            tv_profession.setText("请选择");
                        } else {
                            tv_profession.setText(info.getJob());
                            String job = info.getJob();
                            List<MakeFriendsData.OptionsEntity> jobList = optionsMap.get("job");
                            for (MakeFriendsData.OptionsEntity optionsEntity : jobList) {
                                if (job.equals(optionsEntity.getName())) {
                                    originalInfo.setJob(Integer.valueOf(optionsEntity.getVal()));
                                }
                            }
                        }
                        //月收入
                        if (StringUtils.isEmpty(info.getIncome())) {
                            tv_income.setText("请选择");
                        } else {
                            tv_income.setText(info.getIncome());
                            String income = info.getIncome();
                            List<MakeFriendsData.OptionsEntity> incomeList = optionsMap.get("income");
                            for (MakeFriendsData.OptionsEntity optionsEntity : incomeList) {
                                if (income.equals(optionsEntity.getName())) {
                                    originalInfo.setIncome(Integer.valueOf(optionsEntity.getVal()));
                                }
                            }
                        }
                        //住宅
                        if (StringUtils.isEmpty(info.getHouse())) {
                            tv_addr.setText("请选择");
                        } else {
                            tv_addr.setText(info.getHouse());
                            String house = info.getHouse();
                            List<MakeFriendsData.OptionsEntity> houseList = optionsMap.get("house");
                            for (MakeFriendsData.OptionsEntity optionsEntity : houseList) {
                                if (house.equals(optionsEntity.getName())) {
                                    originalInfo.setHouse(Integer.valueOf(optionsEntity.getVal()));
                                }
                            }
                        }
                        //车
                        if (StringUtils.isEmpty(info.getCar())) {
                            tv_car.setText("请选择");
                        } else {
                            tv_car.setText(info.getCar());
                            String car = info.getCar();
                            List<MakeFriendsData.OptionsEntity> carList = optionsMap.get("car");
                            for (MakeFriendsData.OptionsEntity optionsEntity : carList) {
                                if (car.equals(optionsEntity.getName())) {
                                    originalInfo.setCar(Integer.valueOf(optionsEntity.getVal()));
                                }
                            }
                        }
                        //情感状态
                        if (StringUtils.isEmpty(info.getMarital_status())) {
                            tv_feeling.setText("请选择");
                        } else {
                            tv_feeling.setText(info.getMarital_status());
                            String marital_status = info.getMarital_status();
                            List<MakeFriendsData.OptionsEntity> marital_statusList = optionsMap.get("marital_status");
                            for (MakeFriendsData.OptionsEntity optionsEntity : marital_statusList) {
                                if (marital_status.equals(optionsEntity.getName())) {
                                    originalInfo.setMarital_status(Integer.valueOf(optionsEntity.getVal()));
                                }
                            }
                        }
                        //交友目的
                        if (StringUtils.isEmpty(info.getWant_gender())) {
                            tv_hope.setText("请选择");
                        } else {
                            tv_hope.setText(info.getWant_gender());
                            String want_gender = info.getWant_gender();
                            List<MakeFriendsData.OptionsEntity> want_genderList = optionsMap.get("want_gender");
                            for (MakeFriendsData.OptionsEntity optionsEntity : want_genderList) {
                                if (want_gender.equals(optionsEntity.getName())) {
                                    originalInfo.setWant_gender(Integer.valueOf(optionsEntity.getVal()));
                                }
                            }
                        }
                        //交友标签
                        if (friendsData.getTags() != null && friendsData.getTags().size() > 0) {
                            lab_tags.setVisibility(View.VISIBLE);
                            for (int i = 0; i < friendsData.getTags().size(); i++) {
                                TagsData tags = friendsData.getTags().get(i);
                                tags.setTextColor(tagTextColors[i % 4]);
                                tags.setBackground(tagBackgrounds[i % 4]);
                            }
                            if (friendsData.getTags().size() >= 10) {
                                tagsAdapter.setData(friendsData.getTags().subList(0, 10));
                                tv_label.setVisibility(View.GONE);
                            } else {
                                tv_label.setVisibility(View.VISIBLE);
                                tagsAdapter.setData(friendsData.getTags());
                            }
                            if (MyApplication.mTags.size() == 0) {
                                MyApplication.mTags.addAll(friendsData.getTags());
                            }
                            originalInfo.setTags(friendsData.getTags());
                        } else {
                            lab_tags.setVisibility(View.GONE);
                        }

                        //期望年龄
                        String want_age = info.getWant_age();
                        if (StringUtils.isEmpty(want_age)) {
                            tv_fage.setText("请选择");
                        } else {
                            tv_fage.setText(want_age);
                            List<MakeFriendsData.OptionsEntity> want_ageList = optionsMap.get("want_age");
                            for (MakeFriendsData.OptionsEntity optionsEntity : want_ageList) {
                                if (want_age.equals(optionsEntity.getName())) {
                                    originalInfo.setWant_age(Integer.valueOf(optionsEntity.getVal()));
                                }
                            }
                        }
                        //期望身高
                        if (StringUtils.isEmpty(info.getWant_height())) {
                            tv_fheight.setText("请选择");
                        } else {
                            tv_fheight.setText(info.getWant_height());
                            List<MakeFriendsData.OptionsEntity> want_heightList = optionsMap.get("want_height");
                            for (MakeFriendsData.OptionsEntity optionsEntity : want_heightList) {
                                if (info.getWant_height().equals(optionsEntity.getName())) {
                                    originalInfo.setWant_height(Integer.valueOf(optionsEntity.getVal()));
                                }
                            }
                        }
                        //期望月收入
                        String want_income = info.getWant_income();
                        if (StringUtils.isEmpty(want_income)) {
                            tv_fincome.setText("请选择");
                        } else {
                            tv_fincome.setText(want_income);
                            List<MakeFriendsData.OptionsEntity> want_incomeList = optionsMap.get("want_income");
                            for (MakeFriendsData.OptionsEntity optionsEntity : want_incomeList) {
                                if (want_income.equals(optionsEntity.getName())) {
                                    originalInfo.setWant_income(Integer.valueOf(optionsEntity.getVal()));
                                }
                            }
                        }
                        //备注
                        if (!StringUtils.isEmpty(info.getRemark())) {
                            tv_bakinfo.setText(info.getRemark());
                            originalInfo.setRemark(info.getRemark());
                        }
                        // The snapshot has to come after every originalInfo field is filled;
                        // otherwise hasChanges would count loaded values as user edits.
                        snapshotEditedInfo();
                        updateFieldVisibility();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Network failure: the strip is reset to just the ADD tile. No other field is filled
            // and no snapshot is taken.
            @Override
            public void onFail(retrofit2.Call<BaseEntity<MakeFriendsData>> call, Throwable e, int ret) {
                photoItems.clear();
                PhotoInfoEntity add = new PhotoInfoEntity();
                add.setUrl("ADD");
                photoItems.add(0, add);
                ll_set_header.setVisibility(View.GONE);
                photosAdapter.notifyDataSetChanged();
            }

            @Override
            public void onOtherRet(BaseEntity<MakeFriendsData> ret, int ret_num) {
                mLoadingView.showError(ret.getRet());
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadProfile();
                    }
                });
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Dates after today cannot be picked. Dismissing the dialog, whether a date was chosen or not,
     * re-enables the birthday row that showBirthdayDialog disabled.
     */
    private void showDatePicker(DatePickerDialog.OnDateSetListener dataSetListener, int year, int month, int day) {
        DatePickerDialog dialog = new DatePickerDialog(mContext, dataSetListener, year, month, day);
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                rl_birthday.setClickable(true);
            }
        });
        dialog.show();
    }

    /**
     * Grows view_percent from 0 to the track width times percent/100 over one second. For example,
     * a 600px track at 85 ends at 510px. The listener is attached right after start() but before
     * the first frame, so every frame is still delivered.
     */
    public final void animateProgress(int percent) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, rl_photo_tips.getWidth() * (percent * 1.0f / 100));
        animator.setTarget(view_percent);
        animator.setDuration(1000).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view_percent.getLayoutParams();
                layoutParams.width = (int) (animatedValue);
                view_percent.setLayoutParams(layoutParams);
            }
        });
    }

    private void setListener() {
        // Only the ADD tile reacts to a tap here. Taps on photos and long presses do nothing in
        // this listener.
        rv_content.addOnItemTouchListener(new OnRecyclerItemClickListener(rv_content) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                String url = photoItems.get(vh.getLayoutPosition()).getUrl();
                if ("ADD".equals(url)) {
                    shareOnPublish = false;
                    // Selected count assumes the ADD tile is present. For example, ADD plus 12
                    // photos gives 12, which equals the non-VIP limit, so the unlock dialog opens
                    // and its action leads to PayMakeFriendsActivity.
                    int selectedSize = photoItems.size() - 1;
                    if (maxPhotoCount - selectedSize == 0) {
                        new ChatUnlockDialog(mContext, 0, "", new Function1<Integer, Unit>() {
                            @Override
                            public Unit invoke(Integer integer) {
                                startActivity(new Intent(mContext, PayMakeFriendsActivity.class));
                                return null;
                            }
                        }).show();
                        return;
                    }
                    PhotoPickerBuilder pickerBuilder = PhotoPickerBuilder.getInstance();
                    // The camera mode is -1 when friend-mode camera use is supported and 0
                    // otherwise.
                    if (CameraUseModeChecker.isSupported(CameraConfig.CAMERA_USE_MODE.FRIEND)) {
                        pickerBuilder.setCameraMode(-1);
                    } else {
                        pickerBuilder.setCameraMode(0);
                    }
                    // The picker may return only the remaining slots. For example, a limit of 12
                    // with 5 photos selected allows 7 more.
                    pickerBuilder
                            .setMaxCount(maxPhotoCount - selectedSize)
                            .setCropEnabled(false)
                            .setCameraHint("交友拍摄照片/录制视频")
                            .setVideoTitle("交友录制视频")
                            .setPublishTitle("交友发布图片/视频").setCallback(new PhotoPickCallback() {
                        @Override
                        public void onResult(List<FileEntity> files) {
                            // Results are handled 500ms later via ThreadHelper. If the first file
                            // has type 2, it is added alone as a video; otherwise every returned
                            // path is added as a photo.
                            ThreadHelper.getInstance().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (files.size() > 0) {
                                        if (files.get(0).getType() == 2) {
                                            List<String> photos = new ArrayList<>();
                                            photos.add(files.get(0).getPath());
                                            addPhotos(photos, true);

                                        } else {
                                            List<String> photos = new ArrayList<>();
                                            for (FileEntity fileEntity : files) {
                                                photos.add(fileEntity.getPath());
                                            }
                                            addPhotos(photos, false);
                                        }
                                    }
                                }
                            }, 500);
                        }
                    });

                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
            }
        });

        KeyboardHelper.bind(this).setListener(new KeyboardHelper.Listener() {
            @Override
            public void onKeyboardShow() {
                // Scrolls to the bottom when the keyboard opens, so the remark field near the end
                // stays visible while typing.
                scrollView.fullScroll(View.FOCUS_DOWN);
            }

            @Override
            public void onKeyboardHide() {

            }
        });

        tv_bakinfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke updates the live copy. The baseline in editedInfo only changes
                // through snapshotEditedInfo.
                originalInfo.setRemark(s.toString());
            }
        });
    }

    /**
     * 处理照片添加
     *
     * @param photos  本地照片
     * @param isVideo 是否为视频
     */
    public final void addPhotos(List<String> photos, boolean isVideo) {
        // On the first add ever (preference "first_enter_edit" is 0), a dialog offers to switch
        // avatar sync on through its callback. The flag is stored right after the dialog shows, so
        // it appears once whatever the user picks.
        if (PreferenceHelper.getInstance().getInt("first_enter_edit", 0) == 0) {
            new ChatUnlockDialog(this, 2, "", new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer integer) {
                    iv_sync_select.setVisibility(View.VISIBLE);
                    syncAvatar = 1;
                    tv_check_text.setTextColor(getResources().getColor(R.color.color_507daf));
                    return null;
                }
            }).show();
            PreferenceHelper.getInstance().putInt("first_enter_edit", 1);
        }
        try {
            for (int i = 0; i < photos.size(); i++) {
                PhotoInfoEntity photoItem = new PhotoInfoEntity();
                photoItem.setLoaclUrl(photos.get(i));
                photoItem.setType(0);
                // Sort is the list size before appending, counting the ADD tile. For example, with
                // ADD plus 3 photos, the new items get sorts 4, 5 and so on.
                photoItem.setSort(photoItems.size());
                photoItem.setLocalVideo(isVideo);
                photoItems.add(photoItem);
            }
            // The refresh goes through handler message 4, which also trims the list to 24 entries
            // and may show the header option.
            photoHandler.sendEmptyMessage(4);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each row is shown only when its flag equals 1; any other value hides it. With a null status
     * nothing changes, so rows keep the layout's visibility.
     */
    public final void updateFieldVisibility() {
        if (userInfoStatus != null) {
            if (userInfoStatus.getConstellation() == 1) {
                tv_constellation.setVisibility(View.VISIBLE);
            } else {
                tv_constellation.setVisibility(View.GONE);
            }
            if (userInfoStatus.getWeight() == 1) {
                rl_weight.setVisibility(View.VISIBLE);
            } else {
                rl_weight.setVisibility(View.GONE);
            }
            if (userInfoStatus.getEducation() == 1) {
                rl_education.setVisibility(View.VISIBLE);
            } else {
                rl_education.setVisibility(View.GONE);
            }
            if (userInfoStatus.getJob() == 1) {
                rl_profession.setVisibility(View.VISIBLE);
            } else {
                rl_profession.setVisibility(View.GONE);
            }
            if (userInfoStatus.getIncome() == 1) {
                rl_income.setVisibility(View.VISIBLE);
            } else {
                rl_income.setVisibility(View.GONE);
            }
            if (userInfoStatus.getHouse() == 1) {
                rl_addr.setVisibility(View.VISIBLE);
            } else {
                rl_addr.setVisibility(View.GONE);
            }
            if (userInfoStatus.getCar() == 1) {
                rl_car.setVisibility(View.VISIBLE);
            } else {
                rl_car.setVisibility(View.GONE);
            }
            if (userInfoStatus.getMarital_status() == 1) {
                rl_feeling.setVisibility(View.VISIBLE);
            } else {
                rl_feeling.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Makes an avatar from a local video. It saves the default frame as JPEG at quality 80 under
     * PathConfig.ROOT_DIR/edit_person_info, then starts UpLoadService with type 7 and from_type
     * "type_edit", which comes back as an UploadAvatarEvent. Each failure path dismisses the
     * loading dialog, ending the save.
     */
    public final void saveVideoCover(String key) {
        try {
            String path = key;
            if (key.contains("file://")) {
                path = key.replace("file://", "");
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            File file = new File(path);
            if (file.exists()) {
                retriever.setDataSource(file.getAbsolutePath());
                Bitmap bitmap = retriever.getFrameAtTime();
                if (bitmap != null) {
                    // The file name is the current time in milliseconds plus "_crop.jpg".
                    // cropCoverPath remembers it so the avatar callback can delete the file after
                    // a successful upload.
                    String localImagePath = PathConfig.ROOT_DIR + "edit_person_info" + File.separator + System.currentTimeMillis() + "_crop.jpg";
                    try {
                        FileOutputStream fos = new FileOutputStream(localImagePath);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Saving can fail silently, for example if the directory is missing, because
                    // the write error is only printed. Existence of the file decides whether the
                    // upload starts.
                    if (new File(localImagePath).exists()) {
                        LogUtil.i("第一帧图片文件存在");
                        MyApplication.setSync_avatar_path(localImagePath);
                        cropCoverPath = localImagePath;
                        Intent intent = new Intent(mContext, UpLoadService.class);
                        intent.putExtra("type", 7);
                        intent.putExtra("from_type", "type_edit");
                        startService(intent);
                    } else {
                        LogUtil.i("第一帧图片文件不存在");
                        loadingDialog.dismiss();
                    }

                } else {
                    loadingDialog.dismiss();
                }
            } else {
                LogUtil.i("视频文件不存在");
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadingDialog.dismiss();
        }

    }

    /**
     * Opens the recorder only when profile audio data exists, passing that data in. Before loading
     * finishes, or with no audio, the tap does nothing.
     */
    public final void openAudioRecord() {
        Intent intent = new Intent(EditPersonInfoActivity.this, RecordAudioActivity.class);
        if (friendsData != null && friendsData.getAudio() != null) {
            intent.putExtra("audio", friendsData.getAudio());
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same unsaved-changes check as the close button.
        confirmDiscard();
    }

    /**
     * ButterKnife routes taps on the listed view ids to this method, and the switch below picks
     * the action by view id.
     */
    @OnClick({2131300900, 2131299250, 2131298267, 2131299492, 2131299543, 2131299305, 2131299419, 2131299354,
            2131299223, 2131299262, 2131299313, 2131299350, 2131300671, 2131299295, 2131297205, 2131300322, 2131298583,
            2131299315, 2131297456, 2131299334, 2131299389, 2131299355, 2131299333, 2131299332, 2131299466, 2131299244})
    public void onClick(View view) {
        switch (view.getId()) {

            // With dating mode on, opens the dating-name editor with the server's suggested names
            // and the current name; otherwise opens the account detail screen.
            case R.id.rl_nick:
                if (friendsData.getOpen_meet_app() == 1) {
                    Intent intent = new Intent(EditPersonInfoActivity.this, EditDatingNameActivity.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) nicknameRecommend);
                    intent.putExtra("name", tv_name.getText().toString());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(EditPersonInfoActivity.this, PersonDetailActivity.class);
                    intent.putExtra("detail", 2);
                    startActivity(intent);
                }
                break;
            case R.id.img_head:
                if (friendsData.getOpen_meet_app() == 0) {
                    Intent intent = new Intent(EditPersonInfoActivity.this, PersonDetailActivity.class);
                    intent.putExtra("detail", 2);
                    startActivity(intent);
                } else {
                    // With dating mode on, the avatar is chosen from approved photos in a
                    // selectable, non-draggable album. The current dating avatar is passed as
                    // "key" when set.
                    if (photosAdapter.getItems().size() < 1) {
                        Toast.makeText(mContext, "交友图片为空，不可选择", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (videoPhotos.size() < 1) {
                        Toast.makeText(mContext, "暂无审核通过的交友图片供选择", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(mContext, DatingalbumActivity.class);
                    intent.putExtra("data", (Serializable) videoPhotos);
                    if (!TextUtils.isEmpty(originalInfo.getMeet_avatar())) {
                        intent.putExtra("key", originalInfo.getMeet_avatar());
                    }
                    intent.putExtra("canDrag", false);
                    intent.putExtra("canSelect", true);
                    intent.putExtra("isAllVisible", true);
                    intent.putExtra("isMySelf", true);
                    startActivity(intent);
                }
                break;
            case R.id.rl_declaration:
                Intent intent = new Intent(EditPersonInfoActivity.this, DeclarationActivity.class);
                intent.putExtra("DECLARATION", tv_description_content.getText().toString());
                startActivity(intent);
                break;
            case R.id.ll_audio:
                openAudioRecord();
                break;
            case R.id.rl_settlements:
                startActivity(new Intent(mContext, AddressProvinceActivity.class));

                break;
            // Height and weight use the resource arrays with ArrayPickerDialog; their types 1 and
            // 2 are the first cases in onEvent(PickerResultEvent).
            case R.id.rl_stature:
                showArrayPicker(R.array.stature, 1);
                break;
            case R.id.rl_weight:
                showArrayPicker(R.array.weight, 2);
                break;
            // The remaining rows use the server's option lists. Each type number is handled by the
            // same-numbered case in onEvent, for example 3 for education.
            case R.id.rl_education:
                showOptionPicker(optionsMap.get("education"), 3);
                break;
            case R.id.rl_profession:
                showOptionPicker(optionsMap.get("job"), 4);
                break;
            case R.id.rl_income:
                showOptionPicker(optionsMap.get("income"), 5);
                break;
            case R.id.rl_addr:
                showOptionPicker(optionsMap.get("house"), 6);
                break;
            case R.id.rl_car:
                showOptionPicker(optionsMap.get("car"), 7);
                break;
            case R.id.rl_feeling:
                showOptionPicker(optionsMap.get("marital_status"), 8);
                break;
            case R.id.rl_hope:
                showOptionPicker(optionsMap.get("want_gender"), 9);
                break;
            case R.id.rl_friends_age:
                showOptionPicker(optionsMap.get("want_age"), 20);
                break;
            case R.id.rl_friends_height:
                showOptionPicker(optionsMap.get("want_height"), 21);
                break;
            case R.id.rl_income_friends:
                showOptionPicker(optionsMap.get("want_income"), 22);
                break;
            case R.id.tv_label:
                startActivity(new Intent(this, CharacterTagsActivity.class));
                break;
            case R.id.ll_save:
                validateAndSave();
                break;
            case R.id.rl_finish:
                confirmDiscard();
                break;
            case R.id.fl_sync_avatar:
            case R.id.tv_check_text:
                // Flips the sync toggle from the checkmark's visibility and writes the result to
                // originalInfo, so hasChanges and validateAndSave see it.
                if (iv_sync_select.getVisibility() == View.GONE) {
                    //打开
                    iv_sync_select.setVisibility(View.VISIBLE);
                    syncAvatar = 1;
                    tv_check_text.setTextColor(getResources().getColor(R.color.color_507daf));
                } else {
                    //关闭
                    syncAvatar = 0;
                    iv_sync_select.setVisibility(View.GONE);
                    tv_check_text.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                }
                originalInfo.setSync_avatar(syncAvatar);
                break;
            case R.id.rl_gender:
                showOptionPicker(optionsMap.get("gender"), 17);
                break;
            case R.id.rl_birthday:
                showBirthdayDialog();
                break;
            // Preview opens the album in draggable mode over the adapter's items; the same album
            // opened from the avatar is select-only.
            case R.id.tv_preview_ablum:
                List<PhotoInfoEntity> photoList = photosAdapter.getItems();
                if (photoList == null || photoList.size() == 0) {
                    Toast.makeText(mContext, "请至少先添加一张图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent1 = new Intent(mContext, DatingalbumActivity.class);
                intent1.putExtra("data", (Serializable) photoList);
                intent1.putExtra("canDrag", true);
                intent1.putExtra("canSelect", false);
                intent1.putExtra("isAllVisible", true);
                intent1.putExtra("isMySelf", true);
                startActivity(intent1);
                break;
        }
    }

    /**
     * 选择器
     */
    public final void showOptionPicker(List<MakeFriendsData.OptionsEntity> dataSource, int type) {
        // A null or empty option list shows nothing, so a row whose list the server omitted does
        // not respond to taps.
        if (dataSource != null && dataSource.size() >= 1) {
            optionPickerDialog = new OptionPickerDialog(this, dataSource);
            optionPickerDialog.show(type);
        }
    }

    /**
     * Builds a fresh dialog from a string-array resource for each tap; the chosen entry comes back
     * as a PickerResultEvent with the given type.
     */
    public final void showArrayPicker(int arrId, int type) {
        arrayPickerDialog = new ArrayPickerDialog(this, arrId);
        arrayPickerDialog.show(type);
    }

    /**
     * Reloads session user data into userData and shows its birthday and constellation. It also
     * runs on UpdateUserInfoEvent, which overwrites any birthday picked on this screen.
     */
    public final void bindUserBirthday() {
        userData = UserSession.getInstance().getUserData();
        tv_birthday.setText(userData.getBirthday());
        tv_constellation.setText(DateUtil.getConstellation(userData.getBirthday()));

    }

    /**
     * Save is enabled only with at least one entry besides index 0, a birthday and height that are
     * not the "请选择" placeholder, and some change reported by hasChanges.
     */
    public final void refreshSaveButton() {
        String birthday = tv_birthday.getText().toString();
        String height = tv_stature.getText().toString();
        if ((photoItems.size() > 1) && !"请选择".equals(birthday) && !"请选择".equals(height)) {

            if (hasChanges()) {
                ll_save.setClickable(true);
            } else {
                ll_save.setClickable(false);
            }
        } else {
            ll_save.setClickable(false);
        }
    }

    /**
     * Polling step of the save chain. It submits once originalInfo.photos has as many entries as
     * the strip and every entry has an upload key; the keys are filled in by event case 12.
     * Otherwise it posts message 1 with no delay while the dialog is showing.
     */
    public final void checkPhotosUploaded() {
        //去掉add之后的照片个数
        int originalPhotoSize = photoItems.size() > 0 ? ("ADD".equals(photoItems.get(0).getUrl()) ? photoItems.size() - 1 : photoItems.size()) : 0;
        boolean isTurn = true;
        for (int i = 0; i < originalInfo.getPhotos().size(); i++) {
            PhotoInfoEntity itemEntity = originalInfo.getPhotos().get(i);
            if (StringUtils.isEmpty(itemEntity.getKey())) {
                isTurn = false;
                break;
            }
        }
        if (originalPhotoSize == originalInfo.getPhotos().size() && isTurn) {
            submitProfile();
        } else {
            //轮询未上传的图片
            if (loadingDialog.isShowing()) {
                // The loop ends when the dialog is dismissed, for example by event case 19 on
                // upload failure, because this re-post is then skipped.
                photoHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * 检查编辑过的资料
     */
    public final boolean hasChanges() {
        // Compares the live copy with the baseline, field by field. Null strings on either side
        // are replaced by "" in place before comparing, so this call also changes both objects.
        boolean isChange = false;
        //-------------------------------照片开始--------------------------------
        List<PhotoInfoEntity> newPhotos = editedInfo.getPhotos();
        List<PhotoInfoEntity> oldPhotos = originalInfo.getPhotos();
        int originalPhotosSize = "ADD".equals(photoItems.get(0).getUrl()) ? photoItems.size() - 1 : photoItems.size();
        // Photos count as changed when the baseline, live and strip counts differ, or when any
        // position holds a different id. For example, adding one local photo raises two of the
        // counts and is reported at once.
        if (newPhotos.size() != oldPhotos.size() || newPhotos.size() != originalPhotosSize) {
            isChange = true;
        } else {
            for (int i = 0; i < newPhotos.size(); i++) {
                PhotoInfoEntity newEntity = newPhotos.get(i);
                PhotoInfoEntity oldEntity = oldPhotos.get(i);
                if (newEntity.getId() != oldEntity.getId()) {
                    isChange = true;
                }
            }
        }

        //--------------------------------照片结束-------------------------------
        //个人宣言
        if (originalInfo.getDeclaration() == null) {
            originalInfo.setDeclaration("");
        }
        if (editedInfo.getDeclaration() == null) {
            editedInfo.setDeclaration("");
        }
        if (!originalInfo.getDeclaration().equals(editedInfo.getDeclaration())) {
            isChange = true;
        }
        //生日
        if (!StringUtils.isEmpty(tv_birthday.getText().toString())) {
            // Birthday is compared through the displayed text converted by DateUtil, not through
            // originalInfo. An empty conversion is treated as "0".
            String birthday = DateUtil.birthdayToNumberText(tv_birthday.getText().toString());
            if (StringUtils.isEmpty(birthday)) {
                birthday = "0";
            }
            if (editedInfo.getBirthday() != Double.valueOf(birthday)) {
                isChange = true;
            }
        }
        //语音
        if (editedInfo.getAudio() != null) {
            String audioUrl = editedInfo.getAudio().getUrl();
            if (originalInfo.getAudio() != null) {
                if (!audioUrl.equals(originalInfo.getAudio().getUrl())) {
                    isChange = true;
                }
            }
        } else {
            if (originalInfo.getAudio() != null) {
                isChange = true;
            }
        }
        //头像
        if (editedInfo.getMeet_avatar() != null) {
            String meetAvater = editedInfo.getMeet_avatar();
            if (originalInfo.getMeet_avatar() != null) {
                if (!meetAvater.equals(originalInfo.getMeet_avatar())) {
                    isChange = true;
                }
            }
        } else {
            if (originalInfo.getMeet_avatar() != null) {
                isChange = true;
            }
        }
        //昵称
        if (originalInfo.getNickname() == null) {
            originalInfo.setNickname("");
        }
        if (editedInfo.getNickname() == null) {
            editedInfo.setNickname("");
        }
        if (!originalInfo.getNickname().equals(editedInfo.getNickname())) {
            isChange = true;
        }
        //性别
        if (originalInfo.getGender() != editedInfo.getGender()) {
            isChange = true;
        }
        //常住地
        if (originalInfo.getHabitation() == null) {
            originalInfo.setHabitation("");
        }
        if (editedInfo.getHabitation() == null) {
            editedInfo.setHabitation("");
        }
        if (!originalInfo.getHabitation().equals(editedInfo.getHabitation())) {
            isChange = true;
        }
        //身高
        if (originalInfo.getHeight() != editedInfo.getHeight()) {
            isChange = true;
        }
        //体重
        if (originalInfo.getWeight() != editedInfo.getWeight()) {
            isChange = true;
        }
        //学历
        if (originalInfo.getEducation() != editedInfo.getEducation()) {
            isChange = true;
        }
        //职业
        if (originalInfo.getJob() != editedInfo.getJob()) {
            isChange = true;
        }
        //月收入
        if (originalInfo.getIncome() != editedInfo.getIncome()) {
            isChange = true;
        }
        //住宅
        if (originalInfo.getHouse() != editedInfo.getHouse()) {
            isChange = true;
        }
        //车
        if (originalInfo.getCar() != editedInfo.getCar()) {
            isChange = true;
        }
        //情感状态
        if (originalInfo.getMarital_status() != editedInfo.getMarital_status()) {
            isChange = true;
        }
        //隐私保护
        if (originalInfo.getPrivacy_status() != editedInfo.getPrivacy_status()) {
            isChange = true;
        }
        //基本信息
        if (originalInfo.isBasicModify()) {
            isChange = true;
        }
        //期望年龄
        if (originalInfo.getWant_age() != editedInfo.getWant_age()) {
            isChange = true;
        }
        //期望身高
        if (originalInfo.getWant_height() != editedInfo.getWant_height()) {
            isChange = true;
        }
        //期望月收入
        if (originalInfo.getWant_income() != editedInfo.getWant_income()) {
            isChange = true;
        }
        //备注
        if (originalInfo.getRemark() == null) {
            originalInfo.setRemark("");
        }
        if (editedInfo.getRemark() == null) {
            editedInfo.setRemark("");
        }
        if (!originalInfo.getRemark().equals(editedInfo.getRemark())) {
            isChange = true;
        }

        return isChange;
    }

    /**
     * 快照编辑过的资料
     */
    public final void snapshotEditedInfo() {
        // Photos are copied into new objects, because originalInfo.photos shares its entities with
        // photoItems and later edits would otherwise change the baseline too. Tags are the same
        // list reference in both copies.
        List<PhotoInfoEntity> photoInfoList = new ArrayList<>();
        for (int i = 0; i < originalInfo.getPhotos().size(); i++) {
            PhotoInfoEntity photoInfoEntity = new PhotoInfoEntity();
            PhotoInfoEntity itemEntity = originalInfo.getPhotos().get(i);
            photoInfoEntity.setId(itemEntity.getId());
            photoInfoEntity.setMaskStatus(itemEntity.getMaskStatus());
            photoInfoEntity.setType(itemEntity.getType());
            photoInfoEntity.setWidth(itemEntity.getWidth());
            photoInfoEntity.setBig_url(itemEntity.getBig_url());
            photoInfoEntity.setUrl(itemEntity.getUrl());
            photoInfoEntity.setHeight(itemEntity.getHeight());
            photoInfoEntity.setSort(itemEntity.getSort());
            photoInfoList.add(photoInfoEntity);
        }
        editedInfo.setPhotos(photoInfoList);

        // The audio copy reads originalInfo.getAudio() directly and keeps only attach time, url
        // and text.
        AudioInfoEntity audio = new AudioInfoEntity();
        audio.setAttach_time(originalInfo.getAudio().getAttach_time());
        audio.setUrl(originalInfo.getAudio().getUrl());
        audio.setTxt(originalInfo.getAudio().getTxt());
        editedInfo.setAudio(audio);
        editedInfo.setJob(originalInfo.getJob());
        editedInfo.setBirthday(originalInfo.getBirthday());
        editedInfo.setCar(originalInfo.getCar());
        editedInfo.setDeclaration(originalInfo.getDeclaration());
        editedInfo.setEducation(originalInfo.getEducation());
        editedInfo.setHeight(originalInfo.getHeight());
        editedInfo.setHouse(originalInfo.getHouse());
        editedInfo.setIncome(originalInfo.getIncome());
        editedInfo.setMarital_status(originalInfo.getMarital_status());
        editedInfo.setSync_avatar(originalInfo.getSync_avatar());

        editedInfo.setPrivacy_status(originalInfo.getPrivacy_status());
        editedInfo.setWeight(originalInfo.getWeight());
        editedInfo.setTags(originalInfo.getTags());
        editedInfo.setGender(originalInfo.getGender());
        editedInfo.setBasicModify(originalInfo.isBasicModify());
        editedInfo.setNickname(originalInfo.getNickname());
        editedInfo.setMeet_avatar(originalInfo.getMeet_avatar());
        editedInfo.setHabitation(originalInfo.getHabitation());
        editedInfo.setWant_age(originalInfo.getWant_age());
        editedInfo.setWant_height(originalInfo.getWant_height());
        editedInfo.setWant_income(originalInfo.getWant_income());
        editedInfo.setRemark(originalInfo.getRemark());


    }

    /**
     * 发布视频/个人宣言/基本信息
     */
    public final void submitProfile() {
        // Final save step. Both declarations are normalised, then three flags tell ProfileUploader
        // whether the avatar, declaration or audio changed, and the whole live copy is sent.
        if (StringUtils.isEmpty(editedInfo.getDeclaration()))
            editedInfo.setDeclaration("");
        if (StringUtils.isEmpty(originalInfo.getDeclaration()))
            originalInfo.setDeclaration("");

        //宣言是否改变
        boolean isModifyDeclaration = !(editedInfo.getDeclaration().equals(originalInfo.getDeclaration()));
        //语音是否改变
        boolean isModifyAudio;
        if (editedInfo.getAudio() == null) {
            if (originalInfo.getAudio() == null) {
                isModifyAudio = false;
            } else {
                isModifyAudio = true;
            }
        } else {
            if (originalInfo.getAudio() == null) {
                isModifyAudio = true;
            } else {
                isModifyAudio = !(editedInfo.getAudio().getUrl().equals(originalInfo.getAudio().getUrl()));
            }
        }
        //头像是否改变
        boolean isModifyAvatar;
        // Avatar flag, using editedInfo as baseline and originalInfo as live value. For example,
        // no baseline avatar and one chosen through event case 24 gives true, while two equal urls
        // give false.
        if (editedInfo.getMeet_avatar() == null) {
            if (originalInfo.getMeet_avatar() == null) {
                isModifyAvatar = false;

            } else {
                isModifyAvatar = true;
            }
        } else {
            if (originalInfo.getMeet_avatar() == null) {
                isModifyAvatar = false;
            } else {
                isModifyAvatar = !(editedInfo.getMeet_avatar().equals(originalInfo.getMeet_avatar()));
            }
        }

        photoRequest.updateProfile(isModifyAvatar, isModifyDeclaration, isModifyAudio, originalInfo, new ApiCallback<BaseEntity<PhotoBackEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<PhotoBackEntity.DataEntity> ret) {
                // On success the session gender and birthday are updated and saved to the user
                // database, and bus events refresh other screens with the new profile, photos and
                // avatar.
                if (ret.getRet() == 0) {
                    UserSession.getInstance().setGender(originalInfo.getGender());
                    MyApplication.getBus().post(new ProfileChangedEvent());//更改我的页面数据
                    UserSession.getInstance().setBirthday(tv_birthday.getText().toString());
                    UserDbHelper.getInstance().saveUserData(UserSession.getInstance().getUserData());
                    MyApplication.getBus().post(new PhotoChangedEvent());//更改交友页面的图片
                    MyApplication.getBus().post(new AvatarChangedEvent());
                    // The share prompt is offered only when dating mode is off and at least one
                    // saved photo has id 0, the id given to newly uploaded items in event case 12.
                    boolean needShareDialog = false;
                    if (friendsData.getOpen_meet_app() == 0) {
                        for (int i = 0; i < originalInfo.getPhotos().size(); i++) {
                            if (originalInfo.getPhotos().get(i).getId() == 0) {
                                needShareDialog = true;
                                break;
                            }
                        }
                    }
                    uploadFiles.clear();
                    for (int i = photoItems.size() - 1; i >= 0; i--) {
                        PhotoInfoEntity itemEntity = photoItems.get(i);
                        if (!StringUtils.isEmpty(itemEntity.getLoaclUrl()) && itemEntity.getLoaclUrl().endsWith(".mp4")) {
                            if (itemEntity.getLoaclUrl().startsWith("file://"))
                                compressVideoPath = itemEntity.getLoaclUrl().replace("file://", "");
                            else
                                compressVideoPath = itemEntity.getLoaclUrl();
                            break;
                        }
                    }
                    // Video case: one share entry built from the server's video data, using its
                    // key and url as upload responses and state 2.
                    if (!StringUtils.isEmpty(compressVideoPath)) {
                        for (int j = ret.getData().getAll_photos().size() - 1; j >= 0; j--) {
                            PhotoBackData photo = ret.getData().getAll_photos().get(j);
                            if (!StringUtils.isEmpty(photo.getVideo_url())) {
                                videoData = photo;
                                break;
                            }
                        }
                        FileEntity fileEntity = new FileEntity();
                        fileEntity.setPath(videoData.getVideo_url());
                        fileEntity.setCoverImage(videoData.getBig_url());
                        fileEntity.setType(2);
                        fileEntity.setWidth(videoData.getWidth());
                        fileEntity.setHeight(videoData.getHeight());
                        fileEntity.setUploadState(2);
                        FileResponse fileResponse = new FileResponse();
                        fileResponse.name = videoData.getKey();
                        fileResponse.w = videoData.getWidth();
                        fileResponse.h = videoData.getHeight();
                        fileEntity.setFileResponse(fileResponse);

                        FileResponse coverImageResponse = new FileResponse();
                        coverImageResponse.name = videoData.getUrl();
                        coverImageResponse.w = videoData.getWidth();
                        coverImageResponse.h = videoData.getHeight();
                        fileEntity.setCoverImageResponse(coverImageResponse);
                        uploadFiles.add(fileEntity);
                    } else {
                        // Image case: up to 9 share entries. Size is appended to the big url with
                        // "?" or, if a query already exists, with "/". For example, "a.jpg" at
                        // 800x600 becomes "a.jpg?width/800/height/600".
                        for (PhotoBackData photo : ret.getData().getAll_photos()) {
                            if (uploadFiles.size() < 9) {
                                String path = "";
                                if (photo.getBig_url().contains("?"))
                                    path = photo.getBig_url() + "/width/" + photo.getWidth() + "/height/" + photo.getHeight();
                                else
                                    path = photo.getBig_url() + "?width/" + photo.getWidth() + "/height/" + photo.getHeight();


                                FileEntity fileEntity = new FileEntity();
                                fileEntity.setPath(path);
                                fileEntity.setType(0);
                                fileEntity.setWidth(photo.getWidth());
                                fileEntity.setHeight(photo.getHeight());
                                FileResponse fileResponse = new FileResponse();
                                fileResponse.name = photo.getKey();
                                fileResponse.w = photo.getWidth();
                                fileResponse.h = photo.getHeight();
                                fileEntity.setFileResponse(fileResponse);
                                fileEntity.setUploadState(2);
                                uploadFiles.add(fileEntity);
                            }
                        }
                    }

                    if (refreshPaiFriend) {
                        MyApplication.getBus().post(new PaiFriendRefreshEvent());
                        refreshPaiFriend = false;
                    }
                    LogUtil.d("edit flag:" + needShareDialog);
                    // setDialogContent's third label belongs to the negative button, as in
                    // confirmDiscard. Here the negative button, labelled "分享", shares, and the
                    // positive one, "取消", clears recorded audio and closes.
                    if (needShareDialog) {
                        final AlertDialogBuilder dialog = new AlertDialogBuilder(mContext);
                        dialog.setDialogContent("提示", "资料更新成功，是否分享动态到" + ConfigHelper.getPaiName(mContext) + "？", "分享", "取消");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                FileUtil.clearDir(AppConstants.AUDIO_DIR);
                                if (enterType == 1) {
                                    finish();
                                } else if (enterType == 2) {
                                    finish();
                                } else if (enterType == 3) {
                                    finish();
                                }
                            }
                        });
                        dialog.getNegativeButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // If the permission or face-auth check fails, the handler returns
                                // before finish(), so the screen stays open after the dialog
                                // closes.
                                if (!PermissionChecker.check(mContext, 2)) {
                                    return;
                                }
                                if (FaceAuthLimitUtil.INSTANCE.isLimited(2)) {
                                    return;
                                }
                                // Both branches open PaiPublishActivity with the share text and
                                // the prepared file list; only the video branch also sets
                                // need_start_photo_select_activity to false.
                                if (!StringUtils.isEmpty(compressVideoPath)) {
                                    Intent intent = new Intent(mContext, PaiPublishActivity.class);
                                    intent.putExtra("share_text", ret.getData().getShare_txt());
                                    intent.putExtra("share_from", true);
                                    intent.putExtra("BEFORESELECTLIST", (Serializable) uploadFiles);
                                    intent.putExtra("need_start_photo_select_activity", false);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mContext, PaiPublishActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("BEFORESELECTLIST", (Serializable) uploadFiles);
                                    bundle.putString("share_text", ret.getData().getShare_txt());
                                    bundle.putBoolean("share_from", true);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                                finish();
                            }
                        });
                    } else {
                        // Without the share prompt, the screen closes for enterType 1, 2 and 3.
                        // Other values, such as 0 from a plain intent without "type", leave it
                        // open.
                        if (enterType == 1) {
                            finish();
                        } else if (enterType == 3) {
                            finish();
                        } else if (enterType == 2) {
                            finish();
                        }
                    }
                    // Cache, cookies and the live photo list are cleared after the dialog is set
                    // up. The dialog's own handlers use uploadFiles and compressVideoPath, which
                    // are not cleared here.
                    AppCache.getInstance().clear();
                    SystemCookieUtil.removeCookie();
                    originalInfo.getPhotos().clear();
                }
                // Every onSuc ends the save, including when ret is not 0.
                loadingDialog.dismiss();
            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity<PhotoBackEntity.DataEntity>> call, Throwable e, int ret) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<PhotoBackEntity.DataEntity> ret, int ret_num) {
                loadingDialog.dismiss();
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Leaves directly when nothing changed. Otherwise it asks first, and confirming deletes the
     * audio cache directory and any recorded file stored under "audio_record_path" before
     * finishing.
     */
    private void confirmDiscard() {
        boolean hasChange = hasChanges();
        if (hasChange) {
            final AlertDialogBuilder mAlertMessageDialog = new AlertDialogBuilder(this);
            mAlertMessageDialog.setDialogContent("提示", "放弃编辑后，本次编辑的内容将会丢失，确定放弃？", "取消", "确定");
            mAlertMessageDialog.getNegativeButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAlertMessageDialog.dismiss();
                }
            });
            mAlertMessageDialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAlertMessageDialog.dismiss();
                    try {
                        FileUtil.clearDir(AppConstants.AUDIO_DIR);
                        String path = PreferenceHelper.getInstance().getString("audio_record_path", "");
                        if (!StringUtils.isEmpty(path)) {
                            File file = new File(path);
                            if (file.exists()) {
                                file.delete();
                                PreferenceHelper.getInstance().putString("audio_record_path", "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                    }
                    finish();

                }
            });
        } else {
            finish();
        }
    }

    public final void validateAndSave() {
        // Checks run in order, each stopping with a toast: at least one photo, gender not "保密" and
        // set (not -1), birthday set, age between 18 and 100, height set.
        if (photoItems.size() == 1 && "ADD".equals(photoItems.get(0).getUrl())) {
            Toast.makeText(this, "交友照片没有上传哦！", Toast.LENGTH_LONG).show();
            return;
        }
        if (tv_gender.getText().equals("保密")) {
            Toast.makeText(this, "性别不能保密哦！", Toast.LENGTH_LONG).show();
            return;
        }
        if (originalInfo.getGender() == -1) {
            Toast.makeText(this, "性别没有填写哦！", Toast.LENGTH_LONG).show();
            return;
        }
        if (originalInfo.getBirthday() == 0) {
            Toast.makeText(this, "生日没有填写哦！", Toast.LENGTH_LONG).show();
            return;
        }
        int year = DateUtil.getCurrentYear();
        String yearStr = tv_birthday.getText().toString();
        // Age uses only the first four characters of the displayed birthday and the current year.
        // For example, a birthday 17 years back gives 17 and is rejected, whatever the month.
        if (!StringUtils.isEmpty(yearStr) && yearStr.length() >= 4) {
            String date = yearStr.substring(0, 4);
            int userYear = Integer.valueOf(date);
            int age = year - userYear;
            if (age < 18) {
                Toast.makeText(mContext, R.string.age_message_18, Toast.LENGTH_LONG).show();
                return;
            } else if (age > 100) {
                Toast.makeText(mContext, R.string.age_message_100, Toast.LENGTH_LONG).show();
                return;
            }
        }
        if (originalInfo.getHeight() == 0) {
            Toast.makeText(this, "身高没有填写哦！", Toast.LENGTH_LONG).show();
            return;
        }
        loadingDialog.show();
        // Dating mode off with sync on: the first entry after the ADD tile becomes the account
        // avatar before photos are uploaded. Dating mode on: only the chosen dating avatar is
        // checked for GIF.
        if (friendsData.getOpen_meet_app() == 0) {
            if (originalInfo.getSync_avatar() == 1) {
                final PhotoInfoEntity item = photoItems.get(1);

                final String loaclUrl = item.getLoaclUrl();
                // A local item: GIFs are refused, videos go through saveVideoCover, and images are
                // compressed at ratio 0.9 before the type-7 upload. UploadAvatarEvent then
                // continues the chain.
                if (StringUtils.isEmpty(item.getBig_url()) && !"ADD".equals(item.getUrl())) {
                    if (loaclUrl.endsWith(".gif")) {
                        loadingDialog.dismiss();
                        Toast.makeText(mContext, "头像不能为动图", Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (loaclUrl.endsWith(".mp4")) {
                        saveVideoCover(loaclUrl);
                    } else {
                        String src = loaclUrl;
                        if (loaclUrl.contains("file://")) {
                            src = loaclUrl.replace("file://", "");
                        }
                        String out = ImageCompressUtil.compress(src, AppConstants.COMPRESS_DIR, ImageCompressUtil.parseRatio("0.9"), 0);
                        MyApplication.setSync_avatar_path(out);
                        Intent intent = new Intent(mContext, UpLoadService.class);
                        intent.putExtra("type", 7);
                        intent.putExtra("from_type", "type_edit");
                        startService(intent);
                    }
                } else {
                    // A remote item is downloaded first, and the downloaded path becomes the sync
                    // avatar. A download error closes the dialog and ends the save.
                    if (item.getBig_url().contains("http")) {
                        if (GifChecker.isGif(item.getBig_url())) {
                            loadingDialog.dismiss();
                            Toast.makeText(mContext, "头像不能为动图", Toast.LENGTH_LONG).show();
                            return;
                        }
                        String url = item.getBig_url();
                        FileUtil.downloadFile(mContext, true, url, 1, AppConstants.DOWNLOAD_DIR, new FileCallback<String>() {
                            @Override
                            public void onError(Request request, Exception e, int ret) {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }

                            @Override
                            public void onResponse(String path) {
                                MyApplication.setSync_avatar_path(path);
                                Intent intent = new Intent(mContext, UpLoadService.class);
                                intent.putExtra("type", 7);
                                intent.putExtra("from_type", "type_edit");
                                startService(intent);
                            }
                        });

                    }
                }

            } else {
                uploadPhotos();
            }
        } else {
            if (!TextUtils.isEmpty(originalInfo.getMeet_avatar())) {
                if (GifChecker.isGif(originalInfo.getMeet_avatar())) {
                    loadingDialog.dismiss();
                    Toast.makeText(mContext, "头像不能为动图", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            uploadPhotos();
        }
    }

    /**
     * Queues every item with id 0, no upload key, and not the ADD tile. For example, two newly
     * added local photos give a list of two paths for UpLoadService type 5, and polling starts.
     * With none, it submits immediately.
     */
    public final void uploadPhotos() {
        ArrayList<String> uploadlists = new ArrayList<String>();
        for (int i = 0; i < photoItems.size(); i++) {
            PhotoInfoEntity itemEntity = photoItems.get(i);
            if (itemEntity.getId() == 0 && StringUtils.isEmpty(itemEntity.getKey()) && !"ADD".equals(itemEntity.getUrl())) {
                uploadlists.add(itemEntity.getLoaclUrl());
            }
        }
        if (uploadlists.size() > 0) {
            Intent intent = new Intent(mContext, UpLoadService.class);
            intent.putExtra("type", 5);
            intent.putExtra("PUBLISHPICORVIDEOLIST", uploadlists);
            startService(intent);
            checkPhotosUploaded();
        } else {
            submitProfile();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending poll messages are removed so checkPhotosUploaded does not run after the activity
        // is gone.
        photoHandler.removeMessages(1);
        MyApplication.getBus().unregister(this);
    }

    /**
     * Single sink for results from pickers, the album, the recorder and other screens. The case
     * number is the type the sender used, and each case writes only into originalInfo unless
     * noted.
     */
    public void onEvent(PickerResultEvent event) {
        switch (event.getType()) {
            case 1:
                tv_stature.setText(event.getText());
                // Value 1 stores a fixed 149 instead of parsing. Otherwise the unit is stripped,
                // so "175CM" gives 175. Weight below works the same way with 39 and "KG".
                if (event.getValue() == 1)
                    originalInfo.setHeight(149);
                else
                    originalInfo.setHeight(Integer.valueOf(event.getText().replace("CM", "")));
                break;
            case 2:
                tv_weight.setText(event.getText());
                if (event.getValue() == 1)
                    originalInfo.setWeight(39);
                else
                    originalInfo.setWeight(Integer.valueOf(event.getText().replace("KG", "")));
                break;
            case 3:
                tv_education.setText(event.getText());
                originalInfo.setEducation(event.getValue());
                break;
            case 4:
                tv_profession.setText(event.getText());
                originalInfo.setJob(event.getValue());
                break;
            case 5:
                tv_income.setText(event.getText());
                originalInfo.setIncome(event.getValue());
                break;
            case 6:
                tv_addr.setText(event.getText());
                originalInfo.setHouse(event.getValue());
                break;
            case 7:
                tv_car.setText(event.getText());
                originalInfo.setCar(event.getValue());
                break;
            case 8:
                tv_feeling.setText(event.getText());
                originalInfo.setMarital_status(event.getValue());
                break;
            case 9:
                tv_hope.setText(event.getText());
                originalInfo.setWant_gender(event.getValue());
                break;
            case 10:
                tv_description_content.setText(event.getText());
                originalInfo.setDeclaration(event.getText());
                break;
            case 11:
                // A photo was deleted. Id text "0" is not added to the delete list, and a local
                // file at the given path is removed. originalInfo.photos is then rebuilt from
                // photoItems, with sort set to position plus one, so with ADD at index 0 the first
                // photo gets sort 2.
                if (!"0".equals(event.getText())) {
                    deletedPhotoIds.append(event.getText()).append(",");
                }
                if (!StringUtils.isEmpty(event.getPath())) {
                    String path = event.getPath().replace("file://", "");
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                originalInfo.setPhoto_del_ids(deletedPhotoIds.toString());
                if (photoItems.size() == 1 && "ADD".equals(photoItems.get(0).getUrl())) {
                    ll_set_header.setVisibility(View.GONE);
                }
                originalInfo.getPhotos().clear();
                for (int i = 0; i < photoItems.size(); i++) {
                    PhotoInfoEntity itemEntity = photoItems.get(i);
                    if (!"ADD".equals(itemEntity.getUrl())) {
                        itemEntity.setSort(i + 1);
                        originalInfo.getPhotos().add(itemEntity);
                    }
                }
                break;
            case 12:
                // One local file finished uploading. The matching item gets the server url, key
                // and id 0, and images take the server size. The rebuilt list supplies the keys
                // that checkPhotosUploaded waits for.
                originalInfo.getPhotos().clear();
                PhotoInfoEntity entity = event.getPhotoInfo();
                for (int i = 0; i < photoItems.size(); i++) {
                    PhotoInfoEntity photoInfoEntity = photoItems.get(i);
                    if (!StringUtils.isEmpty(photoInfoEntity.getLoaclUrl()) && photoInfoEntity.getLoaclUrl().equals(entity.getLoaclUrl())) {
                        photoInfoEntity.setUrl(entity.getUrl());
                        photoInfoEntity.setKey(entity.getKey());
                        photoInfoEntity.setId(0);
                        if (!photoInfoEntity.getLoaclUrl().endsWith(".mp4")) {
                            photoInfoEntity.setWidth(entity.getWidth());
                            photoInfoEntity.setHeight(entity.getHeight());
                        }
                    }
                    if (!"ADD".equals(photoInfoEntity.getUrl())) {
                        originalInfo.getPhotos().add(photoInfoEntity);
                    }
                }
                break;
            case 13:
                // The album returned a new order. Both lists are replaced, sorts are renumbered
                // from 1, and an ADD tile is put back at index 0.
                originalInfo.getPhotos().clear();
                selectedPhotos = event.getPhotoList();
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    PhotoInfoEntity photoInfoEntity = selectedPhotos.get(i);
                    photoInfoEntity.setSort(i + 1);
                    originalInfo.getPhotos().add(photoInfoEntity);
                }
                photoItems.clear();
                photoItems.addAll(selectedPhotos);
                PhotoInfoEntity add = new PhotoInfoEntity();
                add.setUrl("ADD");
                photoItems.add(0, add);
                photosAdapter.notifyDataSetChanged();
                break;
            case 14:
                ll_set_header.setVisibility(View.GONE);
                break;
            case 15:
                // Audio from the recorder. When it reports deletion, the review badge is hidden.
                originalInfo.setAudio(event.getAudio());
                if (event.getAudio().getIs_delete() == 1) {
                    iv_video_status.setVisibility(View.GONE);
                }
                break;
            case 17:
                tv_gender.setText(event.getText());
                originalInfo.setGender(event.getValue());
                break;
            case 18:
                // Basic info changed elsewhere. Dashes in the birthday become slashes, and the
                // number is written into editedInfo, the baseline, so hasChanges does not count it
                // as an edit.
                BasicInfoEntity basicInfoEntity = event.getBasicInfoEntity();
                if (!StringUtils.isEmpty(basicInfoEntity.getHeader())) {
                    ImageLoader.INSTANCE.load(img_head, "" + basicInfoEntity.getHeader());
                }

                tv_gender.setText(basicInfoEntity.getSex());
                if (!StringUtils.isEmpty(basicInfoEntity.getBirthday())) {
                    String birthday = basicInfoEntity.getBirthday();
                    String birthdayH = birthday.replace("-", "/");
                    tv_birthday.setText(birthdayH);
                    editedInfo.setBirthday(Double.valueOf(DateUtil.birthdayToNumberText(birthdayH)));
                    tv_constellation.setText(DateUtil.getConstellation(birthdayH));
                }
                break;
            case 19:
                // An upload failed. Dismissing the dialog also stops the polling loop in
                // checkPhotosUploaded.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    Toast.makeText(this, "上传交友照片失败", Toast.LENGTH_LONG).show();
                }
                break;
            case 20:
                tv_fage.setText(event.getText());
                originalInfo.setWant_age(event.getValue());
                break;
            case 21:
                tv_fheight.setText(event.getText());
                originalInfo.setWant_height(event.getValue());
                break;
            case 22:
                tv_fincome.setText(event.getText());
                originalInfo.setWant_income(event.getValue());
                break;
            case 23:
                // Only the visible name changes; originalInfo's nickname is left as it was.
                String nick_name = event.getBasicInfoEntity().getNickname();
                tv_name.setText(nick_name);
                break;
            case 24:
                // A non-empty path shows the new dating avatar and stores the event text as its
                // value; an empty path resets the value to the baseline's.
                if (!TextUtils.isEmpty(event.getPath())) {
                    ImageLoader.INSTANCE.load(img_head, event.getPath());

                    originalInfo.setMeet_avatar(event.getText());
                } else {
                    originalInfo.setMeet_avatar(editedInfo.getMeet_avatar());
                }
                break;
            case 25:
                tv_settlements.setText(event.getText());
                originalInfo.setHabitation(event.getText());
                break;
        }
    }


    /**
     * Handles only uploads started by this screen, tagged "type_edit". On success the file is
     * registered as the account avatar, then uploadPhotos continues the save chain; every failure
     * dismisses the dialog.
     */
    public void onEvent(UploadAvatarEvent event) {
        if ("type_edit".equals(event.getFromType())) {
            if (event.isSuccess()) {
                avatarRequest.uploadAvatar("" + UserSession.getInstance().getUid(), event.getAvatarPath(), new ApiCallback<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ResultUploadAvatarEntity.AvatarEntity> ret) {
                        if (ret.getRet() == 0) {
                            if (ret.getData() != null) {
                                AppCache.getInstance().clear();
                                SystemCookieUtil.removeCookie();
                                Uri avatar_uri = Uri.parse(ret.getData().getAvatar());
                                ImageLoader.INSTANCE.loadWithPlaceholder(img_head,avatar_uri,R.mipmap.ic_default_icon);
                                AvatarVerifyHelper.saveVerify(ret.getData().getIs_avatar_verify(), ret.getData().getAvatar());
                                LogUtil.e("UploadUserAvatarEvent", "faceUrl===>" + ret.getData().getAvatar());
                                Toast.makeText(EditPersonInfoActivity.this, "上传头像成功", Toast.LENGTH_SHORT).show();
                                // Deletes the frame saved by saveVideoCover once the avatar is
                                // accepted.
                                if (!StringUtils.isEmpty(cropCoverPath)) {
                                    //删除本地视频封面
                                    File coverPhoto = new File(cropCoverPath);
                                    if (coverPhoto.exists()) {
                                        coverPhoto.delete();
                                        LogUtil.i("删除本地视频封面成功");
                                    }
                                }
                                MyApplication.getBus().post(new AvatarUpdatedEvent());
                                uploadPhotos();
                            } else {
                                loadingDialog.dismiss();
                                Toast.makeText(EditPersonInfoActivity.this, ret.getText(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ResultUploadAvatarEntity.AvatarEntity> ret, int ret_num) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onFail(retrofit2.Call<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> call, Throwable e, int ret) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        Toast.makeText(EditPersonInfoActivity.this, "上传头像失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter() {
                    }
                });
            } else {
                loadingDialog.dismiss();
                Toast.makeText(this, "上传头像失败", Toast.LENGTH_SHORT).show();
            }

        }
    }

    public void onEvent(UpdateUserInfoEvent event) {
        bindUserBirthday();
    }

    /**
     * A reward raises the limit to the VIP value immediately; the next loadProfile recomputes it
     * from is_meet_vip.
     */
    public void onEvent(RewardSuccessEvent event) {
        maxPhotoCount = 24;
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries the load after the user signs in from the error screen.
        if (mLoadingView != null && mLoadingView.isError() && UserSession.getInstance().isLogin()) {
            mLoadingView.hideLoading();
            initProfileState();
        }
        // Tags are re-rendered on every resume from the app-wide list, at most 10, with the
        // add-tag label hidden at 10 or more.
        if (MyApplication.mTags.size() > 0) {
            lab_tags.setVisibility(View.VISIBLE);
            if (MyApplication.mTags.size() >= 10) {
                tv_label.setVisibility(View.GONE);
                tagsAdapter.setData(MyApplication.mTags.subList(0, 10));
            } else {
                tagsAdapter.setData(MyApplication.mTags);
                tv_label.setVisibility(View.VISIBLE);
            }
        } else {
            lab_tags.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onFinishDrag() {
        // After a drag the current strip, ADD tile included, is stored in CacheStore under
        // "items".
        CacheStore.of(this).put("items", (ArrayList) photoItems);
    }

    /**
     * Disables the birthday row until the picker is dismissed, so it cannot open twice. The
     * listener ignores callbacks when the picker view is not shown.
     */
    public final void showBirthdayDialog() {
        if (!UserSession.getInstance().isLogin()) {
            return;
        }
        rl_birthday.setClickable(false);
        // 弹出dialog需要先给一个默认时间
        openBirthdayPicker(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                if (view.isShown()) {
                    try {
                        String birthday = "";
                        // Builds a zero-padded "yyyy/MM/dd" string. monthOfYear is 0-based, so
                        // index 2 and day 7 give "/03/07".
                        birthday += year + "/";
                        if ((monthOfYear + 1) < 10) {
                            birthday += "0" + (monthOfYear + 1) + "/";
                        } else {
                            birthday += (monthOfYear + 1) + "/";
                        }
                        if (dayOfMonth < 10) {
                            birthday += "0" + dayOfMonth;
                        } else {
                            birthday += dayOfMonth;
                        }
                        // Age is the difference in years only. Outside 18 to 100, the account
                        // birthday is restored, if there is one, and the picked date is discarded.
                        int age = DateUtil.getCurrentYear() - year;
                        if (age < 18) {
                            if (!StringUtils.isEmpty(userData.getBirthday())) {
                                tv_birthday.setText(userData.getBirthday());
                                tv_constellation.setText(DateUtil.getConstellation(userData.getBirthday()));
                                String birthdayH = userData.getBirthday().replace("-", "/");
                                originalInfo.setBirthday(Double.valueOf(DateUtil.birthdayToNumberText(birthdayH)));
                                Toast.makeText(mContext, R.string.age_message_18, Toast.LENGTH_LONG).show();
                            }
                            return;
                        } else if (age > 100) {
                            if (!StringUtils.isEmpty(userData.getBirthday())) {
                                tv_birthday.setText(userData.getBirthday());
                                tv_constellation.setText(DateUtil.getConstellation(userData.getBirthday()));
                                String birthdayH = userData.getBirthday().replace("-", "/");
                                originalInfo.setBirthday(Double.valueOf(DateUtil.birthdayToNumberText(birthdayH)));
                                Toast.makeText(mContext, R.string.age_message_100, Toast.LENGTH_LONG).show();
                            }
                            return;
                        }
                        tv_birthday.setText(birthday);
                        tv_constellation.setText(DateUtil.getConstellation(birthday));
                        originalInfo.setBirthday(Double.valueOf(DateUtil.birthdayToNumberText(birthday)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Derives the picker's start date from the displayed text. Anything from a "T" onward is cut,
     * empty text uses today's date, text too short for a year falls back to today in "yyyy/MM/dd",
     * and year 1970 becomes the current year minus 23.
     */
    private void openBirthdayPicker(DatePickerDialog.OnDateSetListener dataSetListener) {
        String date = tv_birthday.getText().toString();
        try {
            try {
                if (date.contains("T")) {
                    date = date.substring(0, date.indexOf("T"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            int year;
            int month;
            int day;
            if (TextUtils.isEmpty(date)) {
                date = formatDate(new Date());
            }
            String yearStr = "";
            try {
                yearStr = date.substring(0, 4);
            } catch (Exception e) {
                e.printStackTrace();
                date = DateUtil.formatNow("yyyy/MM/dd");
                yearStr = date.substring(0, 4);
            }
            if (yearStr.equals("1970")) {
                yearStr = "" + (DateUtil.getCurrentYear() - 23);
            }
            // Month and day come from fixed positions 5-7 and 8-10, so either "/" or "-"
            // separators work. Other shapes fail in the outer catch, which re-enables the row.
            String monthStr = date.substring(5, 7);
            String dayStr = date.substring(8, 10);
            year = Integer.parseInt(yearStr);
            month = Integer.parseInt(monthStr) - 1;
            day = Integer.parseInt(dayStr);
            showDatePicker(dataSetListener, year, month, day);
        } catch (Exception e) {
            e.printStackTrace();
            rl_birthday.setClickable(true);
        }
    }

    /**
     * Formats as "yyyy-MM-dd" and returns "" on error. The fixed positions in openBirthdayPicker
     * match this layout.
     */
    private static String formatDate(Date date) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}

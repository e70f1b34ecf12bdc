/*
 * Lets the user compose a reply to a forum thread or to one floor of it. The reply is edited as a
 * list of text-and-media items in a RecyclerView, with an emoji panel, @-mention insertion, a
 * location fix and background video compression. Item edits, focus changes, emoji taps, mentions
 * and upload results reach the activity as bus events through the onEvent overloads. The adapter
 * gets uiHandler, which handles compression and image-refresh messages. Publishing first validates
 * input and counts media, then starts UpLoadService and waits until one uploaded key has arrived
 * per media entry. Only then does uploadPost send the reply, and a successful result posts a
 * ForumUpdateEvent and closes the screen.
 */
package com.pelmevex.app36512.activity.Forum;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.api.ForumPublishApi;
import com.pelmevex.app36512.activity.Forum.adapter.PostContentAdapter;
import com.pelmevex.app36512.activity.Forum.adapter.EmojiPagerAdapter;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.common.AppPaths;
import com.pelmevex.app36512.common.ResultCallback;
import com.pelmevex.app36512.base.BaseActivity;
import com.pelmevex.app36512.emoji.entity.EmojiEntity;
import com.pelmevex.app36512.emoji.util.EmojiInputHelper;
import com.pelmevex.app36512.event.RefreshEvent;
import com.pelmevex.app36512.event.contact.MentionEvent;
import com.pelmevex.app36512.event.forum.EmojiActionEvent;
import com.pelmevex.app36512.event.forum.ForumImageEvent;
import com.pelmevex.app36512.event.publish.ForumUpdateEvent;
import com.pelmevex.app36512.entity.BaiduEntity;
import com.qianfanyun.base.entity.chat.ContactsDetailEntity;
import com.wangjing.dbhelper.model.AddImgTextEntity;
import com.pelmevex.app36512.entity.forum.ForumQiNiuKeyEntity;
import com.pelmevex.app36512.entity.forum.ResultPublishForumEntity;
import com.pelmevex.app36512.service.UpLoadService;
import com.pelmevex.app36512.util.MentionInserter;
import com.wangjing.utilslibrary.LogUtil;
import com.pelmevex.app36512.util.AtUserParser;
import com.wangjing.utilslibrary.StringUtils;
import session.UserSession;
import com.pelmevex.app36512.util.FileUtils;
import com.pelmevex.app36512.util.VideoUtils;
import com.pelmevex.app36512.util.LocationHelper;
import com.pelmevex.app36512.util.ConfigManager;
import com.pelmevex.app36512.util.DeviceInfoUtil;
import com.pelmevex.app36512.wedgit.CircleIndicator;
import com.pelmevex.app36512.wedgit.CustomRecyclerView;
import com.pelmevex.app36512.wedgit.MyScrollView;
import com.pelmevex.app36512.wedgit.PasteEditText;
import com.pelmevex.app36512.wedgit.dialog.ConfirmDialog;
import com.pelmevex.app36512.wedgit.KeyboardHelper;
import com.baidu.location.LocationClient;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// 论坛回帖页面
public class PostPublicActivity extends BaseActivity implements KeyboardHelper.KeyboardListener {


    /**
     * Shares its click branch with tv_add_image_text. Both append a new empty text-and-media item
     * rather than opening a picker directly.
     */
    @BindView(R.id.img_photo)
    ImageView img_photo;
    @BindView(R.id.tv_forum_publish)
    TextView tv_forum_publish;      // 论坛发布按钮
    @BindView(R.id.img_face)
    ImageView imgFace;              // 表情按钮
    @BindView(R.id.img_at)
    ImageView img_at;               // @功能按钮

    @BindView(R.id.activity_publish)
    LinearLayout activity_publish;

    /**
     * Hosts contentItems. An index into that list is the "position" used by focus events,
     * mentions, uploaded keys and video messages.
     */
    @BindView(R.id.rv_add_content)
    CustomRecyclerView rv_add_content; // 添加图文恢复列表的父容器，即为编辑的主要区域

    @BindView(R.id.rl_finish)
    Button rl_finish;

    /**
     * Assigned in initContentList. onKeyboardShown reads visible item positions from it.
     */
    private LinearLayoutManager layoutManager;          // 本地的布局管理器
    private PostContentAdapter contentAdapter;         // 图文吧的回复内容编辑呢列表adapter
    /**
     * Created with one item in initContentList and shared with the adapter. Emptiness checks in
     * submitPost, confirmExit and onBackPressed read the text of item 0.
     */
    private ArrayList<AddImgTextEntity> contentItems;    // 内容列表items，以集合的方式管理。
    @BindView(R.id.tv_add_image_text)
    TextView tv_add_image_text;         // 添加图文按钮

    private ConfirmDialog confirmDialog;                // 自定义的confirmDialog
    private ForumPublishApi<ResultPublishForumEntity> publishApi;   // 论坛发布API
    private ProgressDialog progressDialog;              // 回复进度框，加载中框框，发布过程显示该框。

    /**
     * Filled by "qiniu_image_key" events. When its size equals uploadCount, uploadPost runs.
     * submitPost clears it on each attempt.
     */
    private List<ForumQiNiuKeyEntity> uploadedKeys;   // 七牛上的key 回调的
    /**
     * The total number of media entries across all items after trailing "add" placeholders are
     * removed. Set in submitPost.
     */
    private int uploadCount; // 需要上传图片的数量
    private String forumId;                 // 当前的论坛id
    private String threadId;                // 主题id
    private String postId;                  // 回复内容id值
    private String replyId;                 // 回复id值
    private String replyUserId;             // 回复用户ID
    private String replyUserName;           // 回复用户名
    private String hintName;                // EditText输入框提示名
    private String pendingText;
    private String postJson;
    private String threadTitle;
    /**
     * Set when the publish button is pressed. After that, finish() exits at once instead of asking
     * for confirmation.
     */
    private boolean publishRequested;
    @BindView(R.id.sv_root)
    MyScrollView sv_root;
    private KeyboardHelper keyboardHelper;
    private EmojiPagerAdapter emojiAdapter;       // 表情InputView中的ViewPager的adapter
    /**
     * Index of the item whose input last reported focus. It is passed to the mention picker as a
     * string and comes back in MentionEvent.
     */
    private int focusedPosition; // 当前输入的第几个位置
    /**
     * Edit text of the focused item. It stays null until a focus event arrives, and emoji
     * insertion, @ and focusInput do nothing while it is null.
     */
    private PasteEditText inputEditText;


    /**
     * onActivityResult handles these three codes and 519 the same way, as an image-selection
     * result.
     */
    public static final int REQUEST_CODE_PHOTO = 520;
    public static final int REQUEST_CODE_ADD_PHOTO = 522;
    public static final int REQUEST_CODE_TAKE_PHOTO = 523;

    /**
     * Intent extra keys read in initActivity. TOUCH_ID carries the id of the floor being replied
     * to.
     */
    public static final String F_ID = "fid";

    public static final String TOUCH_ID = "replyId";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_face)
    LinearLayout linFace;


    public static final String T_ID = "t_id";
    public static final String P_ID = "p_id";
    public static final String R_ID = "r_Id";
    public static final String R_NAME = "r_Name";
    public static final String R_HINT_NAME = "r_hint_Name";
    public static final String F_TITLE = "threadtitle";

    private LocationHelper locationHelper;
    private LocationClient locationClient;
    /**
     * Remain null until a location response arrives with an accepted error code. uploadPost sends
     * them through String.valueOf, so a missing fix is sent as the text "null".
     */
    private Double latitude;
    private Double longitude;

    @BindView(R.id.emoji_viewpager)
    ViewPager emoji_viewpager;

    @BindView(R.id.indicator)
    CircleIndicator circleIndicator;

    /**
     * Set by resolveVideoSize or computeVideoSize. They are recorded on .mp4 entries and on the
     * entry replaced after compression.
     */
    private int videoWidth = 0; // 压缩后视频的宽度
    private int videoHeight = 0; // 压缩后视频的高度
    /**
     * Item index taken from MSG_COMPRESS_ING. While it is -1, MSG_COMPRESS_SUCCESS does not touch
     * any item.
     */
    private int videoPosition = -1; // 声明一个 int 型，用于标记视频是第几个position
    /**
     * Set from the picker result or by resolveVideoSize, and read by computeVideoSize to choose
     * which side gets 960.
     */
    private int orientation = 1; // 视频方向，1为竖屏，2为横屏
    private Snackbar snackbar; // 设置加载框提示

    // 视频压缩的消息标记
    public static final int MSG_COMPRESS_ING = 100; // 压缩视频中
    /**
     * Handled in uiHandler together with MSG_COMPRESS_ING and MSG_REFRESH_IMAG.
     */
    public static final int MSG_COMPRESS_SUCCESS = 101; // 压缩视频成功
    public static final int MSG_HIDE_KEYBROAD = 102; // 隐藏键盘
    public static final int MSG_REFRESH_IMAG = 103; // 发送 图片选择界面的结果

    /**
     * Timestamp plus "comp.mp4". Each transcode overwrites it, which is why the value is also
     * copied into the success message.
     */
    private String compressedSuffix; // 压缩后缀名

    /**
     * Taken from IS_DELETE in MSG_COMPRESS_ING. When true, the source file is deleted after a
     * successful transcode.
     */
    private boolean deleteOriginal = false; // 是否删除原文件

    @Override
    protected void initActivity(Bundle savedInstanceState) {

        setContentView(R.layout.activity_post_public);
        ButterKnife.bind(this);
        setSlidrCanBack();    // 侧滑返回功能
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        // Registering is what makes the onEvent overloads receive bus events. onDestroy
        // unregisters.
        MyApplication.getBus().register(this);

        // A duration of Integer.MAX_VALUE keeps the bar up until MSG_COMPRESS_SUCCESS dismisses
        // it.
        snackbar = Snackbar.make(activity_publish, "视频正在处理...", Integer.MAX_VALUE);

        publishApi = new ForumPublishApi<>();
        uploadedKeys = new ArrayList<>();

        // Defaults are set before reading extras, so a missing key, or an exception part-way
        // through, leaves these fields as empty strings rather than null.
        threadId = "";
        postId = "";
        replyId = "";
        replyUserId = "";
        replyUserName = "";
        pendingText = "";
        threadTitle = "";
        publishRequested = false;

        // A missing extras bundle throws here. The catch then gives hintName "回复", while each
        // field not yet read keeps its empty default. When the bundle exists but lacks
        // R_HINT_NAME, hintName becomes "" instead.
        try {
            threadId = getIntent().getExtras().getString(T_ID, "");
            postId = getIntent().getExtras().getString(P_ID, "");
            replyUserId = getIntent().getExtras().getString(R_ID, "");
            replyUserName = getIntent().getExtras().getString(R_NAME, "");
            replyId = getIntent().getExtras().getString(TOUCH_ID, "");

            threadTitle = getIntent().getExtras().getString(F_TITLE, "");
            hintName = getIntent().getExtras().getString(R_HINT_NAME, "");

        } catch (Exception e) {
            hintName = "回复";
        }

        // Without a reply id (a reply to the thread, not to a floor) the reply is sent with
        // replyUserId "0".
        if (StringUtils.isEmpty(replyId)) {
            // 回复不是楼层不带参数不显示
            replyUserId = "0";
        }

        locationHelper = new LocationHelper();
        locationClient = new LocationClient(this);
        // The dialog cannot be cancelled by the user. Only a publish result, a publish error or a
        // "comment_image_fail" event dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("评论发布中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);


        // getStringExtra gives null when the extra is absent, and forumId is passed to
        // publishReply as it is.
        forumId = getIntent().getStringExtra(F_ID);
        emojiAdapter = new EmojiPagerAdapter(getSupportFragmentManager());
        try {
            sv_root.smoothScrollTo(0, 0);
        } catch (Exception e) {

        }
        // The listener routes keyboard-shown callbacks to onKeyboardShown.
        keyboardHelper = new KeyboardHelper(this);
        keyboardHelper.setKeyboardListener(this);
        // initViews runs after the extras are read, because initContentList copies hintName into
        // the first item.
        initViews();           // dialog，toolbar, 底部区域的控件
        initLocation();       // 获取地理位置
    }

    /**
     * toolbar, 底部区域的控件
     */
    private void initViews() {

        // Used by confirmExit, onBackPressed and exitActivity, so it must exist before any finish
        // path runs.
        confirmDialog = new ConfirmDialog(context);
        initFaceButton();       // 表情按钮
        initContentList();      // 编辑列表的listView

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The indicator is bound to the emoji pager so that its dots follow the page.
        emoji_viewpager.setAdapter(emojiAdapter);
        circleIndicator.setViewPager(emoji_viewpager);
    }

    /**
     * 表情按钮
     */
    private void initFaceButton() {

        // The panel starts hidden. Each tap toggles it, tinting the button grey when hidden and
        // highlighted when shown, and always hides the keyboard so the two don't stack.
        linFace.setVisibility(View.GONE);
        imgFace.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (linFace.getVisibility() == View.VISIBLE) {
                    imgFace.setColorFilter(ContextCompat.getColor(context, R.color.color_999999));
                    linFace.setVisibility(View.GONE);
                } else {
                    imgFace.setColorFilter(ContextCompat.getColor(context, R.color.color_pai_zan_tint));
                    linFace.setVisibility(View.VISIBLE);
                }
                hideKeyboard();
            }
        });
    }

    /**
     * 获取地理位置
     */
    private void initLocation() {

        // The listener may be called more than once. Each accepted response overwrites the
        // coordinates.
        locationHelper.startLocation(locationClient, new LocationHelper.LocationListener() {
            @Override
            public void response(BaiduEntity entity) {
                try {
                    // Only responses with error code 61 or 161 update latitude and longitude. Any
                    // other code leaves the previous values, which start as null, and the catch
                    // covers a null entity.
                    if (entity.getErrorCode() == 61 || entity.getErrorCode() == 161) {

                        latitude = entity.getLatitude();
                        longitude = entity.getLongitude();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 初始化图文列表数据
     */
    private void initContentList() {

        // The editor starts with one empty item carrying the reply hint. This is item 0, the one
        // the emptiness checks read.
        contentItems = new ArrayList<>();
        AddImgTextEntity item = new AddImgTextEntity();
        item.setHintName(hintName);
        contentItems.add(item);
        layoutManager = new LinearLayoutManager(this);
        rv_add_content.setLayoutManager(layoutManager);
        // The adapter receives the shared contentItems list and uiHandler. Changes made through
        // the adapter and through this activity therefore act on the same items.
        contentAdapter = new PostContentAdapter(PostPublicActivity.this, contentItems, 2, uiHandler);
        rv_add_content.setAdapter(contentAdapter);
        contentAdapter.setFirstFocus(true);
    }

    /**
     * img_photo and tv_add_image_text share one branch; the other ids each have their own.
     */
    @OnClick({R.id.img_photo, R.id.tv_forum_publish, R.id.rl_finish, R.id.tv_add_image_text, R.id.img_at})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_photo:
            case R.id.tv_add_image_text:
                // 添加图文
                /**最多可以添加9个图文*/
                if (linFace.getVisibility() == View.VISIBLE) {
                    linFace.setVisibility(View.GONE);
                    imgFace.setColorFilter(ContextCompat.getColor(context, R.color.color_999999));
                }
                // Caps the editor at 9 items. With 8 items a ninth is added; with 9 a toast is
                // shown and nothing changes.
                if (contentItems.size() >= 9) {
                    Toast.makeText(this, "最多只能添加9个图文", Toast.LENGTH_LONG).show();
                } else {
                    AddImgTextEntity item = new AddImgTextEntity();
                    contentAdapter.addItem(item);
                    // Posted to the handler so the scroll runs after the new item has been laid
                    // out. Scrolling immediately would stop short of it.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            sv_root.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
                hideKeyboard();
                break;

            case R.id.tv_forum_publish:
                // 点击评论回复
                publishRequested = true;
                hideKeyboard();
                submitPost();
                break;

            case R.id.rl_finish:
                // Calls the overridden finish, which asks for confirmation unless a publish was
                // requested.
                finish();
                break;

            case R.id.img_at:

                // @功能的跳转
                if (inputEditText != null) {
                    // The cursor position is passed along and comes back in MentionEvent, so the
                    // name is inserted where the @ was typed.
                    MentionInserter.startAtUser(context, String.valueOf(focusedPosition), inputEditText.getSelectionStart());
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_PHOTO:
            case REQUEST_CODE_ADD_PHOTO:
            case REQUEST_CODE_TAKE_PHOTO:
            // A null data intent is ignored. BACK_POSITION defaults to -1, which
            // applySelectedImages treats as nothing to apply.
            case 519:
                // 选择图片完成
                if (data != null) {
                    int position = data.getIntExtra("BACK_POSITION", -1);
                    // 视频方向
                    orientation = data.getIntExtra("orientation", 1);
                    applySelectedImages(position);
                }
                break;
        }
    }

    // 应用选择出的图片
    private void applySelectedImages(int position) {

        /**添加完之后一定要remove;最后个一定要移除*/
        if (position != -1) {
            // Looks at the item's current list only when the selection has reached the configured
            // maximum, and drops its trailing "add" placeholder.
            if (MyApplication.getmSeletedImg().size() == ConfigManager.getInstance().getMaxSelectCount()) {
                // 如果已达到最多可选数量，把 “添加+”图片按钮删除
                List<ForumQiNiuKeyEntity> maxImg = contentItems.get(position).getImagePath();
                ForumQiNiuKeyEntity maxImgEntity = maxImg.get(maxImg.size() - 1);
                if (maxImgEntity.getUrl().equals("add")) {
                    // 如果最后一张等于“add”
                    maxImg.remove(maxImgEntity);
                }
            }

            List<ForumQiNiuKeyEntity> imgList = new ArrayList<>();
            for (int i = 0; i < MyApplication.getmSeletedImg().size(); i++) {
                // 获取图片选择结果然后创建对应的 ForumQiNiuKeyEntity 填充进adapter的集合里
                ForumQiNiuKeyEntity entity = new ForumQiNiuKeyEntity();
                String path = (String) MyApplication.getmSeletedImg().get(i);
                // Paths ending in ".mp4" become type 1 with the current compressed size; every
                // other path becomes type 0. For example "/x/a.mp4" is a video and "/x/a.jpg" an
                // image.
                if (path.endsWith(".mp4")) {
                    // 视频
                    entity.setWidth(videoWidth);
                    entity.setHeight(videoHeight);
                    entity.setType(1);
                } else {
                    // 图片
                    entity.setType(0);
                }
                entity.setUrl(path);
                imgList.add(entity);
            }

            // The new list holds only the selected paths, so it replaces whatever the item had
            // before, placeholder included.
            contentItems.get(position).setImagePath(imgList);

            // 执行改变操作
            Message message = new Message();
            // The refresh goes through the message queue, and MSG_REFRESH_IMAG calls
            // refreshImages(arg1) for this item.
            message.what = MSG_REFRESH_IMAG;
            message.arg1 = position;
            uiHandler.sendMessage(message);

            // Rebuilds the app-wide browse list from every item in order, skipping "add"
            // placeholders, so it mirrors all media currently in the editor.
            MyApplication.getAllImageList().clear();
            for (int i = 0; i < contentItems.size(); i++) {
                List<ForumQiNiuKeyEntity> allPath = contentItems.get(i).getImagePath();
                for (int i1 = 0; i1 < allPath.size(); i1++) {
                    if (!allPath.get(i1).getUrl().equals("add")) {
                        // 如果不等于初始的“添加”图片，把它添加到集合里，作为浏览列表的数据源。
                        MyApplication.getAllImageList().add(allPath.get(i1).getUrl());
                    }
                }
            }
        }
    }

    // 上传、表情、焦点等事件回调
    public void onEvent(EmojiActionEvent event) {

        if ("qiniu_image_key".equals(event.getType())) {
            // 七牛上传成功回调
            ForumQiNiuKeyEntity entity = event.getKeyEntity();
            uploadedKeys.add(entity);
            // Equality triggers uploadPost exactly once per attempt. With uploadCount 3, the third
            // key publishes; a fourth key would give size 4 and not publish again.
            if (uploadedKeys.size() == uploadCount) {
                uploadPost();
            }
        } else if ("type_hide_emoji".equals(event.getType())) {
            // 隐藏表情输入面板
            linFace.setVisibility(View.GONE);
            imgFace.setColorFilter(ContextCompat.getColor(context, R.color.color_999999));
        } else if ("type_emoji".equals(event.getType())) {
            // 表情回调
            if (inputEditText != null) {
                // The last cell of the emoji grid acts as delete. With a list of 21 entries,
                // position 20 calls backspace and positions 0 to 19 insert that emoji.
                if (event.getPosition() + 1 != event.getEmojiList().size()) {
                    EmojiInputHelper.insert(inputEditText, (EmojiEntity) event.getGridView().getAdapter().getItem(event.getPosition()));
                } else {
                    EmojiInputHelper.backspace(inputEditText);
                }
            }
        } else if ("type_focus".equals(event.getType())) {
            // 获取焦点

            if (event.hasFocus() && linFace.getVisibility() == View.VISIBLE) {
                linFace.setVisibility(View.GONE);
                imgFace.setColorFilter(ContextCompat.getColor(context, R.color.color_999999));
            }
            focusedPosition = event.getPosition();
            inputEditText = (PasteEditText) event.getEditText();
        } else if ("comment_image_fail".equals(event.getType())) {
            // 上传失败的回调
            Toast.makeText(getApplicationContext(), "帖子回复失败", Toast.LENGTH_LONG).show();
            // The upload failed, so the dialog is closed. uploadedKeys is reset on the next
            // submitPost.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } else if ("TYPE_FIRST_ITEM".equals(event.getType())) {
            // 第一个item获取到焦点
            inputEditText = (PasteEditText) event.getEditText();
            // The first item always has index 0, so no position is taken from the event.
            focusedPosition = 0;
        }
    }

    /**
     * 当前输入框获取焦点并弹出键盘
     */
    private void focusInput() {

        try {
            if (inputEditText != null) {
                inputEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // SHOW_FORCED opens the keyboard even though focus was requested from code. The
                // emoji panel is closed so the two don't overlap.
                imm.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
                imgFace.setColorFilter(ContextCompat.getColor(context, R.color.color_999999));
                linFace.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Any view attached to this window provides a valid token, and the toolbar is used here.
        imm.hideSoftInputFromWindow(toolbar.getWindowToken(), 0);
    }

    /**
     * 进行发送回帖
     */
    private void submitPost() {


        // Not logged in: opens the login screen and stops without showing the progress dialog.
        if (!UserSession.getInstance().isLogin()) {
            Toast.makeText(this, "请先登录...", Toast.LENGTH_SHORT).show();
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }

        // Only the text of item 0 is checked, so later items may be empty while item 0 has text.
        if (StringUtils.isEmpty(contentItems.get(0).getInputContent())) {
            Toast.makeText(this, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        /**每一次点击结果都要清除*/
        MyApplication.getForumPTList().clear();
        uploadCount = 0;
        uploadedKeys.clear();
        try {
            for (int i = 0; i < contentItems.size(); i++) {
                List<ForumQiNiuKeyEntity> newList = contentItems.get(i).getImagePath();
                // Items without media add nothing to the count.
                if (newList.size() < 1) {
                    continue;
                }
                ForumQiNiuKeyEntity maxImgEntity = newList.get(newList.size() - 1);
                // Removes the trailing "add" placeholder from the item's own list, in place. For
                // example [a.jpg, b.jpg, add] becomes [a.jpg, b.jpg] and adds 2 to uploadCount.
                if (maxImgEntity.getUrl().equals("add")) {
                    // 如果等于 "add"
                    newList.remove(maxImgEntity);
                }
                uploadCount = uploadCount + newList.size();
            }

            // The full item list is placed in the app-wide forum list before the upload service
            // starts.
            MyApplication.getForumPTList().addAll(contentItems);

            postJson = JSON.toJSONString(MyApplication.getForumPTList());
            progressDialog.show();
            // With media, the dialog stays up until one key per entry has arrived through
            // "qiniu_image_key" events. Without media, the reply is sent at once.
            if (uploadCount > 0) {
                Intent upLoadForumService = new Intent(context, UpLoadService.class);
                // The intent carries only a type and the coordinates; the items were placed in
                // MyApplication's forum list just above.
                upLoadForumService.putExtra("type", 11);
                upLoadForumService.putExtra("latitude", latitude);
                upLoadForumService.putExtra("longitude", longitude);

                startService(upLoadForumService);
            } else {
                uploadPost();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds the request from contentItems and the uploaded keys. It must run only after every key
     * has arrived, or media would be missing from the reply.
     */
    private void uploadPost() {

        // 帖子发送
        List<AddImgTextEntity> uploadImageAndText = new ArrayList<>();
        // Fresh entities copy only the text and at-content, so local file paths from the editor
        // are not sent.
        for (int i = 0; i < contentItems.size(); i++) {
            AddImgTextEntity menuItem = new AddImgTextEntity();
            menuItem.setInputContent(contentItems.get(i).getInputContent());
            menuItem.setAtContent(contentItems.get(i).getAtContent());
            uploadImageAndText.add(menuItem);
        }

        for (int i = 0; i < uploadedKeys.size(); i++) {

            ForumQiNiuKeyEntity item = uploadedKeys.get(i);
            for (int j = 0; j < uploadImageAndText.size(); j++) {

                AddImgTextEntity imgEntity = uploadImageAndText.get(j);
                // Each entity gets its list index as its position. This happens inside the key
                // loop, so it runs only when at least one key exists.
                imgEntity.setPosition(j);

                // A key joins the item whose index equals the key's position. For example a key
                // with position 1 is added to the second item.
                if (item.getPosition() == j) {
                    imgEntity.addImage(item);
                }
            }
        }
        List<String> allUids = new ArrayList<>(); // 所有的 @ 的用户的ID集合
        for (int i = 0; i < uploadImageAndText.size(); i++) {
            // 判断 @对应列表的位置，然后存到相应的位置上，然后这里判断并取出每个位置对应的文字的uid集合
            String atText = uploadImageAndText.get(i).getAtContent();
            // When an item has at-content, that text replaces its plain input in the request.
            if (!StringUtils.isEmpty(atText)) {
                uploadImageAndText.get(i).setInputContent(atText);
            }
            // The user ids of all items are gathered into one list, in item order.
            allUids.addAll(AtUserParser.parseUserIds(atText));
        }
        // 给int型数组赋值
        int AtUserIds[] = new int[allUids.size()];
        if (allUids.size() > 0) {
            for (int i = 0; i < allUids.size(); i++) {
                // string转int
                AtUserIds[i] = Integer.valueOf(allUids.get(i));
            }
        }

        String content2 = JSON.toJSONString(uploadImageAndText);
        String contentJson = content2;
        // Coordinates are sent as strings, together with device model, system version and network
        // name, and the mentioned ids as an int array.
        publishApi.publishReply(forumId, threadId, threadTitle, postId, replyId, contentJson, replyUserId, null, 3, String.valueOf(latitude), String.valueOf(longitude), DeviceInfoUtil.getDeviceModel(), DeviceInfoUtil.getSystemVersion(), MyApplication.getNetworkName(), "340", AtUserIds, new ResultCallback<ResultPublishForumEntity>() {
            @Override
            public void onSuccess(ResultPublishForumEntity entity) {
                onPublishResult(entity);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();

                // Clears the shared selected-image list after the request completes.
                if (MyApplication.getmSeletedImg() != null) {
                    MyApplication.getmSeletedImg().clear();
                }
            }

            @Override
            public void onError(Request request, Exception e, int errId) {
                Toast.makeText(getApplicationContext(), "帖子回复失败", Toast.LENGTH_LONG).show();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            public void onPublishResult(ResultPublishForumEntity result) {

                super.onSuccess(result);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // A ret of 0 counts as success. Any other value only closes the dialog and leaves
                // the screen open for another try.
                if (result.getRet() == 0) {

                    MyApplication.getAllImageList().clear();
                    int hasaffair = MyApplication.getInstance().getHasaffair();
                    // Other screens receive the serialized reply and postId through this bus
                    // event.
                    ForumUpdateEvent event = new ForumUpdateEvent(null, content2, hasaffair, postId);
                    event.setThreadId(threadId);
                    MyApplication.getBus().post(event);
                    if (result.getData() != null && !StringUtils.isEmpty(result.getData().getTips())) {
                        Toast.makeText(getApplicationContext(), result.getData().getTips(), Toast.LENGTH_LONG).show();
                    }

                    // publishRequested is true here, so finish exits directly through
                    // exitActivity.
                    finish();
                }
            }
        });
    }

    public void onEvent(MentionEvent event) {

        // @事件回调
        try {
            int start = event.getSelectionStart();
            String atPosition = event.getItemPosition();
            ContactsDetailEntity userEntity = event.getContact();
            int position;
            // The item index comes back as the string sent from onClick. An empty value falls back
            // to item 0.
            if (!StringUtils.isEmpty(atPosition)) {
                position = Integer.valueOf(atPosition);
            } else {
                position = 0;
            }
            AddImgTextEntity itemEntity = contentItems.get(position);

            String text = itemEntity.getInputContent();
            // If the item holds nothing but "@", it is cleared and the insert moves to 0, so the
            // typed @ is replaced by the mention. For example "@" with the cursor at 1 becomes ""
            // with start 0.
            if ("@".equals(text)) {

                // 只输入了 @ 时清空内容
                itemEntity.setInputContent("");
                start = 0;
            }
            contentAdapter.insertAt(userEntity.getNickname(), userEntity.getUid(), start);
            contentAdapter.notifyItemChanged(position);

            // Refocuses the input after 300 ms so the keyboard returns once the row has been
            // rebound.
            uiHandler.postDelayed(refreshRunnable, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频选择页面的回调
     */
    public void onEvent(ForumImageEvent event) {

        // 视频选择界面的回调
        resolveVideoSize(event.getWidth(), event.getHeight());
        applySelectedImages(event.getPosition());
    }

    @Override
    public void finish() {

        if (publishRequested) {
            exitActivity();
        } else {
            confirmExit();
        }
        hideKeyboard();
    }

    private void confirmExit() {

        // Treated as empty when item 0 has no text and no media is selected. In that case the
        // screen closes without a dialog.
        if (StringUtils.isEmpty(contentItems.get(0).getInputContent())
                && (MyApplication.getmSeletedImg() == null
                || MyApplication.getmSeletedImg().size() == 0)) {
            exitActivity();
        } else {
            confirmDialog.showTwoButtons(null, context.getString(R.string.forum_publish_finish_remind),
                    context.getString(R.string.ok), context.getString(R.string.cancel));
            confirmDialog.setFirstButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitActivity();
                }
            });
            confirmDialog.setSecondButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
        }
    }

    /**
     * 压缩处理
     */
    private void compressVideo(String vPath) {
        // The target size is computed first, then transcoding starts 200 ms later on a background
        // thread.
        computeVideoSize();
        final String path = vPath;
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                transcodeVideo(path);
            }
        }, 200);
    }

    /**
     * 计算压缩后的大小
     */
    private void computeVideoSize() {
        DisplayMetrics metrics = new DisplayMetrics();

        // On API 17 and later the real metrics include the system bars, so the ratio uses the full
        // screen size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        } else {
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        int highLen = 960; // 视频最长边尺寸

        // 根据裁切分辨率，它的尺寸按照设备分辨率进行缩放
        if (orientation == 1) {
            // 竖屏视频
            videoHeight = highLen;
            videoWidth = (int) ((float) width / (float) height * highLen);
        } else {
            videoWidth = highLen;
            videoHeight = (int) ((float) width / (float) height * highLen);
        }
    }

    /**
     * 计算压缩后的视频大小
     *
     * @param width
     * @param height
     */
    private void resolveVideoSize(int width, int height) {
        // The height is fixed at 960 and the width follows the source ratio. 720×1280 gives 540,
        // so orientation 1; 1920×1080 gives 1706, so orientation 2; a square source gives 960 and
        // also orientation 2, since the height is not larger.
        int highLen = 960; // 视频最长边尺寸
        videoHeight = highLen;
        videoWidth = (int) ((float) width / (float) height * highLen);
        if (videoHeight > videoWidth) {
            orientation = 1;
        } else {
            orientation = 2;
        }
    }

    // 该方法用于压缩视频
    private void transcodeVideo(final String path) {

        // Runs on a new thread. Results reach the main thread through uiHandler or runOnUiThread.
        Thread compressTask = new Thread() {
            @Override
            public void run() {

                final String origin = path.startsWith("file://") ? path.replace("file://", "") : "";

                final File file = new File(origin);
                if (file.exists()) {

                    String origFileName = file.getName(); // 获取视频的文件名
                    // Copied into the message, because MSG_COMPRESS_SUCCESS rebuilds names with the
                    // suffix of the compression that produced that message.
                    compressedSuffix = System.currentTimeMillis() + "comp.mp4";
                    final String suffix = compressedSuffix;
                    // For example "a.mp4" becomes "a" followed by the suffix. MSG_COMPRESS_SUCCESS
                    // rebuilds this same name to find the entry.
                    String compressedName = origFileName.replace(".mp4", compressedSuffix); // 压缩后文件名
                    String compressedFilePath = AppPaths.VIDEO_TEMP_DIR + compressedName; // 压缩后文件路径
                    File appDir = new File(AppPaths.VIDEO_TEMP_DIR);
                    if (!appDir.exists()) {
                        try {
                            appDir.mkdirs();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    FileUtils.initDir(AppPaths.VIDEO_TEMP_DIR);
                    try {
                        final File compressedFile = new File(compressedFilePath);
                        PLShortVideoTranscoder transcoder = new PLShortVideoTranscoder(getApplicationContext(), file.getCanonicalPath(), compressedFile.getCanonicalPath());
                        PLMediaFile mediaFile = new PLMediaFile(file.getCanonicalPath());

                        // The encoder's size and bitrate come from the source file through
                        // VideoUtils. videoWidth and videoHeight are only recorded on entries.
                        Pair<Integer, Integer> videoSize = VideoUtils.getEncodingSize(mediaFile.getVideoWidth(), mediaFile.getVideoHeight());
                        int bitrate = VideoUtils.getEncodingBitrate(mediaFile.getVideoBitrate());
                        transcoder.transcode(videoSize.first, videoSize.second, bitrate, new PLVideoSaveListener() {
                            @Override
                            public void onSaveVideoSuccess(String finalPath) {

                                if (deleteOriginal) {
                                    file.delete();
                                }
                                Message message = new Message();
                                message.what = MSG_COMPRESS_SUCCESS;
                                Bundle bundle = new Bundle();
                                bundle.putString("COMPRESS_VIDEO_PATH", "file://" + compressedFile.getPath());
                                bundle.putString("COMPRESS_VIDEO_NAME", compressedName);
                                bundle.putString("COMPRESS_VIDEO_SUFFIX", suffix);
                                message.setData(bundle);
                                uiHandler.sendMessage(message);
                                LogUtil.info("压缩成功的地址:" + compressedFile.getPath());
                            }

                            @Override
                            public void onSaveVideoFailed(int errorCode) {
                                // The failure toast is posted to the UI thread because this
                                // callback may arrive on another thread.
                                PostPublicActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, "视频压缩失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            @Override
                            public void onSaveVideoCanceled() {
                            }

                            @Override
                            public void onProgressUpdate(float percentage) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.error("没有找到原视频文件");
                }
            }
        };
        compressTask.start();
    }

    /**
     * Calls super.finish directly, so the overridden finish and its confirmation are bypassed.
     */
    private void exitActivity() {
        hideKeyboard();  // 隐藏软件盘
        clearTempFiles(); // 清除临时文件
        confirmDialog.dismiss();
        super.finish();
    }

    private void clearTempFiles() {

        try {
            // Deletes the whole compression temp folder, which removes every compressed file made
            // by this screen.
            com.pelmevex.app36512.util.FileDeleter.deleteDir(new File(AppPaths.VIDEO_TEMP_DIR));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        // Same emptiness rule as confirmExit. In the empty case, finish reaches confirmExit, which
        // checks again and exits.
        if (StringUtils.isEmpty(contentItems.get(0).getInputContent())
                && (MyApplication.getmSeletedImg() == null || MyApplication.getmSeletedImg().size() == 0)) {
            finish();
        } else {
            confirmDialog.showTwoButtons(null, context.getString(R.string.forum_publish_finish_remind),
                    context.getString(R.string.ok), context.getString(R.string.cancel));
            confirmDialog.setFirstButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitActivity();
                }
            });
            confirmDialog.setSecondButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
        }
    }

    /**
     * A single shared instance. Each mention or RefreshEvent posts it with a 300 ms delay.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            focusInput();
        }
    };

    /**
     * Created while the activity is constructed, so it is bound to the main looper, and messages
     * sent from the transcoder thread are handled on the UI thread.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COMPRESS_ING:
                    snackbar.show();
                    // 压缩视频中
                    String path = msg.getData().getString("video_path");
                    // The item index and the delete flag are saved in fields before compressing,
                    // because the success message carries neither.
                    videoPosition = msg.getData().getInt("ADD_POSITION");
                    deleteOriginal = msg.getData().getBoolean("IS_DELETE");

                    compressVideo(path);
                    break;
                case MSG_COMPRESS_SUCCESS:
                    // 压缩成功
                    try {
                        snackbar.dismiss();
                        // Clears the app-wide compressing flag now that this transcode has
                        // finished.
                        MyApplication.getInstance().setComressing(false);
                        if (videoPosition != -1) {
                            String compressedPath = msg.getData().getString("COMPRESS_VIDEO_PATH");
                            String compressedName = msg.getData().getString("COMPRESS_VIDEO_NAME");
                            String resultSuffix = msg.getData().getString("COMPRESS_VIDEO_SUFFIX");
                            List<ForumQiNiuKeyEntity> arrList = contentItems.get(videoPosition).getImagePath();
                            for (int i = 0; i < arrList.size(); i++) {
                                ForumQiNiuKeyEntity entity = arrList.get(i);
                                String url = entity.getUrl();
                                if (!"add".equals(url)) {
                                    // The file name is rebuilt with the message's suffix, for
                                    // example ".../a.mp4" gives "a" + suffix. It is matched
                                    // against the compressed name so that only the entry that was
                                    // transcoded gets the new path and size.
                                    String urlName = url.substring(url.lastIndexOf("/") + 1).replace(".mp4", resultSuffix);
                                    if (urlName.equals(compressedName)) {
                                        entity.setUrl(compressedPath);
                                        entity.setWidth(videoWidth);
                                        entity.setHeight(videoHeight);
                                        entity.setType(1); // 视频标识
                                    }
                                }
                            }
                            // Passing a payload lets the adapter rebind only part of the row.
                            contentAdapter.notifyItemChanged(videoPosition, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_REFRESH_IMAG:
                    contentAdapter.refreshImages(msg.arg1);
                    break;
                default:
                    break;
            }
        }
    };

    public void onEvent(RefreshEvent event) {
        // Moves focus back to the current input and reopens the keyboard after 300 ms.
        uiHandler.postDelayed(refreshRunnable, 300);
    }

    @Override
    protected void onPostInit() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard();
        // Unregistering here balances the register call in initActivity, so this activity receives
        // no events after it is destroyed.
        MyApplication.getBus().unregister(this);
        // Clears the shared selection and browse lists so that the next compose screen starts
        // empty.
        MyApplication.removemSeletedImg();
        MyApplication.getAllImageList().clear();
        if (keyboardHelper != null) {
            keyboardHelper.release();
        }
        clearTempFiles();

        if (locationClient != null) {
            // Stops location updates, and the field is set to null afterwards.
            locationClient.stop();
            locationClient = null;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();

    }

    @Override
    protected void onStop() {
        super.onStop();
        hideKeyboard();
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        try {

            int startFirst = layoutManager.findFirstVisibleItemPosition();
            int endLast = layoutManager.findLastVisibleItemPosition();
            // 只有一项item的时候不需要滑动
            if (contentItems.size() != 1) {
                // 1、如果当前聚焦位置是最后一个显示的item
                if (layoutManager.findLastVisibleItemPosition() == focusedPosition) {
                    sv_root.smoothScrollBy(0, keyboardHeight);
                }
                // 2、如果点击的是中间位置的item
                int allUnionCent = endLast + startFirst;
                int autoPosition = allUnionCent / 2;
                if ((allUnionCent % 2) == 0 && focusedPosition == autoPosition) {
                    sv_root.smoothScrollBy(0, 180);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onKeyboardClosed() {

    }
}

/*
 * Shows a chat group's avatar, name, description and QR code image, all taken from intent extras,
 * and lets the user save or share a snapshot of the QR card. init reads the extras and calls
 * initView, which starts the Glide load. The Glide success callback sets qrCodeLoaded, and both
 * buttons check that flag before doing anything. Save and share each render qrCodeLayout to a JPEG
 * through saveQrCode and then pass the file to ImageSaveHelper. Share reuses savedPath once any
 * earlier save or share has set it, and finish deletes the temporary share directory.
 */
package com.pelmevex.app36512.activity.Chat;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.util.AgreementLinkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.snackbar.Snackbar;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.util.ImageSaveHelper;
import com.wangjing.utilslibrary.StringUtils;

import fileutil.FileUtils;

import java.io.File;

import constants.AppConstants;
import bitmap.BitmapUtils;

public class GroupQrCodeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.imv_finish)
    ImageView imvFinish;
    @BindView(R.id.iv_group)
    ImageView ivGroup;
    @BindView(R.id.rl_button)
    RelativeLayout rlButton;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_group_desc)
    TextView tvGroupDesc;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_hello)
    TextView tvHello;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_share)
    TextView tvShare;
    public ImageView qrCodeImage;
    public RelativeLayout qrCodeLayout;

    public String groupAvatar, groupName, groupDesc, qrCodeUrl;

    /**
     * Only the Glide success callback sets this, so save and share never snapshot the card while
     * the placeholder colour is showing.
     */
    public boolean qrCodeLoaded = false;
    /**
     * Empty means no snapshot has been reported yet. Once a save or share callback stores a path,
     * share sends that same file again instead of rendering a new one.
     */
    public String savedPath = "";

    /**
     * Needs ButterKnife binding and the intent fields to be set first, because it writes the bound
     * text views and reads groupAvatar and qrCodeUrl. A null URL skips the load, so qrCodeLoaded
     * stays false and both buttons only show the loading message.
     */
    private void initView() {
        qrCodeImage = findViewById(R.id.sdv_qrcode);
        qrCodeLayout = findViewById(R.id.rl_qr_code);
        if (null != groupAvatar) {
            ImageLoader.INSTANCE.load(ivGroup, groupAvatar);
        }
        if (null != qrCodeUrl) {
            Glide.with(qrCodeImage).load(Uri.parse(qrCodeUrl))
                    .placeholder(R.color.color_grey_no_image)
                    .error(R.color.color_grey_no_image)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide apply the error drawable itself.
                            // qrCodeLoaded stays false, so save and share stay blocked after a
                            // failed load.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            qrCodeLoaded = true;
                            // Returning false still lets Glide put the drawable into qrCodeImage.
                            return false;
                        }
                    }).into(qrCodeImage);
        }
        tvGroupName.setText(groupName);
        tvGroupDesc.setText(groupDesc);
        tvSave.setOnClickListener(this);
        tvShare.setOnClickListener(this);
    }

    public void back(View v) {
        finish();
    }

    @Override
    public void finish() {
        //删除分享用的临时二维码目录
        FileUtils.deleteFile(new File(AppConstants.TEMP_SHARE_DIR));
        super.finish();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind and findViewById, or the view lookups
        // find nothing.
        setContentView(R.layout.activity_group_qrcode);
        ButterKnife.bind(this);
        setSlideBack();
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setContentInsetsAbsolute(0, 0);
        groupAvatar = getIntent().getStringExtra("group_avatar");
        groupName = getIntent().getStringExtra("group_name");
        groupDesc = getIntent().getStringExtra("group_desc");
        qrCodeUrl = getIntent().getStringExtra("qrcode_url");
        initView();

    }

    @Override
    public void setAppTheme() {

    }

    /**
     * The drawing cache is read synchronously, so the visibility changes only affect this
     * snapshot: the greeting text is included and the buttons are left out. The JPEG is written at
     * quality 100. The given path is returned whatever the write did.
     */
    public final String saveQrCode(String saveQrCodePath) {
        //截图前显示提示文字并隐藏按钮，截图后恢复
        tvHello.setVisibility(View.VISIBLE);
        rlButton.setVisibility(View.INVISIBLE);
        qrCodeLayout.buildDrawingCache();
        BitmapUtils.saveBitmap(qrCodeLayout.getDrawingCache(), new File(saveQrCodePath), 100, false);
        tvHello.setVisibility(View.INVISIBLE);
        rlButton.setVisibility(View.VISIBLE);
        return saveQrCodePath;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                if (qrCodeLoaded) {
                    // The name is built from the current millisecond, so a clock value of 123
                    // gives SAVE_DIR + "QR_CODE123.jpg". Repeated saves therefore get separate
                    // files.
                    String path = AppConstants.SAVE_DIR + "QR_CODE" + System.currentTimeMillis() + ".jpg";
                    // The directory is created before saveQrCode writes into it.
                    FileUtils.createDir(AppConstants.SAVE_DIR);
                    saveQrCode(path);
                    // The file is already on disk here. The helper's success path is what gets
                    // stored in savedPath and opened by the Snackbar action.
                    ImageSaveHelper.save(path, new ImageSaveHelper.SaveCallback() {
                        @Override
                        public void onSuccess(final String path) {
                            GroupQrCodeActivity.this.savedPath = path;
                            Snackbar.make(qrCodeLayout, "保存成功", Snackbar.LENGTH_LONG)
                                    .setAction("查看", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            AgreementLinkUtils.openImage(mContext, path);
                                        }
                                    })
                                    .show();
                        }

                        @Override
                        public void onError(String message) {
                            GroupQrCodeActivity.this.showToast(message);
                        }
                    });
                } else {
                    Snackbar.make(qrCodeLayout, "二维码加载中~", Snackbar.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_share:
                if (qrCodeLoaded) {
                    // Nothing saved yet, so a fresh snapshot is rendered into the temporary share
                    // directory, which finish later deletes.
                    if (StringUtils.isEmpty(savedPath)) {
                        FileUtils.createDir(AppConstants.TEMP_SHARE_DIR);
                        String shareQrPath = AppConstants.TEMP_SHARE_DIR + "QR_CODE" + System.currentTimeMillis() + ".jpg";
                        saveQrCode(shareQrPath);
                        ImageSaveHelper.save(shareQrPath, new ImageSaveHelper.SaveCallback() {
                            @Override
                            public void onSuccess(String path) {
                                savedPath = path;
                                // The saved file is shared as a file URI in EXTRA_STREAM, wrapped
                                // in a chooser.
                                Uri uri = Uri.fromFile(new File(path));
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(Intent.ACTION_SEND);
                                shareIntent.setType("image/*");
                                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                shareIntent = Intent.createChooser(shareIntent, "分享群二维码");
                                startActivity(shareIntent);
                            }

                            @Override
                            public void onError(String message) {
                                GroupQrCodeActivity.this.showToast(message);
                            }
                        });
                    } else {
                        // Resends the file from the earlier save or share without rendering again.
                        Uri uri = Uri.fromFile(new File(savedPath));
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent = Intent.createChooser(shareIntent, "分享群二维码");
                        startActivity(shareIntent);
                    }
                } else {
                    Snackbar.make(qrCodeLayout, "二维码加载中~", Snackbar.LENGTH_SHORT).show();
                }
                break;
            default:

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycles the bitmap that buildDrawingCache produced, if a save or share ever built one.
        if (qrCodeLayout.getDrawingCache() != null) {
            qrCodeLayout.getDrawingCache().recycle();
        }
    }
}

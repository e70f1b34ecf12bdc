/*
 * Shows a full-screen dialog with a captured screenshot and a horizontal row of share targets. A
 * caller passes the activity, the image file path and a ShareEntity to showDialog. These fields
 * must be set before initData runs, because initData binds the views, loads the image from
 * imagePath and calls setupShare. setupShare rewrites the entity to point at that local file and
 * hands it, with a decoded bitmap, to the adapter. The adapter reports taps through a main-looper
 * Handler: message 16 saves the image, and any other message dismisses the dialog.
 */
package com.pelmevex.app36512.wedgit.cropscreenshare;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.databinding.FragmentDialogCropShareBinding;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.base.dialog.BaseDialogFragment;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.ImageSaveUtils;
import com.qianfanyun.base.wedgit.share.ShareDialogAdapter;
import com.wangjing.utilslibrary.StringUtils;

import bitmap.BitmapUtils;

import listener.DebouncedClickListener;

import com.qianfanyun.base.util.ImageLoader;

public class CropScreenShareDialog extends BaseDialogFragment {
    public FragmentDialogCropShareBinding binding;
    public ShareDialogAdapter adapter;
    public BaseActivity activity;
    public ShareEntity shareEntity;
    public String imagePath;
    public boolean isReady = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_crop_share;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Binds the layout already held in rootView. The close button and the surrounding close
        // area both just dismiss, and each is debounced against repeated taps.
        binding = FragmentDialogCropShareBinding.bind(rootView);
        binding.closeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                close();
            }
        });
        binding.closeArea.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                close();
            }
        });

        binding.rvShare.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The Handler runs on the main looper, so adapter messages arrive on the UI thread.
        // Returning false passes the message on to the plain Handler's own handleMessage, which
        // does nothing with it.
        adapter = new ShareDialogAdapter(getContext(), new Handler(getContext().getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if (msg.what == 16) {
                    saveImage();
                } else {
                    dismiss();
                }
                return false;
            }
        }));

        binding.rvShare.setAdapter(adapter);

        // Reads imagePath, so showDialog must have stored a path before the dialog's view is
        // built.
        ImageLoader.Companion.loadImage(binding.ivScreenshot,imagePath);

        setupShare();
    }

    @Override
    public void setWindowParams(Dialog dialog) {
        // -1 is MATCH_PARENT for both width and height, so the window fills the screen under the
        // PosterDialogTheme style.
        dialog.getWindow().setLayout(-1, -1);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new Dialog(getContext(), R.style.PosterDialogTheme);
    }

    public void close() {
        dismiss();
    }

    public final void saveImage() {
        // The URL checked here is the local path that setupShare wrote into the entity. An empty
        // URL skips saving without feedback, save errors are ignored, and only success shows a
        // toast.
        if (!StringUtils.isEmpty(shareEntity.getImageUrl())) {
            ImageSaveUtils.saveImage(shareEntity.getImageUrl(), new ImageSaveUtils.SaveCallback() {
                @Override
                public void onError(String msg) {

                }

                @Override
                public void onSuccess(String filePath) {
                    Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * Stores the three inputs before show, so they are in place when the fragment's lifecycle
     * reaches initData. The fragment is added under the tag "post".
     */
    public void showDialog(BaseActivity activity, String path,ShareEntity shareEntity) {
        this.activity = activity;
        this.imagePath = path;
        this.shareEntity = shareEntity;
        show(activity.getSupportFragmentManager(), "post");
    }

    public int tintColor = 0xbc2122;

    public void setupShare() {

        // The same file is decoded to a bitmap with 1024 by 1024 passed to the decoder, and that
        // bitmap is handed to the adapter together with the entity.
        Bitmap imgBitmap = BitmapUtils.decodeFile(imagePath, 1024, 1024);

        // Changes the caller's ShareEntity in place: its image URL becomes the local screenshot
        // path, and share type and red-packet status are overwritten with fixed values.
        shareEntity.setImageUrl(imagePath);
        shareEntity.setShareType(2);
        shareEntity.setRedPacketStatus(0);

        adapter.setData(shareEntity, imgBitmap, true, false, true);

        // The adapter is refreshed after setData, so its items reflect the new entity. Saving is
        // then enabled.
        adapter.refreshItems();
        adapter.setSaveEnabled(true);
    }
}

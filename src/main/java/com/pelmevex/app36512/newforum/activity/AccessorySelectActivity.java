/*
 * Opens a single-file picker and turns the picked file into the attachment of the block given to
 * navToActivity, then passes that same block object back. The block and the callback are held in
 * static fields, so navToActivity must run before load, and a second call replaces the first
 * caller's pair.
 */
package com.pelmevex.app36512.newforum.activity;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app36512.base.PickListActivity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.photo.FileEntity;

import java.io.File;
import java.util.ArrayList;

import callback.DataCallback;
import photopicker.PhotoPickerBuilder;

/**
 * 添加附件: 选择文件 opens the picker; the picked file becomes the attachment block (its name the
 * block's text, the file its attach), handed back through the callback.
 */
public class AccessorySelectActivity extends PickListActivity {
    private static DataCallback<ForumItemEntity> dataListener;
    private static ForumItemEntity item;

    /** Opens the attachment picker; the block with the picked file comes back through the callback. */
    public static void navToActivity(Context context, boolean isEdit, ForumItemEntity item, DataCallback<ForumItemEntity> callback) {
        dataListener = callback;
        AccessorySelectActivity.item = item;
        context.startActivity(new Intent(context, AccessorySelectActivity.class));
    }

    @Override
    protected void load() {
        // The block is captured at load time, so a later navToActivity call does not change which
        // block this screen fills.
        final ForumItemEntity block = item;
        addRow("选择文件", v -> PhotoPickerBuilder.getInstance().setMaxCount(1).start(files -> {
            FileEntity file = files.get(0);
            CommonAttachEntity attach = new CommonAttachEntity();
            attach.setUrl(file.getPath());
            attach.setType(file.getType());
            // The block's text and attach list are overwritten, so any earlier attachment on it is
            // dropped; the path "/x/report.pdf" gives the text "report.pdf".
            block.content = new File(file.getPath()).getName();
            block.attaches = new ArrayList<>();
            block.attaches.add(attach);
            if (dataListener != null) {
                dataListener.getData(block);
            }
            finish();
        }));
    }
}

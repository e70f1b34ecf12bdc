/*
 * Starts the chat picture viewer and passes as intent extras the paths of the given previews, the
 * index to open on and whether saving is offered.
 */
package com.pelmevex.app36512.activity.photo;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app36512.base.TitleOnlyActivity;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看聊天图片.
 */
public class PhotoSeeAndSaveChatActivity extends TitleOnlyActivity {

    /** Opens the pictures at position; showSave offers saving them. */
    public static void navToActivity(Context context, List<PhotoPreviewEntity> list, int position, boolean showSave) {
        // Only each entity's src goes into the intent, in list order. So position indexes
        // photo_list exactly as it indexes the given list, and an empty list sends an empty array.
        ArrayList<String> paths = new ArrayList<>();
        for (PhotoPreviewEntity entity : list) {
            paths.add(entity.src);
        }
        Intent intent = new Intent(context, PhotoSeeAndSaveChatActivity.class);
        intent.putStringArrayListExtra("photo_list", paths);
        intent.putExtra("position", position);
        intent.putExtra("show_save", showSave);
        context.startActivity(intent);
    }
}

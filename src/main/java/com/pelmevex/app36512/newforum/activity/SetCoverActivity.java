package com.pelmevex.app36512.newforum.activity;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app36512.base.TitleOnlyActivity;

import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置封面（只有标题）.
 */
public class SetCoverActivity extends TitleOnlyActivity {

    /** The chosen cover images and the cover style (CoverStyle). */
    public interface CoverCallback {
        void getData(List<CommonAttachEntity> attachList, int type);
    }

    public static void navToActivity(Context context, List<CommonAttachEntity> attaches, String title, CoverCallback callback) {
        context.startActivity(new Intent(context, SetCoverActivity.class).putExtra("attaches", new ArrayList<>(attaches)).putExtra("title", title));
    }
}

/*
 * Shows a post's pictures and a cover-style chooser, and returns the pictures picked under the
 * chosen style. navToActivity stores the callback in a static field before starting the screen, so
 * each call replaces the previous one. load builds the horizontal picture list, the style chooser
 * and the done action around one shared picked list and the style field.
 */
package com.pelmevex.app36512.newforum.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.base.PickListActivity;
import com.pelmevex.app36512.newforum.adapter.SetCoverAdapter;
import com.pelmevex.app36512.newforum.entity.CoverStyle;
import com.pelmevex.app36512.newforum.widget.ChooseCoverStyleRecycleView;
import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置封面: the post's pictures and the cover styles (CoverStyle); a style decides how many
 * pictures may be picked (SetCoverAdapter's mode), 完成 hands the picked pictures and the style back.
 */
public class SetCoverActivity extends PickListActivity {
    /**
     * Static, so it outlives the Intent hop to the new screen. It stays set until the next
     * navToActivity call.
     */
    private static CoverCallback dataListener;
    /**
     * The adapter receives this starting value at construction; later, only the chooser callback
     * changes it.
     */
    private int style = CoverStyle.NOIMAGE;

    /** The chosen cover images and the cover style (CoverStyle). */
    public interface CoverCallback {
        void getData(List<CommonAttachEntity> attachList, int type);
    }

    public static void navToActivity(Context context, List<CommonAttachEntity> attaches, String title, CoverCallback callback) {
        dataListener = callback;
        // The list is copied into an ArrayList so it can travel in the Intent as a Serializable
        // extra.
        context.startActivity(new Intent(context, SetCoverActivity.class).putExtra("attaches", new ArrayList<>(attaches)).putExtra("title", title));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void load() {
        List<CommonAttachEntity> attaches = (List<CommonAttachEntity>) getIntent().getSerializableExtra("attaches");
        // The same list object goes to the adapter and is returned by the done action, so whatever
        // the adapter puts in it is exactly what the caller receives.
        List<CommonAttachEntity> picked = new ArrayList<>();
        SetCoverAdapter adapter = new SetCoverAdapter(attaches, style, picked);
        RecyclerView pictures = new RecyclerView(this);
        pictures.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pictures.setAdapter(adapter);
        items.addView(pictures);
        ChooseCoverStyleRecycleView styles = new ChooseCoverStyleRecycleView(this);
        items.addView(styles);
        // A new style clears every picture's preview flag and the picked list before the adapter
        // switches mode. Picks made under the old style's count therefore do not carry over.
        styles.dealWithData(attaches, style, chosen -> {
            style = chosen;
            for (CommonAttachEntity attach : attaches) {
                attach.setChooseForPreview(false);
            }
            picked.clear();
            adapter.setChooseStyle(chosen);
        });
        // The callback is skipped when none was set, but the screen closes either way.
        setDone(v -> {
            if (dataListener != null) {
                dataListener.getData(picked, style);
            }
            finish();
        });
    }
}

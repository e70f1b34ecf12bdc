/*
 * Loads every tag from the server into a tick list, with those whose id matches an entry of
 * MyApplication.mTags ticked at the start. Taps toggle a tag in picked. The done action colors the
 * picked tags and saves their ids as a comma-separated string; once the server accepts, it
 * replaces MyApplication.mTags with them and closes.
 */
package com.pelmevex.app36512.activity.My;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.base.retrofit.Answer;
import com.pelmevex.app36512.base.PickListActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.TagsData;

import java.util.ArrayList;
import java.util.List;

import api.ProfileApi;
import http.HttpClient;

/**
 * 个性标签: the server's tags, those in MyApplication.mTags ticked; a tap ticks or unticks one.
 * 完成 stores the ticked ones on the server and keeps them in MyApplication.mTags, which the
 * profile editor shows.
 */
public class CharacterTagsActivity extends PickListActivity {
    /**
     * Holds the fetched tag objects themselves, so remove and contains find the same instances
     * that were added.
     */
    private final List<TagsData> picked = new ArrayList<>();

    @Override
    protected void load() {
        ProfileApi api = HttpClient.getInstance().create(ProfileApi.class);
        loadList(api.getDatingTags(), tags -> {
            for (TagsData tag : tags) {
                TextView row = addRow(tag.getName(), null);
                for (TagsData mine : MyApplication.mTags) {
                    // Matched by id rather than by object.
                    if (mine.getId() == tag.getId()) picked.add(tag);
                }
                row.setOnClickListener(v -> {
                    // remove returns false when the tag wasn't ticked, so one call both unticks
                    // and, failing that, ticks.
                    if (!picked.remove(tag)) picked.add(tag);
                    mark(row, picked.contains(tag));
                });
                mark(row, picked.contains(tag));
            }
            setDone(v -> save(api));
        });
    }

    /** A ticked tag's row is shaded. */
    private static void mark(TextView row, boolean ticked) {
        row.setSelected(ticked);
        // Resource 0 removes the background of an unticked row.
        row.setBackgroundResource(ticked ? R.color.color_f2f2f2 : 0);
    }

    private void save(ProfileApi api) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < picked.size(); i++) {
            // Colors and backgrounds cycle through four entries in pick order: the fifth picked
            // tag takes the first again.
            picked.get(i).setTextColor(EditPersonInfoActivity.tagTextColors[i % 4]);
            picked.get(i).setBackground(EditPersonInfoActivity.tagBackgrounds[i % 4]);
            ids.add(String.valueOf(picked.get(i).getId()));
        }
        // Ids are joined in pick order, so 3, 7 and 12 give "3,7,12"; an empty pick sends an empty
        // string.
        api.saveDatingTags(TextUtils.join(",", ids)).enqueue(new Answer<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> data) {
                MyApplication.mTags.clear();
                MyApplication.mTags.addAll(picked);
                finish();
            }
        });
    }
}

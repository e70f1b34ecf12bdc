package com.pelmevex.app36512.activity.My;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.TagsData;

import java.util.ArrayList;
import java.util.List;

import api.ProfileApi;
import callback.ApiCallback;
import http.HttpClient;
import retrofit2.Call;

/**
 * 个性标签: the server's tags, those in MyApplication.mTags ticked. Save stores the ticked ones on
 * the server and keeps them in MyApplication.mTags, which the profile editor shows.
 */
public class CharacterTagsActivity extends BaseActivity {
    private final List<TagsData> tags = new ArrayList<>();
    private ListView list;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pick_list);
        setUniversalTitle(findViewById(R.id.tv_title));
        list = findViewById(R.id.lv_items);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        ProfileApi api = HttpClient.getInstance().create(ProfileApi.class);
        api.getDatingTags().enqueue(new Answer<List<TagsData>>() {
            @Override
            public void onSuc(BaseEntity<List<TagsData>> data) {
                tags.addAll(data.getData());
                List<String> names = new ArrayList<>();
                for (TagsData tag : tags) names.add(tag.getName());
                list.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_multiple_choice, names));
                for (int i = 0; i < tags.size(); i++) {
                    for (TagsData mine : MyApplication.mTags) {
                        if (mine.getId() == tags.get(i).getId()) list.setItemChecked(i, true);
                    }
                }
                findViewById(R.id.tv_save).setVisibility(android.view.View.VISIBLE);
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            List<TagsData> picked = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; i < tags.size(); i++) {
                if (checked.get(i)) {
                    TagsData tag = tags.get(i);
                    tag.setTextColor(EditPersonInfoActivity.tagTextColors[picked.size() % 4]);
                    tag.setBackground(EditPersonInfoActivity.tagBackgrounds[picked.size() % 4]);
                    picked.add(tag);
                    ids.add(String.valueOf(tag.getId()));
                }
            }
            api.saveDatingTags(TextUtils.join(",", ids)).enqueue(new Answer<Void>() {
                @Override
                public void onSuc(BaseEntity<Void> data) {
                    MyApplication.mTags.clear();
                    MyApplication.mTags.addAll(picked);
                    finish();
                }
            });
        });
    }

    /** A request that did not reach the server tells the user (the app's error handler shows a refusal). */
    private abstract class Answer<T> extends ApiCallback<BaseEntity<T>> {
        @Override
        public void onOtherRet(BaseEntity<T> data, int ret) {
            // the app's error handler shows the server's reason
        }

        @Override
        public void onFail(Call<BaseEntity<T>> call, Throwable t, int errorType) {
            Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setAppTheme() {
    }
}

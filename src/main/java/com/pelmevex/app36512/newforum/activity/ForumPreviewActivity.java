package com.pelmevex.app36512.newforum.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.Forum.SystemPostActivity;
import com.pelmevex.app36512.activity.My.wallet.PayActivity;
import com.pelmevex.app36512.newforum.adapter.ForumPublishAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.forum.newforum.ForumPublishResultData;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.util.ImageLoader;
import com.wangjing.utilslibrary.ActivityUtil;

import api.ForumApi;
import callback.ApiCallback;
import http.HttpClient;
import retrofit2.Call;

/**
 * The new post as the editor built it (board, title, blocks in order, their pictures and notes); 发布 sends
 * it. On success the editor closes and the new thread opens (on a paid board payment opens
 * first); a refusal shows the server's text.
 */
public class ForumPreviewActivity extends BaseActivity {
    private PublishForumPageData data;

    public static void navToActivity(Context context, PublishForumPageData data) {
        context.startActivity(new Intent(context, ForumPreviewActivity.class).putExtra("data", data));
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_preview);
        data = (PublishForumPageData) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.tv_forum_name)).setText(data.forum_name);
        ((TextView) findViewById(R.id.tv_post_title)).setText(data.title);
        LinearLayout blocks = findViewById(R.id.ll_blocks);
        for (ForumItemEntity item : data.items_data) {
            TextView text = new TextView(this);
            text.setText(ForumPublishAdapter.describe(item));
            blocks.addView(text);
            if (item.getItemType() == 7 && item.attaches != null) {
                for (CommonAttachEntity attach : item.attaches) {
                    ImageView picture = new ImageView(this);
                    ImageLoader.INSTANCE.loadImage(picture, attach.getUrl());
                    blocks.addView(picture, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400));
                    if (attach.getDescription() != null && !attach.getDescription().isEmpty()) {
                        TextView note = new TextView(this);
                        note.setText(attach.getDescription());
                        blocks.addView(note);
                    }
                }
            }
        }
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_publish).setOnClickListener(v -> publish());
    }

    private void publish() {
        final ProgressDialog progress = new ProgressDialog(mContext);
        progress.setMessage(getString(R.string.preview_publishing));
        progress.show();
        HttpClient.getInstance().create(ForumApi.class).publishForum(data).enqueue(new ApiCallback<BaseEntity<ForumPublishResultData>>() {
            @Override
            public void onSuc(BaseEntity<ForumPublishResultData> entity) {
                // a board where posting is paid answers with an order: payment comes first
                if (entity.getData().order_id > 0) {
                    startActivity(new Intent(mContext, PayActivity.class).putExtra("pay_info", entity.getData().order_id));
                    return;
                }
                ActivityUtil.finishActivity(NewForumPublishActivity.class);
                startActivity(new Intent(mContext, SystemPostActivity.class).putExtra("tid", String.valueOf(entity.getData().id)));
                finish();
            }

            @Override
            public void onOtherRet(BaseEntity<ForumPublishResultData> entity, int ret) {
                // the app's error handler shows the server's text
            }

            @Override
            public void onFail(Call<BaseEntity<ForumPublishResultData>> call, Throwable t, int errorType) {
                Toast.makeText(mContext, "发布失败(" + errorType + ")", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {
                progress.dismiss();
            }
        });
    }
}

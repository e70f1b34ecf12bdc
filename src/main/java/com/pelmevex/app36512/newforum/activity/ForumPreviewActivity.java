/*
 * Shows a read-only preview of a post built by the editor, then publishes it. publish shows a
 * progress dialog and starts uploadThenPublish, which uploads one local file per pass, rewrites
 * that attachment's url to the returned address and calls itself again until no local paths
 * remain. Only then is the whole PublishForumPageData sent, and every ending of the chain
 * dismisses the same dialog.
 */
package com.pelmevex.app36512.newforum.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app36512.MyApplication;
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
import com.qianfanyun.base.entity.my.PhotoBackData;
import com.qianfanyun.base.util.ImageLoader;
import com.wangjing.utilslibrary.ActivityUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import api.ForumApi;
import api.UploadApi;
import callback.ApiCallback;
import http.HttpClient;
import retrofit2.Call;

/**
 * The new post as the editor built it (board, title, blocks in order, their pictures and notes); 发布 uploads
 * its local files and sends it. On success the editor closes and the new thread opens (on a paid board payment opens
 * first); a refusal shows the server's text.
 */
public class ForumPreviewActivity extends BaseActivity {
    /**
     * Read from the intent once in init; uploads change its attachment urls in place, and
     * publishForum sends this same object.
     */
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
        // Each block is shown by its description; only type-7 blocks with attachments also get
        // their pictures, each 400 px tall and followed by its note when it has one.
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
        // One dialog serves the whole chain; it is passed down so that whichever step ends the
        // chain can dismiss it.
        final ProgressDialog progress = new ProgressDialog(mContext);
        progress.setMessage(getString(R.string.preview_publishing));
        progress.show();
        uploadThenPublish(progress);
    }

    /** The blocks' and the cover's local files go up one after another (their addresses replace the paths), then the post. */
    private void uploadThenPublish(final ProgressDialog progress) {
        // Cover attachments come before the blocks' ones, so they are uploaded first;
        // data.attaches must not be null, because the ArrayList copy would throw.
        List<CommonAttachEntity> attaches = new ArrayList<>(data.attaches);
        for (ForumItemEntity item : data.items_data) {
            if (item.attaches != null) {
                attaches.addAll(item.attaches);
            }
        }
        for (final CommonAttachEntity attach : attaches) {
            // Null urls and urls starting with "http" (which includes "https") are left as they
            // are; the next pass skips a just-uploaded file when the returned address also starts
            // with "http".
            if (attach.getUrl() == null || attach.getUrl().startsWith("http")) {
                continue;
            }
            File file = new File(attach.getUrl().replace("file://", ""));
            String content;
            try {
                // The whole file is read into memory and sent as one Base64 string without line
                // breaks.
                content = Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
            } catch (Exception e) {
                // A file that cannot be read stops the publish before anything is sent, and the
                // toast names the file.
                progress.dismiss();
                Toast.makeText(mContext, "发布失败(" + file.getName() + ")", Toast.LENGTH_SHORT).show();
                return;
            }
            HttpClient.getInstance().create(UploadApi.class).upload(file.getName(), content).enqueue(new ApiCallback<BaseEntity<PhotoBackData>>() {
                @Override
                public void onSuc(BaseEntity<PhotoBackData> entity) {
                    attach.setUrl(entity.getData().getUrl());
                    uploadThenPublish(progress);
                }

                @Override
                public void onOtherRet(BaseEntity<PhotoBackData> entity, int ret) {
                    // A refused upload only closes the dialog; nothing further is uploaded or
                    // published.
                    progress.dismiss();
                }

                @Override
                public void onFail(Call<BaseEntity<PhotoBackData>> call, Throwable t, int errorType) {
                    progress.dismiss();
                    Toast.makeText(mContext, "发布失败(" + errorType + ")", Toast.LENGTH_SHORT).show();
                }
            });
            // Only one upload is in flight at a time, and the rest wait for this one's onSuc. With
            // two local files and one remote, the method runs three times: two uploads, then the
            // publish.
            return;
        }
        // Reached only when every attachment's url is null or starts with "http".
        HttpClient.getInstance().create(ForumApi.class).publishForum(data).enqueue(new ApiCallback<BaseEntity<ForumPublishResultData>>() {
            @Override
            public void onSuc(BaseEntity<ForumPublishResultData> entity) {
                // a board where posting is paid answers with an order: payment comes first
                if (entity.getData().order_id > 0) {
                    // The order id is passed to PayActivity and this screen stays open; the editor
                    // is not closed.
                    startActivity(new Intent(mContext, PayActivity.class).putExtra("pay_info", entity.getData().order_id));
                    return;
                }
                // The editor is closed before the new thread opens, and then the preview itself
                // finishes.
                ActivityUtil.finishActivity(NewForumPublishActivity.class);
                // a page that asked to hear of a new post (postThread) is told which one
                MyApplication.getBus().post(new event.PublishStateEvent(entity.getData().id, data.target_fid, data.title));
                startActivity(new Intent(mContext, SystemPostActivity.class).putExtra("tid", String.valueOf(entity.getData().id)));
                finish();
            }

            @Override
            public void onOtherRet(BaseEntity<ForumPublishResultData> entity, int ret) {
                // the app's error handler shows the server's text; a page that asked hears of the failure
                MyApplication.getBus().post(new event.TaskChangedEvent());
            }

            @Override
            public void onFail(Call<BaseEntity<ForumPublishResultData>> call, Throwable t, int errorType) {
                // A transport failure posts the same event as a refusal and also shows the error
                // type.
                MyApplication.getBus().post(new event.TaskChangedEvent());
                Toast.makeText(mContext, "发布失败(" + errorType + ")", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {
                // The dialog is dismissed here for the publish request, not in each branch above.
                progress.dismiss();
            }
        });
    }
}

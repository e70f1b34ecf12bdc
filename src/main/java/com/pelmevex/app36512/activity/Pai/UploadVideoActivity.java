/*
 * Lists the current user's queued pai video posts, read once from the local database in init. Each
 * Pai_PublishEntity row of the user, lowest id first, is kept only if its state is 1 or 2, it has
 * a linked PublishVideoEntity, and its video file still exists. UploadAdapter then shows the file
 * name with a waiting or uploading label.
 */
package com.pelmevex.app36512.activity.Pai;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.greendao.Pai_PublishEntityDao;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.util.FileDeleter;
import com.qianfanyun.base.base.BaseActivity;
import com.wangjing.dbhelper.model.Pai_PublishEntity;
import com.wangjing.dbhelper.model.PublishVideoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import database.DaoSession;
import session.UserSession;

/**
 * The user's pai videos in the upload queue (waiting or uploading, with the file still there).
 */
public class UploadVideoActivity extends BaseActivity {
    @BindView(R.id.btn_finish)
    RelativeLayout btnFinish;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_upload_video);
        ButterKnife.bind(this);
        btnFinish.setOnClickListener(v -> finish());
        List<Pai_PublishEntity> uploads = new ArrayList<>();
        for (Pai_PublishEntity entity : DaoSession.getPaiPublishDao().queryBuilder()
                .where(Pai_PublishEntityDao.Properties.Uid.eq(UserSession.getInstance().getUid()))
                .orderAsc(Pai_PublishEntityDao.Properties.Id).list()) {
            PublishVideoEntity video = entity.getPublishVideoEntity();
            // Rows in other states, rows whose video row is gone and rows whose file was deleted
            // are left out, so the adapter can read the video url without null checks.
            if ((entity.getState() == 1 || entity.getState() == 2) && video != null && FileDeleter.exists(video.getUrl())) {
                uploads.add(entity);
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list is a snapshot; state changes made while the screen is open do not show until
        // the screen is opened again.
        recyclerView.setAdapter(new UploadAdapter(uploads));
    }

    @Override
    public void setAppTheme() {
    }

    private static class UploadAdapter extends RecyclerView.Adapter<UploadAdapter.Holder> {
        private final List<Pai_PublishEntity> uploads;

        UploadAdapter(List<Pai_PublishEntity> uploads) {
            // Keeps the caller's list without copying; nothing changes it after init.
            this.uploads = uploads;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upload_video, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Pai_PublishEntity entity = uploads.get(position);
            // Only the last path segment of the video url is shown.
            holder.tvName.setText(new File(entity.getPublishVideoEntity().getUrl()).getName());
            // Only states 1 and 2 reach this point, so any state other than 1 is shown as
            // uploading.
            holder.tvState.setText(entity.getState() == 1 ? R.string.pai_upload_waiting : R.string.pai_upload_uploading);
        }

        @Override
        public int getItemCount() {
            return uploads.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView tvName;
            final TextView tvState;

            Holder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvState = itemView.findViewById(R.id.tv_state);
            }
        }
    }
}

// Stand-in for the maker's row of share targets (qianfanyun base library): a tap sends message 16 (save the image) or 0 (shared, close) to the handler.
package com.qianfanyun.base.wedgit.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.webview.ShareEntity;

import java.util.ArrayList;
import java.util.List;

public class ShareDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String SAVE = "保存图片";
    private final Context context;
    private final Handler handler;
    private final List<String> items = new ArrayList<>();
    private ShareEntity entity;
    private Bitmap bitmap;
    private boolean saveEnabled;

    public ShareDialogAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void setData(ShareEntity entity, Bitmap bitmap, boolean showPlatforms, boolean showLink, boolean showSave) {
        this.entity = entity;
        this.bitmap = bitmap;
    }

    public void setSaveEnabled(boolean saveEnabled) {
        this.saveEnabled = saveEnabled;
        refreshItems();
    }

    public void refreshItems() {
        items.clear();
        if (saveEnabled) items.add(SAVE);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String item = items.get(position);
        ((TextView) holder.itemView).setText(item);
        holder.itemView.setOnClickListener(v -> handler.sendEmptyMessage(SAVE.equals(item) ? 16 : 0));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

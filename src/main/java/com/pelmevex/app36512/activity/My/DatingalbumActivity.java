/*
 * Shows the photos passed in the data extra as a three-column grid, skipping entries whose url is
 * "ADD". With canSelect, a tap posts the tapped photo's url and key as a PickerResultEvent of type
 * 24 and closes. With canDrag, an ItemTouchHelper reorders photos as tiles are dragged, and the
 * save button posts a copy of the new order as type 13. The photo whose key equals the key extra
 * is drawn faded.
 */
package com.pelmevex.app36512.activity.My;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;
import com.qianfanyun.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import event.PickerResultEvent;

/**
 * 交友相册预览: the photo grid of data (the editor's add tile left out). With canSelect a tap picks
 * the meet avatar (type 24: its address and key; key marks the current one); with canDrag the
 * photos are dragged into a new order that 完成 hands back (type 13).
 */
public class DatingalbumActivity extends BaseActivity {
    /**
     * The filtered list that the grid shows and the drag reorders; index i is the grid's position
     * i.
     */
    public final List<PhotoInfoEntity> photos = new ArrayList<>();
    /** Moves a dragged photo (what ItemTouchHelper calls while the user drags). */
    public ItemTouchHelper.SimpleCallback dragCallback;

    @Override
    @SuppressWarnings("unchecked")
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_datingalbum);
        setUniversalTitle(findViewById(R.id.tv_title));
        List<PhotoInfoEntity> data = (List<PhotoInfoEntity>) getIntent().getSerializableExtra("data");
        for (PhotoInfoEntity photo : data) {
            // Filtering happens once here, so positions in photos match grid positions from the
            // start.
            if (!"ADD".equals(photo.getUrl())) photos.add(photo);
        }
        String key = getIntent().getStringExtra("key");
        boolean canSelect = getIntent().getBooleanExtra("canSelect", false);
        RecyclerView grid = findViewById(R.id.rv_album);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView view = new ImageView(mContext);
                // Tiles fill their column, are 240 pixels high, and are cropped to fill.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                PhotoInfoEntity photo = photos.get(position);
                ImageView view = (ImageView) holder.itemView;
                // The remote url is preferred; a photo without one shows its local path.
                ImageLoader.INSTANCE.load(view, photo.getUrl() != null ? photo.getUrl() : photo.getLoaclUrl());
                // With no key extra, no tile is faded.
                view.setAlpha(key != null && key.equals(photo.getKey()) ? 0.6f : 1f);
                if (canSelect) {
                    view.setOnClickListener(v -> {
                        // Reads the position at tap time, since a drag may have moved the photo
                        // after binding.
                        PhotoInfoEntity picked = photos.get(holder.getAdapterPosition());
                        post(24, picked.getUrl(), picked.getKey(), null);
                        finish();
                    });
                }
            }

            @Override
            public int getItemCount() {
                return photos.size();
            }
        });
        if (getIntent().getBooleanExtra("canDrag", false)) {
            // All four directions let a tile move anywhere in the grid; the swipe directions are
            // 0, so onSwiped is never reached.
            int directions = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            dragCallback = new ItemTouchHelper.SimpleCallback(directions, 0) {
                @Override
                public boolean onMove(@NonNull RecyclerView view, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                    // Removes, then inserts at the target index: for [A, B, C] with A dragged onto
                    // C, the remove gives [B, C] and the insert at 2 gives [B, C, A].
                    photos.add(to.getAdapterPosition(), photos.remove(from.getAdapterPosition()));
                    // The grid is told of the same move, so it animates it without rebinding and
                    // stays in step with photos.
                    view.getAdapter().notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
                    return true;
                }

                @Override
                public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
                }
            };
            new ItemTouchHelper(dragCallback).attachToRecyclerView(grid);
            // The save button appears only when dragging is allowed.
            findViewById(R.id.tv_save).setVisibility(android.view.View.VISIBLE);
            findViewById(R.id.tv_save).setOnClickListener(v -> {
                // A copy is sent, so later changes to photos don't reach the receiver's list.
                post(13, null, null, new ArrayList<>(photos));
                finish();
            });
        }
    }

    /**
     * Builds one event for both uses, with null in the fields a type doesn't use.
     */
    private static void post(int type, String path, String text, List<PhotoInfoEntity> list) {
        PickerResultEvent event = new PickerResultEvent();
        event.setType(type);
        event.setPath(path);
        event.setText(text);
        event.setPhotoList(list);
        MyApplication.getBus().post(event);
    }

    @Override
    public void setAppTheme() {
    }
}

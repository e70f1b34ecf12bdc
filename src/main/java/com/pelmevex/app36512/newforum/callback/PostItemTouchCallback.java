/*
 * Lets a RecyclerView of post items be reordered by long-press drag through ItemTouchHelper, with
 * swiping disabled. The item at adapter position 0 is locked in two places. getMovementFlags gives
 * it no flags so it cannot be lifted, and onMove refuses any step that starts or ends at 0.
 * Accepted steps go to the ItemTouchAdapter. Grids drag in four directions and other layout
 * managers drag vertically. Unlike the image callbacks, onChildDraw draws in every action state.
 */
package com.pelmevex.app36512.newforum.callback;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;

import java.util.List;

/**
 * 简介：帖子条目拖动回调，第一个条目固定不动
 *
 */

public class PostItemTouchCallback extends ItemTouchHelper.Callback {
    private Drawable background = null;
    private int bkcolor = Color.WHITE;
    private ItemTouchAdapter itemTouchAdapter;
    private OnDragListener onDragListener;
    private List<ForumItemEntity> list;

    /**
     * Keeps the adapter and list references exactly as given, with no copy made.
     */
    public PostItemTouchCallback(ItemTouchAdapter itemTouchAdapter, List<ForumItemEntity> list) {
        this.itemTouchAdapter = itemTouchAdapter;
        this.list = list;
    }


    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {//这个是进行drag与drop的处理， 以及不进行swipe的控制 （总体）
        // For example, the holder at position 0 returns flags 0, while the holder at position 1
        // gets the drag directions below.
        if (viewHolder.getAdapterPosition() == 0) {// 终止第一个移动位置
            return makeMovementFlags(0, 0);
        } else {
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {//Let's first specify the dragging directions for GridLayoutManager.
                final int Flag_Drag = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
                final int Flag_Swipe = 0;
                return makeMovementFlags(Flag_Drag, Flag_Swipe);
            } else {
                final int Flag_Drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                final int Flag_Swipe = 0;
                return makeMovementFlags(Flag_Drag, Flag_Swipe);
            }
        }
    }

    @Override
    public boolean isItemViewSwipeEnabled() {//进行滑动的enable
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {//进行drag的的允许
        return true;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // No swipe check here, unlike the image callbacks: the default drawing runs for drag and
        // swipe alike.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder viewHolder1) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = viewHolder1.getAdapterPosition();
        // Guarding toPosition stops a drag from position 3 up over position 0 from pushing the
        // fixed item down to index 1.
        if (fromPosition == 0 || toPosition == 0) {// 这个是 start停止move
            return false;
        } else {
            // Returning true makes ItemTouchHelper assume the holder moved to toPosition, so the
            // adapter must apply the same move to its data.
            itemTouchAdapter.onMove(fromPosition, toPosition, viewHolder);
            return true;
        }
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        //onSelectedChanged方法是在 选择条目 进行move / swipe之前 进行调用
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {//这个是进行swiped时的处理
        int fromPosition = viewHolder.getAdapterPosition();
        // Like onMove, swipe passes the adapter position (the fixed first item counts).
        itemTouchAdapter.onSwiped(fromPosition);
    }

    /**
     * Returns this to allow chaining after the constructor.
     */
    public PostItemTouchCallback setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
        return this;
    }

    public interface OnDragListener {
        void onStartDrag(int position, @NonNull RecyclerView.ViewHolder recyclerViewHolder);

        void onFinishDrag(int position, @NonNull RecyclerView.ViewHolder recyclerViewHolder);
    }

    public interface ItemTouchAdapter {
        void onMove(int fromPosition, int toPosition, @NonNull RecyclerView.ViewHolder recyclerViewHolder);

        void onSwiped(int fromPosition);

        void onStartDrag(int position, @NonNull RecyclerView.ViewHolder recyclerViewHolder);

        void onFinishDrag(int position, @NonNull RecyclerView.ViewHolder recyclerViewHolder);
    }
}

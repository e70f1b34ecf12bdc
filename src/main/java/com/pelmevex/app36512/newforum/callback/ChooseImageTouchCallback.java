/*
 * Drives long-press drag reordering of RecyclerView items through ItemTouchHelper, with swiping
 * turned off. getMovementFlags decides which items can be picked up and in which directions.
 * onMove then checks both ends of each step and passes accepted moves to the ItemTouchAdapter
 * given to the constructor. The last item stays fixed while the adapter holds fewer than 9 items;
 * from 9 items on, it moves like the others. Grid layouts drag in four directions, and other
 * layout managers drag only vertically.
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

public class ChooseImageTouchCallback extends ItemTouchHelper.Callback {
    private Drawable background = null;
    private int bkcolor = Color.WHITE;
    /**
     * Receives every accepted move and swipe. It must not be null, because onMove and onSwiped
     * call it directly.
     */
    private ItemTouchAdapter itemTouchAdapter;
    private OnDragListener onDragListener;

    public ChooseImageTouchCallback(ItemTouchAdapter itemTouchAdapter) {
        this.itemTouchAdapter = itemTouchAdapter;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {//这个是进行drag与drop的处理， 以及不进行swipe的控制 （总体）
        // For example, with 5 items the holder at position 4 gets flags 0 and cannot be lifted,
        // while with 9 or more items no item is held back. The adapter must already be attached,
        // since getAdapter() is dereferenced.
        if (viewHolder.getAdapterPosition() == recyclerView.getAdapter().getItemCount() - 1 && recyclerView.getAdapter().getItemCount() < 9) {// 终止移动
            return makeMovementFlags(0, 0);
        } else {
            // Grid cells have neighbours on all four sides. Linear lists have neighbours only
            // above and below, so they get UP and DOWN.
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
        // 滑动状态下不绘制
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder viewHolder1) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = viewHolder1.getAdapterPosition();
        // The target is checked as well as the source. With 5 items, dragging position 1 over
        // position 4 returns false, so the fixed last item is never pushed aside.
        if (fromPosition == recyclerView.getAdapter().getItemCount() - 1 && recyclerView.getAdapter().getItemCount() < 9) {// 这个是 start停止move
            return false;
        } else if (toPosition == recyclerView.getAdapter().getItemCount() - 1 && recyclerView.getAdapter().getItemCount() < 9) {// 这个是 to目的停止move
            return false;
        } else {
            // Returning true tells ItemTouchHelper that the holder now sits at toPosition, so the
            // adapter's onMove has to move its data to match.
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
        itemTouchAdapter.onSwiped(fromPosition);
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public ChooseImageTouchCallback setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
        return this;
    }

    public interface OnDragListener{
        void onStartDrag(int position,@NonNull RecyclerView.ViewHolder recyclerViewHolder);
        void onFinishDrag(int position,@NonNull RecyclerView.ViewHolder recyclerViewHolder);
    }

    /**
     * Implemented by the owner of the data. Positions passed in are adapter positions read when
     * the callback fires.
     */
    public interface ItemTouchAdapter{
        void onMove(int fromPosition, int toPosition,@NonNull RecyclerView.ViewHolder recyclerViewHolder);
        void onSwiped(int fromPosition);
        void onStartDrag(int position,@NonNull RecyclerView.ViewHolder recyclerViewHolder);
        void onFinishDrag(int position,@NonNull RecyclerView.ViewHolder recyclerViewHolder);
    }
}

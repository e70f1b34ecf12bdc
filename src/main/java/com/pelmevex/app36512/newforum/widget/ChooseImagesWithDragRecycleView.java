/*
 * Four-column grid of a forum item's attachments whose cells can be reordered by dragging. On the
 * first call, dealWithData sets up the AddImageAdapter, the spacing decoration, the grid layout
 * and an ItemTouchHelper. On later calls it only pushes the new attachments list to the adapter.
 * In both cases the grid then scrolls toward its last cell.
 */
package com.pelmevex.app36512.newforum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.newforum.adapter.AddImageAdapter;
import com.pelmevex.app36512.newforum.adapter.AddImageGridSpaceItemDecoration;
import com.pelmevex.app36512.newforum.callback.ChooseImageTouchCallback;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;

public class ChooseImagesWithDragRecycleView extends LinearLayout {
    public Context mContext;

    private RecyclerView recyclerView;
    private AddImageAdapter addDragImageAdapter;


    public ChooseImagesWithDragRecycleView(Context context) {
        super(context);
        initView(context);
    }

    public ChooseImagesWithDragRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        View inflate = View.inflate(context, R.layout.layout_choose_drag_image, this);
        recyclerView = inflate.findViewById(R.id.recyclerView);
    }

    /**
     * imageSize reaches the spacing decoration only on the first call and is ignored afterward.
     * The adapter keeps the itemEntity it was built with.
     */
    public void dealWithData(ForumItemEntity itemEntity,int imageSize) {
        if (recyclerView.getAdapter() == null) {
            //设置适配器数据
            addDragImageAdapter = new AddImageAdapter(mContext, itemEntity.attaches,itemEntity);
            //设置布局管理器
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            recyclerView.addItemDecoration(new AddImageGridSpaceItemDecoration(mContext, imageSize));
            recyclerView.setLayoutManager(gridLayoutManager);

            //拖拽
            ChooseImageTouchCallback dragCallback = new ChooseImageTouchCallback(addDragImageAdapter);
            // Drag handling lives in ChooseImageTouchCallback, which is built around the same
            // adapter instance the grid displays.
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragCallback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
            // 设置适配器
            recyclerView.setAdapter(addDragImageAdapter);
        } else {
            addDragImageAdapter.updateData(itemEntity.attaches);
        }
        // Scrolls to the last position only when there are two or more items. A count of 0 or 1
        // leaves the scroll position unchanged.
        if (addDragImageAdapter.getItemCount() - 1 >0){
            recyclerView.smoothScrollToPosition(addDragImageAdapter.getItemCount()-1);
        }

    }
}

/*
 * Vertical list of four cover styles for a post: no picture, single picture, three pictures and
 * video. Whether each style is available depends on the attachments passed to dealWithData.
 * dealWithData rebuilds the four entries on every call and marks the one whose style equals
 * chooseStyle as selected. It creates the adapter on first use and afterward swaps in the new
 * list. Tapping an enabled row moves the selection to that row and reports its style number to the
 * listener given in the latest call.
 */
package com.pelmevex.app36512.newforum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.newforum.entity.CoverStyleEntity;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseCoverStyleRecycleView extends LinearLayout {
    public Context mContext;

    private RecyclerView recycleview_choose_style;
    private BaseQuickAdapter chooseStyleAdapter;

    private ChooseStyleListener listener;


    public ChooseCoverStyleRecycleView(Context context) {
        super(context);
        initView(context);
    }

    public ChooseCoverStyleRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChooseCoverStyleRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        View inflate = View.inflate(context, R.layout.layout_choose_cover_style, this);
        recycleview_choose_style = inflate.findViewById(R.id.recycleview_choose_style);


    }

    /**
     * Styles are numbered 0 to 3 in list order. A chooseStyle outside that range leaves every
     * entry unselected.
     */
    public void dealWithData(List<CommonAttachEntity> list,int chooseStyle,ChooseStyleListener listener) {
        this.listener = listener;
        List<CoverStyleEntity> styleData = new ArrayList<>();
        CoverStyleEntity noPictureStyle = new CoverStyleEntity();
        noPictureStyle.name = "无图模式";
        noPictureStyle.isEnable = true;
        noPictureStyle.style = 0;
        noPictureStyle.isSelect = false;
        CoverStyleEntity singlePictureStyle = new CoverStyleEntity();
        singlePictureStyle.style = 1;
        singlePictureStyle.name = "单图模式";
        singlePictureStyle.isSelect = false;
        CoverStyleEntity picturesStyle = new CoverStyleEntity();
        picturesStyle.style = 2;
        picturesStyle.name = "三图模式";
        picturesStyle.isSelect = false;
        CoverStyleEntity videoStyle = new CoverStyleEntity();
        videoStyle.style = 3;
        videoStyle.name = "视频模式";
        videoStyle.isSelect = false;
        //默认的选中项
        if (chooseStyle == 0){
            noPictureStyle.isSelect = true;
        }
        if (1 == chooseStyle){
            singlePictureStyle.isSelect = true;
        }
        if (2 == chooseStyle){
            picturesStyle.isSelect = true;
        }
        if (3 == chooseStyle){
            videoStyle.isSelect = true;
        }
        //根据条件判断选项是否可点击
        noPictureStyle.isEnable = true;
        if (list.size()>0){
            singlePictureStyle.isEnable = true;
        }
        if (list.size()>=3){
            picturesStyle.isEnable = true;
        }
        for (CommonAttachEntity attachEntity : list) {
            if (attachEntity.getType() ==2){
                videoStyle.isEnable = true;
            }
        }

        styleData.add(noPictureStyle);
        styleData.add(singlePictureStyle);
        styleData.add(picturesStyle);
        styleData.add(videoStyle);

        // The adapter is built once, and later calls only replace its data. The click handler
        // reads listener through the outer field, so it always uses the listener from the latest
        // call.
        if (recycleview_choose_style.getAdapter() == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            recycleview_choose_style.setLayoutManager(linearLayoutManager);
            chooseStyleAdapter = new BaseQuickAdapter<CoverStyleEntity, BaseView>(R.layout.item_cover_style,styleData) {
                @Override
                public void convert(@NonNull BaseView holder, final CoverStyleEntity item) {
                    // Hides the divider under the last row only. The row's position comes from
                    // indexOf on the adapter's data.
                    if(mData.indexOf(item) == mData.size()-1){
                        holder.setVisible(R.id.bottom_line,false);
                    }else {
                        holder.setVisible(R.id.bottom_line,true);
                    }
                    holder.setText(R.id.iv_name,item.name);
                    holder.setVisible(R.id.iv_select,item.isSelect);
                    TextView textView = holder.getView(R.id.iv_name);
                    // Disabled rows are drawn at half opacity and ignore taps.
                    if (item.isEnable){
                        textView.setAlpha(1);
                    }else {
                        textView.setAlpha(0.5f);
                    }
                    holder.itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!item.isEnable){
                                return;
                            }
                            // Clears the selection on every row before marking the tapped one, so
                            // exactly one row is selected afterward. It then redraws the whole
                            // list and reports item.style.
                            for (CoverStyleEntity entity : mData) {
                                entity.isSelect = false;
                            }
                            item.isSelect = true;
                            notifyDataSetChanged();
                            if (ChooseCoverStyleRecycleView.this.listener != null){
                                ChooseCoverStyleRecycleView.this.listener.getChooseStyle(item.style);
                            }
                        }
                    });
                }
            };
            recycleview_choose_style.setAdapter(chooseStyleAdapter);
        } else {
            chooseStyleAdapter.setNewData(styleData);
        }

    }

    public interface ChooseStyleListener{
        void getChooseStyle(int style);
    }
}

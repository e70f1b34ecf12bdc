/*
 * Shows attachment thumbnails and lets the user pick them as preview covers, with the picking
 * rules chosen by the mode number. Each click updates the items' chooseForPreview flags and the
 * shared previewList together, then redraws the whole list and calls the change listener. The
 * multi-pick mode keeps up to three picks in click order and numbers them with a badge. The video
 * mode lets only items of type 2 be picked and dims the rest.
 */
package com.pelmevex.app36512.newforum.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelmevex.app36512.R;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;

import listener.DebouncedClickListener;

import java.util.List;

import com.qianfanyun.base.util.ImageLoader;

import imageloader.ImageOptions;

public class SetCoverAdapter extends BaseQuickAdapter<CommonAttachEntity, BaseView> {
    //用于选择封面
    public interface SelectImagesChangeListener {

        public void change();

    }

    /**
     * Called after every item click, in any mode, once the list has been redrawn.
     */
    SelectImagesChangeListener changeListener;

    public void setChangeListener(SelectImagesChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    private boolean isJustShow;

    /**0 显示模式，1 单选模式，2 多选模式，3 视频单选显示
     * 不同模式会影响右下角蒙层显示不同的ui
     */
    private int currentModel;

    //选择预览和封面的时候，传入的list
    List<CommonAttachEntity> previewList;
    /**
     * previewList is kept by reference and changed on clicks, so the caller reads the current
     * picks from it directly. The mode is applied through setChooseStyle.
     */
    public SetCoverAdapter(@Nullable List<CommonAttachEntity> data, int model,List<CommonAttachEntity> previewList) {
        super(R.layout.item_set_cover, data);
        this.currentModel = model;
        this.previewList =previewList;
        setChooseStyle(model);
    }

    /**0 显示模式，1 单选模式，2 多选模式，3 视频单选显示
     */
    public void setChooseStyle(int model) {
        // Switching mode does not clear existing flags or previewList, so picks made in one mode
        // still show in the next.
        this.currentModel = model;
        notifyDataSetChanged();

    }

    public void updateData(List<CommonAttachEntity> resList) {
        //不使用传入的resList，只刷新现有数据
        notifyDataSetChanged();
    }


    @Override
    public void convert(@NonNull BaseView helper, CommonAttachEntity item) {
        ImageView sdvCover = helper.getView(R.id.sdv_cover);
        ImageView imvPlay = helper.getView(R.id.play_icon);
        ImageView ivSingleSelect = helper.getView(R.id.iv_single_select);
        TextView tvMuliteSelect = helper.getView(R.id.iv_mulite_select);
        View zhezhao=helper.getView(R.id.view_zhe_zao);
        helper.getView(R.id.sdv_cover);


        // The placeholder and the error image use the same grey color, so a missing image looks
        // the same as one still loading.
        ImageLoader.INSTANCE.loadImage(sdvCover, item.getUrl(), ImageOptions.Companion.placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());

       // The dim overlay and the play icon are reset before the mode branches, so a recycled
       // holder never keeps them from another item.
       zhezhao.setVisibility(View.GONE);
        imvPlay.setVisibility(View.GONE);
if(currentModel==0){
    zhezhao.setVisibility(View.VISIBLE);
    tvMuliteSelect.setVisibility(View.GONE);
    ivSingleSelect.setVisibility(View.GONE);
}else if(1==currentModel){
    tvMuliteSelect.setVisibility(View.GONE);
    zhezhao.setVisibility(View.GONE);
    if(item.isChooseForPreview()){
        ivSingleSelect.setVisibility(View.VISIBLE);
    }else {
        ivSingleSelect.setVisibility(View.GONE);
    }
}else if(2==currentModel){
    ivSingleSelect.setVisibility(View.GONE);
    zhezhao.setVisibility(View.GONE);
    if(item.isChooseForPreview()){
        tvMuliteSelect.setVisibility(View.VISIBLE);
        // The badge is the item's 1-based place in previewList; for example, picks A, B and C show
        // 1, 2 and 3. indexOf matches through the entity's equals.
        tvMuliteSelect.setText(""+(this.previewList.indexOf(item)+1));
    }else {
        tvMuliteSelect.setVisibility(View.GONE);
    }

}else if(3==currentModel){
    tvMuliteSelect.setVisibility(View.GONE);
    //针对视频模式，只有视频能点击
   if(item.getType()==2){
       zhezhao.setVisibility(View.GONE);
       imvPlay.setVisibility(View.VISIBLE);
   }else {
       zhezhao.setVisibility(View.VISIBLE);
       imvPlay.setVisibility(View.GONE);
   }
    if(item.isChooseForPreview()){
        ivSingleSelect.setVisibility(View.VISIBLE);
    }else {
        ivSingleSelect.setVisibility(View.GONE);
    }


}



        helper.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Mode 0 changes no flags, yet the click still redraws the list and fires the
                // change listener below.
                if (currentModel != 0) {
                    if (1 == currentModel) {//单选模式
                        // Clearing every flag first leaves only the clicked item chosen; clicking
                        // the item that is already chosen keeps it chosen.
                        for (CommonAttachEntity attachesBean : mData) {
                            attachesBean.setChooseForPreview(false);
                        }
                        item.setChooseForPreview(true);
                        previewList.clear();
                        previewList.add(item);
                    } else if (2 == currentModel) {

                        // Clicking a chosen item unpicks it, and the badges of later picks shift
                        // down by one.
                        if (item.isChooseForPreview()) {
                            item.setChooseForPreview(false);
                            previewList.remove(item);
                        } else {
                            item.setChooseForPreview(true);
                            // A fourth pick evicts the oldest one. With A, B and C chosen, picking
                            // D unflags A and leaves B, C and D badged 1, 2 and 3.
                            if (previewList.size() >= 3) {
                                previewList.get(0).setChooseForPreview(false);
                                previewList.remove(0);
                            }
                            previewList.add(item);

                        }

                    } else if (3 == currentModel) {

                        //视频设置封面，于单选模式一致
                        if (item.getType() == 2) {
                            for (CommonAttachEntity attachesBean : mData) {
                                attachesBean.setChooseForPreview(false);
                            }
                            item.setChooseForPreview(true);
                            previewList.clear();
                            previewList.add(item);
                        }

                    }

                }
                // Redraws every row because one click can change other items' flags and badge
                // numbers, not just this one.
                notifyDataSetChanged();
                if (changeListener != null) {
                    changeListener.change();
                }
            }
        });

    }

}

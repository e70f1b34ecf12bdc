/*
 * Popup menu for adding an item to a forum post. Each option dismisses the popup, then either
 * builds a ForumItemEntity itself or opens a picker screen, and hands the result to the callback
 * set through setCallBack. The handlers call callBack without a null check, so it must be set
 * before the user can tap an option. The constructor stores the context and calls apply() on the
 * base popup.
 */
package com.pelmevex.app36512.newforum.widget;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.Pai.MapAddressLauncher;
import com.pelmevex.app36512.newforum.activity.AccessorySelectActivity;
import com.pelmevex.app36512.newforum.activity.AddGoodsActivity;
import com.pelmevex.app36512.newforum.activity.AddVotingActivity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.wangjing.utilslibrary.DensityUtil;

import callback.DataCallback;
import constants.AppConstants;
import popup.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class AddPostItemPopupWindow extends BasePopupWindow<AddPostItemPopupWindow> {
    DataCallback<ForumItemEntity> callBack;
    Context currentContext;

    public AddPostItemPopupWindow(Context c) {
        currentContext = c;
        setContext(currentContext).apply();
    }

    public DataCallback<ForumItemEntity> getCallBack() {
        return callBack;
    }

    @Override
    public void initAttributes() {
        setContentView(R.layout.popupwindow_add_post_item);
        // Fixed size of 170 by 141 dp, converted to pixels for the current screen density.
        setHeight(DensityUtil.dp2px(currentContext, 141));
        setWidth(DensityUtil.dp2px(currentContext, 170));
        setFocusAndOutsideEnable(true);
    }

    public void setCallBack(DataCallback<ForumItemEntity> callBack) {
        this.callBack = callBack;
    }

    @Override
    public void initViews(View view, AddPostItemPopupWindow addPostItemPopupWindow) {
        // Image-text option: no picker opens. An empty type-7 item with a fresh attaches list goes
        // straight to the callback.
        final View ll_tu_weng = view.findViewById(R.id.ll_tu_weng);

        ll_tu_weng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ForumItemEntity forumItemEntity = new ForumItemEntity();
                forumItemEntity.setType(7);
                forumItemEntity.attaches = new ArrayList<>();
                callBack.getData(forumItemEntity);
            }
        });

        final View ll_fu_jian = view.findViewById(R.id.ll_fu_jian);
        ll_fu_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ForumItemEntity forumItemEntity = new ForumItemEntity();
                forumItemEntity.setType(2);
                // Attachment option: opens the accessory picker with a type-2 item. A null result
                // from the picker is dropped instead of being passed on.
                AccessorySelectActivity.navToActivity(currentContext, false, forumItemEntity, new DataCallback<ForumItemEntity>() {
                    @Override
                    public void getData(ForumItemEntity data) {
                        if (null != data){
                            callBack.getData(data);
                        }
                    }
                });
            }
        });
        final View ll_tou_piao = view.findViewById(R.id.ll_tou_piao);
        ll_tou_piao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ForumItemEntity forumItemEntity = new ForumItemEntity();
                forumItemEntity.setType(3);
                // Voting option: opens the voting editor with a type-3 item and forwards whatever
                // comes back, with no null check.
                AddVotingActivity.Instance.navToActivity(currentContext, false, false, forumItemEntity, new DataCallback<ForumItemEntity>() {
                    @Override
                    public void getData(ForumItemEntity data) {
                        callBack.getData(data);
                    }
                });
            }
        });
        final View ll_shang_ping = view.findViewById(R.id.ll_shang_ping);
        ll_shang_ping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Goods option: the goods picker can return several items. Each one has its id set
                // to "0" and reaches the callback in a separate call, so an empty list produces no
                // callback at all.
                AddGoodsActivity.Instance.navToActivity(currentContext, null, new DataCallback<List<ForumItemEntity>>() {
                    @Override
                    public void getData(List<ForumItemEntity> data) {
                        for (ForumItemEntity itemEntity : data) {
                            itemEntity.id = "0";
                            callBack.getData(itemEntity);
                        }
                    }
                });
            }
        });
        final View ll_address = view.findViewById(R.id.ll_address);
        ll_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Address option: the selected place becomes a type-5 item holding the place name
                // and its coordinates.
                MapAddressLauncher.selectAddress(currentContext, "", "", AppConstants.Map.TimeSelectActivity.SHOW_FORUM_DESIGN, new DataCallback<MapAddressResultData>() {
                    @Override
                    public void getData(MapAddressResultData data) {
                        ForumItemEntity forumItemEntity = new ForumItemEntity();
                        forumItemEntity.setType(5);
                        // When poi_name is the fixed label "显示位置", the content is stored empty;
                        // otherwise it holds the returned place name. Latitude and longitude are
                        // copied in both cases, with longitude read from lontitude.
                        if ("显示位置".equals(data.poi_name)){
                            forumItemEntity.content = "";
                        }else {
                            forumItemEntity.content = data.poi_name;
                        }
                        forumItemEntity.latitude = data.latitude;
                        forumItemEntity.longitude = data.lontitude;
                        callBack.getData(forumItemEntity);
                    }
                });
            }
        });
        final View ll_activity = view.findViewById(R.id.ll_activity);
        ll_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // This option only shows a toast, and no item reaches the callback.
                Toast.makeText(v.getContext(), "活动", Toast.LENGTH_LONG).show();

            }
        });


    }
}

/*
 * Extends the delegate adapter used at the top of the list so that one feed item can add a notice
 * section. When the show_meet_notice preference is true, which is its default, an item of type
 * 2108 is converted to DatingAnnouncementEntity and wrapped in a JiaoyouFragmentNoticeAdapter.
 * removeNoticeAdapter later takes that section out.
 */
package com.pelmevex.app36512.fragment.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app36512.entity.home.DatingAnnouncementEntity;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

import preference.PreferenceHelper;

public class JiaoyouFragmentTopAdapter extends BaseQfDelegateAdapter {
    public JiaoyouFragmentTopAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager mLayoutManager) {
        super(context, pool, mLayoutManager);
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> delegateAdapters, ModuleItemEntity data) {
        if (PreferenceHelper.getInstance().getBoolean("show_meet_notice", true)) {
            if (data.getType() == 2108) {
                DatingAnnouncementEntity entity = BaseQfDelegateAdapter.getInfoFlowEntity(data.getData(), DatingAnnouncementEntity.class);
                // An item whose data does not convert adds no section.
                if (entity == null) {
                    return;
                }
                JiaoyouFragmentNoticeAdapter noticeAdapter = new JiaoyouFragmentNoticeAdapter(mContext, entity);
                delegateAdapters.add(noticeAdapter);
            }
        }
    }

    public void removeNoticeAdapter() {
        // Only the first notice adapter found is removed; an empty or null result does nothing.
        List<QfModuleAdapter> delegateAdapterList = findAdaptersByType(JiaoyouFragmentNoticeAdapter.class);
        if (delegateAdapterList != null && delegateAdapterList.size() > 0) {
            removeQfAdapter(delegateAdapterList.get(0));
        }
    }
}

/*
 * Lists types as selectable labels. Clicks keep at most one selected and report the choice through
 * the callback: the chosen type id, or 0 when the selected label is tapped again to clear it.
 */
package com.pelmevex.app36512.newforum.adapter;

import callback.DataCallback;

import android.view.View;

import androidx.annotation.NonNull;

import com.pelmevex.app36512.R;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;
import com.qianfanyun.qfui.rlayout.RTextView;
import com.wangjing.dbhelper.model.TypesBean;

import listener.DebouncedClickListener;

import java.util.List;

public class TypesBeanAdapter extends BaseQuickAdapter<TypesBean, BaseView> {

    /**
     * Must not be null, since every click calls it without a check.
     */
    private DataCallback<Integer> listener;

    public TypesBeanAdapter(List<TypesBean> data, DataCallback<Integer> listener) {
        super(R.layout.item_type, data);
        this.listener = listener;
    }

    @Override
    public void convert(@NonNull BaseView helper, TypesBean item) {
        RTextView typeName = helper.getView(R.id.type_name);
        typeName.setSelected(item.isSelect());
        typeName.setText(item.getTypename());
        typeName.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The flags in mData are changed in place and the whole list is redrawn, so the
                // previous pick's highlight clears as well.
                if (item.isSelect()) {
                    item.setSelect(false);
                    listener.getData(0);
                } else {
                    for (TypesBean b : mData) {
                        b.setSelect(false);
                    }
                    item.setSelect(true);
                    listener.getData(item.getTypeid());
                }
                notifyDataSetChanged();
            }
        });
    }
}

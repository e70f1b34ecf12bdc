/*
 * Flattens a loaded page into plain text rows shown as bare TextViews. setData rebuilds every row
 * from scratch: two member rows from the first top entry, then one row per head module. The parsed
 * member is kept for the screen to read back through getHeaderEntity.
 */
package com.pelmevex.app36512.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.entity.home.DataEntity;
import com.pelmevex.app36512.entity.home.DatingHomeHeaderEntity;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.ArrayList;
import java.util.List;

/** A member's dating home page as a list: the member (name; age, height, job), then one row per section (title: text). */
public class DatingHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<String> rows = new ArrayList<>();
    private DatingHomeHeaderEntity headerEntity;

    /**
     * Only the context is kept; the pool and layout manager are not stored.
     */
    public DatingHomeAdapter(Context context, RecyclerView.RecycledViewPool viewPool, VirtualLayoutManager layoutManager) {
        this.context = context;
    }

    public void setData(DataEntity data) {
        // Both the rows and the member are reset first, so a null or empty page clears the list
        // and getHeaderEntity returns null.
        rows.clear();
        headerEntity = null;
        if (data != null) {
            // The member comes only from the first top entry, and only when that entry carries
            // data.
            if (data.getTop() != null && !data.getTop().isEmpty() && data.getTop().get(0).getData() != null) {
                headerEntity = BaseQfDelegateAdapter.getInfoFlowEntity(data.getTop().get(0).getData(), DatingHomeHeaderEntity.class);
                rows.add(headerEntity.getUsername());
                // Joined with middle dots, e.g. age 25, height 170 and job Teacher give
                // "25·170·Teacher"; a null field prints as "null".
                rows.add(headerEntity.getAge() + "·" + headerEntity.getHeight() + "·" + headerEntity.getJob());
            }
            if (data.getHead() != null) {
                for (ModuleItemEntity item : data.getHead()) {
                    JSONObject section = BaseQfDelegateAdapter.getInfoFlowEntity(item.getData(), JSONObject.class);
                    // Example: title Hobby and text Travel give "Hobby：Travel"; a missing key
                    // yields null and prints as "null".
                    rows.add(section.getString("title") + "：" + section.getString("text"));
                }
            }
        }
        notifyDataSetChanged();
    }

    /** The member the page shows (null before the page loaded). */
    public DatingHomeHeaderEntity getHeaderEntity() {
        return headerEntity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        // These padding values are raw pixels, not dp, so the spacing varies with screen density.
        row.setPadding(32, 24, 32, 24);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(rows.get(position));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}

// Stand-in for the maker's GDT ad module (qianfan module library): an ad slot of an info-flow list; no ad is ever loaded, so it has no rows.
package com.qianfan.module.adapter.a_501;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class InfoFlowGdtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final GdtAdEntity gdtAdEntity = new GdtAdEntity();

    public GdtAdEntity getGdtAdEntity() {
        return gdtAdEntity;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    /** The container an ad view was put in. */
    public static class GdtAdEntity {
        private ViewGroup viewGroup;

        public ViewGroup getViewGroup() {
            return viewGroup;
        }

        public void setViewGroup(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
        }
    }
}

/*
 * Shows a one-row notice banner built from a single DatingAnnouncementEntity: an icon, the notice
 * text and, when the entity allows it, a close button. The row count is fixed at one and the row
 * is laid out by a LinearLayoutHelper. Tapping close stores a preference flag and posts an event
 * on the application bus. The adapter does not remove its own row, so hiding the banner is left to
 * whoever handles that event.
 */
package com.pelmevex.app36512.fragment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.pelmevex.app36512.MyApplication
import com.pelmevex.app36512.R
import com.pelmevex.app36512.entity.home.DatingAnnouncementEntity
import com.qianfanyun.base.module.base.QfModuleAdapter
import preference.PreferenceHelper
import com.qianfanyun.base.util.ImageLoader
import imageloader.ImageOptions

class JiaoyouFragmentNoticeAdapter constructor(mContext: Context, announcementEntity: DatingAnnouncementEntity) : QfModuleAdapter<DatingAnnouncementEntity, JiaoyouFragmentNoticeAdapter.ItemHold>() {
    /**
     * Set once in the init block from the constructor's context, and used by onCreateViewHolder to
     * inflate the row.
     */
    var inflater: LayoutInflater
    /**
     * Read again on every bindData call, so assigning a new entity changes the banner on the next
     * bind.
     */
    var announcementEntity: DatingAnnouncementEntity = announcementEntity

    // Remembers that the notice was dismissed and tells listeners to hide it
    private fun closeMeetNotice(view: View?) {
        PreferenceHelper.getInstance().putBoolean("show_meet_notice", false)
        MyApplication.getBus().post("close_meet_notice")
    }

    /**
     * Always one row, whatever the entity holds.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val linearLayoutHelper = LinearLayoutHelper()
        return linearLayoutHelper
    }

    override fun getData(): DatingAnnouncementEntity {
        return announcementEntity
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHold {
        val view: View = inflater.inflate(R.layout.item_jiaoyou_notice, parent, false)
        return ItemHold(view)
    }

    override fun bindData(holder: ItemHold, position: Int, offsetTotal: Int) {
        // A null icon URL becomes an empty string, and ic_tip is both the placeholder and the
        // error image, so a missing or failing icon shows that mipmap.
        ImageLoader.INSTANCE.loadImage(holder.ivTip, announcementEntity.getIcon()
                ?: "", ImageOptions.builder().placeholder(R.mipmap.ic_tip).error(R.mipmap.ic_tip).build())
        holder.tvTip.text = announcementEntity.getContent()

        // The close button shows only when show_close is exactly 1. Null or any other value makes
        // it GONE, so it takes no space.
        if (announcementEntity.getShow_close() != null && announcementEntity.getShow_close() == 1) {
            holder.ivClose.visibility = View.VISIBLE
            // The listener is attached again on each bind. Clicking it runs closeMeetNotice, which
            // writes the preference and posts the bus event.
            holder.ivClose.setOnClickListener { v -> closeMeetNotice(v) }
        } else {
            holder.ivClose.visibility = View.GONE
        }

    }

    /**
     * Looks up the three views once per created row, so bindData needs no findViewById calls.
     */
    inner class ItemHold constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivTip: ImageView
        var tvTip: TextView
        var ivClose: ImageView

        init {
            ivTip = itemView.findViewById(R.id.iv_tip_jiaoyou)
            tvTip = itemView.findViewById(R.id.tv_tip_jiaoyou)
            ivClose = itemView.findViewById(R.id.iv_close_tip_jiaoyou)
        }
    }

    init {
        inflater = LayoutInflater.from(mContext)
    }
}

/*
 * Shows a list of MeetRecordListEntity records as profile rows in a RecyclerView, followed by one
 * footer row that reflects a paging state. Callers hand in the list with setData, append to it
 * with addData and change the footer with setFooterState, which rebinds only the last position.
 * Each row shows an avatar, name, VIP mark, an age badge coloured by gender, height and education,
 * plus a visit-count line when type is 1. Tapping a row opens DatingHomeActivity for that user.
 * The greet button checks login, then loads greetings through DatingHiUtil and opens a
 * GreetDialog, and footer taps post messages to the shared handler.
 */
package com.pelmevex.app36512.fragment.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.pelmevex.app36512.R
import com.pelmevex.app36512.activity.DatingHomeActivity
import com.pelmevex.app36512.entity.MeetRecordListEntity
import com.pelmevex.app36512.entity.home.DatingHomeHeaderEntity
import com.pelmevex.app36512.entity.pai.PaiHiEntity
import com.pelmevex.app36512.util.DatingHiUtil
import com.pelmevex.app36512.util.AgreementLinkUtils
import com.pelmevex.app36512.wedgit.dialog.GreetDialog
import com.wangjing.utilslibrary.DensityUtil
import com.wangjing.utilslibrary.ClickUtil
import com.wangjing.utilslibrary.ViewBackgroundHelper
import com.qianfanyun.base.util.ImageLoader
import imageloader.ImageOptions
import session.UserSession
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * type is read on every bind, so changing it only affects rows bound afterwards; handler is the
 * adapter's only way to report footer taps back to its owner.
 */
class DatingFootprintAdapter(
    var mContext: Context,
    var type: Int,
    handler: Handler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stored by reference, so addData appends into the very list the caller passed to setData; a
     * null or empty list yields zero rows, footer included.
     */
    private var items: MutableList<MeetRecordListEntity>? = null
    /**
     * The only two values getItemViewType returns; onCreateViewHolder compares against these.
     */
    private val itemViewType = 0
    private val footerViewType = 1
    private val inflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * Starts at 1104, so a newly filled list shows the load-more text; updateFooterState reacts to
     * 1103 through 1106 and leaves the footer views as they were for any other value.
     */
    private var footerState = 1104
    private val handler: Handler
    /**
     * 15 dp converted to pixels once and passed to every setRoundBackground call in this adapter.
     */
    private val spacing: Int

    /**
     * A nested rather than inner class, since binding the footer needs no adapter state;
     * updateFooterState toggles its four views.
     */
    class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var footerLayout: LinearLayout
        var progressBar: ProgressBar
        var loadMoreView: TextView
        var retryView: TextView
        var noMoreView: TextView

        init {
            progressBar = itemView.findViewById(R.id.pro_footer)
            noMoreView = itemView.findViewById(R.id.tv_footer_nomore)
            retryView = itemView.findViewById(R.id.tv_footer_again)
            loadMoreView = itemView.findViewById(R.id.tv_footer_loadmore)
            footerLayout = itemView.findViewById(R.id.ll_footer)
        }
    }

    init {
        this.handler = handler
        spacing = DensityUtil.dp2px(mContext, 15f)
    }

    /**
     * Inner so that init can read spacing; the height and education badges get fixed colours once
     * per created holder, not on every bind.
     */
    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var closeView: ImageView
        var optionView: TextView
        var avatarView: ImageView
        var nameView: TextView
        var vipView: ImageView
        var ageLayout: LinearLayout
        var sexView: ImageView
        var ageView: TextView
        var heightView: TextView
        var educationView: TextView
        var numView: TextView

        init {
            closeView = itemView.findViewById(R.id.iv_close_dating_footprint)
            optionView = itemView.findViewById(R.id.tv_option_dating_footprint)
            avatarView = itemView.findViewById(R.id.avatar_item_dating_footprint)
            nameView = itemView.findViewById(R.id.name_item_dating_footprint)
            vipView = itemView.findViewById(R.id.vip_item_dating_footprint)
            ageLayout = itemView.findViewById(R.id.ll_age_dating_footprint)
            sexView = itemView.findViewById(R.id.iv_sex_dating_footprint)
            ageView = itemView.findViewById(R.id.age_item_dating_footprint)
            heightView = itemView.findViewById(R.id.height_item_dating_footprint)
            educationView = itemView.findViewById(R.id.education_item_dating_footprint)
            numView = itemView.findViewById(R.id.num_item_dating_footprint)
            ViewBackgroundHelper.setRoundBackground(
                heightView, Color.parseColor("#7C92FC"), spacing
            )
            ViewBackgroundHelper.setRoundBackground(
                educationView, Color.parseColor("#469BFC"), spacing
            )
        }
    }

    /**
     * Replaces the list and redraws everything, including the footer that getItemCount adds.
     */
    fun setData(list: MutableList<MeetRecordListEntity>?) {
        items = list
        notifyDataSetChanged()
    }

    /**
     * The old size is taken before appending so the inserted range starts at the old end: 10 rows
     * plus 5 new ones notify positions 10 to 14, and the footer moves from 10 to 15.
     */
    fun addData(data: List<MeetRecordListEntity>) {
        var oriSize = if (items != null) items!!.size else 0
        if (items != null) {
            items!!.addAll(data)
        }
        notifyItemRangeInserted(oriSize, data.size)
    }

    /**
     * Adds one slot for the footer only when there is data: 3 records give 4 positions, and no
     * records give 0, so no footer appears.
     */
    override fun getItemCount(): Int {
        var count = if (items == null) 0 else items!!.size
        return if (count == 0) {
            0
        } else count + 1
    }

    /**
     * The footer is always the last position: with 4 positions, position 3 is the footer and 0 to
     * 2 are records.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position + 1 == itemCount) {
            footerViewType
        } else {
            itemViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            // items is non-null whenever an ItemHolder is bound, because getItemCount returns 0
            // otherwise.
            val bean = if ((items != null)) items!![position] else null
            if (type == 1) {
                holder.numView.visibility = View.VISIBLE
            } else {
                holder.numView.visibility = View.GONE
            }
            // Any exception while binding is caught and printed, so the row keeps whatever had
            // already been set on it.
            try {
                val data: DatingHomeHeaderEntity? = bean?.user?.data
                // Without user data, the profile views and click listeners are not touched and
                // keep what an earlier bind of this recycled holder set.
                if (data != null) {
                    ImageLoader.instance.loadImage(holder.avatarView, data.avatar ?: "",
                        ImageOptions.builder().placeholder(R.mipmap.icon_default_avatar)
                            .error(R.mipmap.icon_default_avatar).build()
                    )
                    holder.nameView.text = data.username
                    // Only an explicit 1 shows the VIP mark; null or any other value hides it.
                    if (data.is_vip != null && data.is_vip == 1) {
                        holder.vipView.visibility = View.VISIBLE
                    } else {
                        holder.vipView.visibility = View.GONE
                    }
                    // Gender 1 gets the blue badge and boy icon; null or any other value falls
                    // through to the pink badge and girl icon.
                    if (data.gender != null && data.gender == 1) {
                        ViewBackgroundHelper.setRoundBackground(
                            holder.ageLayout, Color.parseColor("#3BC9FF"), spacing
                        )
                        holder.sexView.setImageResource(R.mipmap.icon_boy)
                    } else {
                        ViewBackgroundHelper.setRoundBackground(
                            holder.ageLayout, Color.parseColor("#FF6596"), spacing
                        )
                        holder.sexView.setImageResource(R.mipmap.icon_gril)
                    }
                    holder.ageView.text = data.age
                    // isEmpty is true for both null and "", and either one hides the badge.
                    if (TextUtils.isEmpty(data.height)) {
                        holder.heightView.visibility = View.GONE
                    } else {
                        holder.heightView.visibility = View.VISIBLE
                        holder.heightView.setText(data.height)
                    }
                    if (TextUtils.isEmpty(data.education)) {
                        holder.educationView.visibility = View.GONE
                    } else {
                        holder.educationView.visibility = View.VISIBLE
                        holder.educationView.setText(data.education)
                    }
                    holder.optionView.text = mContext.getString(R.string.sayhi)
                    holder.closeView.setOnClickListener { view: View? -> }
                    // The fast-click check runs first, so a double tap cannot reach the login
                    // redirect or start two greeting loads.
                    holder.optionView.setOnClickListener { view: View? ->
                        if (ClickUtil.isFastClick()) return@setOnClickListener
                        if (!UserSession.getInstance().isLogin()) {
                            AgreementLinkUtils.toLogin(mContext)
                            return@setOnClickListener
                        }
                        showHiDialog(data)
                    }
                    holder.itemView.setOnClickListener {
                        if (ClickUtil.isFastClick()) return@setOnClickListener
                        val intent = Intent(
                            mContext, DatingHomeActivity::class.java
                        )
                        // The string concatenation turns user_id into a String extra whatever its
                        // declared type.
                        intent.putExtra(
                            "user_id", "" + data.user_id
                        )
                        mContext.startActivity(intent)
                    }
                }
                // Builds "<times_desc> · <last_access_desc>"; for example, "Seen 12 times" and "2h
                // ago" give "Seen 12 times · 2h ago".
                val times_descString = "" + bean?.times_desc
                val times_desc =
                    (times_descString) + " \u00b7 " + bean?.last_access_desc
                val spannableString = SpannableStringBuilder(times_desc)
                val colorSpan = ForegroundColorSpan(Color.parseColor("#757BF7"))
                //通配符
                val pattern: Pattern = java.util.regex.Pattern.compile("[0-9]+")
                //创建matcher对象
                val matcher: Matcher = pattern.matcher(
                    bean?.times_desc
                )
                // Only the first run of digits is coloured: in "Seen 12 times" that is "12",
                // spanning indices 5 to 7.
                if (matcher.find()) {
                    val countColor = matcher.group()
                    spannableString.setSpan(
                        colorSpan, matcher.start(), matcher.start() + countColor.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                val colorSpan2 = ForegroundColorSpan(Color.parseColor("#999999"))
                // The separator " · " is 3 characters long, so the grey span starts right after
                // it: 13 + 3 = 16 in the example, running to the end over "2h ago".
                spannableString.setSpan(
                    colorSpan2, (bean?.times_desc?.length ?: 0) + 3, times_desc.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.numView.text = spannableString
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Any holder that is not an ItemHolder came from the footer branch of
            // onCreateViewHolder.
            val footerHolder: FooterHolder = holder as FooterHolder
            updateFooterState(footerHolder)
        }
    }

    /**
     * Unknown view types fall back to the record layout, so only footerViewType produces a
     * FooterHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == itemViewType) {
            val view: View =
                inflater.inflate(R.layout.item_dating_footprint, parent, false)
            ItemHolder(view)
        } else if (viewType == footerViewType) {
            val v: View = inflater.inflate(R.layout.item_footer, parent, false)
            FooterHolder(v)
        } else {
            val view: View =
                inflater.inflate(R.layout.item_dating_footprint, parent, false)
            ItemHolder(view)
        }
    }

    /**
     * set footer state
     */
    fun updateFooterState(holder: FooterHolder) {
        // Each state sets all four footer views, so a rebind fully replaces the previous state's
        // visibility.
        when (footerState) {
            1103 -> {
                holder.progressBar.setVisibility(View.VISIBLE)
                holder.loadMoreView.setVisibility(View.GONE)
                holder.noMoreView.visibility = View.GONE
                holder.retryView.visibility = View.GONE
            }
            1104 -> {
                holder.progressBar.setVisibility(View.GONE)
                holder.loadMoreView.setVisibility(View.VISIBLE)
                holder.noMoreView.visibility = View.GONE
                holder.retryView.visibility = View.GONE
                // The listener is set again on every bind; tapping sends 1104 to the handler, and
                // the adapter itself does nothing else.
                holder.loadMoreView.setOnClickListener { view ->
                    handler.sendEmptyMessage(
                        1104
                    )
                }
            }
            1106 -> {
                holder.loadMoreView.setVisibility(View.GONE)
                holder.progressBar.setVisibility(View.GONE)
                holder.noMoreView.visibility = View.GONE
                holder.retryView.visibility = View.VISIBLE
                // Tapping retry sends 1106, which matches the state shown, so the owner can tell a
                // retry from a load-more tap.
                holder.retryView.setOnClickListener { view ->
                    handler.sendEmptyMessage(
                        1106
                    )
                }
            }
            1105 -> {
                holder.loadMoreView.setVisibility(View.GONE)
                holder.progressBar.setVisibility(View.GONE)
                holder.noMoreView.setVisibility(View.VISIBLE)
                holder.retryView.visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * set footer status
     */
    fun setFooterState(state: Int) {
        // Rebinds only the footer position, itemCount - 1, so the record rows are not redrawn when
        // the state changes.
        footerState = state
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Loads greetings for the user asynchronously; a null user_id is sent as 0. A non-zero
     * errorcode makes the callback do nothing.
     */
    fun showHiDialog(bean: DatingHomeHeaderEntity) {
        DatingHiUtil.loadPaiHiData(
            bean.user_id?.toInt() ?: 0
        ) { paiHi, errorcode ->
            if (errorcode == 0) {
                // A successful call with no greetings shows the response text as a toast instead
                // of opening the dialog.
                if (paiHi?.data == null || paiHi.data.size <= 0) {
                    Toast.makeText(mContext, "" + paiHi?.text, Toast.LENGTH_SHORT)
                        .show()
                    return@loadPaiHiData
                }
                val data: MutableList<PaiHiEntity.PaiHiData> =
                    paiHi.data as MutableList<PaiHiEntity.PaiHiData>
                // The dialog receives the user's id, the loaded greetings, avatar, name, and
                // whether is_vip equals 1.
                val hiDialog =
                    GreetDialog(mContext, "DatingFootprintActivity")
                hiDialog.showGreet(
                    bean.user_id?.toInt() ?: 0,
                    data,
                    bean.avatar, bean.username, (bean.is_vip != null && bean.is_vip == 1)
                )
            }
        }
    }
}

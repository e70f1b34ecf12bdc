/*
 * Supplies a single linearly laid-out row holding a follow entity to a list assembled by
 * DelegateAdapter. The entity is set at construction or through setFollowEntity, and both getters
 * return it. On bind, it is passed to InfoFlowFollowViewHolder together with the fragment manager,
 * the shared recycled view pool and this adapter. setLikeStatus changes that same entity in place,
 * so the next bind shows the new like state and count.
 */
package com.pelmevex.app36512.activity.infoflowmodule

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.pelmevex.app36512.R
import com.qianfanyun.base.entity.follow.InfoFollowEntity
import com.qianfanyun.base.module.base.QfModuleAdapter
import com.wangjing.utilslibrary.UrlChecker
import delegate.DelegateAdapter
import follow.FollowCallbacks

class InfoFlowFollowAdapter(mContext: Context, data: InfoFollowEntity?, mFragmentManager: FragmentManager, recycledViewPool: RecyclerView.RecycledViewPool, mDelegateAdapter: DelegateAdapter) : QfModuleAdapter<InfoFollowEntity, InfoFlowFollowViewHolder>() {
    private val context: Context = mContext
    private val recycledViewPool: RecyclerView.RecycledViewPool = recycledViewPool
    private val fragmentManager: FragmentManager = mFragmentManager
    private var followEntity: InfoFollowEntity? = null
    private val delegateAdapter: DelegateAdapter = mDelegateAdapter

    init {
        followEntity = data
    }

    fun getFollowEntity(): InfoFollowEntity? {
        return followEntity
    }

    override fun getCurrentEntity(): InfoFollowEntity? {
        return followEntity
    }


    /**
     * There is always exactly one row, even when the entity is null; in that case the holder is
     * given null.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return 120
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoFlowFollowViewHolder {
        return InfoFlowFollowViewHolder(LayoutInflater.from(context).inflate(R.layout.item_info_flow_follow, parent, false))
    }

    override fun bindViewHolder(holder: InfoFlowFollowViewHolder, position: Int, offsetTotal: Int) {
        // Deleting a followed user is passed back to the DelegateAdapter by uid, while item clicks
        // are ignored here.
        holder.bindData(context, followEntity, fragmentManager, this, delegateAdapter, recycledViewPool, object : FollowCallbacks.Listener {
            override fun onDeleteUser(uid: Int) {
                delegateAdapter.deleteUserWithId(uid)
            }

            override fun onItemClick(id: Int) {
            }
        })
    }

    fun setFollowEntity(entity: InfoFollowEntity?) {
        followEntity = entity
    }

    /**
     * Updates the flag and the count without notifying the adapter. A missing or non-numeric count
     * is treated as 0, so liking sets it to "1" and unliking leaves it unchanged. A count of "5"
     * becomes "6" when isLike is 1 and "4" for any other value.
     */
    fun setLikeStatus(isLike: Int) {
        followEntity?.set_like(isLike)

        val likeNum = followEntity?.like_num
        var like_num = 0
        if (!likeNum.isNullOrEmpty() && UrlChecker.isNumeric(followEntity?.like_num)) {
            like_num = followEntity?.like_num!!.toInt()
        }
        if (isLike == 1) {
            followEntity?.like_num = (like_num + 1).toString()
        } else {
            if (like_num > 0) {
                followEntity?.like_num = (like_num - 1).toString()
            }
        }
    }
}

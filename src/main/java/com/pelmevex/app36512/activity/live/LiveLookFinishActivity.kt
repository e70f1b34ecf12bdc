/*
 * Shows a finished live stream screen built from intent extras: a user's name, avatar, view count,
 * follow flag and uid. The click handler reuses the uid and name saved in init to open that
 * person's home page, follow them, or leave for the web live list page. requestFollow needs a
 * logged-in session and otherwise opens the login screen. A successful follow hides the follow
 * button and reports an action.
 */
package com.pelmevex.app36512.activity.live

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import butterknife.ButterKnife
import butterknife.OnClick

import com.pelmevex.app36512.R
import com.pelmevex.app36512.activity.LoginActivity
import com.pelmevex.app36512.activity.My.PersonHomeActivity
import com.pelmevex.app36512.databinding.ActivityLivelookfinishBinding
import com.pelmevex.app36512.databinding.LayoutTopsapceStartliveProcessingBinding
import com.pelmevex.app36512.util.AdJumpUtil
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.base.binding
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.util.ImageLoader
import statusbar.StatusBarUtil
import com.qianfanyun.base.util.UserActionReporter

import api.ProfileApi
import callback.ApiCallback
import h5.H5UrlContainer
import http.HttpClient
import session.UserSession

import retrofit2.Call

class LiveLookFinishActivity : BaseActivity(), View.OnClickListener {
    val binding by binding<ActivityLivelookfinishBinding>()
    private var username: String? = null
    private var avatar: String? = null
    private var looknum: String? = null
    private var isFollow = 0
    private var uid = 0
    override fun init(savedInstanceState: Bundle?) {
        val viewBinding = LayoutTopsapceStartliveProcessingBinding.bind(binding.root);
        ButterKnife.bind(this)
        try {
            val extras = intent.extras
            username = extras?.getString("username")
            avatar = extras?.getString("avatar")
            looknum = extras?.getString("looknum")
            // Bundle.getInt returns 0 when a key is missing, so these fallbacks only apply when
            // extras itself is null; then uid becomes -1 and isFollow becomes 0.
            isFollow = extras?.getInt("isfollow") ?: 0
            uid = extras?.getInt("uid") ?: -1

            val topspaceParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            topspaceParams.height = StatusBarUtil.getStatusBarHeight(this);
            viewBinding.topSpace.layoutParams = topspaceParams;

            ImageLoader.loadImage((findViewById<View>(R.id.iv_avatar_livelookfinish) as ImageView), Uri.parse(if (avatar != null) avatar else ""), R.mipmap.icon_default_avatar_female)
            binding.tvUsernameLivelookfinish.text = if (username != null) username else ""
            // When looknum is missing, the label falls back to a count of 1.
            binding.tvLooknumLivelookfinish.text = if (looknum != null) "$looknum"+"人看过" else "1"+"人看过"
            if (isFollow == 0) {
                binding.btnFollowLivelookfinish.visibility = View.VISIBLE
            } else {
                binding.btnFollowLivelookfinish.visibility = View.GONE
            }
            // Unlike the name field above, a null username is not replaced here, so the title
            // shows "null".
            binding.tvReplayListLivelookfinish.text= "$username"+"的回放列表"

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @OnClick(R.id.iv_back_livelookfinish, R.id.btn_go_reservetlist, R.id.btn_user_livelookfinish, R.id.btn_follow_livelookfinish, R.id.btn_back_livelookfinish)
    override fun onClick(v: View?) {
        val iId = v?.id
        when {
            iId == R.id.iv_back_livelookfinish -> {
                finish()
            }
            iId == R.id.btn_user_livelookfinish -> {
                val intent = Intent(mContext, PersonHomeActivity::class.java)
                // The uid is sent as a String extra, not an Int.
                intent.putExtra("uid", "$uid")
                startActivity(intent)
            }
            iId == R.id.btn_follow_livelookfinish -> {
                requestFollow()
            }
            iId == R.id.btn_go_reservetlist -> {
                // The query carries the uid and the username as they are, without encoding; a null
                // username gives userName=null.
                AdJumpUtil.jump(mContext, H5UrlContainer.getHOST() + "store-view/live/list?user_id=$uid&userName=$username", false)
                finish()
            }
            iId == R.id.btn_back_livelookfinish -> {
                // Only an explicit true isFromLiveList just closes the screen. A false value or a
                // missing flag first opens the web live list page.
                if (intent != null && intent.hasExtra("isFromLiveList")) {
                    if (intent.getBooleanExtra("isFromLiveList", false)) {
                        finish()
                    } else {
                        AdJumpUtil.jump(mContext, H5UrlContainer.getHOST() + "store-view/live/list", false)
                        finish()
                    }
                } else {
                    AdJumpUtil.jump(mContext, H5UrlContainer.getHOST() + "store-view/live/list", false)
                    finish()
                }
            }
        }
    }

    private fun requestFollow() {
        if (UserSession.getInstance().isLogin()) {
            // Sends the follow request for the saved uid, and a -1 or 0 from missing extras is
            // sent unchanged.
            val call = HttpClient.getInstance().create(ProfileApi::class.java).followUser(uid.toString() + "", 1);
            call?.enqueue(object : ApiCallback<BaseEntity<String>>() {
                override fun onSuc(response: BaseEntity<String>?) {
                    Toast.makeText(mContext, "关注成功", Toast.LENGTH_SHORT).show()
                    binding.btnFollowLivelookfinish.visibility = View.GONE

                    UserActionReporter.report(mContext, 2)
                }

                // Failures and other return codes are ignored, so the follow button stays visible.
                override fun onFail(call: Call<BaseEntity<String>>?, t: Throwable?, httpCode: Int) {
                }

                override fun onOtherRet(response: BaseEntity<String>?, ret: Int) {
                }

                override fun onAfter() {
                }
            });
        } else {
            mContext.startActivity(Intent(mContext, LoginActivity::class.java));
        }
    }

    override fun setAppTheme() {
        setStatusBarIconDark(false)
    }
}

/*
 * Shows a match screen with the session user's avatar beside another user's. That user's id, name,
 * avatar, age, distance, height and join flag come from the launching intent. A logged-out user
 * who taps chat is sent to LoginActivity. A logged-in user either sends a greeting through
 * NicknameApi.sayHi or opens ChatActivity with the same values, depending on the cached say-hi
 * mode. Both back and close finish the activity.
 */
package com.pelmevex.app36512.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Toast
import cache.AppCache
import http.HttpClient
import com.pelmevex.app36512.R
import com.pelmevex.app36512.activity.Chat.ChatActivity
import com.pelmevex.app36512.databinding.ActivityPairsuccessBinding
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.base.binding
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.util.ImageLoader
import com.wangjing.utilslibrary.ClickUtil
import image.ImageUrlUtil
import api.NicknameApi
import session.UserSession
import retrofit2.Call
import callback.ApiCallback

class PairSuccessActivity : BaseActivity() {
    private var userId = 0
    private var nickname: String? = null
    private var age: String? = null
    private var userAvater: String? = null
    private var distance: String? = null
    private var height: String? = null
    private var isJoined = 0
    private val binding: ActivityPairsuccessBinding by binding()

    override fun setAppTheme() {
    }

    override fun init(savedInstanceState: Bundle?) {
        // Missing int extras default to 0 and missing strings to null. Several keys are renamed
        // when passed on to ChatActivity: "name" becomes "nickname", "avatar" becomes
        // "headimagename" and "isJoin" becomes "is_join".
        userId = intent.getIntExtra("uid", 0)
        nickname = intent.getStringExtra("name")
        userAvater = intent.getStringExtra("avatar")
        isJoined = intent.getIntExtra("isJoin", 0)
        age = intent.getStringExtra("age")
        distance = intent.getStringExtra("distance")
        height = intent.getStringExtra("height")

        binding.ivMyPairsuccess.let {
            // The local avatar is the session's faceUrl. Both avatar paths go through
            // ImageUrlUtil.toFullUrl before loading.
            ImageLoader.INSTANCE.loadImage(
                it,
                ImageUrlUtil.toFullUrl(UserSession.getInstance().faceUrl)
            )
        }
        binding.ivOtherPairsuccess.let {
            ImageLoader.INSTANCE.loadImage(
                it,
                ImageUrlUtil.toFullUrl(userAvater)
            )
        }
        // Bolds the nickname between two string resources and parses the result with
        // Html.fromHtml.
        val pairSuccessContent =
            Html.fromHtml(resources.getString(R.string.you_and) + " <b><font>" + nickname + "</font></b> " + resources.getString(R.string.double_like))
        binding.tvPairSuccess.text = pairSuccessContent
        binding.llReturn.setOnClickListener(::onBackClick)
        binding.tvChat.setOnClickListener(::onChatClick)
        binding.tvColse.setOnClickListener(::onCloseClick)
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    private fun onChatClick(view: View?) {
        // Returns early when ClickUtil.isFastClick reports a rapid repeat tap.
        if (ClickUtil.isFastClick()) {
            return
        }
        if (!UserSession.getInstance().isLogin()) {
            startActivity(Intent(mContext, LoginActivity::class.java))
        } else {
            // Mode 1 sends a greeting and stays on this screen. Any other value opens
            // ChatActivity.
            if (AppCache.getInstance().getSayHiMode() == 1) {
                sendMsg()
            } else {
                val intent = Intent(
                    mContext,
                    ChatActivity::class.java
                )
                // The uid is read as an Int but passed on as a String.
                intent.putExtra("uid", userId.toString())
                intent.putExtra("nickname", nickname)
                intent.putExtra("headimagename", userAvater)
                intent.putExtra("isFromPaiFriend", true)
                intent.putExtra("is_join", isJoined)
                intent.putExtra("age", age)
                intent.putExtra("distance", distance)
                intent.putExtra("height", height)
                startActivity(intent)
            }
        }
    }

    private fun sendMsg() {
        val call: Call<BaseEntity<Any?>?>? = HttpClient.getInstance().create(NicknameApi::class.java).sayHi(userId)
        // Only success gives feedback, a toast. Failure, other return codes and onAfter do
        // nothing.
        call?.enqueue(object : ApiCallback<BaseEntity<Any?>?>() {
            override fun onSuc(response: BaseEntity<Any?>?) {
                Toast.makeText(mContext, resources.getString(R.string.sayhi_success), Toast.LENGTH_SHORT).show()
            }

            override fun onFail(call: Call<BaseEntity<Any?>?>?, t: Throwable?, httpCode: Int) {}
            override fun onOtherRet(response: BaseEntity<Any?>?, ret: Int) {}
            override fun onAfter() {}
        })
    }

    private fun onCloseClick(view: View?) {
        finish()
    }
}

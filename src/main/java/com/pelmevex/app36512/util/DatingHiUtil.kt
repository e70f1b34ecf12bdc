/*
 * Wraps network calls for dating greetings and nickname checks; each is queued asynchronously and
 * finished in a callback. loadPaiHiData fetches a greeting list and hands it, with a numeric
 * status, to the caller's lambda through PaiHiCallback. sayHi posts a greeting, then may show an
 * unlock dialog, forward the returned message over IM when dating mode is not 1, and show a toast.
 * checkNameChange runs only in dating mode 1 while the "needChangeMeetName" preference is unset or
 * true, and lets NameChangeCallback prompt for a new name; either button clears that flag.
 */
package com.pelmevex.app36512.util

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import api.NicknameApi
import api.PaiApi
import callback.ApiCallback
import com.pelmevex.app36512.R
import com.pelmevex.app36512.activity.My.EditDatingNameActivity
import com.pelmevex.app36512.activity.My.PayMakeFriendsActivity
import com.pelmevex.app36512.entity.home.NameInfoEntity
import com.pelmevex.app36512.entity.pai.PaiHiEntity
import com.pelmevex.app36512.wedgit.dialog.ChatUnlockDialog
import com.qianfan.qfim.core.ImRecallHelper
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.pai.PaiChatEntity
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog
import com.wangjing.utilslibrary.ActivityUtil
import com.wangjing.utilslibrary.StringUtils
import cache.AppCache
import http.HttpClient
import im.GreetMessageSender
import preference.PreferenceHelper
import retrofit2.Call

object DatingHiUtil {

    /**
     * Returns at once; the lambda runs later with the response and a code of 0, 1 or 2 as
     * PaiHiCallback maps them.
     */
    fun loadPaiHiData(mUid: Int, successResult: (BaseEntity<List<PaiHiEntity.PaiHiData>>?, Int) -> Unit) {
        val api = HttpClient.getInstance().create(PaiApi::class.java)
        api.getHiList(mUid).enqueue(PaiHiCallback(successResult))
    }

    fun sayHi(uid: Int, notifytextId: Int) {
        // The top activity is captured before the request, so the dialog, navigation and toast all
        // use this instance even if another screen is on top when the reply arrives.
        val activity = ActivityUtil.getTopActivity()
        HttpClient.getInstance().create(PaiApi::class.java)
            .sayHi(uid, notifytextId, 1)
            .enqueue(object : ApiCallback<BaseEntity<PaiChatEntity.PaiChatData>>() {
                override fun onSuc(response: BaseEntity<PaiChatEntity.PaiChatData>?) {
                    // A null response, data or alert becomes an empty string, so the unlock dialog
                    // is skipped instead of being opened with no text.
                    val sayHiAlert = response?.data?.say_hi_alert ?: ""
                    if (!StringUtils.isEmpty(sayHiAlert)) {
                        ChatUnlockDialog(activity, 3, sayHiAlert) {
                            activity.startActivity(Intent(activity, PayMakeFriendsActivity::class.java))
                        }.show()
                    }
                    
                    // The greeting is forwarded only when its message has at least one character,
                    // and the send result is ignored in both branches.
                    if (AppCache.getInstance().getDatingMode() != 1) {
                        val data = response?.data
                        if (data != null && (data.message?.length ?: 0) > 0) {
                            GreetMessageSender.INSTANCE.sendGreet(data, object : ImRecallHelper.SendCallback {
                                override fun onSuccess(message: QfMessage) {}
                                override fun onFailure(message: QfMessage, code: Int, reason: String) {}
                            })
                        }
                    }
                    // Shown on every successful reply, whether or not the dialog or IM send
                    // happened.
                    Toast.makeText(activity, activity.getString(R.string.sayhi_success), Toast.LENGTH_SHORT).show()
                }

                // Non-success ret codes and transport failures end here with no dialog, toast or
                // other feedback.
                override fun onOtherRet(response: BaseEntity<PaiChatEntity.PaiChatData>?, ret: Int) {}
                override fun onFail(call: Call<BaseEntity<PaiChatEntity.PaiChatData>>?, t: Throwable?, httpCode: Int) {}
                override fun onAfter() {}
            })
    }

    // Reports the result code: 0 success, 1 other ret, 2 failure
    class PaiHiCallback(private val callback: (BaseEntity<List<PaiHiEntity.PaiHiData>>?, Int) -> Unit) : ApiCallback<BaseEntity<List<PaiHiEntity.PaiHiData>>>() {
        override fun onSuc(response: BaseEntity<List<PaiHiEntity.PaiHiData>>?) {
            callback(response, 0)
        }

        override fun onFail(call: Call<BaseEntity<List<PaiHiEntity.PaiHiData>>>?, t: Throwable?, httpCode: Int) {
            // The response is null on failure, so callers must check the code before reading data.
            callback(null, 2)
        }

        override fun onOtherRet(response: BaseEntity<List<PaiHiEntity.PaiHiData>>?, ret: Int) {
            callback(response, 1)
        }

        override fun onAfter() {}
    }

    fun checkNameChange() {
        if (AppCache.getInstance().getDatingMode() == 1) {
            // The default of true lets the first check on a new install proceed; once the flag is
            // false, no request is sent again.
            if (!PreferenceHelper.getInstance().getBoolean("needChangeMeetName", true)) return
            val activity = ActivityUtil.getTopActivity()
            val api = HttpClient.getInstance().create(NicknameApi::class.java)
            // With the safe call, a null Call from getNameInfo means nothing is sent.
            api.getNameInfo()?.enqueue(NameChangeCallback(activity))
        }
    }

    class NameChangeCallback(private val activity: Activity) : ApiCallback<BaseEntity<NameInfoEntity>>() {
        override fun onSuc(response: BaseEntity<NameInfoEntity>?) {
            // Only need_change equal to 1 opens the prompt; any other value or missing data does
            // nothing.
            if (response != null && response.data != null && response.data?.need_change == 1) {
                val c2Dialog = Custom2btnDialog(activity)
                c2Dialog.showInfo(activity.getString(R.string.attention), activity.getString(R.string.change_desc), activity.getString(R.string.go_change), activity.getString(R.string.countinue_use))
                c2Dialog.getConfirmButton().setOnClickListener {
                    PreferenceHelper.getInstance().putBoolean("needChangeMeetName", false)
                    c2Dialog.dismiss()
                    val intent = Intent(activity, EditDatingNameActivity::class.java)
                    // The current nickname and the list are passed as extras to the name editing
                    // screen.
                    intent.putExtra("name", response.data?.nickname)
                    intent.putStringArrayListExtra("list", response.data?.list as ArrayList<String>?)
                    activity.startActivity(intent)
                }
                // Cancelling also clears the flag, so declining is remembered just like accepting.
                c2Dialog.getCancelButton().setOnClickListener {
                    PreferenceHelper.getInstance().putBoolean("needChangeMeetName", false)
                    c2Dialog.dismiss()
                }
            }
        }

        override fun onFail(call: Call<BaseEntity<NameInfoEntity>>?, t: Throwable?, httpCode: Int) {}
        override fun onOtherRet(response: BaseEntity<NameInfoEntity>?, ret: Int) {}
        override fun onAfter() {}
    }
}

/*
 * Builds a read-only list of diagnostic label/value rows and shows it in a vertical RecyclerView,
 * picking which rows to add from the integer "type" extra. Types 1 to 3 fill the shared list
 * synchronously from config, system and push helpers, then hand it to the adapter once at the end
 * of init. Type 4 goes through a permission check instead, whose callbacks append to the same list
 * and pass the whole list to the adapter again.
 */
package com.pelmevex.app36512.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelmevex.app36512.MyApplication
import com.pelmevex.app36512.R
import com.pelmevex.app36512.activity.adapter.DebugDetailInfoAdapter
import com.pelmevex.app36512.databinding.ActivityDebuginfoDetailBinding
import com.pelmevex.app36512.entity.DebugBean
import com.pelmevex.app36512.util.AdJumpUtil
import com.pelmevex.app36512.util.PermissionUtil
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.base.binding
import com.qianfanyun.base.entity.LocationResultEntity
import com.qianfanyun.base.util.PushInfoUtil
import com.qianfanyun.base.util.SystemInfoUtil
import com.wangjing.utilslibrary.AppInstallUtils
import com.wangjing.utilslibrary.ConfigUtil
import com.wangjing.utilslibrary.DensityUtil
import location.LocationCallback
import location.LocationHelper
import host.HostUtil
import device.DeviceIdUtil
import kotlin.properties.Delegates

class DebugDetailInfoActivity : BaseActivity() {

    private val binding by binding<ActivityDebuginfoDetailBinding>()
    var infoAdapter: DebugDetailInfoAdapter? = null
    /**
     * Shared by init and the permission and location callbacks; rows are only ever appended, never
     * cleared, so each setData call passes every row added so far.
     */
    var list: MutableList<DebugBean> = ArrayList()
    /**
     * The notNull delegate throws if this is read before init assigns it from the intent.
     */
    private var type by Delegates.notNull<Int>()

    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        binding.titlebar.setContentInsetsAbsolute(0, 0)

        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.rvContent.layoutManager = manager
        infoAdapter = DebugDetailInfoAdapter(this)
        binding.rvContent.adapter = infoAdapter
        // A missing extra defaults to 1. A value outside 1 to 4 matches no branch, so the list
        // stays empty and the title text is left untouched.
        type = intent.getIntExtra("type", 1)
        when (type) {
            1 -> {
                binding.tvTitleDebuginfoDetail.text = "基础信息"

                list.add(DebugBean("内部版本号:", ConfigUtil.getString(R.string.inner_version)))
                list.add(DebugBean("外部版本号:", ConfigUtil.getString(R.string.versionName)))
                list.add(DebugBean("渠道号:", AdJumpUtil.channelNumber()))
                list.add(DebugBean("当前host地址:", HostUtil.host()))
                list.add(DebugBean("当前聊天服务:", "千信"))
                // Maps the cloud_content_open integer resource to a label: 0, 1 and 2 each get
                // their own text, and any other value, such as 3 or -1, falls to the else row.
                when (getResources().getInteger(R.integer.cloud_content_open)) {
                    0 -> {
                        list.add(DebugBean("当前穿山甲集成:", "无"))
                    }
                    1 -> {
                        list.add(DebugBean("当前穿山甲集成:", "云小说"))
                    }
                    2 -> {
                        list.add(DebugBean("当前穿山甲集成:", "云视频-云内容"))
                    }
                    else -> {
                        list.add(DebugBean("当前穿山甲集成:", "All"))
                    }
                }
            }
            2 -> {
                binding.tvTitleDebuginfoDetail.text = "设备信息"
                list.add(DebugBean("安卓版本:", android.os.Build.VERSION.SDK_INT.toString()))
                list.add(DebugBean("操作系统:", SystemInfoUtil.osVersion()))
                list.add(DebugBean("手机厂商名称:", SystemInfoUtil.manufacturer()))
                list.add(DebugBean("是否支持64位：", "${DensityUtil.is64Bit()}"))
                list.add(DebugBean("设备号：", DeviceIdUtil.deviceId()))
                list.add(DebugBean("UMID：", PushInfoUtil.umid()))
            }
            3 -> {
                binding.tvTitleDebuginfoDetail.text = "友盟信息"
                val pushInfoUtil = PushInfoUtil
                // The token is added twice: first as a labelled row with the flag true, then as a
                // row with an empty label and value that carries the token as its fourth argument.
                list.add(DebugBean("友盟的DeviceToken:", pushInfoUtil.deviceToken(), true))
                list.add(DebugBean("", "", false, pushInfoUtil.deviceToken()))

                // Reported as on only when both the app-level push flag and the system
                // notification setting are true; for example, pushStatus true with notifications
                // off still yields the off text.
                var pushOpenStatus = 0
                if (MyApplication.pushStatus && AppInstallUtils.isNotificationEnabled(mContext)) {
                    pushOpenStatus = 1
                }

                var pushErrStr = MyApplication.pushErrStr
                // When system notifications are off, a note saying so is put in front of whatever
                // MyApplication.pushErrStr holds.
                if (!AppInstallUtils.isNotificationEnabled(mContext)) {
                    pushErrStr = "手机系统通知权限未开启  $pushErrStr"
                }

                list.add(
                    DebugBean(
                        "设备推送开启状态:",
                        (if (pushOpenStatus != 0) "开启" else "关闭 ==>$pushErrStr")
                    )
                )
                // A non-empty thirdPushToken counts as support and is shown in the same two-row
                // form as the device token; otherwise the stored error is shown, and the "" +
                // concatenation turns a null error into the text null.
                if (!TextUtils.isEmpty(MyApplication.thirdPushToken)) {
                    list.add(DebugBean("设备对厂商推送的支持情况:", "支持"))
                    list.add(DebugBean("厂商推送平台的token:", MyApplication.thirdPushToken, true))
                    list.add(DebugBean("", "", false, MyApplication.thirdPushToken))
                } else {
                    list.add(DebugBean("设备对厂商推送的支持情况:", "" + MyApplication.thirdPushTokenErr))
                }
            }
            4 -> {
                // Adds no rows here; the permission callbacks do that, possibly after the setData
                // below has already shown an empty list.
                checkLocationPermission()
            }
        }
        // The single hand-off for types 1 to 3; for type 4 this may run before any row exists.
        infoAdapter?.setData(list)

    }

    override fun setAppTheme() {
    }

    fun viewClick(view: View?) {
        when (view?.id) {
            R.id.rl_finish_debuginfo_detail -> {
                finish()
            }
        }
    }

    /**
     * Routes to loadBaiduLocation when permission is granted or to showNoLocationPermission when
     * it is denied; an empty string is passed as the second argument.
     */
    fun checkLocationPermission() {
        PermissionUtil.checkPermission(this, "",
            object : PermissionUtil.PermissionCallback {
                override fun hasPermission() {
                    this@DebugDetailInfoActivity.loadBaiduLocation()
                }

                override fun noPermission() {
                    this@DebugDetailInfoActivity.showNoLocationPermission()
                }
            })
    }

    fun loadBaiduLocation() {
        binding.tvTitleDebuginfoDetail.text = "百度定位"

        // On success, appends a coordinates row and an address row, then refreshes the adapter
        // with the full list; because the fields are read with safe calls inside string
        // concatenation, a null result shows the word null for each value.
        LocationHelper.getInstance().getLocation(mContext, object : LocationCallback {
            override fun locationSuccess(resultEntity: LocationResultEntity?) {
                if (list != null) {
                    list?.add(
                        DebugBean(
                            "经纬度:",
                            "经度Longitude=>" + resultEntity?.longitude + "\n纬度Latitude=>" + resultEntity?.latitude,
                            true
                        )
                    )
                    list?.add(DebugBean("地址Address", "" + resultEntity?.address, true))
                }
                if (infoAdapter != null) {
                    infoAdapter?.setData(list)
                }
            }

            override fun locationError(errorMessage: String?) {

            }

        }, true)
    }

    /**
     * Appends one message row with an empty value and refreshes the adapter, keeping any rows
     * already in the list.
     */
    fun showNoLocationPermission() {
        binding.tvTitleDebuginfoDetail.text = "百度定位"
        list.add(
            DebugBean(
                "没有定位权限，请先打开定位权限~~",
                ""
            )
        )
        if (infoAdapter != null) {
            infoAdapter?.setData(list)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}

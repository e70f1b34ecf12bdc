/*
 * Acts as a menu of debug entries: viewClick maps each clicked view id either to a screen to open
 * or, for the back row, to finishing this activity.
 */
package com.pelmevex.app36512.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelmevex.app36512.R
import com.pelmevex.app36512.activity.Setting.help.X5SettingActivity
import com.pelmevex.app36512.databinding.ActivityDebuginfoBinding
import com.pelmevex.app36512.util.crash.CrashListActivity
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.base.binding
import com.yc.monitorfilelib.FileExplorerActivity

class DebugInfoActivity : BaseActivity() {
    private val binding by binding<ActivityDebuginfoBinding>()
    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        binding.titlebar.setContentInsetsAbsolute(0, 0)
    }

    override fun setAppTheme() {
    }

    /**
     * Ids not listed here fall through and do nothing, and a null view matches no branch either.
     */
    fun viewClick(view: View?) {
        when (view?.id) {
            R.id.rl_finish_debuginfo -> {
                finish()
            }
            // The four detail rows all open DebugDetailInfoActivity and differ only in the type
            // extra, 1 to 4, which picks the basic, device, push or location rows there; each
            // value must match one of that screen's when branches.
            R.id.rl_base_debuginfo -> {
                var intentDebugBasic = Intent(this, DebugDetailInfoActivity::class.java)
                intentDebugBasic.putExtra("type", 1)
                startActivity(intentDebugBasic)
            }
            R.id.rl_device_debuginfo -> {
                var intentDevice = Intent(this, DebugDetailInfoActivity::class.java)
                intentDevice.putExtra("type", 2)
                startActivity(intentDevice)
            }
            R.id.rl_push_debuginfo -> {
                var intentPush = Intent(this, DebugDetailInfoActivity::class.java)
                intentPush.putExtra("type", 3)
                startActivity(intentPush)
            }
            R.id.rl_baidu_lbs_debuginfo -> {
                var intentBaidu = Intent(this, DebugDetailInfoActivity::class.java)
                intentBaidu.putExtra("type", 4)
                startActivity(intentBaidu)
            }
            // These three rows open their own screens without any extras.
            R.id.rl_x5_setting -> {
                var intentBaidu = Intent(this, X5SettingActivity::class.java)
                startActivity(intentBaidu)
            }
            R.id.rl_file_setting -> {
                var intentBaidu = Intent(this, FileExplorerActivity::class.java)
                startActivity(intentBaidu)
            }
            R.id.rl_error_log -> {
                var intentBaidu = Intent(this, CrashListActivity::class.java)
                startActivity(intentBaidu)
            }
        }
    }
}

/*
 * Handles an incoming URI. If MainTabActivity already exists, the URI string goes to
 * AdJumpUtil.jump. Otherwise StartActivity is started carrying the same data. In both cases this
 * activity finishes at once.
 */
package com.pelmevex.app36512.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app36512.MainTabActivity
import com.pelmevex.app36512.util.AdJumpUtil
import com.wangjing.utilslibrary.ActivityUtil

class SchemeCenterActivity:Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(ActivityUtil.isActivityExist(MainTabActivity::class.java)){
            AdJumpUtil.jump(this,"${intent?.data}",false)
        }else{
            val intent= Intent(this, StartActivity::class.java)
            // Copies the original URI so StartActivity receives it.
            intent.data = this.intent.data
            startActivity(intent)
        }
        finish()
    }
}

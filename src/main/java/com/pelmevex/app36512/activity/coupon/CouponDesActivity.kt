/*
 * Shows the summary of one coupon, looked up by the int extra "coupon_id", and routes its taps
 * elsewhere. init styles the two card blocks and the button, wires the click handlers and starts
 * getData with the loading view showing. onSuc stores the result in coupon and fills the text
 * views, so the click handlers act on real data only after the first load succeeds. On failure the
 * loading view shows the failure code and a retry that calls getData again.
 */
package com.pelmevex.app36512.activity.coupon

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import api.CouponService
import callback.ApiCallback
import com.pelmevex.app36512.databinding.ActivityDetailCouponBinding
import com.pelmevex.app36512.util.AdJumpUtil
import com.pelmevex.app36512.util.AgreementLinkUtils
import com.pelmevex.app36512.util.UserCouponUtil
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.CouponBean
import com.wangjing.utilslibrary.ClickUtil
import com.wangjing.utilslibrary.DensityUtil
import com.wangjing.utilslibrary.ViewBackgroundHelper
import date.DateUtil
import http.HttpClient
import com.qianfanyun.base.util.ImageLoader
import imageloader.ImageOptions
import retrofit2.Call
import session.UserSession

class CouponDesActivity : BaseActivity() {
    // the first access inflates the layout and makes it the content view
    val binding by lazy {
        ActivityDetailCouponBinding.inflate(layoutInflater).also {
            initExtraViews()
            setContentView(it.root)
        }
    }
    var couponId = 0
    /**
     * Stays null until onSuc runs, so the click handlers fall back to 0 or "" before the data
     * arrives.
     */
    var coupon: CouponBean? = null
    override fun init(savedInstanceState: Bundle?) {
        // Both blocks share one radius of 10dp in pixels: the store block rounds its first two
        // corner pairs and the body block rounds its last two, so the two together look like one
        // card.
        val r = DensityUtil.dp2px(mContext, 10f).toFloat()
        ViewBackgroundHelper.setCornerRadii(
            binding.llStoreDetailCoupon,
            Color.WHITE,
            floatArrayOf(
                r, r,
                r, r,
                0f, 0f,
                0f, 0f
            )
        )
        ViewBackgroundHelper.setCornerRadii(
            binding.llConDetailCoupon,
            Color.WHITE,
            floatArrayOf(
                0f, 0f,
                0f, 0f,
                r, r,
                r, r
            )
        )
        // The button gets a white fill, 22dp rounding and a 0.5dp outline in the given color, with
        // the sizes in pixels.
        ViewBackgroundHelper.setBackground(
            binding.btUseDetailCoupon,
            Color.WHITE,
            DensityUtil.dp2px(mContext, 22f),
            Color.parseColor("#F25A33"),
            DensityUtil.dp2px(mContext, 0.5f)
        )
        var intent: Intent? = intent
        // A missing extra or a null intent both leave couponId at 0, and the request is still sent
        // with 0.
        couponId = intent?.getIntExtra("coupon_id", 0) ?: 0

        binding.backDetailCoupon.setOnClickListener {
            onBackClick()
        }
        // The "my coupon" view opens the user's coupon list, while the use button opens the single
        // coupon.
        binding.myCouponDetailCoupon.setOnClickListener {
            onUseClick()
        }
        binding.btUseDetailCoupon.setOnClickListener {
            onDetailClick()
        }
        binding.llStoreDetailCoupon.setOnClickListener {
            onStoreClick()
        }
        // The loading view stays up until onSuc dismisses it or showFail replaces it with the
        // failure state.
        mLoadingView.showLoading(true)
        getData()
    }

    private fun onBackClick() {
        this.finish()
    }

    private fun onUseClick() {
        // A second tap that comes too quickly is dropped, so only one screen opens.
        if (ClickUtil.isFastClick()) return
        // A guest is sent to login instead of the coupon list.
        if (!UserSession.getInstance().isLogin()) {
            AgreementLinkUtils.toLogin(mContext)
            return
        }
        //跳转到我的优惠券
        val intent = Intent(mContext, CouponActivity::class.java)
        startActivity(intent)
    }

    private fun onDetailClick() {
        if (ClickUtil.isFastClick()) return
        val type = coupon?.type
        // Type 3 coupons are opened through UserCouponUtil with the user coupon id; every other
        // type, including a coupon not yet loaded, goes to CouponDetailActivity.
        if (type != null && type == 3) {
            UserCouponUtil.open(mContext, coupon?.user_coupon_id ?: 0)
            return
        }
        val intent = Intent(mContext, CouponDetailActivity::class.java)
        // This passes user_coupon_id, not couponId, under the "coupon_id" key, which
        // CouponDetailActivity reads with getIntExtra.
        intent.putExtra("coupon_id", coupon?.user_coupon_id)
        mContext.startActivity(intent)
    }

    private fun onStoreClick() {
        if (ClickUtil.isFastClick()) return
        // Before the data loads, the jump target is an empty string.
        AdJumpUtil.jump(mContext, coupon?.store_direct ?: "", false)
    }

    override fun setAppTheme() {

    }

    private fun onRetryClick() {
        getData()
    }

    /**
     * Each failure registers the retry listener again, and a retry reloads the data with the same
     * couponId.
     */
    fun showFail(code: Int) {
        mLoadingView.showFailed(true, code)

        mLoadingView.setOnFailedClickListener {
            onRetryClick()
        }
    }

    fun getData() {
        val couponCall = HttpClient.getInstance().create(CouponService::class.java)
        // The second argument is 1 here, while CouponDetailActivity sends 0 for the same id.
        val call = couponCall.getCouponInfo(couponId, 1)
        call.enqueue(object : ApiCallback<BaseEntity<CouponBean>>() {
            override fun onAfter() {

            }

            override fun onFail(
                call: Call<BaseEntity<CouponBean>>?,
                t: Throwable?,
                httpCode: Int
            ) {
                // onFail reports the HTTP code, while onOtherRet reports the ret code from the
                // response body.
                showFail(httpCode)
            }

            override fun onOtherRet(response: BaseEntity<CouponBean>?, ret: Int) {
                showFail(ret)
            }

            override fun onSuc(response: BaseEntity<CouponBean>?) {

                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView()
                }
                // Saving the bean here is what gives the click handlers a coupon to work with.
                coupon = response?.data
                ImageLoader.load(
                    binding.iconDetailCoupon,
                    coupon?.store_icon ?: "",
                    ImageOptions.builder().build()
                )

                binding.tvStoreNameDetailCoupon.text = coupon?.store_name
                binding.tvNameDetailCoupon.text = coupon?.name
                binding.tvRemarkDetailCoupon.text = coupon?.remark
                try {
                    // expire_at is in seconds and is multiplied to milliseconds before formatting,
                    // for example 60 becomes 60000. Any exception in converting or formatting is
                    // only printed, and the expiry text stays as it was.
                    val expireAt = coupon?.expire_at?.toLong()?.times(1000L)
                    val expireTime = DateUtil.format(expireAt, "yyyy-MM-dd HH:mm:ss")
                    binding.tvExpireDetailCoupon.text = "有效期至$expireTime"
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Each description section is hidden when its text is null or empty, so no empty
                // header is left on screen.
                if (TextUtils.isEmpty(coupon?.store_desc)) {
                    binding.storeDescDetailCoupon.visibility = View.GONE
                } else {
                    binding.storeDescDetailCoupon.visibility = View.VISIBLE
                    binding.tvStoreDescDetailCoupon.text = coupon?.store_desc
                }
                if (TextUtils.isEmpty(coupon?.desc)) {
                    binding.descDetailCoupon.visibility = View.GONE
                } else {
                    binding.descDetailCoupon.visibility = View.VISIBLE
                    binding.tvDescDetailCoupon.text = coupon?.desc
                }
            }

        })
    }
}

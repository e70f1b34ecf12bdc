/*
 * Shows one user coupon in full, with a QR code and a status overlay, looked up by the int extra
 * "coupon_id". init reads the id, shows the loading view and calls getData, which requests the
 * coupon with a second argument of 0. On success, onSuc picks one of two header layouts depending
 * on whether the coupon has an image. It then fills both layouts and the body, draws the QR code,
 * stores user_get_status in status and calls showCon to show or hide the overlay. On failure,
 * showFail shows the code and offers a retry that calls getData again.
 */
package com.pelmevex.app36512.activity.coupon

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import api.CouponService
import callback.ApiCallback
import com.pelmevex.app36512.R
import com.pelmevex.app36512.databinding.ActivityCouponDetailBinding
import com.pelmevex.app36512.util.AdJumpUtil
import com.pelmevex.app36512.util.QrCodeUtil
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

class CouponDetailActivity : BaseActivity() {
    // the first access inflates the layout and makes it the content view
    val binding by lazy {
        ActivityCouponDetailBinding.inflate(layoutInflater).also {
            initExtraViews()
            setContentView(it.root)
        }
    }
    var couponId = 0

    override fun init(savedInstanceState: Bundle?) {
        val intent: Intent? = intent
        // A missing extra or a null intent leaves couponId at 0, and the request still goes out
        // with 0.
        couponId = intent?.getIntExtra("coupon_id", 0) ?: 0
        binding.backCouponDetail.setOnClickListener {
            onBackClick()
        }
        // The loading view stays up until onSuc dismisses it or showFail replaces it.
        mLoadingView.showLoading(true)
        getData()
    }

    override fun setAppTheme() {

    }

    private fun onBackClick() {
        this.finish()
    }


    private fun onRetryClick() {
        getData()
    }

    /**
     * Set only in onSuc and read only by showCon, so showCon must run after status has been
     * assigned.
     */
    var status = 0

    /**
     * Each failure sets the retry listener again, and a retry repeats the request with the same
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
        // The second argument is 0 here, while CouponDesActivity sends 1.
        val call = couponCall.getCouponInfo(couponId, 0)
        call.enqueue(object : ApiCallback<BaseEntity<CouponBean>>() {
            override fun onAfter() {

            }

            override fun onFail(
                call: Call<BaseEntity<CouponBean>>?,
                t: Throwable?,
                httpCode: Int
            ) {
                showFail(httpCode)
            }

            override fun onOtherRet(response: BaseEntity<CouponBean>?, ret: Int) {
                showFail(ret)
            }

            override fun onSuc(response: BaseEntity<CouponBean>?) {
                // businessId holds the whole coupon bean, or null when the response has no data.
                val businessId = response?.data
                val bg: String = businessId?.icon ?: ""
                // A non-empty icon selects the image header and hides the no-image store block and
                // its name and remark. An empty or null icon does the reverse. Both variants are
                // still filled below, so whichever one is visible has its data.
                if (!TextUtils.isEmpty(bg)) {
                    binding.llStoreNoimgCouponDetail.visibility = View.GONE
                    binding.rlTopCouponDetail.visibility = View.VISIBLE
                    binding.tvNameNoimgCouponDetail.visibility = View.GONE
                    binding.tvRemarkNoimgCouponDetail.visibility = View.GONE
                    ImageLoader.loadDefault(binding.ivCouponDetail, bg)
                } else {
                    binding.llStoreNoimgCouponDetail.visibility = View.VISIBLE
                    binding.rlTopCouponDetail.visibility = View.GONE
                    binding.tvNameNoimgCouponDetail.visibility = View.VISIBLE
                    binding.tvRemarkNoimgCouponDetail.visibility = View.VISIBLE
                }
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView()
                }
                // The corners are applied on every successful load. Both header variants round
                // their first two corner pairs by 10dp in pixels, and the body rounds its last
                // two, so the header and body together form one card.
                val light = DensityUtil.dp2px(mContext, 10f).toFloat()
                ViewBackgroundHelper.setCornerRadii(
                    binding.llStoreNoimgCouponDetail,
                    Color.WHITE,
                    floatArrayOf(
                        light, light,
                        light, light,
                        0f, 0f,
                        0f, 0f
                    )
                )
                ViewBackgroundHelper.setCornerRadii(
                    binding.rlTopCouponDetail,
                    Color.WHITE,
                    floatArrayOf(
                        light, light,
                        light, light,
                        0f, 0f,
                        0f, 0f
                    )
                )
                ViewBackgroundHelper.setCornerRadii(
                    binding.llBodyCouponDetail,
                    Color.WHITE,
                    floatArrayOf(
                        0f, 0f,
                        0f, 0f,
                        light, light,
                        light, light
                    )
                )


                // The store icon is loaded into both header variants, whichever of them is
                // visible.
                ImageLoader.load(
                    binding.iconNoimgCouponDetail,
                    businessId?.store_icon ?: "",
                    ImageOptions.builder().build()
                )
                ImageLoader.load(
                    binding.iconCouponDetail,
                    businessId?.store_icon ?: "",
                    ImageOptions.builder().build()
                )
                binding.tvStoreNameNoimgCouponDetail.text = businessId?.store_name
                binding.tvStoreNameCouponDetail.text = businessId?.store_name
                binding.tvNameCouponDetail.text = businessId?.name
                binding.tvRemarkCouponDetail.text = businessId?.remark
                binding.tvNameNoimgCouponDetail.text = businessId?.name
                binding.tvRemarkNoimgCouponDetail.text = businessId?.remark
                // Both store areas jump to the same store_direct target, or to "" when it is
                // missing. The lambdas capture this response's bean, so a later load replaces
                // them.
                binding.llStoreNoimgCouponDetail.setOnClickListener {
                    if (ClickUtil.isFastClick()) return@setOnClickListener
                    AdJumpUtil.jump(mContext, businessId?.store_direct ?: "", false)
                }
                binding.storeCouponDetail.setOnClickListener {
                    if (ClickUtil.isFastClick()) return@setOnClickListener
                    AdJumpUtil.jump(mContext, businessId?.store_direct ?: "", false)
                }
                // The QR content is the fixed prefix followed by qr_key, drawn as a square bitmap
                // 150dp wide in pixels.
                val urlContent = "coupon://${businessId?.qr_key}"
                binding.ivQrCouponDetail.setImageBitmap(
                    QrCodeUtil.createQrBitmap(
                        urlContent,
                        DensityUtil.dp2px(
                            mContext,
                            150f
                        ),
                        DensityUtil.dp2px(
                            mContext,
                            150f
                        )
                    )
                )
                try {
                    // expire_at is converted from seconds to milliseconds before formatting, for
                    // example 60 becomes 60000. Any exception is only printed, and the expiry text
                    // is left unchanged.
                    val expireAt = businessId?.expire_at?.toLong()?.times(1000L)
                    val expireTime = DateUtil.format(expireAt, "yyyy-MM-dd HH:mm:ss")
                    binding.tvExpireCouponDetail.text = "${expireTime}过期"
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Each description section is hidden when its text is null or empty, and shown
                // with the text otherwise.
                if (TextUtils.isEmpty(businessId?.store_desc)) {
                    binding.storeDescCouponDetail.visibility = View.GONE
                } else {
                    binding.storeDescCouponDetail.visibility = View.VISIBLE
                    binding.tvStoreDescCouponDetail.text = businessId?.store_desc
                }
                if (TextUtils.isEmpty(businessId?.desc)) {
                    binding.descCouponDetail.visibility = View.GONE
                } else {
                    binding.descCouponDetail.visibility = View.VISIBLE
                    binding.tvDescCouponDetail.text = businessId?.desc
                }

                // A missing bean or status falls back to 0, which showCon treats like an active
                // coupon with no overlay.
                status = businessId?.user_get_status ?: 0
                showCon()
            }
        })
    }

    /**
     * Statuses 0, 1 and 5 hide the overlay and show the expiry line. Statuses 2, 3 and 4 show the
     * overlay with the ic_used, ic_deleted or ic_expired image and hide the expiry line. For
     * example, status 4 shows the overlay with ic_expired and no expiry text. Any other value
     * matches no branch, so the views keep their current visibility.
     */
    fun showCon() {
        when (status) {
            0, 1 -> {
                binding.statusLayerCouponDetail.visibility = View.GONE
                binding.ivStatusCouponDetail.visibility = View.GONE
                binding.tvExpireCouponDetail.visibility = View.VISIBLE
            }
            2 -> {
                binding.statusLayerCouponDetail.visibility = View.VISIBLE
                binding.ivStatusCouponDetail.visibility = View.VISIBLE
                binding.ivStatusCouponDetail.setImageResource(R.mipmap.ic_used)
                binding.tvExpireCouponDetail.visibility = View.GONE
            }
            3 -> {
                binding.statusLayerCouponDetail.visibility = View.VISIBLE
                binding.ivStatusCouponDetail.visibility = View.VISIBLE
                binding.ivStatusCouponDetail.setImageResource(R.mipmap.ic_deleted)
                binding.tvExpireCouponDetail.visibility = View.GONE
            }
            4 -> {
                binding.statusLayerCouponDetail.visibility = View.VISIBLE
                binding.ivStatusCouponDetail.visibility = View.VISIBLE
                binding.ivStatusCouponDetail.setImageResource(R.mipmap.ic_expired)
                binding.tvExpireCouponDetail.visibility = View.GONE
            }
            5 -> {
                binding.statusLayerCouponDetail.visibility = View.GONE
                binding.ivStatusCouponDetail.visibility = View.GONE
                binding.tvExpireCouponDetail.visibility = View.VISIBLE
            }
        }
    }

}

/*
 * Bottom-sheet confirmation dialog like the privacy variant, but without a checkbox or agreement
 * link: it shows the user's avatar, name, masked phone number and a title built from the app name.
 * The binding is inflated lazily on its first read in initView. That sets the content view, which
 * fires onContentChanged to widen the window. The agreement name and description are stored by
 * setAgreementInfo and copied into the views in onStart.
 */
package com.pelmevex.app36512.wedgit.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.pelmevex.app36512.R
import com.pelmevex.app36512.databinding.DialogWhiteConfirmBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qianfanyun.base.util.ImageLoader
import com.qianfanyun.base.wedgit.button.VariableStateButton
import com.wangjing.utilslibrary.ConfigUtil
import com.wangjing.utilslibrary.DensityUtil
import com.wangjing.utilslibrary.StringUtils
import session.UserSession

/**
 * 白色主题的授权对话框
 * 展示当前登录用户的头像、名字和手机号
 */
class WhiteConfirmDialog(
    context: Context,
) : BottomSheetDialog(context) {

    private val peekHeight = DensityUtil.dp2px(context, 375.0f)

    /**
     * Construction throws a ClassCastException unless the context is an Activity.
     */
    private val activity = context as Activity

    // 通过反射调用 inflate 创建绑定，并设置为对话框的内容视图
    private val binding: DialogWhiteConfirmBinding by lazy {
        val inflated = DialogWhiteConfirmBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogWhiteConfirmBinding
        setContentView(inflated.root)
        inflated
    }

    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    private var h5Name = ""
    private var des = ""

    init {
        initView()
    }

    private fun initView() {
        ImageLoader.INSTANCE.loadImage(binding.imvAvatar, UserSession.getInstance().faceUrl)
        binding.tvUserName.text = UserSession.getInstance().userName
        binding.tvPhone.text = StringUtils.maskPhone(UserSession.getInstance().phone)
        binding.tvTitle.text = ConfigUtil.getString(R.string.app_name) + "用户信息"
        // This must follow the binding access above; before setContentView runs, the sheet
        // container is absent and this non-null cast would throw.
        val bottomSheet = delegate.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        bottomSheet.setBackgroundColor(context.resources.getColor(R.color.transparent))
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // Taps outside the sheet no longer cancel it; back-key cancelling is left unchanged.
        setCanceledOnTouchOutside(false)
    }

    fun getCancelButton(): VariableStateButton {
        return binding.btnCancel
    }

    fun getOkButton(): VariableStateButton {
        return binding.btnOk
    }

    /**
     * Values set after the dialog is shown only appear on the next onStart.
     */
    fun setAgreementInfo(h5Name: String, des: String) {
        this.h5Name = h5Name
        this.des = des
    }

    override fun onContentChanged() {
        super.onContentChanged()
        val defaultDisplay = activity.windowManager.defaultDisplay
        val attributes: WindowManager.LayoutParams? = window?.attributes
        attributes?.width = defaultDisplay.width
        window?.attributes = attributes
    }

    override fun onStart() {
        super.onStart()
        // 375dp is the collapsed height, for example 1125 px at density 3.0.
        bottomSheetBehavior?.peekHeight = peekHeight
        binding.tvH5Name.text = h5Name
        binding.tvDes.text = des
    }
}

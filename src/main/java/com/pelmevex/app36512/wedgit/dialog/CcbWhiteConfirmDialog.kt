/*
 * Bottom-sheet confirmation dialog that shows the logged-in user's avatar, name and masked phone
 * number, plus a privacy checkbox and a link to a local agreement page. The layout is inflated the
 * first time binding is read inside initView. That call sets the content view, which also fires
 * onContentChanged to stretch the window to the full display width. Agreement text passed to
 * setAgreementInfo is held in fields and only written to the views in onStart, so it should be set
 * before show. Confirm and cancel behaviour is left to callers through the exposed buttons.
 */
package com.pelmevex.app36512.wedgit.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.pelmevex.app36512.R
import com.pelmevex.app36512.databinding.DialogCcbWhiteConfirmBinding
import com.pelmevex.app36512.webviewlibrary.SystemWebviewActivity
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
 * 展示当前登录用户的头像、名字和手机号，以及协议勾选项
 */
class CcbWhiteConfirmDialog(
    context: Context,
) : BottomSheetDialog(context) {

    private val peekHeight = DensityUtil.dp2px(context, 375.0f)

    /**
     * The context must be an Activity, or construction fails with a ClassCastException; its window
     * manager supplies the display width in onContentChanged.
     */
    private val activity = context as Activity

    // 通过反射调用 inflate 创建绑定，并设置为对话框的内容视图
    private val binding: DialogCcbWhiteConfirmBinding by lazy {
        // The first read of binding, in initView, runs setContentView, so the bottom-sheet
        // container exists before design_bottom_sheet is looked up.
        val inflated = DialogCcbWhiteConfirmBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogCcbWhiteConfirmBinding
        setContentView(inflated.root)
        inflated
    }

    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    private var h5Name = ""
    private var des = ""

    init {
        initView()
    }

    /**
     * Callers read this flag; assigning it from outside does not update the checkbox icon.
     */
    var privacyChecked = false

    private fun initView() {
        ImageLoader.INSTANCE.loadImage(binding.imvAvatar, UserSession.getInstance().faceUrl)
        binding.tvUserName.text = UserSession.getInstance().userName
        binding.tvPhone.text = StringUtils.maskPhone(UserSession.getInstance().phone)
        binding.tvTitle.text = ConfigUtil.getString(R.string.app_name) + "用户信息"
        val bottomSheet = delegate.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        bottomSheet.setBackgroundColor(context.resources.getColor(R.color.transparent))
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        setCanceledOnTouchOutside(false)
        // The icon is chosen from the state before the flip: when unchecked, it shows the selected
        // icon and then the flag becomes true.
        binding.imvPrivacy.setOnClickListener {
            if (privacyChecked) {
                binding.imvPrivacy.setImageResource(R.mipmap.ic_privacy_noselected)
            } else {
                binding.imvPrivacy.setImageResource(R.mipmap.ic_privacy_selected)
            }
            privacyChecked = !privacyChecked
        }
        binding.tvAgreement.setOnClickListener {
            val policeUrl = "file:///android_asset/ccbagreement.html"
            SystemWebviewActivity.jump(
                context,
                policeUrl,
                "",
                false,
                false,
                true,
                0,
                false,
                ""
            )
        }
    }

    fun getCancelButton(): VariableStateButton {
        return binding.btnCancel
    }

    fun getOkButton(): VariableStateButton {
        return binding.btnOk
    }

    fun setAgreementInfo(h5Name: String, des: String) {
        this.h5Name = h5Name
        this.des = des
    }

    override fun onContentChanged() {
        super.onContentChanged()
        val defaultDisplay = activity.windowManager.defaultDisplay
        val attributes: WindowManager.LayoutParams? = window?.attributes
        // Makes the dialog window span the full display width in pixels.
        attributes?.width = defaultDisplay.width
        window?.attributes = attributes
    }

    override fun onStart() {
        super.onStart()
        // 375dp is converted once at construction; at density 2.0 this gives a collapsed height of
        // 750 px before the sheet is dragged open.
        bottomSheetBehavior?.peekHeight = peekHeight
        binding.tvH5Name.text = h5Name
        binding.tvDes.text = des
    }
}

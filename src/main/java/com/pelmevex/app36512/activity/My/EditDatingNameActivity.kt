/*
 * Lets the user edit a dating nickname, starting from the "name" extra and offering suggestions
 * from the "list" extra in a wrapping list. A TextWatcher checks the length on each edit, sets
 * nameValid and turns the save button on or off. The save button, or the save choice in the dialog
 * shown on back, calls updateName. updateName sends the request and hands the result to
 * UpdateNameCallback, which closes this screen on success.
 */
package com.pelmevex.app36512.activity.My

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import com.pelmevex.app36512.R
import com.pelmevex.app36512.activity.adapter.EditDatingNameAdapter
import com.pelmevex.app36512.databinding.ActivityEditDatingnameBinding
import com.pelmevex.app36512.wedgit.AutoLineFeedLayoutManager
import com.qianfanyun.base.base.BaseActivity
import com.wangjing.utilslibrary.ClickUtil

import api.NicknameApi

import dialog.AlertDialogBuilder

import http.HttpClient

/**
 * @Description 修改交友昵称
 */
class EditDatingNameActivity : BaseActivity() {
    /**
     * Decides whether leaving the screen first asks to save; only a suggestion tap or a passing
     * length check sets it true.
     */
    private var nameValid = false

    /**
     * The first access inflates the layout, runs initExtraViews and then sets the content view, so
     * the first use of binding in init also attaches the layout.
     */
    private val binding by lazy { ActivityEditDatingnameBinding.inflate(layoutInflater).also { initExtraViews(); setContentView(it.root) } }
    private lateinit var mAdapter: EditDatingNameAdapter

    override fun setAppTheme() {
    }

    override fun init(savedInstanceState: Bundle?) {
        // The text is set before the watcher is attached, so the starting name is not checked:
        // nameValid stays false and back leaves without asking.
        binding.tvNickname.text = intent?.getStringExtra("name") ?: ""
        binding.rvNickname.layoutManager = AutoLineFeedLayoutManager()
        // A suggestion tap marks the name valid, but setText then runs the watcher, so a
        // 13-character suggestion still ends up invalid.
        mAdapter = EditDatingNameAdapter(this) {
            nameValid = true
            binding.tvNickname.setText(it)
        }
        binding.rvNickname.adapter = mAdapter
        binding.tvNickname.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (p0.isNullOrEmpty()) {
                    nameValid = false
                    binding.tvNickname.hint = resources.getString(R.string.set_dating_nickname)
                    canEnabled(false)
                } else {
                    // For example, "A" (length 1) shows the low-limit toast, 12 characters pass
                    // and 13 show the most-limit toast; each failing branch also disables save.
                    if (p0.length < 2) {
                        nameValid = false
                        Toast.makeText(mContext, resources.getString(R.string.low_limit), Toast.LENGTH_SHORT).show()
                        canEnabled(false)
                    } else {
                        if (p0.length > 12) {
                            nameValid = false
                            Toast.makeText(mContext, resources.getString(R.string.most_limit), Toast.LENGTH_SHORT).show()
                            canEnabled(false)
                        } else {
                            nameValid = true
                            canEnabled(true)
                        }
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        binding.ivBack.setOnClickListener(this::onBackClick)
        binding.tvSave.setOnClickListener(this::onSaveClick)
        binding.tvCopy.setOnClickListener(this::onCopyClick)


        intent?.getStringArrayListExtra("list")?.let {
            mAdapter.setData(it)
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onSaveClick(view: View) {
        updateName()
    }

    private fun onCopyClick(view: View) {
        val clipBoard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("username", binding.tvNickname.text.toString())
        clipBoard.setPrimaryClip(clip)
        Toast.makeText(mContext, resources.getString(R.string.dating_nickname_copy), Toast.LENGTH_SHORT).show()
    }

    /**
     * Without a valid edit the screen closes at once; otherwise either dialog button dismisses the
     * dialog and then saves or closes.
     */
    override fun onBackPressed() {
        if (!nameValid) {
            finish()
        } else {
            val builder = AlertDialogBuilder(this)
            builder.showInfo(resources.getString(R.string.dialog_nearby_hint_hint), resources.getString(R.string.dating_nickname_save),
                    resources.getString(R.string.save), resources.getString(R.string.cancel))
            builder.getConfirmButton().setOnClickListener {
                onDialogSaveClick(builder, it)
            }
            builder.getCancelButton().setOnClickListener {
                onDialogCancelClick(builder, it)
            }
        }
    }


    private fun onDialogSaveClick(builder: AlertDialogBuilder, view: View) {
        builder.dismiss()
        updateName()
    }

    private fun onDialogCancelClick(builder: AlertDialogBuilder, view: View) {
        builder.dismiss()
        finish()
    }

    fun updateName() {
        // Taps that come in quick succession are dropped. The length is not checked here, so
        // callers rely on the save button's state or on nameValid.
        if (ClickUtil.isFastClick()) return
        val name = binding.tvNickname.text.toString()
        // Nothing is sent if the API returns no call.
        HttpClient.getInstance().create(NicknameApi::class.java).updateNickname(name)?.enqueue(UpdateNameCallback(name, this))
    }

    fun canEnabled(canClick: Boolean) {
        if (canClick) {
            binding.tvSave.isEnabled = true
            binding.tvSave.setTextColor(Color.parseColor("#666666"))
        } else {
            binding.tvSave.isEnabled = false
            // The same grey with an alpha prefix, so the disabled button looks faded.
            binding.tvSave.setTextColor(Color.parseColor("#80666666"))
        }
    }
}

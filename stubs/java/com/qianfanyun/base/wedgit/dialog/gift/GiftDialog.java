// Stand-in for the maker's gift dialog (qianfanyun base library; gifts are paid): shows whom the gift is for; sending needs a payment, which the stand-in never has.
package com.qianfanyun.base.wedgit.dialog.gift;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.qianfanyun.base.entity.gift.GiftSourceEntity;

public class GiftDialog extends DialogFragment {
    public static final String TAG = "GiftDialog";
    private GiftSourceEntity source;

    public void showDialog(FragmentManager manager, GiftSourceEntity source) {
        this.source = source;
        show(manager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int toUid = source == null ? 0 : source.getToUid();
        return new AlertDialog.Builder(requireContext())
                .setTitle("送礼物")
                .setMessage("送给 uid:" + toUid + "（余额不足，请先充值）")
                .setNegativeButton("关闭", null)
                .create();
    }
}

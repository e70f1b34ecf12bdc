/*
 * Group version of the red packet form. It swaps in a layout with a count field and reads the
 * number of packets from it. All checks and sending are inherited, and only getLayoutId and getNum
 * change.
 */
package com.pelmevex.app36512.fragment.chat;

import android.os.Bundle;
import android.widget.EditText;

import com.pelmevex.app36512.R;

/**
 * The red packet form for a group or a shared post: a total amount split into a number of packets.
 */
public class sendGroupRedPacketFragment extends sendPersonRedPacketFragment {

    public static sendGroupRedPacketFragment newInstance(Bundle bundle) {
        sendGroupRedPacketFragment fragment = new sendGroupRedPacketFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_send_group_red_packet;
    }

    @Override
    protected int getNum() {
        try {
            // Reads et_num from this fragment's layout, which must contain it. Spaces are trimmed,
            // so " 5 " gives 5.
            return Integer.parseInt(((EditText) requireView().findViewById(R.id.et_num)).getText().toString().trim());
        } catch (NumberFormatException e) {
            // Empty or non-numeric text gives -1, which the inherited check rejects with the
            // input-count message.
            return -1;
        }
    }
}

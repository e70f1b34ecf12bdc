/*
 * Validates and sends a red packet. send reads the amount, the count from getNum and the greeting.
 * check runs the rules in order and returns the first message that applies. Only input that passes
 * reaches RedPacketService, whose order id opens PayActivity. Subclasses change the form only
 * through getLayoutId and getNum; everything else is shared. The packet's target comes from the
 * SendPacketEntity in the arguments.
 */
package com.pelmevex.app36512.fragment.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.My.wallet.PayActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;

import java.math.BigDecimal;

import api.RedPacketService;
import callback.ApiCallback;
import http.HttpClient;
import retrofit2.Call;

/**
 * The red packet form for one person in a chat: the amount and a greeting. Sending creates the
 * packet on the server and opens the payment for its order; SendRedPacketActivity closes once the
 * payment reports success.
 */
public class sendPersonRedPacketFragment extends Fragment {
    /** Every packet holds at least 0.01 yuan and at most 200 yuan. */
    static final BigDecimal MIN_PER_PACKET = new BigDecimal("0.01");
    /**
     * Limits are per packet, so check scales them by the count. For example, 10 packets allow 0.10
     * to 2000 yuan in total.
     */
    static final BigDecimal MAX_PER_PACKET = new BigDecimal("200");
    /**
     * At most 100 packets per send.
     */
    static final int MAX_NUM = 100;

    protected SendPacketEntity sendPacketEntity;
    protected EditText amountEdit;
    protected EditText msgEdit;

    public static sendPersonRedPacketFragment newInstance(Bundle bundle) {
        sendPersonRedPacketFragment fragment = new sendPersonRedPacketFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    protected int getLayoutId() {
        return R.layout.fragment_send_person_red_packet;
    }

    /** How many packets the amount is split into, or -1 when none is given. */
    protected int getNum() {
        // One person always gets exactly one packet.
        return 1;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The arguments must carry "red_packet_entity". requireArguments throws when there are
        // none.
        sendPacketEntity = (SendPacketEntity) requireArguments().getSerializable("red_packet_entity");
        amountEdit = view.findViewById(R.id.et_amount);
        msgEdit = view.findViewById(R.id.et_msg);
        view.findViewById(R.id.btn_send).setOnClickListener(v -> send());
        return view;
    }

    private void send() {
        BigDecimal amount = parseAmount(amountEdit.getText().toString().trim());
        // The subclass decides the count, so the group form's -1 for bad input flows into check
        // like any other count.
        int num = getNum();
        String error = check(amount, num);
        if (error != null) {
            toast(error);
            return;
        }
        String msg = msgEdit.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            // An empty greeting falls back to the red_packet_default_msg string, so the request
            // never sends empty text.
            msg = getString(R.string.red_packet_default_msg);
        }
        HttpClient.getInstance().create(RedPacketService.class)
                .sendRedPacket(sendPacketEntity.getTargetType(), sendPacketEntity.getTargetId(), amount.toPlainString(), num, msg)
                .enqueue(new ApiCallback<BaseEntity<JSONObject>>() {
                    @Override
                    public void onSuc(BaseEntity<JSONObject> response) {
                        if (isAdded()) {
                            Intent intent = new Intent(requireContext(), PayActivity.class);
                            // The order id from the reply is passed to PayActivity under
                            // "pay_info".
                            intent.putExtra("pay_info", response.getData().getIntValue("order_id"));
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<JSONObject> response, int ret) {
                        // A non-success reply shows the server's own text. toast checks isAdded,
                        // so a late reply shows nothing.
                        toast(response.getText());
                    }

                    @Override
                    public void onFail(Call<BaseEntity<JSONObject>> call, Throwable t, int httpCode) {
                        if (isAdded()) {
                            toast(getString(R.string.red_packet_send_failed));
                        }
                    }
                });
    }

    /** The amount in yuan, or null when the text is not an amount of whole fen. */
    private static BigDecimal parseAmount(String text) {
        try {
            BigDecimal amount = new BigDecimal(text);
            // Scale above 2 means finer than a fen. For example, "1.234" has scale 3 and gives
            // null, while "1.5" and "100" are accepted.
            return amount.scale() <= 2 ? amount : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** What is wrong with the input, or null when it may be sent. */
    private String check(BigDecimal amount, int num) {
        if (amount == null) {
            return getString(R.string.red_packet_input_amount);
        }
        // The count is checked before the amount range, so a missing count is reported even when
        // the amount is also out of range.
        if (num < 1) {
            return getString(R.string.red_packet_input_num);
        }
        if (num > MAX_NUM) {
            return getString(R.string.red_packet_num_too_many, MAX_NUM);
        }
        BigDecimal count = BigDecimal.valueOf(num);
        // Below 0.01 per packet. For example, 0.05 yuan over 10 packets is under 0.10 and fails. A
        // negative amount always fails here.
        if (amount.compareTo(MIN_PER_PACKET.multiply(count)) < 0) {
            return getString(R.string.red_packet_amount_too_small);
        }
        // Above 200 per packet. For example, 2500 yuan over 10 packets is over 2000 and fails.
        if (amount.compareTo(MAX_PER_PACKET.multiply(count)) > 0) {
            return getString(R.string.red_packet_amount_too_large);
        }
        return null;
    }

    private void toast(String text) {
        if (isAdded()) {
            // Skipped once the fragment is detached, since requireContext would throw there.
            Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}

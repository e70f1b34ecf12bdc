/*
 * Asks the user for a prize code for one red packet and checks it with the server. showDialog
 * stores the packet id and shows the fragment. On confirm, the id and the typed code go to
 * ProfileApi.verifyCode while a spinner shows. When the server returns ret 0, the dialog closes,
 * shows a success toast and posts a RedPacketStateEvent for the same id on the app bus. The close
 * icon just dismisses.
 */
package com.pelmevex.app36512.wedgit.dialog.RedPacketDialog;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.RedPacketStateEvent;
import com.wangjing.utilslibrary.StringUtils;

import dialog.LoadingDialogFactory;

import retrofit2.Call;

import callback.ApiCallback;

import api.ProfileApi;

import http.HttpClient;

public class CheckCodeDialog extends BaseRedPacketDialog implements View.OnClickListener {
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.imv_close)
    ImageView imvClose;

    /**
     * Created in initProgressDialog and used by onClick and the request callback, so that hook
     * must have run before the confirm button is tapped.
     */
    public ProgressDialog mProgressDialog;

    /**
     * Packet id set by showDialog. It is sent to verifyCode and copied into the posted event, and
     * it stays 0 if the dialog is shown without showDialog.
     */
    public int mId;

    /**
     * Sets mId before show so the id is in place by the time the user can tap confirm.
     */
    public void showDialog(int id,FragmentManager manager, String tag) {
        this.mId = id;
        this.show(manager, tag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_check_code_dialog;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListeners() {
        tvConfirm.setOnClickListener(this);
        imvClose.setOnClickListener(this);
    }

    @Override
    public void initProgressDialog() {
        mProgressDialog = LoadingDialogFactory.create(getContext());
        mProgressDialog.setMessage("正在验证...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                String del = etCode.getText().toString();
                // StringUtils.isEmpty decides the branch: an empty entry sends no request and
                // falls through to the prompt toast below.
                if (!StringUtils.isEmpty(del)) {
                    mProgressDialog.show();
                    HttpClient.getInstance().create(ProfileApi.class).verifyCode(mId, del).enqueue(new ApiCallback<BaseEntity<String>>() {

                        @Override
                        public void onSuc(BaseEntity<String> data) {
                            // Only ret 0 counts as success. Any other result leaves the dialog
                            // open so the user can try again.
                            if (data.getRet() == 0) {
                                dismiss();
                                Toast.makeText(getContext(), "验证成功", Toast.LENGTH_SHORT).show();

                                // Bus listeners learn which packet, identified by mId, moved to
                                // state 5.
                                RedPacketStateEvent redPacketStateEvent = new RedPacketStateEvent();
                                redPacketStateEvent.setId(mId);
                                redPacketStateEvent.setState(5);
                                MyApplication.getBus().post(redPacketStateEvent);

                                dismiss();
                            }
                        }

                        @Override
                        public void onFail(Call<BaseEntity<String>> call, Throwable t, int code) {
                        }

                        @Override
                        public void onAfter() {
                            mProgressDialog.dismiss();
                        }

                        @Override
                        public void onOtherRet(BaseEntity<String> data, int code) {

                        }
                    });
                } else {
                    Toast.makeText(getContext(), "请先输入领奖暗号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.imv_close:
                dismiss();
                break;
        }
    }
}

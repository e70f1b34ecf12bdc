/*
 * Hosts the red-packet sending form for a SendPacketEntity carried in the Intent. It titles the
 * toolbar by target type and asks AppCache for base settings before showing anything. Only a
 * successful settings result loads the person or group sending fragment into fl_container; a
 * failure shows a retry that repeats the request. The screen stays registered on the application
 * event bus from init to onDestroy, so a PayResultEvent with code 9000 can post SendRedPacketEvent
 * and close it.
 */
package com.pelmevex.app36512.activity.redpacket;

import cache.AppCache;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import cache.BaseSettingListener;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.fragment.chat.sendGroupRedPacketFragment;
import com.pelmevex.app36512.fragment.chat.sendPersonRedPacketFragment;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.packet.SendPacketEntity;

import event.SendRedPacketEvent;

public class SendRedPacketActivity extends BaseActivity implements BaseSettingListener {
    public static final String TAG = "SendRedPacketActivity";
    public Toolbar toolbar;
    public SendPacketEntity sendPacketEntity;

    /**
     * Taps on the fragment container close the soft keyboard.
     */
    static class ContainerClickListener implements View.OnClickListener {
        final SendRedPacketActivity activity;

        ContainerClickListener(SendRedPacketActivity sendRedPacketActivity) {
            this.activity = sendRedPacketActivity;
        }

        @Override
        public void onClick(View v) {
            this.activity.hideSoftKeyboard();
        }
    }

    /**
     * Retry repeats the settings request, and its result comes back through onBaseSettingReceived.
     */
    static class RetryClickListener implements View.OnClickListener {
        final SendRedPacketActivity activity;

        RetryClickListener(SendRedPacketActivity sendRedPacketActivity) {
            this.activity = sendRedPacketActivity;
        }

        @Override
        public void onClick(View v) {
            AppCache.getInstance().requestBaseSetting(this.activity);
        }
    }

    @Override
    public void setAppTheme() {
    }

    private void initToolbar() {
        this.toolbar = (Toolbar) findViewById(R.id.tool_bar);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_send_red_packet);
        setSlideBack();
        // Registered here and unregistered in onDestroy, so onEvent can receive pay results only
        // while the screen exists.
        MyApplication.getBus().register(this);
        if (this.mLoadingView != null) {
            this.mLoadingView.showLoading();
        }
        initToolbar();
        initView();
    }

    private void initView() {
        if (getIntent() != null) {
            this.sendPacketEntity = (SendPacketEntity) getIntent().getSerializableExtra("red_packet_entity");
        }
        // A missing entity closes the screen before settings are requested, so
        // onBaseSettingReceived is only reached with an entity.
        if (this.sendPacketEntity == null) {
            finish();
            return;
        }
        // Chat and group targets share one title; every other target type gets the share title.
        if (this.sendPacketEntity.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT || this.sendPacketEntity.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP) {
            setBaseBackToolbar(this.toolbar, "发红包");
        } else {
            setBaseBackToolbar(this.toolbar, "发分享红包");
        }
        AppCache.getInstance().requestBaseSetting(this);
        findViewById(R.id.fl_container).setOnClickListener(new ContainerClickListener(this));
    }

    @Override
    public void onBaseSettingReceived(boolean isSuccess) {
        if (isSuccess) {
            if (this.mLoadingView != null) {
                this.mLoadingView.dismissLoadingView();
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("red_packet_entity", this.sendPacketEntity);
            // Only the chat target gets the person fragment. Group and every other target type
            // load the group fragment, and both fragments receive the entity under the same key.
            if (this.sendPacketEntity.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT) {
                loadRootFragment(R.id.fl_container, sendPersonRedPacketFragment.newInstance(bundle));
                return;
            } else {
                loadRootFragment(R.id.fl_container, sendGroupRedPacketFragment.newInstance(bundle));
                return;
            }
        }
        // On failure, the loading view switches to its failed state and retry re-requests the
        // settings.
        if (this.mLoadingView != null) {
            this.mLoadingView.showFailed(9998);
            this.mLoadingView.setOnFailedClickListener(new RetryClickListener(this));
        }
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    public void onEvent(PayResultEvent payResultEvent) {
        // Only result code 9000 triggers a response: it posts an event naming the target type and
        // id, then closes. Other codes leave the screen open.
        if (payResultEvent != null && payResultEvent.getResultCode() == 9000) {
            if (this.sendPacketEntity != null) {
                MyApplication.getBus().post(new SendRedPacketEvent(this.sendPacketEntity.getTargetType(), this.sendPacketEntity.getTargetId()));
            }
            finish();
        }
    }
}

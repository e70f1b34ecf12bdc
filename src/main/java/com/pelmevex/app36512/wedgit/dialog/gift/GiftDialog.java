/*
 * Shows a bottom sheet where the user picks a gift and a quantity, then sends it. The chosen gift
 * and its count are held in the shared GiftSelector singleton. initView waits for layout, sizes
 * the loading view and calls loadGifts, which fills the pager and selects the first gift.
 * bindEvents ties GiftSelector's count and selection callbacks to the add, reduce and give
 * controls. The give button calls sendGift, which ends in one of three ways: a paid result goes to
 * GiftDisplayHelper and is posted as a GiftResultEvent, an unpaid result opens PayActivity and its
 * outcome comes back through onEvent, and a low balance shows the not-enough-gold prompt. show
 * must store the source before any send; onDismiss posts a failure event if nothing was sent,
 * resets the selector and leaves the bus.
 */
package com.pelmevex.app36512.wedgit.dialog.gift;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.My.wallet.MyWalletDetailActivity;
import com.pelmevex.app36512.activity.My.wallet.PayActivity;
import com.pelmevex.app36512.base.BaseDialogFragment;
import com.pelmevex.app36512.entity.gift.GiftDialogApiEntity;
import com.pelmevex.app36512.entity.gift.GiftDialogEntity;
import com.pelmevex.app36512.entity.gift.GiftSendApiEntity;
import com.pelmevex.app36512.webviewlibrary.SystemWebviewActivity;
import com.pelmevex.app36512.wedgit.CircleIndicator;
import com.pelmevex.app36512.wedgit.dialog.ConfirmDialog;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.gift.GiftDisplayEntity;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.StringUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import api.GiftService;
import cache.AppCache;
import callback.ApiCallback;
import http.HttpClient;
import retrofit2.Call;
import session.UserSession;

/**
 * 礼物的对话框
 */
public class GiftDialog extends BaseDialogFragment {
    /**
     * Root layout; its measured height becomes the loading view's height.
     */
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.circleIndicator)
    CircleIndicator circleIndicator;
    /**
     * Shows the gold balance returned with the gift list.
     */
    @BindView(R.id.tv_rest)
    TextView tvRest;
    /**
     * Touch target for decrementing; a hold repeats through RepeatTouchListener, while imvReduce
     * only reflects the enabled state.
     */
    @BindView(R.id.rl_reduce)
    RelativeLayout rlReduce;
    @BindView(R.id.imv_reduce)
    ImageView imvReduce;
    /**
     * Shows the current count pushed by the GiftSelector count listener.
     */
    @BindView(R.id.tv_gift_num)
    TextView tvGiftNum;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.imv_add)
    ImageView imvAdd;
    @BindView(R.id.btn_give)
    Button btnGive;

    private Context context;


    /**
     * Set by show() and read by sendGift and by both success events; null until show() runs.
     */
    private GiftSourceEntity source;
    private ProgressDialog progressDialog;

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_gift_dialog;
    }

    @Override
    protected void initView() {
        context = getContext();
        // Registration is needed for onEvent(PayResultEvent) to be called; onDismiss undoes it.
        MyApplication.getBus().register(this);
        // Keeps every gift page alive once created instead of letting the pager destroy pages away
        // from the current one.
        viewpager.setOffscreenPageLimit(Integer.MAX_VALUE);
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("赠送中...");
        // Posted so it runs after the first layout pass; before that llRoot.getHeight() would be 0
        // and the loading view would collapse.
        llRoot.post(new Runnable() {
            @Override
            public void run() {
                ((FrameLayout.LayoutParams) getLoadingView().getLayoutParams()).height = llRoot.getHeight();
                ((FrameLayout.LayoutParams) getLoadingView().getLayoutParams()).topMargin = DensityUtil.dp2px(context, 7.0F);
                // Reassigning the mutated params triggers a new layout so the height and the 7dp
                // top margin take effect.
                getLoadingView().setLayoutParams(getLoadingView().getLayoutParams());
                loadGifts();
            }
        });
        // The failed and empty states both retry by reloading the whole list.
        getLoadingView().setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadGifts();
            }
        });
        getLoadingView().setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadGifts();
            }
        });
    }

    /**
     * Shows loading, then fetches the list. A ret of 0 with gifts fills the pager; a ret of 0 with
     * no gifts shows the empty state; any other ret shows failure with that code; a network
     * failure shows failure with errorId.
     */
    private void loadGifts() {
        getLoadingView().showLoading(false);
        HttpClient.getInstance().create(GiftService.class).getGiftList().enqueue(new ApiCallback<GiftDialogApiEntity>() {
            @Override
            public void onOtherRet(GiftDialogApiEntity response, int ret) {
                // Sends non-standard return codes through onSuc so they reach the showFailed
                // branch.
                onSuc(response);
            }

            @Override
            public void onSuc(final GiftDialogApiEntity response) {
                // The view may be gone if the dialog closed while the request was pending, so the
                // UI is not touched.
                if (getView() == null)
                    return;
                if (response.getRet() == 0) {
                    if (response.getData().getGifts().size() > 0) {
                        GiftPagerAdapter pagerAdapter = new GiftPagerAdapter(context, response.getData().getGifts());
                        viewpager.setAdapter(pagerAdapter);
                        circleIndicator.setViewPager(viewpager);
                        // With one page or fewer the dots are hidden; INVISIBLE keeps their space
                        // so the layout does not shift.
                        if (pagerAdapter.getCount() <= 1) {
                            circleIndicator.setVisibility(View.INVISIBLE);
                        } else {
                            circleIndicator.setVisibility(View.VISIBLE);
                        }
                        // Posted so the first gift is selected after the pager has processed its
                        // new adapter.
                        viewpager.post(new Runnable() {
                            @Override
                            public void run() {
                                if (response.getData().getGifts().size() > 0) {
                                    GiftSelector.getInstance().selectGift(response.getData().getGifts().get(0));
                                }
                            }
                        });
                        tvRest.setText(response.getData().getGold());
                        getLoadingView().dismissLoadingView();
                    } else {
                        getLoadingView().showEmpty(false, "没有可选择的礼物哦");
                    }
                } else {
                    getLoadingView().showFailed(response.getRet());
                }
            }

            @Override
            public void onFail(Call<GiftDialogApiEntity> call, Throwable t, int errorId) {
                if (getView() == null)
                    return;
                getLoadingView().showFailed(errorId);
            }
        });
    }


    @Override
    protected void bindEvents() {
        // Each button gets its own listener instance so each keeps its own press time.
        rlReduce.setOnTouchListener(new RepeatTouchListener());
        rlAdd.setOnTouchListener(new RepeatTouchListener());
        GiftSelector.getInstance().setCountListener(new GiftSelector.GiftCountListener() {
            @Override
            public void onCountChanged(int count) {
                // For example, a count of 1 greys and disables reduce, while a count of 2 enables
                // it.
                if (count <= 1) {
                    imvReduce.setEnabled(false);
                    imvReduce.setImageResource(R.mipmap.icon_gift_reduce_grey);
                } else {
                    imvReduce.setEnabled(true);
                    imvReduce.setImageResource(R.mipmap.icon_gift_reduce);
                }
                tvGiftNum.setText(count + "");
            }

            @Override
            public void onCountReset() {
                // Only the reduce icon changes here; the count text keeps its last value until the
                // next onCountChanged.
                imvReduce.setEnabled(false);
            }
        });
        GiftSelector.getInstance().setSelectListener(0, new GiftSelector.GiftSelectListener() {
            @Override
            public void onSelected(GiftDialogEntity giftEntity) {
                imvReduce.setImageResource(R.mipmap.icon_gift_reduce_grey);
                imvAdd.setImageResource(R.mipmap.icon_gift_add);
                btnGive.setBackgroundResource(R.drawable.bg_corner_send_gift);
                imvReduce.setEnabled(false);
                imvAdd.setEnabled(true);
                btnGive.setEnabled(true);
            }

            @Override
            public void onUnselected() {
                imvReduce.setImageResource(R.mipmap.icon_gift_reduce_grey);
                imvAdd.setImageResource(R.mipmap.icon_gift_add_grey);
                btnGive.setBackgroundResource(R.drawable.bg_corner_send_gift_grey);
                imvReduce.setEnabled(false);
                imvAdd.setEnabled(false);
                btnGive.setEnabled(false);
            }
        });

        btnGive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final GiftSelector selector = GiftSelector.getInstance();
                final GiftDialogEntity giftEntity = selector.getSelectedGift();
                // Sends the selected gift and current count together with the source fields from
                // show(), so source must already be set here.
                // Disables give while the request is in flight so repeated taps cannot start
                // duplicate sends.
                btnGive.setEnabled(false);
                btnGive.setBackgroundResource(R.drawable.bg_corner_send_gift_grey);
                btnGive.setText("赠送中");
                // The count is read from the selector at tap time, so a hold still repeating would
                // send whatever count it has reached.
                HttpClient.getInstance().create(GiftService.class).sendGift(giftEntity.getGid(), selector.getCount(), source.getType(), source.getTargetId(), source.getToUid(), source.getFid()).enqueue(new ApiCallback<GiftSendApiEntity>() {
                    @Override
                    public void onOtherRet(GiftSendApiEntity response, int ret) {
                        // Non-zero return codes also go to onSuc so the 815 branch can be reached.
                        onSuc(response);
                    }

                    @Override
                    public void onSuc(GiftSendApiEntity response) {
                        // A ret of 0 with is_pay 1 means the gold was charged at once; the display
                        // entity is built from the session user and the selected gift.
                        if (response.getRet() == 0) {
                            if (response.getData().getIs_pay() == 1) {
                                GiftDisplayEntity displayEntity = new GiftDisplayEntity();
                                displayEntity.setAvatar(UserSession.getInstance().getAvatar());
                                displayEntity.setGiftName(giftEntity.getName());
                                displayEntity.setUserName(UserSession.getInstance().getUserName());
                                displayEntity.setGiftCover(giftEntity.getCover());
                                displayEntity.setGiftCount(selector.getCount());
                                GiftDisplayHelper.getInstance().showGift(displayEntity, getFragmentManager());

                                // Set before dismiss so the later onDismiss does not post a
                                // failure event.
                                sent = true;
                                dismiss();

                                // The success event carries the order id, the display entity, the
                                // source entity and the sourceId and sourceExtra from show().
                                GiftResultEvent paymentEvent = new GiftResultEvent();
                                paymentEvent.setSourceExtra(sourceExtra);
                                paymentEvent.setIsSuccess(1);
                                paymentEvent.setOrderId(response.getData().getOrder_id());
                                paymentEvent.setDisplayEntity(displayEntity);
                                paymentEvent.setSourceEntity(source);
                                paymentEvent.setSourceId(sourceId);
                                MyApplication.getBus().post(paymentEvent);
                            } else {
                                // Not yet paid: PayActivity gets the order id under "pay_info",
                                // and the dialog stays open until onEvent receives the payment
                                // result.
                                Intent intent = new Intent(context, PayActivity.class);
                                intent.putExtra("pay_info", response.getData().getOrder_id());
                                startActivity(intent);
                            }
                        } else if (response.getRet() == 815) {
                            // 815: not enough gold
                            showNotEnoughGoldDialog();
                        }
                    }

                    @Override
                    public void onAfter() {
                        // Runs after both success and error, so the give button is restored
                        // whenever the view still exists.
                        if (getView() == null || btnGive == null)
                            return;
                        btnGive.setEnabled(true);
                        btnGive.setBackgroundResource(R.drawable.bg_corner_send_gift);
                        btnGive.setText("赠送");
                    }

                    @Override
                    public void onFail(Call<GiftSendApiEntity> call, Throwable t, int errorId) {
                    }
                });
            }
        });
    }


    @Override
    protected void configWindow(Dialog dialog) {
        // -2 is WRAP_CONTENT, so the window is as wide as the screen and as tall as its content,
        // pinned to the bottom with no dimming or blur behind it.
        dialog.getWindow().setLayout(DensityUtil.getScreenWidth(context), -2);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        dialog.getWindow().setWindowAnimations(R.style.anim_bottom_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Adds the fragment, tagged with the class's simple name, only if it is not already added; a
     * repeat call just replaces source. commitAllowingStateLoss lets this run even after the host
     * has saved its state.
     */
    public void show(FragmentManager fragmentManager, GiftSourceEntity entity) {
        this.source = entity;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (!isAdded()) {
            ft.add(this, this.getClass().getSimpleName());
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Values echoed back in every GiftResultEvent; a non-empty sourceId also makes onDismiss
     * report a cancelled send.
     */
    private String sourceId;
    private String sourceExtra;

    public void show(FragmentManager fragmentManager, GiftSourceEntity entity, String id, String extra) {
        show(fragmentManager, entity);
        // Assigned after show(), which works because these fields are only read on send, on a
        // payment result or on dismiss.
        sourceId = id;
        sourceExtra = extra;
    }

    /**
     * True once a gift is paid for, through either the direct path or onEvent.
     */
    private boolean sent = false;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!sent && !StringUtils.isEmpty(sourceId)) {
            GiftResultEvent paymentEvent = new GiftResultEvent();
            paymentEvent.setIsSuccess(0);
            paymentEvent.setSourceId(sourceId);
            paymentEvent.setSourceExtra(sourceExtra);
            MyApplication.getBus().post(paymentEvent);
        }
        GiftSelector.getInstance().reset();
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * 金币不足的dialog
     */
    public void showNotEnoughGoldDialog() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
        if (AppCache.getInstance().getBaseSetting().getOpen_buy_gold() == 1) {
            confirmDialog.showThreeButtons("",
                    "您的" + AppCache.getInstance().getGoldName() + "不足，可以通过以下方式获取哦~",
                    "赚" + AppCache.getInstance().getGoldName(),
                    "去购买",
                    "算了");
            confirmDialog.setSecondButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(context, MyWalletDetailActivity.class));
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setThirdButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                }
            });
        } else {
            confirmDialog.showTwoButtons("",
                    "您的" + AppCache.getInstance().getGoldName() + "不足，可以通过以下方式获取哦~",
                    "赚" + AppCache.getInstance().getGoldName(),
                    "算了");
            confirmDialog.setSecondButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                }
            });
        }
        confirmDialog.setFirstButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String gold_url = AppCache.getInstance().getBaseSetting().getGold_url();
                Intent intent = new Intent(context, SystemWebviewActivity.class);
                intent.putExtra("url", gold_url);
                startActivity(intent);
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * Uses the Looper of the thread that constructs the dialog. msg.what holds the touched view's
     * id, so scheduler ticks call addCount or reduceCount through that Looper rather than from the
     * scheduler thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.rl_add:
                    GiftSelector.getInstance().addCount();
                    break;
                case R.id.rl_reduce:
                    GiftSelector.getInstance().reduceCount();
                    break;
            }
        }
    };

    /**
     * Created lazily on press and shut down and nulled on release.
     */
    private ScheduledExecutorService scheduler;

    // after holding for one second, repeats the click every 100 ms
    private void startRepeat(final int what) {
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        // Each tick only posts a message, so the counting itself runs through the handler.
        scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = what;
                handler.sendMessage(message);
            }
        }, 1000, 100, TimeUnit.MILLISECONDS);
    }

    /**
     * shutdownNow cancels pending ticks; nulling the field forces a new executor on the next
     * press, since a shut-down one rejects new tasks.
     */
    private void stopRepeat() {
        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isAdded()) {
                ft.remove(this);
                ft.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Bus callback for the payment result; any code other than 9000 is ignored and the dialog
     * stays open. It builds the same display and success event as the direct paid path, but takes
     * the order id from the payment event.
     */
    public void onEvent(PayResultEvent event) {
        // 9000: payment succeeded
        if (event.getResultCode() == 9000) {
            GiftSelector selector = GiftSelector.getInstance();
            GiftDialogEntity giftEntity = selector.getSelectedGift();
            GiftDisplayEntity displayEntity = new GiftDisplayEntity();
            displayEntity.setAvatar(UserSession.getInstance().getAvatar());
            displayEntity.setGiftName(giftEntity.getName());
            displayEntity.setUserName(UserSession.getInstance().getUserName());
            displayEntity.setGiftCover(giftEntity.getCover());
            displayEntity.setGiftCount(selector.getCount());

            GiftResultEvent paymentEvent = new GiftResultEvent();
            paymentEvent.setIsSuccess(1);
            paymentEvent.setOrderId(event.getOrderId());
            paymentEvent.setDisplayEntity(displayEntity);
            paymentEvent.setSourceId(sourceId);
            paymentEvent.setSourceEntity(source);
            paymentEvent.setSourceExtra(sourceExtra);
            MyApplication.getBus().post(paymentEvent);

            // Set before dismiss so onDismiss skips the failure event.
            sent = true;
            GiftDisplayHelper.getInstance().showGift(displayEntity, getFragmentManager());
            dismiss();
        }
    }


    /**
     * Tells a tap from a hold. Releasing after 300 ms stops the scheduler before its first tick at
     * 1000 ms and sends one message, giving one step. Releasing after 1500 ms sends no extra
     * message, since the ticks at roughly 1000, 1100 … 1500 ms already gave about six steps.
     */
    private class RepeatTouchListener implements View.OnTouchListener {

        private long pressTime;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressTime = System.currentTimeMillis();
                    startRepeat(v.getId());
                    break;
                case MotionEvent.ACTION_UP:
                // A cancel is handled like a release, so an interrupted hold still stops the
                // repeat.
                case MotionEvent.ACTION_CANCEL:
                    if (System.currentTimeMillis() - pressTime <= 1000) {
                        stopRepeat();
                        Message message = new Message();
                        message.what = v.getId();
                        handler.sendMessage(message);
                    } else {
                        stopRepeat();
                    }
                    pressTime = 0;
                    break;
            }
            // Consumes every event, so the view never gets a normal click.
            return true;
        }
    }
}

/*
 * Shows the detail screen for an opened reward red packet, filled entirely from an EnvelopeDetail
 * carried in the launching Intent. navToActivity stores a static callback and starts the screen.
 * init finds the views and picks one of three MoveGroupView setups, based on whether story images
 * and a custom cover exist. It then fills the logo, texts and reward area from the detail's
 * coupon, status and notice fields. BodyStateListener ties the movable body's drag progress to
 * fades of the cover, banner, indicator and brand bar. When the screen is destroyed, the stored
 * callback is invoked with an empty string and cleared.
 */
package com.pelmevex.app36512.activity.redpacket;

import callback.DataCallback;
import account.UserDataManager;
import blur.GlideBlurTransformation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.My.RedPacketListActivity;
import com.pelmevex.app36512.activity.My.wallet.MyWalletDetailActivity;
import com.pelmevex.app36512.activity.coupon.CouponDesActivity;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.pelmevex.app36512.wedgit.AlignedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qfui.banner.indicator.NormalIndicator;
import com.qfui.banner.view.BannerViewPager;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.my.EnvelopeDetail;
import com.wangjing.utilslibrary.SpanUtils;
import com.wangjing.utilslibrary.ActivityUtil;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.StringUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Fields hold the views found in init, plus the EnvelopeDetail and screen height that the layout
 * math and the nested listeners read back through this instance.
 */
public class RewardRedPackDetailActivity extends BaseActivity implements View.OnClickListener, CustomAdapt {
    public RelativeLayout topLayout;
    public TextView moneyText;
    public TextView storyTitleText;
    public LinearLayout bottomBodyLayout;
    public LinearLayout goToAccountLayout;
    public TextView expireText;
    public TextView storyDescText;
    public ImageView backImage;
    public ImageView logoImage;
    public ImageView shareImage;
    public ImageView brandNameImage;
    public RelativeLayout bodyLayout;
    public RelativeLayout topBodyLayout;
    public RelativeLayout historyLayout;
    public RelativeLayout brandNameLayout;
    public TextView brandDescText;
    public TextView awardDescText;
    public TextView brandNameText;
    public TextView packetNameText;
    public TextView awardNameMiddleText;
    public TextView otherRewardText;
    public ImageView blurImage;
    public TextView replyRewardText;
    public BannerViewPager banner;
    public NormalIndicator indicator;
    public AlignedImageView coverImage;
    /**
     * Read once in init before any sizing. init and adjustBannerLayout multiply it by fractions to
     * place the top body, banner, indicator and story text.
     */
    public int screenHeight = 0;
    public EnvelopeDetail envelopeDetail;
    public MoveGroupView moveGroupView;
    public LinearLayout redCouponLayout;
    public TextView couponPriceText;
    public TextView couponNameText;
    public TextView couponDescText;

    /**
     * Mirrors MoveGroupView state onto the other views. Progress crossfades the cover and brand
     * bar against the banner and indicator. For example, at progress 0.25 the cover and brand bar
     * sit at alpha 0.25 while the banner and indicator sit at 0.75.
     */
    static class BodyStateListener implements MoveGroupView.OnViewStateListener {
        final RewardRedPackDetailActivity activity;

        BodyStateListener(RewardRedPackDetailActivity rewardRedPackDetailActivity) {
            this.activity = rewardRedPackDetailActivity;
        }

        @Override
        public void onProgress(float progress) {
            this.activity.coverImage.setAlpha(progress);
            this.activity.banner.setAlpha(1.0f - progress);
            this.activity.indicator.setAlpha(1.0f - progress);
            this.activity.brandNameLayout.setAlpha(progress);
        }

        @Override
        public void onReset() {
            this.activity.bottomBodyLayout.setAlpha(1.0f);
        }

        @Override
        public void open() {
            // Opening hides the brand bar, dims the bottom body to half alpha and starts banner
            // autoplay. This is the same state init sets up directly for the story-image layout.
            // close reverses each of these steps.
            this.activity.brandNameLayout.setVisibility(View.GONE);
            this.activity.bottomBodyLayout.setAlpha(0.5f);
            this.activity.banner.startLoop();
        }

        @Override
        public void close() {
            this.activity.brandNameLayout.setVisibility(View.VISIBLE);
            this.activity.bottomBodyLayout.setAlpha(1.0f);
            this.activity.banner.stopLoop();
        }
    }

    /**
     * Attached only in the story-image layout. A tap on the dimmed bottom body collapses the group
     * when it is open; a tap while it is closed does nothing.
     */
    static class BottomBodyClickListener implements View.OnClickListener {
        final RewardRedPackDetailActivity activity;

        BottomBodyClickListener(RewardRedPackDetailActivity rewardRedPackDetailActivity) {
            this.activity = rewardRedPackDetailActivity;
        }

        @Override
        public void onClick(View v) {
            if (this.activity.moveGroupView.isOpened()) {
                this.activity.moveGroupView.closeView();
            }
        }
    }

    /**
     * Receives the cover as a raw Bitmap instead of loading straight into the view. This lets the
     * AlignedImageView draw it with a MATRIX scale type aligned to its bottom edge.
     */
    static class CoverTarget extends SimpleTarget<Bitmap> {
        final RewardRedPackDetailActivity activity;

        CoverTarget(RewardRedPackDetailActivity rewardRedPackDetailActivity) {
            this.activity = rewardRedPackDetailActivity;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            this.activity.coverImage.setImageBitmap(resource);
            this.activity.coverImage.setScaleType(ImageView.ScaleType.MATRIX);
            this.activity.coverImage.setAlignType(AlignedImageView.AlignType.BOTTOM);
        }
    }

    /**
     * Static so it outlives the launching screen. navToActivity overwrites it on each launch, and
     * onDestroy consumes it once, so a later launch replaces any callback still stored.
     */
    public static DataCallback<String> dataListener;

    /**
     * Works with isBaseOnWidth returning false through the AutoSize CustomAdapt hook, so this
     * screen adapts by height. A size of zero leaves the design size to the library's global
     * setting.
     */
    @Override
    public float getSizeInDp() {
        return 0.0f;
    }

    private void getData() {
        // Runs last in init, so the loading view shown at its start stays up until every view has
        // been filled.
        this.mLoadingView.dismissLoadingView();
    }

    /**
     * Called only from the story-image branch of init. Story type 2 gets a banner that fills its
     * parent from the top. Story type 1 gets a banner band in the upper screen over a blurred copy
     * of the first story image. Any other type keeps the XML layout, and every path ends in
     * setupBanner. Example with screenHeight 2000 and type 1: banner topMargin 380 and height 692,
     * indicator bottomMargin 354, story text bottomMargin 200.
     */
    public final void adjustBannerLayout() {
        if (this.envelopeDetail.getStory_type() == 2) {
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) this.banner.getLayoutParams();
            layoutParams1.topMargin = 0;
            // A height of -1 is ViewGroup.LayoutParams.MATCH_PARENT.
            layoutParams1.height = -1;
            this.banner.setLayoutParams(layoutParams1);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.indicator.getLayoutParams();
            layoutParams2.bottomMargin = (int) (0.177f * ((float) this.screenHeight));
            this.indicator.setLayoutParams(layoutParams2);
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) this.storyDescText.getLayoutParams();
            // The same link test decides in init whether the history row shows. With a link the
            // story text sits 10% of screen height above the bottom, without one 5.6%; for a 2000
            // px screen that is 200 or 112.
            if (StringUtils.isEmpty(this.envelopeDetail.getLink())) {
                layoutParams3.bottomMargin = (int) (0.056f * ((float) this.screenHeight));
            } else {
                layoutParams3.bottomMargin = (int) (0.1f * ((float) this.screenHeight));
            }
            this.storyDescText.setLayoutParams(layoutParams3);
        }
        if (this.envelopeDetail.getStory_type() == 1) {
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.indicator.getLayoutParams();
            layoutParams2.bottomMargin = (int) (0.177f * ((float) this.screenHeight));
            this.indicator.setLayoutParams(layoutParams2);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) this.banner.getLayoutParams();
            layoutParams1.topMargin = (int) (0.19f * ((float) this.screenHeight));
            layoutParams1.height = (int) (0.346f * ((float) this.screenHeight));
            this.banner.setLayoutParams(layoutParams1);
            // Index 0 is only safe because init calls this method only when story_items is
            // non-empty.
            Glide.with(this.mContext).load(((EnvelopeDetail.MyImage) this.envelopeDetail.getStory_items().get(0)).url).apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(25, 8))).into(this.blurImage);
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) this.storyDescText.getLayoutParams();
            layoutParams3.bottomMargin = (int) (0.1f * ((float) this.screenHeight));
            this.storyDescText.setLayoutParams(layoutParams3);
        }
        setupBanner();
    }

    public final void setupBanner() {
        // Sets the offscreen limit to the item count, so every story page stays loaded while the
        // banner loops.
        this.banner.setOffscreenPageLimit(this.envelopeDetail.getStory_items().size());
        // Pages are inflated from red_packet_history_item and bound through bindBannerItem, and
        // the indicator is attached to follow the pages.
        this.banner.setupData(((BaseActivity) this.mContext).getLifecycle(), this.envelopeDetail.getStory_items(), R.layout.red_packet_history_item, (view, image, position) -> bindBannerItem(view, image, position)).setIndicator(this.indicator);
        // The indicator shows only for two or more pages; a single image has nothing to page
        // between.
        if (this.envelopeDetail.getStory_items().size() > 1) {
            this.indicator.setVisibility(View.VISIBLE);
        } else {
            this.indicator.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the story image at the given page position into the page's iv_pic view, looking the
     * URL up in story_items by that position.
     */
    public final void bindBannerItem(View view, EnvelopeDetail.MyImage myImage, int position) {
        Glide.with(this.mContext).load(((EnvelopeDetail.MyImage) this.envelopeDetail.getStory_items().get(position)).url).into((ImageView) view.findViewById(R.id.iv_pic));
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    /**
     * Expects an EnvelopeDetail under the Intent extra "data", since every branch below reads it
     * without a null check. Views are found first, then layout mode, texts, reward area and
     * listeners are set, and getData closes the loading view last.
     */
    @Override
    public void init(Bundle bundle) {
        setContentView(R.layout.activity_reward_red_pack_detail);
        setSlideBack();
        if (this.mLoadingView != null) {
            this.mLoadingView.showLoading();
        }
        // Must be set before the sizing below, which multiplies it by fractions.
        this.screenHeight = DensityUtil.getScreenHeight(ActivityUtil.getTopActivity());
        this.topLayout = (RelativeLayout) findViewById(R.id.rl_top);
        this.goToAccountLayout = (LinearLayout) findViewById(R.id.tv_go_to_account);
        this.storyTitleText = (TextView) findViewById(R.id.tv_story_title);
        this.bodyLayout = (RelativeLayout) findViewById(R.id.ll_body);
        this.backImage = (ImageView) findViewById(R.id.iv_back);
        this.logoImage = (ImageView) findViewById(R.id.iv_logger);
        this.blurImage = (ImageView) findViewById(R.id.iv_pic_blue);
        this.moveGroupView = (MoveGroupView) findViewById(R.id.move_group_view);
        this.topBodyLayout = (RelativeLayout) findViewById(R.id.rl_top_body);
        this.historyLayout = (RelativeLayout) findViewById(R.id.rl_history);
        this.brandNameLayout = (RelativeLayout) findViewById(R.id.rl_brand_name);
        this.brandDescText = (TextView) findViewById(R.id.tv_brand_desc);
        this.storyDescText = (TextView) findViewById(R.id.tv_story_desc);
        this.awardDescText = (TextView) findViewById(R.id.tv_award_desc);
        this.brandNameText = (TextView) findViewById(R.id.tv_brand_name);
        this.packetNameText = (TextView) findViewById(R.id.tv_packet_name);
        this.awardNameMiddleText = (TextView) findViewById(R.id.tv_award_name_middle);
        this.coverImage = (AlignedImageView) findViewById(R.id.iv_pic_bg);
        this.otherRewardText = (TextView) findViewById(R.id.tv_other_jiangli);
        this.shareImage = (ImageView) findViewById(R.id.iv_share);
        this.brandNameImage = (ImageView) findViewById(R.id.iv_brand_name);
        this.replyRewardText = (TextView) findViewById(R.id.tv_reply_jiangli);
        this.bottomBodyLayout = (LinearLayout) findViewById(R.id.ll_bottom_body);
        this.goToAccountLayout = (LinearLayout) findViewById(R.id.tv_go_to_account);
        this.expireText = (TextView) findViewById(R.id.tv_expire);
        this.moneyText = (TextView) findViewById(R.id.tv_money);
        this.banner = (BannerViewPager) findViewById(R.id.banner);
        this.indicator = (NormalIndicator) findViewById(R.id.indicator_item_headline);
        this.envelopeDetail = (EnvelopeDetail) getIntent().getSerializableExtra("data");
        this.redCouponLayout = (LinearLayout) findViewById(R.id.ll_red_coupon);
        this.couponPriceText = (TextView) findViewById(R.id.tv_price_red_coupon);
        this.couponNameText = (TextView) findViewById(R.id.tv_name_red_coupon);
        this.couponDescText = (TextView) findViewById(R.id.tv_des_red_coupon);
        this.awardNameMiddleText.getPaint().setFakeBoldText(true);
        this.coverImage.setAlpha(1.0f);
        // Chooses the MoveGroupView setup. With no story items and custom_cover 0, it uses mode 0
        // with an offset of minus 30% of screen height and the brand bar hidden. With no story
        // items and another custom_cover value, it uses mode 1. With story items, it uses mode 2.
        // The top body takes 45% of screen height in the first two cases and 75% in the third; for
        // a 2000 px screen that gives offset -600 with top body 900, or top body 1500.
        if (this.envelopeDetail.getStory_items() == null || this.envelopeDetail.getStory_items().size() <= 0) {
            this.brandNameImage.setVisibility(View.GONE);
            if (this.envelopeDetail.getCustom_cover() == 0) {
                this.brandNameLayout.setVisibility(View.GONE);
                this.moveGroupView.setup(this.bodyLayout, 0, -((int) (DensityUtil.getScreenHeight(ActivityUtil.getTopActivity()) * 0.3)));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.topBodyLayout.getLayoutParams();
                layoutParams.height = (int) (this.screenHeight * 0.45);
                this.topBodyLayout.setLayoutParams(layoutParams);
            } else {
                this.moveGroupView.setup(this.bodyLayout, 1, 0);
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.topBodyLayout.getLayoutParams();
                layoutParams2.height = (int) (this.screenHeight * 0.45);
                this.topBodyLayout.setLayoutParams(layoutParams2);
            }
        } else {
            this.moveGroupView.setup(this.bodyLayout, 2, 0);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.topBodyLayout.getLayoutParams();
            layoutParams.height = (int) (this.screenHeight * 0.75);
            this.topBodyLayout.setLayoutParams(layoutParams);
            // The story layout starts already in the same state BodyStateListener.open produces.
            // The brand image shows, the brand bar is hidden, the bottom body is at half alpha,
            // the banner loops and the cover is transparent.
            this.brandNameImage.setVisibility(View.VISIBLE);
            adjustBannerLayout();
            this.brandNameLayout.setVisibility(View.GONE);
            this.bottomBodyLayout.setAlpha(0.5f);
            this.banner.startLoop();
            this.coverImage.setAlpha(0.0f);
            this.bottomBodyLayout.setOnClickListener(new BottomBodyClickListener(this));
        }
        // The award description hides when empty. The coupon branch further down can show it again
        // with the coupon's expiry text.
        if (StringUtils.isEmpty(this.envelopeDetail.getAward_desc())) {
            this.awardDescText.setVisibility(View.GONE);
        } else {
            this.awardDescText.setVisibility(View.VISIBLE);
            this.awardDescText.setText(this.envelopeDetail.getAward_desc());
        }
        // The logo hides only when there is neither a coupon store icon nor a brand logo. When
        // both exist, the store icon wins.
        if ((this.envelopeDetail.getAward_coupon() == null || TextUtils.isEmpty(this.envelopeDetail.getAward_coupon().getStore_icon())) && StringUtils.isEmpty(this.envelopeDetail.getBrand_logo())) {
            this.logoImage.setVisibility(View.GONE);
        } else {
            this.logoImage.setVisibility(View.VISIBLE);
            if (this.envelopeDetail.getAward_coupon() == null || TextUtils.isEmpty(this.envelopeDetail.getAward_coupon().getStore_icon())) {
                // Both logo sources get 3 dp rounded corners, converted to pixels for this
                // context.
                Glide.with(this.mContext).load(this.envelopeDetail.getBrand_logo() + "").apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtil.dp2px(this.mContext, 3.0f), 0))).into(this.logoImage);
            } else {
                Glide.with(this.mContext).load(this.envelopeDetail.getAward_coupon().getStore_icon() + "").apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtil.dp2px(this.mContext, 3.0f), 0))).into(this.logoImage);
            }
        }
        if (StringUtils.isEmpty(this.envelopeDetail.getStory_desc())) {
            // Uses INVISIBLE rather than GONE, so the empty story text still keeps its space and
            // the margins set in adjustBannerLayout still hold.
            this.storyDescText.setVisibility(View.INVISIBLE);
        } else {
            this.storyDescText.setVisibility(View.VISIBLE);
            this.storyDescText.setText(this.envelopeDetail.getStory_desc());
        }
        // Falls back to the app name when no brand name is given.
        if (StringUtils.isEmpty(this.envelopeDetail.getBrand_name())) {
            this.brandNameText.setText(getResources().getString(R.string.app_name));
        } else {
            this.brandNameText.setText(this.envelopeDetail.getBrand_name());
        }
        if (StringUtils.isEmpty(this.envelopeDetail.getStory_title())) {
            this.storyTitleText.setVisibility(View.GONE);
        } else {
            this.storyTitleText.setVisibility(View.VISIBLE);
            this.storyTitleText.setText(this.envelopeDetail.getStory_title());
        }
        // With an award coupon, its remark and name replace the brand description and packet name.
        if (this.envelopeDetail.getAward_coupon() != null) {
            this.brandDescText.setText(this.envelopeDetail.getAward_coupon().getRemark());
            this.packetNameText.setText(this.envelopeDetail.getAward_coupon().getName());
        } else {
            this.brandDescText.setText(this.envelopeDetail.getBrand_desc());
            this.packetNameText.setText(this.envelopeDetail.getPacketName());
        }
        this.packetNameText.getPaint().setFakeBoldText(true);
        // The reward area takes one of three states. Status 7 hides all reward views and shows a
        // fixed expiry text whose middle span opens RedPacketListActivity with type 0. Otherwise,
        // an empty award_empty_notice shows the reward and the go-to-account row. A non-empty
        // notice hides every reward view and shows that notice in the expire text instead.
        if (this.envelopeDetail.getStatus() == 7) {
            this.moneyText.setVisibility(View.GONE);
            this.otherRewardText.setVisibility(View.GONE);
            this.redCouponLayout.setVisibility(View.GONE);
            this.goToAccountLayout.setVisibility(View.GONE);
            this.expireText.setVisibility(View.VISIBLE);
            // LinkMovementMethod is what lets the ClickableSpan inside this text receive taps.
            this.expireText.setMovementMethod(LinkMovementMethod.getInstance());
            this.expireText.setText(new SpanUtils().append("该红包已过期。如已领取，\n可在“").append("红包记录").setClickSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    Intent intent = new Intent(RewardRedPackDetailActivity.this.mContext, RedPacketListActivity.class);
                    intent.putExtra("type", 0);
                    ActivityUtil.getTopActivity().startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint paint) {
                    super.updateDrawState(paint);
                    paint.setColor(Color.parseColor("#507DAF"));
                    paint.setUnderlineText(false);
                }
            }).append("”中查看。").create());
        } else if (StringUtils.isEmpty(this.envelopeDetail.getAward_empty_notice())) {
            this.expireText.setVisibility(View.GONE);
            this.goToAccountLayout.setVisibility(View.VISIBLE);
            // A coupon reward shows the coupon card in place of the money and secondary reward
            // texts.
            if (this.envelopeDetail.getAward_coupon() != null) {
                this.redCouponLayout.setVisibility(View.VISIBLE);
                this.moneyText.setVisibility(View.GONE);
                this.otherRewardText.setVisibility(View.GONE);
                this.couponPriceText.setText(this.envelopeDetail.getAward_coupon().getCash());
                // Stays empty for any coupon type outside 1 to 4, which leaves the coupon name
                // text blank.
                String couponType = "";
                switch (this.envelopeDetail.getAward_coupon().getType()) {
                    case 1:
                        couponType = "实物核销券";
                        break;
                    case 2:
                        couponType = "现金核销券";
                        break;
                    case 3:
                        couponType = "福利券";
                        break;
                    case 4:
                        couponType = "商城券";
                        break;
                    default:
                        break;
                }
                this.couponNameText.setText(couponType);
                this.couponDescText.setText(this.envelopeDetail.getAward_coupon().getRemark());
                // Forces the award description visible with the coupon's expiry text, overriding
                // the award_desc handling earlier in init.
                this.awardDescText.setVisibility(View.VISIBLE);
                this.awardDescText.setText(this.envelopeDetail.getAward_coupon().getExpire_text());
            } else {
                this.redCouponLayout.setVisibility(View.GONE);
                if (StringUtils.isEmpty(this.envelopeDetail.getAward_name())) {
                    this.moneyText.setVisibility(View.GONE);
                } else {
                    this.moneyText.setVisibility(View.VISIBLE);
                    // The award name is drawn bold, followed by its unit at font size 13.
                    this.moneyText.setText(new SpanUtils().append(this.envelopeDetail.getAward_name()).setBold().append(this.envelopeDetail.getAward_name_unit()).setFontSize(13, true).create());
                }
                if (StringUtils.isEmpty(this.envelopeDetail.getAward_sub_name())) {
                    this.otherRewardText.setVisibility(View.GONE);
                } else {
                    this.otherRewardText.setVisibility(View.VISIBLE);
                    this.otherRewardText.setText(this.envelopeDetail.getAward_sub_name());
                }
                if (StringUtils.isEmpty(this.envelopeDetail.getAward_name_middle())) {
                    this.awardNameMiddleText.setVisibility(View.GONE);
                } else {
                    this.awardNameMiddleText.setVisibility(View.VISIBLE);
                    this.awardNameMiddleText.setText(this.envelopeDetail.getAward_name_middle());
                }
            }
        } else {
            this.moneyText.setVisibility(View.GONE);
            this.awardNameMiddleText.setVisibility(View.GONE);
            this.otherRewardText.setVisibility(View.GONE);
            this.redCouponLayout.setVisibility(View.GONE);
            this.goToAccountLayout.setVisibility(View.GONE);
            this.expireText.setVisibility(View.VISIBLE);
            this.expireText.setText(this.envelopeDetail.getAward_empty_notice());
        }
        if (!StringUtils.isEmpty(this.envelopeDetail.getFoot())) {
            this.replyRewardText.setVisibility(View.VISIBLE);
            this.replyRewardText.setText(this.envelopeDetail.getFoot());
        } else {
            this.replyRewardText.setVisibility(View.GONE);
        }
        // The history row shows only when a link exists; tapping it hands that link to AdJumpUtil.
        if (StringUtils.isEmpty(this.envelopeDetail.getLink())) {
            this.historyLayout.setVisibility(View.GONE);
        } else {
            this.historyLayout.setVisibility(View.VISIBLE);
        }
        // The listener keeps the cover, banner, indicator and brand bar in step with later drags.
        // In the story layout the cover starts at alpha 0 and becomes visible as progress rises.
        this.moveGroupView.setViewStateListener(new BodyStateListener(this));
        // The cover is loaded as a bitmap into CoverTarget so it can be bottom-aligned on arrival.
        Glide.with(this.mContext).asBitmap().load(this.envelopeDetail.getCover()).into(new CoverTarget(this));
        this.shareImage.setOnClickListener(this);
        this.backImage.setOnClickListener(this);
        this.goToAccountLayout.setOnClickListener(this);
        this.brandNameLayout.setOnClickListener(this);
        this.historyLayout.setOnClickListener(this);
        getData();
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Fires the stored callback once with an empty string, then clears it so the static field
        // holds no reference to the caller.
        if (dataListener != null) {
            dataListener.getData("");
            dataListener = null;
        }
    }

    /**
     * Entry point for this screen. It puts the detail under "data", which init reads back with
     * getSerializableExtra, and stores the callback for onDestroy to fire.
     */
    public static void navToActivity(Context context, EnvelopeDetail envelopeDetail, DataCallback<String> callback) {
        Intent intent = new Intent(context, RewardRedPackDetailActivity.class);
        intent.putExtra("data", envelopeDetail);
        dataListener = callback;
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Back closes the screen. The iv_share view opens the login screen
        // when logged out and the wallet detail screen when logged in. The brand bar opens the
        // movable body, and the history row follows the link.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                return;
            case R.id.iv_share:
                Intent walletIntent = !UserDataManager.getInstance().isLogin() ? new Intent(this.mContext, LoginActivity.class) : new Intent(this.mContext, MyWalletDetailActivity.class);
                this.mContext.startActivity(walletIntent);
                return;
            case R.id.rl_brand_name:
                this.moveGroupView.openView();
                return;
            case R.id.rl_history:
                AdJumpUtil.jump(this.mContext, this.envelopeDetail.getLink(), true);
                return;
            case R.id.tv_go_to_account:
                Intent coupontIntent;
                // The go-to-account row opens the coupon detail with the user coupon id when an
                // award coupon exists. Otherwise it opens the red packet list with type 0, the
                // same target as the expiry notice link.
                if (this.envelopeDetail.getAward_coupon() != null) {
                    coupontIntent = new Intent(this.mContext, CouponDesActivity.class);
                    coupontIntent.putExtra("coupon_id", this.envelopeDetail.getAward_coupon().getUser_coupon_id());
                    ActivityUtil.getTopActivity().startActivity(coupontIntent);
                    return;
                } else {
                    coupontIntent = new Intent(this.mContext, RedPacketListActivity.class);
                    coupontIntent.putExtra("type", 0);
                    ActivityUtil.getTopActivity().startActivity(coupontIntent);
                    return;
                }
            default:
        }
    }
}

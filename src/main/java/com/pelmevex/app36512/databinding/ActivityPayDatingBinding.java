/*
 * Binds the activity_pay_dating layout to one object whose public final fields give typed access
 * to its views, so callers avoid repeated id lookups. Either inflate overload inflates the layout
 * and hands its root to bind, and bind can also be called alone on a root inflated elsewhere. bind
 * resolves each required view by id in a fixed order and passes them all to the constructor. If
 * any id cannot be found, it throws a NullPointerException naming the first one missing. The
 * resulting object holds no other state, and its references do not change after construction, so
 * they stay tied to that one view tree.
 */
package com.pelmevex.app36512.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app36512.R;
import com.qianfanyun.base.wedgit.CustomRecyclerView;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.rlayout.RLinearLayout;

/**
 * Each field is filled once by the constructor and the class has no setters. If a view in the tree
 * is replaced at runtime, the matching field still points at the old instance.
 */
public final class ActivityPayDatingBinding implements ViewBinding {
    /**
     * The layout root. bind casts the view it receives to FrameLayout, so this is that same
     * object, and getRoot returns it.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * Bound from R.id.iv_avatar_pay_dating. The field types here mirror the view classes in the
     * XML. Changing a view's class in the layout needs the same change in the field, the
     * constructor parameter and the local variable in bind.
     */
    @NonNull
    public final RImageView avatarImage;

    @NonNull
    public final ImageView checkAgreementVipImage;

    /**
     * Bound from R.id.iv_openpay_dating. The ids run words together in lower case, so searching
     * the layout for this field's name will not find the matching view.
     */
    @NonNull
    public final ImageView openPayDatingImage;

    @NonNull
    public final ImageView timeVipPayDatingImage;

    @NonNull
    public final ImageView yearVipPayDatingImage;

    /**
     * This field and the next come from R.id.ll_des_timevip and R.id.ll_des_yearvip. Both are
     * typed as RLinearLayout from the qfui rlayout library rather than the platform LinearLayout.
     */
    @NonNull
    public final RLinearLayout desTimeVipLayout;

    @NonNull
    public final RLinearLayout desYearVipLayout;

    @NonNull
    public final LinearLayout menuPayDatingLayout;

    @NonNull
    public final LinearLayout timeVipPayDatingLayout;

    /**
     * Bound from R.id.ll_timevip_price_dating, and the year counterpart below uses
     * R.id.ll_yearvip_price_dating, so the ids end in _dating rather than in anything like layout.
     */
    @NonNull
    public final LinearLayout timeVipPriceLayout;

    @NonNull
    public final LinearLayout vipPayDatingLayout;

    @NonNull
    public final LinearLayout yearVipPayDatingLayout;

    @NonNull
    public final LinearLayout yearVipPriceLayout;

    /**
     * Bound from R.id.rl_back_pay_dating. The six card containers that follow map in order to
     * rl_month_card, rl_quarter_card, rl_time10_card, rl_time5_card, rl_time_card and
     * rl_year_card.
     */
    @NonNull
    public final RelativeLayout backPayDatingLayout;

    @NonNull
    public final RelativeLayout monthCardLayout;

    @NonNull
    public final RelativeLayout quarterCardLayout;

    @NonNull
    public final RelativeLayout time10CardLayout;

    @NonNull
    public final RelativeLayout time5CardLayout;

    @NonNull
    public final RelativeLayout timeCardLayout;

    @NonNull
    public final RelativeLayout yearCardLayout;

    /**
     * Bound from R.id.rv_yearvip_detail and typed as CustomRecyclerView from the qianfanyun base
     * library, so code using this field gets that subclass without a cast.
     */
    @NonNull
    public final CustomRecyclerView yearVipDetailRecyclerView;

    /**
     * Bound from R.id.title_pay_dating, the only text id in this binding without the tv_ prefix.
     */
    @NonNull
    public final TextView titlePayDatingText;

    @NonNull
    public final TextView agreementVipText;

    @NonNull
    public final TextView currentValidityTimeText;

    /**
     * Bound from R.id.tv_monthCard_monthlyAverage_price. The month, quarter and year price ids use
     * camelCase segments, as in tv_monthCard_price, while their name ids use underscores, as in
     * tv_month_card_name. Each id must be copied exactly when editing either side.
     */
    @NonNull
    public final TextView monthCardMonthlyAveragePriceText;

    @NonNull
    public final TextView monthCardNameText;

    @NonNull
    public final TextView monthCardPriceText;

    @NonNull
    public final TextView namePayDatingText;

    @NonNull
    public final TextView numCardPayPrivilegesText;

    @NonNull
    public final TextView quarterCardMonthlyAveragePriceText;

    @NonNull
    public final TextView quarterCardNameText;

    @NonNull
    public final TextView quarterCardPriceText;

    /**
     * The time10, time5 and time groups are bound from tv_time10_average_price,
     * tv_time10_card_name and tv_time10_price, and from the matching time5 and time ids. These use
     * average_price where the card groups above use monthlyAverage_price.
     */
    @NonNull
    public final TextView time10AveragePriceText;

    @NonNull
    public final TextView time10CardNameText;

    @NonNull
    public final TextView time10PriceText;

    @NonNull
    public final TextView time5AveragePriceText;

    @NonNull
    public final TextView time5CardNameText;

    @NonNull
    public final TextView time5PriceText;

    @NonNull
    public final TextView timeAveragePriceText;

    @NonNull
    public final TextView timeCardNameText;

    @NonNull
    public final TextView timePriceText;

    /**
     * Bound from R.id.tv_timevip_pay_dating. yearVipPayDatingText at the end pairs with it through
     * R.id.tv_yearvip_pay_dating.
     */
    @NonNull
    public final TextView timeVipPayDatingText;

    @NonNull
    public final TextView yearCardMonthlyAveragePriceText;

    @NonNull
    public final TextView yearCardNameText;

    @NonNull
    public final TextView yearCardPriceText;

    @NonNull
    public final TextView yearVipPayDatingText;

    /**
     * Only stores the references it is given and performs no lookups or null checks. Any caller
     * other than bind must therefore supply views that really belong to this layout. Many
     * parameters share a type, so swapping two TextView arguments still compiles and binds the
     * wrong views. The call in bind lists them in field order.
     */
    public ActivityPayDatingBinding(@NonNull FrameLayout rootView,
            @NonNull RImageView avatarImage, @NonNull ImageView checkAgreementVipImage,
            @NonNull ImageView openPayDatingImage, @NonNull ImageView timeVipPayDatingImage,
            @NonNull ImageView yearVipPayDatingImage, @NonNull RLinearLayout desTimeVipLayout,
            @NonNull RLinearLayout desYearVipLayout, @NonNull LinearLayout menuPayDatingLayout,
            @NonNull LinearLayout timeVipPayDatingLayout, @NonNull LinearLayout timeVipPriceLayout,
            @NonNull LinearLayout vipPayDatingLayout, @NonNull LinearLayout yearVipPayDatingLayout,
            @NonNull LinearLayout yearVipPriceLayout,
            @NonNull RelativeLayout backPayDatingLayout, @NonNull RelativeLayout monthCardLayout,
            @NonNull RelativeLayout quarterCardLayout, @NonNull RelativeLayout time10CardLayout,
            @NonNull RelativeLayout time5CardLayout, @NonNull RelativeLayout timeCardLayout,
            @NonNull RelativeLayout yearCardLayout,
            @NonNull CustomRecyclerView yearVipDetailRecyclerView,
            @NonNull TextView titlePayDatingText, @NonNull TextView agreementVipText,
            @NonNull TextView currentValidityTimeText,
            @NonNull TextView monthCardMonthlyAveragePriceText,
            @NonNull TextView monthCardNameText, @NonNull TextView monthCardPriceText,
            @NonNull TextView namePayDatingText, @NonNull TextView numCardPayPrivilegesText,
            @NonNull TextView quarterCardMonthlyAveragePriceText,
            @NonNull TextView quarterCardNameText, @NonNull TextView quarterCardPriceText,
            @NonNull TextView time10AveragePriceText, @NonNull TextView time10CardNameText,
            @NonNull TextView time10PriceText, @NonNull TextView time5AveragePriceText,
            @NonNull TextView time5CardNameText, @NonNull TextView time5PriceText,
            @NonNull TextView timeAveragePriceText, @NonNull TextView timeCardNameText,
            @NonNull TextView timePriceText, @NonNull TextView timeVipPayDatingText,
            @NonNull TextView yearCardMonthlyAveragePriceText, @NonNull TextView yearCardNameText,
            @NonNull TextView yearCardPriceText, @NonNull TextView yearVipPayDatingText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.checkAgreementVipImage = checkAgreementVipImage;
        this.openPayDatingImage = openPayDatingImage;
        this.timeVipPayDatingImage = timeVipPayDatingImage;
        this.yearVipPayDatingImage = yearVipPayDatingImage;
        this.desTimeVipLayout = desTimeVipLayout;
        this.desYearVipLayout = desYearVipLayout;
        this.menuPayDatingLayout = menuPayDatingLayout;
        this.timeVipPayDatingLayout = timeVipPayDatingLayout;
        this.timeVipPriceLayout = timeVipPriceLayout;
        this.vipPayDatingLayout = vipPayDatingLayout;
        this.yearVipPayDatingLayout = yearVipPayDatingLayout;
        this.yearVipPriceLayout = yearVipPriceLayout;
        this.backPayDatingLayout = backPayDatingLayout;
        this.monthCardLayout = monthCardLayout;
        this.quarterCardLayout = quarterCardLayout;
        this.time10CardLayout = time10CardLayout;
        this.time5CardLayout = time5CardLayout;
        this.timeCardLayout = timeCardLayout;
        this.yearCardLayout = yearCardLayout;
        this.yearVipDetailRecyclerView = yearVipDetailRecyclerView;
        this.titlePayDatingText = titlePayDatingText;
        this.agreementVipText = agreementVipText;
        this.currentValidityTimeText = currentValidityTimeText;
        this.monthCardMonthlyAveragePriceText = monthCardMonthlyAveragePriceText;
        this.monthCardNameText = monthCardNameText;
        this.monthCardPriceText = monthCardPriceText;
        this.namePayDatingText = namePayDatingText;
        this.numCardPayPrivilegesText = numCardPayPrivilegesText;
        this.quarterCardMonthlyAveragePriceText = quarterCardMonthlyAveragePriceText;
        this.quarterCardNameText = quarterCardNameText;
        this.quarterCardPriceText = quarterCardPriceText;
        this.time10AveragePriceText = time10AveragePriceText;
        this.time10CardNameText = time10CardNameText;
        this.time10PriceText = time10PriceText;
        this.time5AveragePriceText = time5AveragePriceText;
        this.time5CardNameText = time5CardNameText;
        this.time5PriceText = time5PriceText;
        this.timeAveragePriceText = timeAveragePriceText;
        this.timeCardNameText = timeCardNameText;
        this.timePriceText = timePriceText;
        this.timeVipPayDatingText = timeVipPayDatingText;
        this.yearCardMonthlyAveragePriceText = yearCardMonthlyAveragePriceText;
        this.yearCardNameText = yearCardNameText;
        this.yearCardPriceText = yearCardPriceText;
        this.yearVipPayDatingText = yearVipPayDatingText;
    }

    /**
     * Returns the same root that was passed to bind. Its FrameLayout type narrows the View return
     * type declared by ViewBinding.getRoot.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passing a null parent means the inflater has no container to build LayoutParams from, so the
     * root's layout_ attributes in the XML are not turned into LayoutParams. The result is left
     * detached for the caller to place.
     */
    @NonNull
    public static ActivityPayDatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPayDatingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with false lets the inflater build LayoutParams of the parent's
        // type from the root's layout_ attributes without attaching the view. The explicit addView
        // below does the attaching. This keeps the returned view the inflated layout root rather
        // than parent, which is what bind must receive.
        View root = inflater.inflate(R.layout.activity_pay_dating, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs its lookups after any attach, so a missing id throws after the view has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Takes a root produced elsewhere and requires it to be a FrameLayout, because the final
     * constructor call casts it.
     */
    @NonNull
    public static ActivityPayDatingBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing id is reported.
        int id;
        // A labeled block lets every failed lookup leave through one break to the shared throw
        // after it. The return inside the block is reached only when all lookups succeed.
        missingId: {
            // id is updated before each lookup, so on break it still holds the id that failed. For
            // example, if iv_avatar_pay_dating is found but iv_check_agreement_vip is not, id
            // equals R.id.iv_check_agreement_vip and the message names that id.
            id = R.id.iv_avatar_pay_dating;
            // findChildViewById searches below rootView and returns null when no view has the id.
            // The result type is taken from the variable it is assigned to.
            RImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.iv_check_agreement_vip;
            ImageView checkAgreementVipImage = ViewBindings.findChildViewById(rootView, id);
            if (checkAgreementVipImage == null) {
                break missingId;
            }

            id = R.id.iv_openpay_dating;
            ImageView openPayDatingImage = ViewBindings.findChildViewById(rootView, id);
            if (openPayDatingImage == null) {
                break missingId;
            }

            id = R.id.iv_timevip_pay_dating;
            ImageView timeVipPayDatingImage = ViewBindings.findChildViewById(rootView, id);
            if (timeVipPayDatingImage == null) {
                break missingId;
            }

            id = R.id.iv_yearvip_pay_dating;
            ImageView yearVipPayDatingImage = ViewBindings.findChildViewById(rootView, id);
            if (yearVipPayDatingImage == null) {
                break missingId;
            }

            id = R.id.ll_des_timevip;
            RLinearLayout desTimeVipLayout = ViewBindings.findChildViewById(rootView, id);
            if (desTimeVipLayout == null) {
                break missingId;
            }

            id = R.id.ll_des_yearvip;
            RLinearLayout desYearVipLayout = ViewBindings.findChildViewById(rootView, id);
            if (desYearVipLayout == null) {
                break missingId;
            }

            id = R.id.ll_menu_pay_dating;
            LinearLayout menuPayDatingLayout = ViewBindings.findChildViewById(rootView, id);
            if (menuPayDatingLayout == null) {
                break missingId;
            }

            id = R.id.ll_timevip_pay_dating;
            LinearLayout timeVipPayDatingLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeVipPayDatingLayout == null) {
                break missingId;
            }

            id = R.id.ll_timevip_price_dating;
            LinearLayout timeVipPriceLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeVipPriceLayout == null) {
                break missingId;
            }

            id = R.id.ll_vip_pay_dating;
            LinearLayout vipPayDatingLayout = ViewBindings.findChildViewById(rootView, id);
            if (vipPayDatingLayout == null) {
                break missingId;
            }

            id = R.id.ll_yearvip_pay_dating;
            LinearLayout yearVipPayDatingLayout = ViewBindings.findChildViewById(rootView, id);
            if (yearVipPayDatingLayout == null) {
                break missingId;
            }

            id = R.id.ll_yearvip_price_dating;
            LinearLayout yearVipPriceLayout = ViewBindings.findChildViewById(rootView, id);
            if (yearVipPriceLayout == null) {
                break missingId;
            }

            id = R.id.rl_back_pay_dating;
            RelativeLayout backPayDatingLayout = ViewBindings.findChildViewById(rootView, id);
            if (backPayDatingLayout == null) {
                break missingId;
            }

            id = R.id.rl_month_card;
            RelativeLayout monthCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (monthCardLayout == null) {
                break missingId;
            }

            id = R.id.rl_quarter_card;
            RelativeLayout quarterCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (quarterCardLayout == null) {
                break missingId;
            }

            id = R.id.rl_time10_card;
            RelativeLayout time10CardLayout = ViewBindings.findChildViewById(rootView, id);
            if (time10CardLayout == null) {
                break missingId;
            }

            id = R.id.rl_time5_card;
            RelativeLayout time5CardLayout = ViewBindings.findChildViewById(rootView, id);
            if (time5CardLayout == null) {
                break missingId;
            }

            id = R.id.rl_time_card;
            RelativeLayout timeCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeCardLayout == null) {
                break missingId;
            }

            id = R.id.rl_year_card;
            RelativeLayout yearCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (yearCardLayout == null) {
                break missingId;
            }

            id = R.id.rv_yearvip_detail;
            CustomRecyclerView yearVipDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (yearVipDetailRecyclerView == null) {
                break missingId;
            }

            id = R.id.title_pay_dating;
            TextView titlePayDatingText = ViewBindings.findChildViewById(rootView, id);
            if (titlePayDatingText == null) {
                break missingId;
            }

            id = R.id.tv_agreement_vip;
            TextView agreementVipText = ViewBindings.findChildViewById(rootView, id);
            if (agreementVipText == null) {
                break missingId;
            }

            id = R.id.tv_current_validity_time;
            TextView currentValidityTimeText = ViewBindings.findChildViewById(rootView, id);
            if (currentValidityTimeText == null) {
                break missingId;
            }

            id = R.id.tv_monthCard_monthlyAverage_price;
            TextView monthCardMonthlyAveragePriceText = ViewBindings.findChildViewById(rootView, id);
            if (monthCardMonthlyAveragePriceText == null) {
                break missingId;
            }

            id = R.id.tv_month_card_name;
            TextView monthCardNameText = ViewBindings.findChildViewById(rootView, id);
            if (monthCardNameText == null) {
                break missingId;
            }

            id = R.id.tv_monthCard_price;
            TextView monthCardPriceText = ViewBindings.findChildViewById(rootView, id);
            if (monthCardPriceText == null) {
                break missingId;
            }

            id = R.id.tv_name_pay_dating;
            TextView namePayDatingText = ViewBindings.findChildViewById(rootView, id);
            if (namePayDatingText == null) {
                break missingId;
            }

            id = R.id.tv_num_card_pay_privileges;
            TextView numCardPayPrivilegesText = ViewBindings.findChildViewById(rootView, id);
            if (numCardPayPrivilegesText == null) {
                break missingId;
            }

            id = R.id.tv_quarterCard_monthlyAverage_price;
            TextView quarterCardMonthlyAveragePriceText = ViewBindings.findChildViewById(rootView, id);
            if (quarterCardMonthlyAveragePriceText == null) {
                break missingId;
            }

            id = R.id.tv_quarter_card_name;
            TextView quarterCardNameText = ViewBindings.findChildViewById(rootView, id);
            if (quarterCardNameText == null) {
                break missingId;
            }

            id = R.id.tv_quarterCard_price;
            TextView quarterCardPriceText = ViewBindings.findChildViewById(rootView, id);
            if (quarterCardPriceText == null) {
                break missingId;
            }

            id = R.id.tv_time10_average_price;
            TextView time10AveragePriceText = ViewBindings.findChildViewById(rootView, id);
            if (time10AveragePriceText == null) {
                break missingId;
            }

            id = R.id.tv_time10_card_name;
            TextView time10CardNameText = ViewBindings.findChildViewById(rootView, id);
            if (time10CardNameText == null) {
                break missingId;
            }

            id = R.id.tv_time10_price;
            TextView time10PriceText = ViewBindings.findChildViewById(rootView, id);
            if (time10PriceText == null) {
                break missingId;
            }

            id = R.id.tv_time5_average_price;
            TextView time5AveragePriceText = ViewBindings.findChildViewById(rootView, id);
            if (time5AveragePriceText == null) {
                break missingId;
            }

            id = R.id.tv_time5_card_name;
            TextView time5CardNameText = ViewBindings.findChildViewById(rootView, id);
            if (time5CardNameText == null) {
                break missingId;
            }

            id = R.id.tv_time5_price;
            TextView time5PriceText = ViewBindings.findChildViewById(rootView, id);
            if (time5PriceText == null) {
                break missingId;
            }

            id = R.id.tv_time_average_price;
            TextView timeAveragePriceText = ViewBindings.findChildViewById(rootView, id);
            if (timeAveragePriceText == null) {
                break missingId;
            }

            id = R.id.tv_time_card_name;
            TextView timeCardNameText = ViewBindings.findChildViewById(rootView, id);
            if (timeCardNameText == null) {
                break missingId;
            }

            id = R.id.tv_time_price;
            TextView timePriceText = ViewBindings.findChildViewById(rootView, id);
            if (timePriceText == null) {
                break missingId;
            }

            id = R.id.tv_timevip_pay_dating;
            TextView timeVipPayDatingText = ViewBindings.findChildViewById(rootView, id);
            if (timeVipPayDatingText == null) {
                break missingId;
            }

            id = R.id.tv_yearCard_monthlyAverage_price;
            TextView yearCardMonthlyAveragePriceText = ViewBindings.findChildViewById(rootView, id);
            if (yearCardMonthlyAveragePriceText == null) {
                break missingId;
            }

            id = R.id.tv_year_card_name;
            TextView yearCardNameText = ViewBindings.findChildViewById(rootView, id);
            if (yearCardNameText == null) {
                break missingId;
            }

            id = R.id.tv_yearCard_price;
            TextView yearCardPriceText = ViewBindings.findChildViewById(rootView, id);
            if (yearCardPriceText == null) {
                break missingId;
            }

            id = R.id.tv_yearvip_pay_dating;
            TextView yearVipPayDatingText = ViewBindings.findChildViewById(rootView, id);
            if (yearVipPayDatingText == null) {
                break missingId;
            }

            // The cast of rootView is the only check that the root is a FrameLayout. A root of
            // another class can pass every lookup and still throw ClassCastException here.
            return new ActivityPayDatingBinding((FrameLayout) rootView, avatarImage,
                    checkAgreementVipImage, openPayDatingImage, timeVipPayDatingImage,
                    yearVipPayDatingImage, desTimeVipLayout, desYearVipLayout, menuPayDatingLayout,
                    timeVipPayDatingLayout, timeVipPriceLayout, vipPayDatingLayout,
                    yearVipPayDatingLayout, yearVipPriceLayout, backPayDatingLayout,
                    monthCardLayout, quarterCardLayout, time10CardLayout, time5CardLayout,
                    timeCardLayout, yearCardLayout, yearVipDetailRecyclerView, titlePayDatingText,
                    agreementVipText, currentValidityTimeText, monthCardMonthlyAveragePriceText,
                    monthCardNameText, monthCardPriceText, namePayDatingText,
                    numCardPayPrivilegesText, quarterCardMonthlyAveragePriceText, quarterCardNameText,
                    quarterCardPriceText, time10AveragePriceText, time10CardNameText, time10PriceText,
                    time5AveragePriceText, time5CardNameText, time5PriceText, timeAveragePriceText,
                    timeCardNameText, timePriceText, timeVipPayDatingText,
                    yearCardMonthlyAveragePriceText, yearCardNameText, yearCardPriceText,
                    yearVipPayDatingText);
        }
        // Any found view that is not of the declared type fails with a ClassCastException at its
        // assignment, not here. Only views that are absent reach this point. getResourceName
        // formats the id as "package:type/entry". For example, a missing tv_time_price gives
        // "com.pelmevex.app36512:id/tv_time_price".
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is used although no argument was null. It reports a layout that
        // lacks a view this binding requires, so the message points at the layout file rather than
        // at the caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

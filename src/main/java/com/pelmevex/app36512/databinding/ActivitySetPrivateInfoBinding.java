/*
 * Binds the views of the activity_set_private_info layout to typed, final fields so callers can
 * use each widget without their own lookups or casts. The inflate overloads inflate the layout and
 * pass its root to bind, which looks up each required id below that root. A missing id stops bind
 * and it throws a NullPointerException naming that id; a view of the wrong class makes the cast
 * throw ClassCastException. When every lookup succeeds, bind passes all the views to the
 * constructor, which only stores them. getRoot then returns the outermost LinearLayout.
 */
package com.pelmevex.app36512.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.wedgit.ToggleButton;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.qianfanyun.qfui.rlayout.RRelativeLayout;
import com.qianfanyun.qfui.rlayout.RTextView;

public final class ActivitySetPrivateInfoBinding implements ViewBinding {
    /**
     * The layout's outermost view, taken directly from the view given to bind rather than found by
     * id. bind casts that view to LinearLayout, so a layout whose root element is any other class
     * fails there with ClassCastException before any child lookup runs.
     */
    @NonNull
    public final LinearLayout rootView;
    /**
     * When built by bind, this is the same LinearLayout object as rootView, because bind passes
     * its cast root for both arguments. Changing one through its setters changes what the other
     * field sees, since there is only one view behind both.
     */
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Filled from R.id.btn_back. Like every field below, it is set once in the constructor, and
     * bind has already checked it for null. The declared type, here RelativeLayout, must match the
     * layout element's class or the cast in bind fails.
     */
    @NonNull
    public final RelativeLayout btnBack;
    /**
     * Four ImageView fields follow, filled from imv_check_exit, imv_check_friend, imv_check_open
     * and imv_check_private in that order. bind looks them up one after another, so if several are
     * absent the error names the first missing one in this sequence.
     */
    @NonNull
    public final ImageView imvCheckExit;
    @NonNull
    public final ImageView imvCheckFriend;
    @NonNull
    public final ImageView imvCheckOpen;
    @NonNull
    public final ImageView imvCheckPrivate;
    /**
     * Filled from ll_black_list and typed as the qfui RLinearLayout. bind casts to that exact
     * class, so the layout must declare this element as RLinearLayout or a subclass, not a plain
     * LinearLayout.
     */
    @NonNull
    public final RLinearLayout llBlackList;
    /**
     * Filled from R.id.ll_friend, cast to RLinearLayout in bind.
     */
    @NonNull
    public final RLinearLayout llFriend;
    /**
     * Filled from R.id.ll_home_page, cast to RLinearLayout in bind.
     */
    @NonNull
    public final RLinearLayout llHomePage;
    /**
     * Filled from R.id.ll_meetblack_list; the name is spelled as the id is, with "meetblack" as
     * one word.
     */
    @NonNull
    public final RLinearLayout llMeetblackList;
    /**
     * Filled from R.id.ll_private and typed as a plain LinearLayout, unlike the RLinearLayout
     * fields around it. If the layout element changes class, this declared type and the cast in
     * bind must change with it.
     */
    @NonNull
    public final LinearLayout llPrivate;
    /**
     * Filled from R.id.ll_time_range, cast to RLinearLayout in bind.
     */
    @NonNull
    public final RLinearLayout llTimeRange;
    /**
     * Filled from R.id.ll_video_download, cast to RLinearLayout in bind.
     */
    @NonNull
    public final RLinearLayout llVideoDownload;
    /**
     * Filled from R.id.pai_participate_title and typed as TextView, so any TextView subclass in
     * the layout also passes the cast.
     */
    @NonNull
    public final TextView paiParticipateTitle;
    /**
     * Four RRelativeLayout fields follow, filled from rl_friend_exit, rl_friend_only,
     * rl_friend_open and rl_friend_private. Each is cast to the qfui RRelativeLayout, so a plain
     * RelativeLayout under one of these ids would make bind throw.
     */
    @NonNull
    public final RRelativeLayout rlFriendExit;
    @NonNull
    public final RRelativeLayout rlFriendOnly;
    @NonNull
    public final RRelativeLayout rlFriendOpen;
    @NonNull
    public final RRelativeLayout rlFriendPrivate;
    /**
     * Filled from R.id.rl_private_msg_tips and typed as a plain RelativeLayout, not the qfui
     * variant used by the rl_friend_* fields above.
     */
    @NonNull
    public final RelativeLayout rlPrivateMsgTips;
    /**
     * Filled from R.id.rl_protect, a plain RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rlProtect;
    /**
     * Filled from R.id.tb_protect. Its type is the app's own ToggleButton imported from the wedgit
     * package, which the cast in bind requires.
     */
    @NonNull
    public final ToggleButton tbProtect;
    /**
     * Filled from R.id.toolbar and typed as the androidx.appcompat Toolbar. The layout element
     * must be that class, because android.widget.Toolbar is a different type and would fail the
     * cast.
     */
    @NonNull
    public final Toolbar toolbar;
    /**
     * Filled from R.id.tv_account_logout, an RTextView. Most tv_* fields are RTextView; the ones
     * typed as plain TextView are commented where they appear.
     */
    @NonNull
    public final RTextView tvAccountLogout;
    /**
     * Filled from R.id.tv_all_user, cast to RTextView.
     */
    @NonNull
    public final RTextView tvAllUser;
    /**
     * Filled from R.id.tv_allow_down, cast to RTextView.
     */
    @NonNull
    public final RTextView tvAllowDown;
    /**
     * Filled from R.id.tv_black_list, an RTextView; the separate llBlackList field holds the view
     * under ll_black_list.
     */
    @NonNull
    public final RTextView tvBlackList;
    /**
     * Four RTextView fields follow, filled from tv_chat_all, tv_chat_follow, tv_chat_follow_fans
     * and tv_chat_none, looked up in that order.
     */
    @NonNull
    public final RTextView tvChatAll;
    @NonNull
    public final RTextView tvChatFollow;
    @NonNull
    public final RTextView tvChatFollowFans;
    @NonNull
    public final RTextView tvChatNone;
    /**
     * Four plain TextView fields follow, filled from the tv_des_* ids. tvDesMeetblackList is a
     * TextView while tvMeetblackList is an RTextView, so these two are cast to different types.
     */
    @NonNull
    public final TextView tvDesFriendOnly;
    @NonNull
    public final TextView tvDesFriendOpen;
    @NonNull
    public final TextView tvDesFriendPrivate;
    @NonNull
    public final TextView tvDesMeetblackList;
    /**
     * Filled from R.id.tv_follow; tvFollowFans below is a separate view under tv_follow_fans, not
     * a child of this one.
     */
    @NonNull
    public final RTextView tvFollow;
    @NonNull
    public final RTextView tvFollowFans;
    /**
     * Filled from R.id.tv_forbid_down, cast to RTextView; tvAllowDown above is a separate view.
     */
    @NonNull
    public final RTextView tvForbidDown;
    /**
     * Four plain TextView fields follow, filled from tv_friend_exit, tv_friend_only,
     * tv_friend_open and tv_friend_private. They share suffixes with the rl_friend_* and
     * imv_check_* fields, but bind finds each one by its own id, and no field holds another.
     */
    @NonNull
    public final TextView tvFriendExit;
    @NonNull
    public final TextView tvFriendOnly;
    @NonNull
    public final TextView tvFriendOpen;
    @NonNull
    public final TextView tvFriendPrivate;
    /**
     * Filled from R.id.tv_half_year, cast to RTextView.
     */
    @NonNull
    public final RTextView tvHalfYear;
    /**
     * Filled from R.id.tv_login, cast to RTextView.
     */
    @NonNull
    public final RTextView tvLogin;
    /**
     * Filled from R.id.tv_meetblack_list as an RTextView, unlike the TextView under
     * tv_des_meetblack_list.
     */
    @NonNull
    public final RTextView tvMeetblackList;
    /**
     * Filled from R.id.tv_one_month, cast to RTextView.
     */
    @NonNull
    public final RTextView tvOneMonth;
    /**
     * Filled from R.id.tv_open_vip_for_private_msg, a plain TextView.
     */
    @NonNull
    public final TextView tvOpenVipForPrivateMsg;
    /**
     * Filled from R.id.tv_private_msg_tips, a plain TextView, separate from the rlPrivateMsgTips
     * container above.
     */
    @NonNull
    public final TextView tvPrivateMsgTips;
    /**
     * Filled from R.id.tv_self, cast to RTextView.
     */
    @NonNull
    public final RTextView tvSelf;
    /**
     * Filled from R.id.tv_ten_day, cast to RTextView.
     */
    @NonNull
    public final RTextView tvTenDay;
    /**
     * Filled from R.id.tv_time_all, the last id bind looks up, so it is checked only after all
     * fifty other lookups succeed.
     */
    @NonNull
    public final RTextView tvTimeAll;

    public ActivitySetPrivateInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout, @NonNull RelativeLayout btnBack, @NonNull ImageView imvCheckExit, @NonNull ImageView imvCheckFriend, @NonNull ImageView imvCheckOpen, @NonNull ImageView imvCheckPrivate, @NonNull RLinearLayout llBlackList, @NonNull RLinearLayout llFriend, @NonNull RLinearLayout llHomePage, @NonNull RLinearLayout llMeetblackList, @NonNull LinearLayout llPrivate, @NonNull RLinearLayout llTimeRange, @NonNull RLinearLayout llVideoDownload, @NonNull TextView paiParticipateTitle, @NonNull RRelativeLayout rlFriendExit, @NonNull RRelativeLayout rlFriendOnly, @NonNull RRelativeLayout rlFriendOpen, @NonNull RRelativeLayout rlFriendPrivate, @NonNull RelativeLayout rlPrivateMsgTips, @NonNull RelativeLayout rlProtect, @NonNull ToggleButton tbProtect, @NonNull Toolbar toolbar, @NonNull RTextView tvAccountLogout, @NonNull RTextView tvAllUser, @NonNull RTextView tvAllowDown, @NonNull RTextView tvBlackList, @NonNull RTextView tvChatAll, @NonNull RTextView tvChatFollow, @NonNull RTextView tvChatFollowFans, @NonNull RTextView tvChatNone, @NonNull TextView tvDesFriendOnly, @NonNull TextView tvDesFriendOpen, @NonNull TextView tvDesFriendPrivate, @NonNull TextView tvDesMeetblackList, @NonNull RTextView tvFollow, @NonNull RTextView tvFollowFans, @NonNull RTextView tvForbidDown, @NonNull TextView tvFriendExit, @NonNull TextView tvFriendOnly, @NonNull TextView tvFriendOpen, @NonNull TextView tvFriendPrivate, @NonNull RTextView tvHalfYear, @NonNull RTextView tvLogin, @NonNull RTextView tvMeetblackList, @NonNull RTextView tvOneMonth, @NonNull TextView tvOpenVipForPrivateMsg, @NonNull TextView tvPrivateMsgTips, @NonNull RTextView tvSelf, @NonNull RTextView tvTenDay, @NonNull RTextView tvTimeAll) {
        this.rootView = rootView;
        // bind passes the same LinearLayout here as for rootView, so the two fields refer to one
        // object.
        this.rootLayout = rootLayout;
        this.btnBack = btnBack;
        this.imvCheckExit = imvCheckExit;
        this.imvCheckFriend = imvCheckFriend;
        this.imvCheckOpen = imvCheckOpen;
        this.imvCheckPrivate = imvCheckPrivate;
        this.llBlackList = llBlackList;
        this.llFriend = llFriend;
        this.llHomePage = llHomePage;
        this.llMeetblackList = llMeetblackList;
        this.llPrivate = llPrivate;
        this.llTimeRange = llTimeRange;
        this.llVideoDownload = llVideoDownload;
        this.paiParticipateTitle = paiParticipateTitle;
        this.rlFriendExit = rlFriendExit;
        this.rlFriendOnly = rlFriendOnly;
        this.rlFriendOpen = rlFriendOpen;
        this.rlFriendPrivate = rlFriendPrivate;
        this.rlPrivateMsgTips = rlPrivateMsgTips;
        this.rlProtect = rlProtect;
        this.tbProtect = tbProtect;
        this.toolbar = toolbar;
        this.tvAccountLogout = tvAccountLogout;
        this.tvAllUser = tvAllUser;
        this.tvAllowDown = tvAllowDown;
        this.tvBlackList = tvBlackList;
        this.tvChatAll = tvChatAll;
        this.tvChatFollow = tvChatFollow;
        this.tvChatFollowFans = tvChatFollowFans;
        this.tvChatNone = tvChatNone;
        this.tvDesFriendOnly = tvDesFriendOnly;
        this.tvDesFriendOpen = tvDesFriendOpen;
        this.tvDesFriendPrivate = tvDesFriendPrivate;
        this.tvDesMeetblackList = tvDesMeetblackList;
        this.tvFollow = tvFollow;
        this.tvFollowFans = tvFollowFans;
        this.tvForbidDown = tvForbidDown;
        this.tvFriendExit = tvFriendExit;
        this.tvFriendOnly = tvFriendOnly;
        this.tvFriendOpen = tvFriendOpen;
        this.tvFriendPrivate = tvFriendPrivate;
        this.tvHalfYear = tvHalfYear;
        this.tvLogin = tvLogin;
        this.tvMeetblackList = tvMeetblackList;
        this.tvOneMonth = tvOneMonth;
        this.tvOpenVipForPrivateMsg = tvOpenVipForPrivateMsg;
        this.tvPrivateMsgTips = tvPrivateMsgTips;
        this.tvSelf = tvSelf;
        this.tvTenDay = tvTenDay;
        this.tvTimeAll = tvTimeAll;
    }

    /**
     * Satisfies the ViewBinding contract. The covariant return type LinearLayout lets callers use
     * LinearLayout methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the view that bind received, or the inflated root when built through inflate.
        return rootView;
    }

    @NonNull
    public static ActivitySetPrivateInfoBinding bind(@NonNull View view) {
        // The cast comes first and is unchecked, so a non-LinearLayout root throws
        // ClassCastException here instead of the missing-view error at the end.
        LinearLayout linearLayout = (LinearLayout) view;
        // The variable i always holds the id of the lookup under way. When a lookup returns null,
        // control skips every inner block and falls through to the throw at the bottom, where i
        // still holds the id that failed.
        int i = R.id.btn_back;
        // ViewBindings.findChildViewById searches the children of view for the id and returns null
        // when no match exists. Finding a view with the right id but the wrong class is not caught
        // by the null check; the cast on this line throws instead.
        RelativeLayout btnBack = (RelativeLayout) ViewBindings.findChildViewById(view, i);
        // Each lookup is nested inside the previous one's non-null check, so lookups stop at the
        // first missing id and later ids are never searched. For example, if only ll_friend is
        // missing, the lookups for btn_back through ll_black_list succeed, i becomes
        // R.id.ll_friend, and the remaining forty-one ids are skipped.
        if (btnBack != null) {
            i = R.id.imv_check_exit;
            ImageView imvCheckExit = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imvCheckExit != null) {
                i = R.id.imv_check_friend;
                ImageView imvCheckFriend = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imvCheckFriend != null) {
                    i = R.id.imv_check_open;
                    ImageView imvCheckOpen = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imvCheckOpen != null) {
                        i = R.id.imv_check_private;
                        ImageView imvCheckPrivate = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imvCheckPrivate != null) {
                            i = R.id.ll_black_list;
                            RLinearLayout llBlackList = (RLinearLayout) ViewBindings.findChildViewById(view, i);
                            if (llBlackList != null) {
                                i = R.id.ll_friend;
                                RLinearLayout llFriend = (RLinearLayout) ViewBindings.findChildViewById(view, i);
                                if (llFriend != null) {
                                    i = R.id.ll_home_page;
                                    RLinearLayout llHomePage = (RLinearLayout) ViewBindings.findChildViewById(view, i);
                                    if (llHomePage != null) {
                                        i = R.id.ll_meetblack_list;
                                        RLinearLayout llMeetblackList = (RLinearLayout) ViewBindings.findChildViewById(view, i);
                                        if (llMeetblackList != null) {
                                            i = R.id.ll_private;
                                            // This cast is to plain LinearLayout, unlike the
                                            // RLinearLayout casts just before and after it, and it
                                            // matches the llPrivate field type.
                                            LinearLayout llPrivate = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                            if (llPrivate != null) {
                                                i = R.id.ll_time_range;
                                                RLinearLayout llTimeRange = (RLinearLayout) ViewBindings.findChildViewById(view, i);
                                                if (llTimeRange != null) {
                                                    i = R.id.ll_video_download;
                                                    RLinearLayout llVideoDownload = (RLinearLayout) ViewBindings.findChildViewById(view, i);
                                                    if (llVideoDownload != null) {
                                                        i = R.id.pai_participate_title;
                                                        // Cast to TextView, so any TextView subclass
                                                        // declared under this id passes.
                                                        TextView paiParticipateTitle = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (paiParticipateTitle != null) {
                                                            i = R.id.rl_friend_exit;
                                                            RRelativeLayout rlFriendExit = (RRelativeLayout) ViewBindings.findChildViewById(view, i);
                                                            if (rlFriendExit != null) {
                                                                i = R.id.rl_friend_only;
                                                                RRelativeLayout rlFriendOnly = (RRelativeLayout) ViewBindings.findChildViewById(view, i);
                                                                if (rlFriendOnly != null) {
                                                                    i = R.id.rl_friend_open;
                                                                    RRelativeLayout rlFriendOpen = (RRelativeLayout) ViewBindings.findChildViewById(view, i);
                                                                    if (rlFriendOpen != null) {
                                                                        i = R.id.rl_friend_private;
                                                                        RRelativeLayout rlFriendPrivate = (RRelativeLayout) ViewBindings.findChildViewById(view, i);
                                                                        if (rlFriendPrivate != null) {
                                                                            i = R.id.rl_private_msg_tips;
                                                                            RelativeLayout rlPrivateMsgTips = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                                            if (rlPrivateMsgTips != null) {
                                                                                i = R.id.rl_protect;
                                                                                RelativeLayout rlProtect = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                                                if (rlProtect != null) {
                                                                                    // The same lookup and null check apply here as for
                                                                                    // the other ids; the class that this id must match
                                                                                    // is noted below.
                                                                                    i = R.id.tb_protect;
                                                                                    // ToggleButton here is the app's own
                                                                                    // com.pelmevex.app36512.wedgit.ToggleButton, not
                                                                                    // android.widget.ToggleButton. The layout element
                                                                                    // with id tb_protect must be that class, or the cast
                                                                                    // in bind throws ClassCastException.
                                                                                    ToggleButton tbProtect = (ToggleButton) ViewBindings.findChildViewById(view, i);
                                                                                    if (tbProtect != null) {
                                                                                        i = R.id.toolbar;
                                                                                        // The cast is to androidx.appcompat.widget.Toolbar,
                                                                                        // which the import at the top fixes; the framework
                                                                                        // Toolbar would not pass it.
                                                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                                                                                        if (toolbar != null) {
                                                                                            i = R.id.tv_account_logout;
                                                                                            RTextView tvAccountLogout = (RTextView) ViewBindings.findChildViewById(view, i);
                                                                                            if (tvAccountLogout != null) {
                                                                                                i = R.id.tv_all_user;
                                                                                                RTextView tvAllUser = (RTextView) ViewBindings.findChildViewById(view, i);
                                                                                                if (tvAllUser != null) {
                                                                                                    i = R.id.tv_allow_down;
                                                                                                    RTextView tvAllowDown = (RTextView) ViewBindings.findChildViewById(view, i);
                                                                                                    if (tvAllowDown != null) {
                                                                                                        i = R.id.tv_black_list;
                                                                                                        RTextView tvBlackList = (RTextView) ViewBindings.findChildViewById(view, i);
                                                                                                        if (tvBlackList != null) {
                                                                                                            i = R.id.tv_chat_all;
                                                                                                            RTextView tvChatAll = (RTextView) ViewBindings.findChildViewById(view, i);
                                                                                                            if (tvChatAll != null) {
                                                                                                                i = R.id.tv_chat_follow;
                                                                                                                RTextView tvChatFollow = (RTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                if (tvChatFollow != null) {
                                                                                                                    i = R.id.tv_chat_follow_fans;
                                                                                                                    RTextView tvChatFollowFans = (RTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                    if (tvChatFollowFans != null) {
                                                                                                                        i = R.id.tv_chat_none;
                                                                                                                        RTextView tvChatNone = (RTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                        if (tvChatNone != null) {
                                                                                                                            i = R.id.tv_des_friend_only;
                                                                                                                            // The tv_des_* lookups cast to plain TextView, while
                                                                                                                            // the tv_chat_* lookups just before cast to
                                                                                                                            // RTextView.
                                                                                                                            TextView tvDesFriendOnly = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                            if (tvDesFriendOnly != null) {
                                                                                                                                i = R.id.tv_des_friend_open;
                                                                                                                                TextView tvDesFriendOpen = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                if (tvDesFriendOpen != null) {
                                                                                                                                    i = R.id.tv_des_friend_private;
                                                                                                                                    TextView tvDesFriendPrivate = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                    if (tvDesFriendPrivate != null) {
                                                                                                                                        i = R.id.tv_des_meetblack_list;
                                                                                                                                        TextView tvDesMeetblackList = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                        if (tvDesMeetblackList != null) {
                                                                                                                                            i = R.id.tv_follow;
                                                                                                                                            RTextView tvFollow = (RTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                            if (tvFollow != null) {
                                                                                                                                                i = R.id.tv_follow_fans;
                                                                                                                                                RTextView tvFollowFans = (RTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                if (tvFollowFans != null) {
                                                                                                                                                    i = R.id.tv_forbid_down;
                                                                                                                                                    RTextView tvForbidDown = (RTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                    if (tvForbidDown != null) {
                                                                                                                                                        i = R.id.tv_friend_exit;
                                                                                                                                                        TextView tvFriendExit = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                        if (tvFriendExit != null) {
                                                                                                                                                            i = R.id.tv_friend_only;
                                                                                                                                                            TextView tvFriendOnly = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                            if (tvFriendOnly != null) {
                                                                                                                                                                i = R.id.tv_friend_open;
                                                                                                                                                                TextView tvFriendOpen = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                if (tvFriendOpen != null) {
                                                                                                                                                                    i = R.id.tv_friend_private;
                                                                                                                                                                    TextView tvFriendPrivate = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                    if (tvFriendPrivate != null) {
                                                                                                                                                                        i = R.id.tv_half_year;
                                                                                                                                                                        RTextView tvHalfYear = (RTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                        if (tvHalfYear != null) {
                                                                                                                                                                            i = R.id.tv_login;
                                                                                                                                                                            RTextView tvLogin = (RTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                            if (tvLogin != null) {
                                                                                                                                                                                i = R.id.tv_meetblack_list;
                                                                                                                                                                                // Cast to RTextView, while tv_des_meetblack_list
                                                                                                                                                                                // above is cast to TextView; each layout element
                                                                                                                                                                                // must match its own cast.
                                                                                                                                                                                RTextView tvMeetblackList = (RTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                if (tvMeetblackList != null) {
                                                                                                                                                                                    i = R.id.tv_one_month;
                                                                                                                                                                                    RTextView tvOneMonth = (RTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                    if (tvOneMonth != null) {
                                                                                                                                                                                        i = R.id.tv_open_vip_for_private_msg;
                                                                                                                                                                                        TextView tvOpenVipForPrivateMsg = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                        if (tvOpenVipForPrivateMsg != null) {
                                                                                                                                                                                            i = R.id.tv_private_msg_tips;
                                                                                                                                                                                            TextView tvPrivateMsgTips = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                            if (tvPrivateMsgTips != null) {
                                                                                                                                                                                                i = R.id.tv_self;
                                                                                                                                                                                                RTextView tvSelf = (RTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                if (tvSelf != null) {
                                                                                                                                                                                                    i = R.id.tv_ten_day;
                                                                                                                                                                                                    RTextView tvTenDay = (RTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                    if (tvTenDay != null) {
                                                                                                                                                                                                        i = R.id.tv_time_all;
                                                                                                                                                                                                        RTextView tvTimeAll = (RTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                        if (tvTimeAll != null) {
                                                                                                                                                                                                            // Reached only when all fifty lookups returned
                                                                                                                                                                                                            // non-null. The root LinearLayout is passed twice,
                                                                                                                                                                                                            // for rootView and rootLayout, and the remaining
                                                                                                                                                                                                            // arguments follow the constructor's parameter order
                                                                                                                                                                                                            // exactly.
                                                                                                                                                                                                            return new ActivitySetPrivateInfoBinding(linearLayout, linearLayout, btnBack, imvCheckExit, imvCheckFriend, imvCheckOpen, imvCheckPrivate, llBlackList, llFriend, llHomePage, llMeetblackList, llPrivate, llTimeRange, llVideoDownload, paiParticipateTitle, rlFriendExit, rlFriendOnly, rlFriendOpen, rlFriendPrivate, rlPrivateMsgTips, rlProtect, tbProtect, toolbar, tvAccountLogout, tvAllUser, tvAllowDown, tvBlackList, tvChatAll, tvChatFollow, tvChatFollowFans, tvChatNone, tvDesFriendOnly, tvDesFriendOpen, tvDesFriendPrivate, tvDesMeetblackList, tvFollow, tvFollowFans, tvForbidDown, tvFriendExit, tvFriendOnly, tvFriendOpen, tvFriendPrivate, tvHalfYear, tvLogin, tvMeetblackList, tvOneMonth, tvOpenVipForPrivateMsg, tvPrivateMsgTips, tvSelf, tvTenDay, tvTimeAll);
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed lookup, because the full-success path returns above.
        // getResourceName gives the full name in the form package:id/entry. For example, a missing
        // tv_chat_all gives a message ending in ":id/tv_chat_all", which points straight at the
        // layout element to restore.
        String resourceName = view.getResources().getResourceName(i);
        // A missing required view is reported as NullPointerException with the id's name, rather
        // than returning a binding with a null field. This keeps every field read non-null for
        // callers.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not attached
     * anywhere. The caller must attach getRoot() itself, for example as an activity's content
     * view.
     */
    @NonNull
    public static ActivitySetPrivateInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null with false is the only valid pairing here, since a true flag with a null
        // parent would reach addView on null.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and, on request, adds its root to parent, then binds. When
     * attachToParent is true, parent must be non-null, because addView is called on it directly.
     */
    @NonNull
    public static ActivitySetPrivateInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes LayoutInflater return the layout's own root
        // instead of parent. bind needs that root to be the LinearLayout it casts. Passing parent
        // still lets the root's layout attributes become params suited to that parent.
        View root = inflater.inflate(R.layout.activity_set_private_info, parent, false);
        if (attachToParent) {
            // The root is attached before binding, so if bind then throws, the view has already
            // been added to parent.
            parent.addView(root);
        }
        // Binds the inflated root whether or not it was attached, so the lookups and their failure
        // behavior are the same on both paths.
        return bind(root);
    }
}

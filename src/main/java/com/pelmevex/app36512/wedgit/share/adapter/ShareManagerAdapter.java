/*
 * Builds the rows of a share/actions panel from a list of integer type codes, one row per code,
 * each showing an icon, a title and an optional "new" tag. Binding reads flags from a
 * LocalShareEntity to pick each row's icon and text, and wires a click on the row icon to an
 * action. Actions call web pages, activities, dialogs or network APIs, then report back to the
 * owning screen only through Handler messages. The network helpers further down run asynchronously
 * and post their own result messages. The most common outgoing code is 999.
 */
package com.pelmevex.app36512.wedgit.share.adapter;

import http.HttpClient;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cache.AppCache;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.My.SetBakNameActivity;
import com.pelmevex.app36512.activity.redpacket.RedPacketDetailsActivity;
import com.pelmevex.app36512.activity.redpacket.SendRedPacketActivity;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;
import com.qianfanyun.base.entity.my.CollectResponse;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.util.ClipboardUtil;
import com.qianfanyun.base.util.PermissionChecker;
import com.qianfanyun.base.util.PermissionSettingUtil;
import com.qianfanyun.base.util.ReportUtil;
import com.qianfanyun.base.wedgit.collect.CollectToastUtil;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.dialog.permission.StoragePermissionDialog;
import com.qianfanyun.base.wedgit.dialog.videodownload.DownVideoDialog;
import com.wangjing.utilslibrary.ActivityUtil;
import com.wangjing.utilslibrary.StringUtils;

import d5.c1;
import d5.i_2;

import preference.PreferenceHelper;

import java.util.List;

import session.UserSession;

import dialog.AlertDialogBuilder;

import s0.FollowForumEvent;

import callback.ApiCallback;
import u8.OnChatActionListener;

import config.AppConfig;
import v8.UrlConfig;

import media.ForumPublishApi;

import api.ForumApi;
import api.PaiApi;

/**
 * The item type list drives both the row count and each row's look. Clicks never change rows
 * directly; they post messages to the caller's handler. The only exceptions are the rebinds in the
 * collect, view-master, sort and red-packet rows.
 */
public class ShareManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflating, string lookup, toasts and every startActivity call. It is also passed to
     * the dialogs this adapter builds, so it must be able to host them.
     */
    public Context context;
    /**
     * Sole channel back to the owner: every action ends by posting either an empty message or a
     * Message with what/arg1 set. The owner decides what each code means.
     */
    public Handler handler;
    /**
     * Ordered list of row type codes. Position n shows the row for itemTypes.get(n). A code
     * missing from the switch in onBindViewHolder gets no icon, text or listener of its own.
     */
    public List<Integer> itemTypes;
    public LayoutInflater inflater;
    /**
     * Shared state for every row. Most cases read it at bind time and again at click time. The
     * toggling rows also write to it, so later binds see the new value.
     */
    public LocalShareEntity shareEntity;
    /**
     * Created lazily on the first save-video click and then reused for every later click in this
     * adapter.
     */
    public DownVideoDialog downVideoDialog;

    /**
     * Keeps the caller's list reference rather than copying it. Edits made to that list by the
     * caller change what getItemCount and binding see after the next notify.
     */
    public ShareManagerAdapter(Context context, Handler handler, List<Integer> itemTypes) {
        this.context = context;
        this.handler = handler;
        this.itemTypes = itemTypes;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the entity; no rows are redrawn here. Call it before the list is bound, or
     * notify the adapter afterwards. Binding for types that read the entity, such as types 5, 7,
     * 10, 12 and 13, expects it to be non-null.
     */
    public void setShareEntity(LocalShareEntity shareEntity) {
        this.shareEntity = shareEntity;
    }

    /**
     * Ignores the view type: every row is inflated from the same item layout, and all per-type
     * differences are applied in onBindViewHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ItemViewHolder(
                inflater.inflate(R.layout.item_share_dialog_detail, viewGroup, false));
    }

    /**
     * Rebinds the whole row on each call, so icon, title, tag visibility and the click listener
     * are all replaced. The position captured by the listeners is used for notifyItemChanged after
     * toggles.
     */
    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast is sound because onCreateViewHolder only ever returns ItemViewHolder.
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        int type = itemTypes.get(position);
        // Each case sets the icon, the title and the new-tag visibility, then installs one click
        // listener on the icon view, not on the whole row.
        switch (type) {
            case 1: {
                holder.icon.setImageResource(R.mipmap.icon_refresh);
                holder.title.setText(context.getString(R.string.forum_refresh));
                holder.newTag.setVisibility(View.GONE);
                holder
                        .icon
                        .setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // For the refresh row, the message code equals the type
                                        // code (1). Rows 14 and 20 follow the same pattern.
                                        handler.sendEmptyMessage(1);
                                    }
                                });
                break;
            }
            case 2: {
                holder.icon.setImageResource(R.mipmap.icon_copy_url);
                holder.title.setText(context.getString(R.string.forum_copy_url));
                holder.newTag.setVisibility(View.GONE);
                holder
                        .icon
                        .setOnClickListener(
                                v -> {
                                    // Builds the text to copy in three steps. A post (from 0) with
                                    // no link falls back to the thread URL plus tid; otherwise the
                                    // link is used. A non-empty share word replaces either result.
                                    // Example: from 0, link "", tid "88" gives THREAD_LINK + "88".
                                    // The same entity with share word "hello" copies "hello".
                                    String link = shareEntity.getLink();
                                    String shareTitle;
                                    if (shareEntity.getFrom() == 0 && StringUtils.isEmpty(link)) {
                                        shareTitle = AppConfig.getUrl(AppConfig.THREAD_LINK) + shareEntity.getTid();
                                    } else {
                                        shareTitle = link;
                                    }
                                    if (!TextUtils.isEmpty(shareEntity.getShareWord())) {
                                        shareTitle = shareEntity.getShareWord();
                                    }
                                    // The toast ("link copied") is shown from the callback passed
                                    // to the clipboard helper. The 999 message is posted right
                                    // after the copy call, whether or not that callback has run
                                    // yet.
                                    ClipboardUtil.INSTANCE.copy("QFCommand", "" + shareTitle, () -> {
                                        Toast.makeText(context, "拷贝链接成功", Toast.LENGTH_SHORT).show();
                                        return null;
                                    });
                                    handler.sendEmptyMessage(999);
                                });
                break;
            }
            case 3: {
                holder.icon.setImageResource(R.mipmap.icon_manager);
                holder.title.setText(context.getString(R.string.forum_manager));
                holder.newTag.setVisibility(View.GONE);
                holder
                        .icon
                        .setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String managerUrl;
                                        // The target page depends on where the content came from.
                                        // From 2 goes to the user audit page for the author. From
                                        // 0 uses the thread manage URL with tid and uid query
                                        // values, for example "?tid=12&uid=34". Every other value
                                        // uses the generic manage URL with ?id=tid.
                                        if (shareEntity.getFrom() == 2) {
                                            managerUrl = UrlConfig.BASE_URL + "audit-view/userManager/" + shareEntity.getAuthorId();
                                        } else if (shareEntity.getFrom() == 0) {
                                            managerUrl =
                                                    AppConfig.getUrl(AppConfig.THREAD_MANAGE)
                                                            + "?tid="
                                                            + shareEntity.getTid()
                                                            + "&uid="
                                                            + shareEntity.getAuthorId();
                                        } else {
                                            managerUrl =
                                                    AppConfig.getUrl(AppConfig.OTHER_MANAGE) + "?id=" + shareEntity.getTid();
                                        }
                                        AdJumpUtil.jumpUrl(context, managerUrl, true);
                                        handler.sendEmptyMessage(999);
                                    }
                                });
                break;
            }
            case 4: {
                holder.icon.setImageResource(R.mipmap.icon_btn_delete_normal);
                holder.title.setText(context.getString(R.string.forum_delete));
                holder.newTag.setVisibility(View.GONE);
                holder
                        .icon
                        .setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The 999 message is posted before the confirmation dialog
                                        // is shown. The dialog then runs on its own, and nothing
                                        // else goes to the handler until a delete succeeds.
                                        handler.sendEmptyMessage(999);
                                        // Content whose red-packet status is 1 gets a two-line
                                        // warning about the packet balance being returned. Any
                                        // other status gets a plain confirm. In both cases confirm
                                        // routes from 0 to deleteForum and everything else to
                                        // deletePai.
                                        if (shareEntity.getRedPacketStatus() == 1) {
                                            AlertDialogBuilder builder = new AlertDialogBuilder(context);
                                            builder.showInfo("您在内容中设置了“分享红包”，确定要删除此内容吗？", "删除后，余额将在24小时内原路返回至您的账户中", "确定删除", "我再想想");
                                            builder.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The dialog is dismissed right after the delete
                                                    // request is queued. The network result arrives
                                                    // later through the API callback, which posts code 4
                                                    // on success.
                                                    if (shareEntity.getFrom() == 0) {
                                                        deleteForum();
                                                    } else {
                                                        deletePai();
                                                    }
                                                    builder.dismiss();
                                                }
                                            });
                                            builder.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    builder.dismiss();

                                                }
                                            });
                                            // The button colours are set after showInfo has run
                                            // and the listeners are attached.
                                            builder.getConfirmButton().setTextColor(Color.parseColor("#0072FF"));
                                            builder.getCancelButton().setTextColor(Color.parseColor("#0072FF"));
                                        } else {

                                            Custom2btnDialog custom2btnDialog = new Custom2btnDialog(context);
                                            custom2btnDialog.showInfo(
                                                    "确定要删除此内容吗",
                                                    "确定删除",
                                                    "我再想想");
                                            custom2btnDialog
                                                    .getConfirmButton()
                                                    .setOnClickListener(
                                                            new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    if (shareEntity.getFrom() == 0) {
                                                                        deleteForum();
                                                                    } else {
                                                                        deletePai();
                                                                    }
                                                                    custom2btnDialog.dismiss();
                                                                }
                                                            });
                                            custom2btnDialog
                                                    .getCancelButton()
                                                    .setOnClickListener(
                                                            new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    custom2btnDialog.dismiss();
                                                                }
                                                            });
                                        }
                                    }
                                });
                break;
            }
            // Unlike the other cases, this row sets the new tag later in the case, from a stored
            // flag, instead of always hiding it.
            case 5: {
                holder.icon.setImageResource(R.mipmap.icon_add_red_packet);
                holder.title.setText(context.getResources().getString(R.string.add_share_red_packet));
                holder.icon.setOnClickListener(v -> {
                    // The tid is parsed once per click. A non-numeric tid is logged, and the red
                    // packet is then built with target 0 rather than stopping the flow.
                    int target = 0;
                    try{
                        target = Integer.parseInt(shareEntity.getTid());
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                    // Posts (from 0) and everything else differ only in three things. They use
                    // permission check argument 1 versus 2, the POST versus PAI target type, and
                    // separate "seen" preference keys. Both send 999 before any check.
                    if(shareEntity.getFrom()==0){
                        handler.sendEmptyMessage(999);
                        // The sender screen opens only when both the permission check and the
                        // cached red-packet switch (value 1) pass. If either fails, nothing
                        // further happens after the 999 message.
                        if(PermissionChecker.check(context,1)){
                            if(AppCache.getInstance().getRedPacketSwitch()==1){
                                SendPacketEntity sendPacketEntity = new SendPacketEntity(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST,target);
                                // On the first use the preference flag is stored, and this row is
                                // rebound. The rebind reads the flag and hides the new tag. Later
                                // clicks skip both steps.
                                if (!PreferenceHelper.getInstance().getBoolean("forum_add_share_red_packet",false)) {
                                    PreferenceHelper.getInstance().putBoolean("forum_add_share_red_packet", true);
                                    notifyItemChanged(position);
                                }
                                Intent intent = new Intent(context, SendRedPacketActivity.class);
                                intent.putExtra("red_packet_entity",sendPacketEntity);
                                context.startActivity(intent);
                            }
                        }
                    }else{
                        handler.sendEmptyMessage(999);
                        // Same flow as the post branch above, with check argument 1 replaced by 2
                        // and the pai preference key.
                        if(PermissionChecker.check(context,2)){
                            if(AppCache.getInstance().getRedPacketSwitch()==1){
                                SendPacketEntity sendPacketEntity = new SendPacketEntity(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_PAI,target);
                                if (!PreferenceHelper.getInstance().getBoolean("pai_add_share_red_packet",false)) {
                                    PreferenceHelper.getInstance().putBoolean("pai_add_share_red_packet", true);
                                    notifyItemChanged(position);
                                }
                                Intent intent = new Intent(context, SendRedPacketActivity.class);
                                intent.putExtra("red_packet_entity",sendPacketEntity);
                                context.startActivity(intent);
                            }
                        }
                    }

                });
                // The tag is visible until the matching preference flag has been set by a click.
                // For example, a fresh install with from 0 shows the tag, and after one successful
                // click it stays hidden.
                if(shareEntity.getFrom()==0){
                    if (PreferenceHelper.getInstance().getBoolean("forum_add_share_red_packet",false)) {
                        holder.newTag.setVisibility(View.GONE);
                    } else {
                        holder.newTag.setVisibility(View.VISIBLE);
                    }
                }else{
                    if (PreferenceHelper.getInstance().getBoolean("pai_add_share_red_packet",false)) {
                        holder.newTag.setVisibility(View.GONE);
                    } else {
                        holder.newTag.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            // Opens the red-packet details screen keyed by the entity's pid, then posts 999.
            case 6: {
                holder.icon.setImageResource(R.mipmap.icon_red_packet_record);
                holder.title.setText(context.getResources().getString(R.string.red_packet_record));
                holder.newTag.setVisibility(View.GONE);
                holder.icon.setOnClickListener(v -> {
                    Intent intent = new Intent(context, RedPacketDetailsActivity.class);
                    intent.putExtra("pid",shareEntity.getPid());
                    context.startActivity(intent);
                    handler.sendEmptyMessage(999);
                });
                break;
            }
            //关注 收藏
            case 7: {
                // The icon and title reflect the current collect flag. Values other than 0 or 1
                // set neither, so the holder keeps whatever icon and title it had before.
                int isCollect = shareEntity.getIsCollect();
                if (isCollect == 1) {
                    holder.icon.setImageResource(R.mipmap.icon_collected);
                    holder.title.setText(context.getString(R.string.forum_uncollect));
                } else if (isCollect == 0) {
                    holder.icon.setImageResource(R.mipmap.icon_collect_normal);
                    holder.title.setText(context.getString(R.string.forum_collect));
                }
                holder.newTag.setVisibility(View.GONE);
                holder
                        .icon
                        .setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Logged-out users are sent to login and nothing is
                                        // recorded. For logged-in users, the desired state is the
                                        // inverse of the current flag. For example, isCollect 1
                                        // gives favorite 0, which is an uncollect request.
                                        if (UserSession.getInstance().isLogin()) {
                                            try {
                                                int tid;
                                                int favorite;
                                                if (shareEntity.getIsCollect() == 1) {
                                                    favorite = 0;
                                                } else {
                                                    favorite = 1;
                                                }
                                                String userId = UserSession.getInstance().getUid() + "";
                                                // Each source type records the action locally with
                                                // its own type string, then calls a different API.
                                                // From 0 uses collectPost, from 1 uses
                                                // setPaiCollect, and from 6 follows the head forum.
                                                // Any other from value does nothing inside the try.
                                                if (shareEntity.getFrom() == 0) {
                                                    handler.sendEmptyMessage(999);
                                                    // This parse can throw NumberFormatException after
                                                    // 999 and before any recordCollect call. The catch
                                                    // below then shows a "collect failed" toast and no
                                                    // request is sent.
                                                    tid = Integer.valueOf(shareEntity.getTid());
                                                    if (favorite == 1) {
                                                        ForumPublishApi.getInstance().recordCollect(userId, shareEntity.getTid(), shareEntity.gettTitle(), "4", true);
                                                    } else {
                                                        ForumPublishApi.getInstance().recordCollect(userId, shareEntity.getTid(), shareEntity.gettTitle(), "4", false);
                                                    }
                                                    // The adapter position is passed along so the
                                                    // success callback can rebind this row with the new
                                                    // icon.
                                                    collectPost(tid, favorite, position);
                                                } else if (shareEntity.getFrom() == 1) {
                                                    handler.sendEmptyMessage(999);
                                                    if (favorite == 1) {
                                                        ForumPublishApi.getInstance().recordCollect(userId, shareEntity.getTid(), shareEntity.gettTitle(), "6", true);
                                                    } else {
                                                        ForumPublishApi.getInstance().recordCollect(userId, shareEntity.getTid(), shareEntity.gettTitle(), "6", false);
                                                    }
                                                    // Unlike collectPost, the pai path does not rebind
                                                    // this row on success. The icon only updates on the
                                                    // next bind.
                                                    setPaiCollect(favorite);
                                                } else if (shareEntity.getFrom() == 6) {
                                                    handler.sendEmptyMessage(999);
                                                    if (favorite == 1) {
                                                        ForumPublishApi.getInstance().recordCollect(userId, shareEntity.getTid(), shareEntity.gettTitle(), "1", true);
                                                    } else {
                                                        ForumPublishApi.getInstance().recordCollect(userId, shareEntity.getTid(), shareEntity.gettTitle(), "1", false);
                                                    }
                                                    // The favorite flag doubles as the follow flag, so
                                                    // collecting a from-6 item follows its head forum.
                                                    InfoFlowForumExtEntity entity = shareEntity.getHeadForumInfo();
                                                    followForum(favorite,entity);
                                                }

                                            } catch (NumberFormatException e) {
                                                // This catch covers only the tid parse in the from-0
                                                // branch. The other calls in the try are not
                                                // expected to raise this exception.
                                                e.printStackTrace();
                                                Toast.makeText(context, "收藏失败", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            // Shared by the collect, backup-name and report rows.
                                            startLoginActivity();
                                        }
                                    }
                                });
                break;
            }
            case 8: {
                holder.icon.setImageResource(R.mipmap.icon_bakname);
                holder.newTag.setVisibility(View.GONE);
                holder.title.setText(context.getResources().getString(R.string.set_bak_name));
                holder.icon.setOnClickListener(v -> {
                    String userName;
                    boolean firstEnter;
                    if (!UserSession.getInstance().isLogin()) {
                        startLoginActivity();
                    } else {
                        // With no remark stored, the screen starts from the other user's name and
                        // is flagged as a first entry. Otherwise it starts from the existing
                        // remark with first_enter false.
                        if (TextUtils.isEmpty(shareEntity.getRemarkName())) {
                            firstEnter = true;
                            userName = shareEntity.getOtherName();
                        } else {
                            firstEnter = false;
                            userName = shareEntity.getRemarkName();
                        }


                        Intent intent = new Intent(context, SetBakNameActivity.class);
                        intent.putExtra("user_name", userName);
                        // For this row, the tid holds the user id and is parsed as an int for the
                        // extra.
                        intent.putExtra("user_id", Integer.parseInt(shareEntity.getTid()));
                        intent.putExtra("first_enter", firstEnter);
                        context.startActivity(intent);
                        handler.sendEmptyMessage(999);
                    }

                });
                break;
            }
            // Reporting dispatches on the source type. From 0 reports a thread, from 1 reports a
            // pai, and from 2 reports either a user or a comment depending on report type 1. Other
            // values do nothing.
            case 9: {
                holder.icon.setImageResource(R.mipmap.icon_report);
                holder.title.setText(context.getString(R.string.forum_report));
                holder.newTag.setVisibility(View.GONE);
                holder
                        .icon
                        .setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The 999 message is posted before the login check, so it
                                        // is sent even when the user is redirected to login.
                                        handler.sendEmptyMessage(999);
                                        if (!UserSession.getInstance().isLogin()) {
                                            startLoginActivity();
                                        } else {
                                            switch (shareEntity.getFrom()) {
                                                case 0:
                                                    // A thread report needs both a non-zero author id
                                                    // and a non-empty tid. If either is missing, the
                                                    // user is asked to refresh instead.
                                                    if (shareEntity.getAuthorId() != 0 && !TextUtils.isEmpty(shareEntity.getTid())) {
                                                        ReportUtil.reportThread(context, Integer.valueOf(shareEntity.getTid()), shareEntity.getAuthorId());
                                                        break;
                                                    } else {
                                                        Toast.makeText(context, "举报举报帖子失败，请重新刷新该贴子...", Toast.LENGTH_SHORT).show();
                                                        break;
                                                    }
                                                case 1:
                                                    ReportUtil.reportPai(context, shareEntity.getReportBelongId(), shareEntity.getReportUid());
                                                    break;
                                                case 2:
                                                    // Report type 1 means the user report. Every other
                                                    // report type goes through the comment report with
                                                    // the report uid.
                                                    if (shareEntity.getReportType() == 1) {
                                                        ReportUtil.reportUser(context, shareEntity.getReportBelongId());
                                                    } else {
                                                        ReportUtil.reportComment(context, shareEntity.getReportBelongId(), shareEntity.getReportUid());
                                                    }
                                                    break;

                                            }
                                        }
                                    }
                                });
                break;
            }

            case 10: {
                // The row shows the opposite action of the current blacklist flag. The click does
                // not change the flag; it posts 11 when the user is already blacklisted and 10
                // otherwise, and the owner acts on it.
                if (shareEntity.isIntoBlackList()) {
                    holder.icon.setImageResource(R.mipmap.icon_pull_out_blacklist);
                    holder.title.setText(context.getResources().getString(R.string.person_pull_out_blacklist));
                } else {
                    holder.icon.setImageResource(R.mipmap.icon_pull_into_blacklist);
                    holder.title.setText(context.getResources().getString(R.string.person_pull_into_blacklist));
                }
                holder.newTag.setVisibility(View.GONE);
                holder.icon.setOnClickListener(v -> {
                            if (shareEntity.isIntoBlackList()) {
                                handler.sendEmptyMessage(11);
                            } else {
                                handler.sendEmptyMessage(10);
                            }
                        }
                );
                break;
            }
            // The save-to-album row has two modes. When downloads are disabled for other viewers,
            // the row is dimmed and only shows a toast. Otherwise the click goes through c1.m with
            // the write-storage permission before downloading.
            case 16: {
                holder.icon.setImageResource(R.mipmap.icon_share_save);
                holder.title.setText(context.getResources().getString(R.string.save_to_photo));
                holder.newTag.setVisibility(View.GONE);
                //视频未开启允许下载
                if (shareEntity.getVideoAllow() == 0
                        && UserSession.getInstance().getUid()
                        != shareEntity.getAuthorId()) {
                    // The dimmed mode applies only when download is disallowed (videoAllow 0) and
                    // the logged-in uid differs from the author id. The author always gets the
                    // full-opacity row, even with downloads off.
                    holder.itemView.setAlpha(0.5f);
                    holder.icon.setOnClickListener(v -> {
                        Toast.makeText(context,"作者已关闭下载功能",Toast.LENGTH_SHORT).show();
                    });
                } else {
                    // Alpha is reset here because holders are recycled, and a holder last bound in
                    // the dimmed mode would otherwise stay at 0.5.
                    holder.itemView.setAlpha(1f);
                    holder.icon.setOnClickListener(v -> {
                        // When c1.m returns true, the adapter posts 999 and downloads right away.
                        // Otherwise an explanation dialog is shown first, and the request
                        // continues from its confirm button.
                        if (c1.m(
                                context,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            handler.sendEmptyMessage(999);
                            if (!TextUtils.isEmpty(shareEntity.getVideoUrl())) {
                                // The dialog is shown on the top activity's fragment manager, not
                                // on the adapter's context. This needs that activity to be a
                                // FragmentActivity or the cast fails. An empty video URL shows a
                                // "failed to get video address" toast instead.
                                if (downVideoDialog == null) {
                                    downVideoDialog = new DownVideoDialog();
                                }
                                downVideoDialog.show(
                                        ((FragmentActivity) ActivityUtil.getTopActivity())
                                                .getSupportFragmentManager(),
                                        shareEntity.getVideoUrl());

                            } else {
                                Toast.makeText(
                                        context,
                                        "视频地址获取失败",
                                        Toast.LENGTH_SHORT)
                                        .show();
                            }

                        } else {
                            // The explanation dialog's cancel button only closes it. Confirm
                            // closes it, shows a permission tip with the same purpose text, and
                            // then starts the request chain below.
                            final StoragePermissionDialog storagePermissionDialog =
                                    new StoragePermissionDialog(
                                            context,
                                            "保存图片/视频到本地相册");
                            storagePermissionDialog.show();
                            storagePermissionDialog
                                    .getCancelButton()
                                    .setOnClickListener(
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    storagePermissionDialog.dismiss();
                                                }
                                            });
                            storagePermissionDialog
                                    .getConfirmButton()
                                    .setOnClickListener(
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    storagePermissionDialog.dismiss();
                                                    u9.PermissionTipUtil.INSTANCE
                                                            .show(
                                                                    "保存图片/视频到本地相册");
                                                    // Both callbacks first dismiss the tip. Callback a
                                                    // either opens the app's settings page (when its
                                                    // boolean is true) or shows a "save failed, check
                                                    // storage permission" toast. Callback b downloads
                                                    // only when its boolean is true.
                                                    c1.b0(ActivityUtil.getTopActivity())
                                                            .p(
                                                                    Manifest.permission
                                                                            .WRITE_EXTERNAL_STORAGE)
                                                            .t(
                                                                    new i_2() {
                                                                        @Override
                                                                        public void a(
                                                                                List<String> list,
                                                                                boolean never) {
                                                                            u9.PermissionTipUtil.INSTANCE.dismiss();
                                                                            if (never) {
                                                                                PermissionSettingUtil.openSetting(
                                                                                        context,
                                                                                        1);
                                                                            } else {
                                                                                Toast.makeText(
                                                                                        context,
                                                                                        "保存失败，请检查存储权限",
                                                                                        Toast.LENGTH_SHORT)
                                                                                        .show();
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void b(
                                                                                List<String> list,
                                                                                boolean all) {
                                                                            u9.PermissionTipUtil.INSTANCE.dismiss();
                                                                            // This repeats the direct-download steps above: post
                                                                            // 999, lazily create the dialog, and show it on the
                                                                            // top activity. An empty URL gets the same toast.
                                                                            if (all) {
                                                                                handler.sendEmptyMessage(999);
                                                                                if (!TextUtils.isEmpty(shareEntity.getVideoUrl())) {
                                                                                    if (downVideoDialog == null) {
                                                                                        downVideoDialog = new DownVideoDialog();
                                                                                    }
                                                                                    downVideoDialog.show(
                                                                                            ((FragmentActivity) ActivityUtil.getTopActivity())
                                                                                                    .getSupportFragmentManager(),
                                                                                            shareEntity.getVideoUrl());
                                                                                } else {
                                                                                    Toast.makeText(
                                                                                            context,
                                                                                            "视频地址获取失败",
                                                                                            Toast.LENGTH_SHORT)
                                                                                            .show();
                                                                                }
                                                                            } else {
                                                                                Toast.makeText(
                                                                                        context,
                                                                                        "保存失败，请检查存储权限",
                                                                                        Toast.LENGTH_SHORT)
                                                                                        .show();
                                                                            }
                                                                        }
                                                                    });
                                                }
                                            });
                        }
                    });
                }


                break;
            }
            // Toggles between all posts and author-only. The entity flag is flipped first, and the
            // row is rebound to show the other option. The message carries arg1 0 when leaving
            // author-only mode and 1 when entering it.
            case 12: {
                if (shareEntity.isViewMaster()) {
                    holder.icon.setImageResource(R.mipmap.icon_view_all);
                    holder.title.setText(context.getString(R.string.forum_view_all));
                } else {
                    holder.icon.setImageResource(R.mipmap.icon_view_author);
                    holder.title.setText(context.getString(R.string.forum_view_author));
                }
                holder.newTag.setVisibility(View.GONE);
                holder
                        .icon
                        .setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A plain Message is built here because the empty-message
                                        // helper cannot carry arg1.
                                        Message message = new Message();
                                        if (shareEntity.isViewMaster()) {
                                            message.arg1 = 0;
                                            shareEntity.setViewMaster(false);
                                        } else {
                                            message.arg1 = 1;
                                            shareEntity.setViewMaster(true);
                                        }
                                        // The rebind happens before the handler is told. By the
                                        // time the message is handled, the entity already holds
                                        // the new mode.
                                        notifyItemChanged(position);
                                        message.what = 12;
                                        handler.sendMessage(message);
                                    }
                                });
                break;
            }
            // Toggles sort order. Note the arg1 mapping is reversed from the view-master row:
            // switching from descending to ascending sends arg1 1, and switching from ascending to
            // descending sends arg1 0.
            case 13: {
                if (shareEntity.isOrderDesc()) {
                    holder.icon.setImageResource(R.mipmap.icon_sort_desc);
                    holder.title.setText(context.getString(R.string.forum_sort_desc));
                } else {
                    holder.icon.setImageResource(R.mipmap.icon_sort_asc);
                    holder.title.setText(context.getString(R.string.forum_sort_asc));
                }
                holder.newTag.setVisibility(View.GONE);
                holder
                        .icon
                        .setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Message message = new Message();
                                        message.what = 13;
                                        if (shareEntity.isOrderDesc()) {
                                            message.arg1 = 1;
                                            shareEntity.setOrderDesc(false);
                                        } else {
                                            message.arg1 = 0;
                                            shareEntity.setOrderDesc(true);
                                        }
                                        // As in the view-master row, the entity is updated and the
                                        // row rebound before message 13 is posted.
                                        notifyItemChanged(position);
                                        handler.sendMessage(message);
                                    }
                                });
                break;
            }
            // Only forwards code 14; the owner handles the page jump.
            case 14: {
                holder.icon.setImageResource(R.mipmap.icon_to_page);
                holder.title.setText(context.getString(R.string.forum_to_page));
                holder.newTag.setVisibility(View.GONE);
                holder
                        .icon
                        .setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        handler.sendEmptyMessage(
                                                14);
                                    }
                                });
                break;
            }
            // Only forwards code 20; the owner handles fan removal and any confirmation.
            case 20: {
                holder.icon.setImageResource(R.mipmap.icon_remove_fan);
                holder.title.setText(context.getResources().getString(R.string.remove_fan));
                holder.newTag.setVisibility(View.GONE);
                holder.icon.setOnClickListener(v -> {
                    handler.sendEmptyMessage(20);
                });
                break;
            }

            // Opens the entity's edit URL through the shared URL jump helper, then posts 999.
            case 15: {
                holder.icon.setImageResource(R.mipmap.icon_share_edit);
                holder.title.setText(context.getResources().getString(R.string.edit));
                holder.newTag.setVisibility(View.GONE);
                holder.icon.setOnClickListener(v -> {
                    AdJumpUtil.jumpUrl(context, shareEntity.getAllowEditUrl(), true);
                    handler.sendEmptyMessage(999);
                });
                break;
            }
        }
    }

    /**
     * One row per entry in the type list, including codes the switch does not handle.
     */
    @Override
    public int getItemCount() {
        return itemTypes.size();
    }

    /**
     * All rows share one layout. The holder keeps references to the custom icon, title, row layout
     * and new tag so binding does not search the view tree again.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public LinearLayout itemLayout;
        public TextView newTag;

        public ItemViewHolder(View view) {
            super(view);
            // The layout has two icon views. This adapter hides the stock one and shows the custom
            // one, which is also the view that receives clicks.
            view.findViewById(R.id.icon_share).setVisibility(View.GONE);
            icon = view.findViewById(R.id.icon_share_cus);
            icon.setVisibility(View.VISIBLE);
            title = view.findViewById(R.id.text_title);
            itemLayout = view.findViewById(R.id.ll_item);
            newTag = view.findViewById(R.id.imv_new);
        }
    }

    /**
     * Starts login with the adapter context and no extras. The originating action is not resumed
     * after login.
     */
    private void startLoginActivity() {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Deletes a forum thread by tid and fid, with fid converted to a string. Only success is
     * handled here: it shows a toast and posts code 4 to the owner.
     */
    public final void deleteForum() {
        ForumApi api = HttpClient.getInstance().create(ForumApi.class);
        api.deleteThread(shareEntity.getTid(), shareEntity.getFid() + "")
                .enqueue(
                        new OnChatActionListener<BaseEntity<Void>>() {
                            @Override
                            public void onSuccess(BaseEntity<Void> entity) {

                                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                handler.sendEmptyMessage(4);
                            }
                        });
    }

    /**
     * Sends the collect request for a post. The position is used to rebind the collect row once
     * the server confirms. Nothing changes locally until onSuc runs.
     */
    public final void collectPost(
            final int tid, final int chooseCollect, final int position) {
        // This is a second 999 message; the calling click already posted one before parsing the
        // tid.
        handler.sendEmptyMessage(999);
        ForumApi apiService = HttpClient.getInstance().create(ForumApi.class);
        apiService
                .collect(tid, chooseCollect)
                .enqueue(
                        new ApiCallback<BaseEntity<CollectResponse>>() {
                            @Override
                            public void onAfter() {
                            }

                            @Override
                            public void onOtherRet(
                                    BaseEntity<CollectResponse> response, int errCode) {
                            }

                            @Override
                            public void onFail(
                                    retrofit2.Call<BaseEntity<CollectResponse>> response, Throwable t, int errCode) {
                            }

                            @Override
                            public void onSuc(BaseEntity<CollectResponse> userScoreEntity) {
                                // The entity flag is set only after success, and this row is
                                // rebound so the icon matches. For example, chooseCollect 1 turns
                                // the row into the "uncollect" state.
                                shareEntity.setIsCollect(chooseCollect);
                                notifyItemChanged(position);
                                // A collect shows the helper toast using the server's favorite
                                // data and the tid. An uncollect shows a plain "uncollected"
                                // toast.
                                if (chooseCollect == 1) {
                                    CollectToastUtil.INSTANCE.showCollectToast(
                                            userScoreEntity.getData().getFavorite(), tid, 2);
                                } else if (chooseCollect == 0) {
                                    Toast.makeText(context, "" + "取消收藏成功", Toast.LENGTH_SHORT).show();
                                }
                                // The owner is told the final state through what 7 and arg1 =
                                // chooseCollect. This matches what setPaiCollect and followForum
                                // send.
                                Message message = new Message();
                                message.arg1 = chooseCollect;
                                message.what = 7;
                                handler.sendMessage(message);
                            }
                        });
    }

    /**
     * Collects or uncollects a pai by its tid. The entity flag is updated on success, but this row
     * is not rebound.
     */
    public final void setPaiCollect(final int favorite) {

        PaiApi apiService = HttpClient.getInstance().create(PaiApi.class);
        apiService
                .collect(shareEntity.getTid() + "", favorite)
                .enqueue(
                        new ApiCallback<BaseEntity<CollectResponse>>() {
                            @Override
                            public void onAfter() {
                            }

                            @Override
                            public void onOtherRet(
                                    BaseEntity<CollectResponse> response, int errCode) {
                            }

                            @Override
                            public void onFail(
                                    retrofit2.Call<BaseEntity<CollectResponse>> response, Throwable t, int errCode) {
                            }

                            @Override
                            public void onSuc(BaseEntity<CollectResponse> userScoreEntity) {
                                shareEntity.setIsCollect(favorite);
                                if (favorite == 0) {
                                    Toast.makeText(context, "取消收藏成功", Toast.LENGTH_SHORT).show();
                                } else if (favorite == 1) {
                                    // The tid is parsed here for the toast helper, so a
                                    // non-numeric tid would throw inside this success callback.
                                    CollectToastUtil.INSTANCE.showCollectToast(
                                            userScoreEntity.getData().getFavorite(),
                                            Integer.parseInt(shareEntity.getTid()),
                                            1);
                                }
                                // Same what 7 / arg1 contract as collectPost, so the owner can
                                // handle both collect paths alike.
                                Message message = new Message();
                                message.arg1 = favorite;
                                message.what = 7;
                                handler.sendMessage(message);
                            }
                        });
    }


    /**
     * Deletes a pai by id. A non-numeric tid is logged and the request is still sent with id 0.
     */
    public final void deletePai() {
        int pid = 0;
        try {
            pid = Integer.parseInt(shareEntity.getTid());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        PaiApi apiService = HttpClient.getInstance().create(PaiApi.class);
        apiService
                .delete(pid)
                .enqueue(
                        new ApiCallback<BaseEntity<Void>>() {
                            @Override
                            public void onAfter() {
                            }

                            // A non-success server reply shows the server's own text in a toast.
                            // On success the adapter shows a toast and posts code 4, the same code
                            // deleteForum uses.
                            @Override
                            public void onOtherRet(BaseEntity<Void> response, int errCode) {
                                Toast.makeText(context, "" + response.getText(), Toast.LENGTH_SHORT)
                                        .show();
                            }

                            @Override
                            public void onFail(
                                    retrofit2.Call<BaseEntity<Void>> response, Throwable t, int errCode) {
                            }

                            @Override
                            public void onSuc(BaseEntity<Void> userScoreEntity) {
                                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                handler.sendEmptyMessage(4);
                            }
                        });

    }

    /*
     * 关注/取消关注版块
     */
    public final void followForum(final int follow, InfoFlowForumExtEntity forum) {
        // Follows (1) or unfollows (0) a forum for the from-6 collect row. The request uses the
        // entity's tid, while the event and record steps use the forum entity's fid.
        ForumApi apiService = HttpClient.getInstance().create(ForumApi.class);
        apiService
                .favorForum(shareEntity.getTid(), follow)
                .enqueue(
                        new ApiCallback<BaseEntity<Void>>() {
                            @Override
                            public void onAfter() {
                            }

                            @Override
                            public void onOtherRet(BaseEntity<Void> response, int errCode) {
                            }

                            @Override
                            public void onFail(
                                    retrofit2.Call<BaseEntity<Void>> response, Throwable t, int errCode) {
                            }

                            @Override
                            public void onSuc(final BaseEntity<Void> data) {
                                String msg;
                                // Only the forum entity's favor flag changes here. The adapter's
                                // own collect flag is left as it is, so the collect row shows the
                                // old state until the entity is updated elsewhere.
                                if (follow == 0) {
                                    forum.setIsfavor(0);
                                    msg = "取消收藏成功";
                                } else {
                                    forum.setIsfavor(1);
                                    msg = "收藏成功";
                                }
                                // The event carries the follow state, the forum's fid, name and
                                // logo, and whether the source is the all-platform feed.
                                int fid = forum.getFid();
                                String name = forum.getName();
                                String logo = forum.getLogo();
                                FollowForumEvent event = new FollowForumEvent();
                                event.setFollow(follow);
                                event.setFromAllPlat(shareEntity.isFromSourceByAllPlat());
                                event.setFid(fid);
                                event.setName(name);
                                event.setLogo(logo);
                                // The child platform index is added only for all-platform sources,
                                // so other listeners see no index.
                                if (shareEntity.isFromSourceByAllPlat()) {
                                    event.setChildPlatIndex(shareEntity.getChildPlatIndex());
                                }
                                // The local record is written before the bus post, so receivers of
                                // the event can rely on it already being there.
                                MyApplication.followForumPlate(fid + "", follow); // 记录关注或者取消关注的版块
                                MyApplication.getBus().post(event);
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT)
                                        .show();
                                // Ends with the same what 7 / arg1 message as the collect paths,
                                // with arg1 carrying the follow flag.
                                Message newMessage = new Message();
                                newMessage.arg1 = follow;
                                newMessage.what = 7;
                                handler.sendMessage(newMessage);

                            }
                        });
    }

}

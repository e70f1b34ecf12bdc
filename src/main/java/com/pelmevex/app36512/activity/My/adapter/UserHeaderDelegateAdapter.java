/*
 * Wraps one inner adapter that shows the header row only once a head exists. head and remarkName
 * are the shared state. setData derives them from page data, and each update method changes one
 * field and notifies, so the header rebinds from that state. The follow button shows only when the
 * host is PersonHomeActivity and its myUid differs from userId. Its tap goes back to the page,
 * opening either its unfollow popup or doFollow. Until a head is supplied, the header has no rows
 * and the updates change nothing but remarkName.
 */
package com.pelmevex.app36512.activity.My.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.My.PersonHomeActivity;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.qianfanyun.base.entity.my.PersonHeadItemEntity;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;

import imageloader.ImageOptions;

/**
 * The header of a user's home page: the page's first top item (avatar, name, remark name, fans
 * count) and, on another user's page, the follow button: "关注" follows through the page,
 * "已关注" opens the page's unfollow popup. The page pushes its later changes in (follow, names,
 * single values, whole data).
 */
public class UserHeaderDelegateAdapter extends BaseQfDelegateAdapter {
    private final Activity activity;
    /**
     * Null until page data with a top item arrives; the single-field updates skip their change
     * while it is null.
     */
    private PersonHeadItemEntity head;
    /**
     * Kept apart from head because it comes from the page's ext, not from the head item.
     */
    private String remarkName;

    public UserHeaderDelegateAdapter(Activity activity, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager, ScrollableLayout scrollableLayout, boolean anonymous) {
        this.activity = activity;
        getAdapters().add(new HeadAdapter());
    }

    /** Takes the page's data: its first top item is the head. */
    public void setData(CompanyActivityEntity.DataEntity data) {
        if (data.getTop() != null && !data.getTop().isEmpty()) {
            // The top item's data is untyped, so it is serialized to JSON and parsed back as
            // PersonHeadItemEntity. A missing or empty top list keeps the previous head.
            head = JSON.parseObject(JSON.toJSONString(data.getTop().get(0).getData()), PersonHeadItemEntity.class);
        }
        if (data.getExt() != null) {
            // A null ext keeps the previous remark name, while a null remark inside ext clears it.
            remarkName = data.getExt().getRemark_name();
        }
        notifyDataSetChanged();
    }

    public void updateFollow(int isFollow) {
        if (head != null && head.getUser() != null) {
            // 1 means followed, which is the only value onBindViewHolder treats as followed.
            head.getUser().setIs_followed(isFollow);
        }
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /** One value of the head: "fans" or "follows". */
    public void updateItem(String key, String value) {
        // Keys other than "fans" and "follows" change nothing, yet the adapter still redraws.
        if (head != null) {
            if ("fans".equals(key)) {
                head.setFans(value);
            } else if ("follows".equals(key)) {
                head.setFollows(value);
            }
        }
        notifyDataSetChanged();
    }

    public void updateUserName(String userName) {
        if (head != null && head.getUser() != null) {
            head.getUser().setUsername(userName);
        }
        notifyDataSetChanged();
    }

    public void updateRemarkName(String remarkName) {
        this.remarkName = remarkName;
        notifyDataSetChanged();
    }

    /** A whole new head (a head item's data, as a bean or parsed JSON). */
    public void updateHeaderData(Object data) {
        // Replaces the head whole through the same JSON round trip as setData, leaving remarkName
        // as it was.
        head = JSON.parseObject(JSON.toJSONString(data), PersonHeadItemEntity.class);
        notifyDataSetChanged();
    }

    private class HeadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // No rows until a head exists, so onBindViewHolder never runs with a null head.
            return head == null ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_person_header, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View view = holder.itemView;
            // user may be null. Then the avatar load gets null and the placeholder, the name is
            // empty, and the button reads as not followed.
            PersonHeadItemEntity.UserBean user = head.getUser();
            ImageLoader.INSTANCE.loadImage((ImageView) view.findViewById(R.id.iv_head_avatar), user == null ? null : user.getAvatar(),
                    ImageOptions.Companion.builder().placeholder(R.mipmap.icon_default_avatar).build());
            ((TextView) view.findViewById(R.id.tv_head_name)).setText(user == null ? "" : user.getUsername());
            TextView remark = view.findViewById(R.id.tv_head_remark);
            // Null and empty remarks are treated alike: the text is blanked and the view hidden.
            remark.setText(remarkName == null || remarkName.isEmpty() ? "" : "备注：" + remarkName);
            remark.setVisibility(remarkName == null || remarkName.isEmpty() ? View.GONE : View.VISIBLE);
            ((TextView) view.findViewById(R.id.tv_head_fans)).setText("粉丝 " + head.getFans() + "  关注 " + head.getFollows());
            TextView follow = view.findViewById(R.id.tv_head_follow);
            boolean followed = user != null && user.getIs_followed() == 1;
            follow.setText(followed ? "已关注" : "关注");
            // Shown only on another user's PersonHomeActivity. On the user's own page, or in any
            // other host activity, the button is hidden.
            if (activity instanceof PersonHomeActivity && ((PersonHomeActivity) activity).myUid != ((PersonHomeActivity) activity).userId) {
                PersonHomeActivity page = (PersonHomeActivity) activity;
                follow.setVisibility(View.VISIBLE);
                follow.setOnClickListener(v -> {
                    // followed is captured at bind time. updateFollow notifies, so the next bind
                    // picks up the new value before another tap.
                    if (followed) {
                        page.unfollowPopup.showAsDropDown(v);
                    } else {
                        page.doFollow();
                    }
                });
            } else {
                follow.setVisibility(View.GONE);
            }
        }
    }

    public void updateAvatar(String avatar) {
        if (head != null && head.getUser() != null) {
            head.getUser().setAvatar(avatar);
        }
        notifyDataSetChanged();
    }
}

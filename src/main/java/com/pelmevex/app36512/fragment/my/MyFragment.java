/*
 * Drives the "my" page: a title, a user header, a favourites entry and a column of module
 * entrances. initView finds the views and wires the taps, and applyModule sets the title and
 * rebuilds the entrances from the module config. showUser runs each time the page becomes visible
 * and fills the header from the session, then from a server request. tvName doubles as the marker
 * that the view still exists: onDestroyView clears it, and the request callback checks it before
 * writing.
 */
package com.pelmevex.app36512.fragment.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.My.MyCollectionActivity;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.skinlibrary.bean.config.Entrance;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.wangjing.dbhelper.model.UserDataEntity;

import api.MyApi;
import callback.ApiCallback;
import http.HttpClient;
import retrofit2.Call;
import session.UserSession;

/**
 * 我的: the signed-in user's avatar and name (signed out, an entry to login), my favourites, and the
 * entrances of the "my" module, each opening its link.
 */
public class MyFragment extends BaseHomeFragment {
    /**
     * Argument keys; both values are read back from the arguments each time they are used rather
     * than cached in fields.
     */
    private static final String FROM_ACTIVITY = "from_activity";
    private static final String TITLE = "title";

    private TextView tvTitle;
    private ImageView ivAvatar;
    private TextView tvName;
    private LinearLayout llEntrances;

    /** fromActivity: the page has a screen of its own (MyActivity) and a back button. */
    public static MyFragment newInstance(boolean fromActivity, String title) {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        args.putBoolean(FROM_ACTIVITY, fromActivity);
        args.putString(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView() {
        View root = requireView();
        tvTitle = root.findViewById(R.id.tv_title);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        tvName = root.findViewById(R.id.tv_name);
        llEntrances = root.findViewById(R.id.ll_entrances);
        View back = root.findViewById(R.id.tv_back);
        // Back shows only when the page has its own screen, and it finishes the hosting activity.
        back.setVisibility(requireArguments().getBoolean(FROM_ACTIVITY) ? View.VISIBLE : View.GONE);
        back.setOnClickListener(v -> requireActivity().finish());
        // Tapping the header opens login only when signed out; when signed in, the tap does
        // nothing.
        root.findViewById(R.id.ll_user).setOnClickListener(v -> {
            if (!UserSession.getInstance().isLogin()) {
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
        root.findViewById(R.id.tv_collect).setOnClickListener(v -> startActivity(new Intent(mContext, MyCollectionActivity.class)));
    }

    @Override
    public void applyModule(Module module) {
        // The title comes from the argument first, then the module center's title, then the
        // module's own title, then the my_title string. For example, an empty argument and a
        // module with no center give module.getTitle(); if that is also empty, my_title is used.
        String title = requireArguments().getString(TITLE);
        if (TextUtils.isEmpty(title) && module != null) {
            title = module.getCenter() != null ? module.getCenter().getTitle() : module.getTitle();
        }
        tvTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.my_title) : title);
        // Cleared before the null check, so a null module or a missing right part leaves no old
        // entrances behind.
        llEntrances.removeAllViews();
        if (module == null || module.getRight() == null) {
            return;
        }
        for (Entrance entrance : module.getRight().getFlat_entrances()) {
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_my_entrance, llEntrances, false);
            // An entrance with an empty title shows its icon string as text instead.
            item.setText(TextUtils.isEmpty(entrance.getTitle()) ? entrance.getIcon() : entrance.getTitle());
            // The lambda captures each entrance's own direct, so each item opens its own link.
            item.setOnClickListener(v -> AdJumpUtil.jump(mContext, entrance.getDirect(), false));
            llEntrances.addView(item);
        }
    }

    /** Signed out: the login entry; signed in: the user's name and avatar from the server. */
    private void showUser() {
        if (!UserSession.getInstance().isLogin()) {
            tvName.setText(R.string.my_login);
            ivAvatar.setImageResource(R.color.color_bbbbbb);
            return;
        }
        // The session name shows at once; the request below then overwrites it with the server's
        // username and loads the avatar.
        tvName.setText(UserSession.getInstance().getUserName());
        HttpClient.getInstance().create(MyApi.class).getMyInfo().enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onSuc(BaseEntity<UserDataEntity> entity) {
                // Skips the reply once onDestroyView has cleared tvName, or when the server sent
                // no data.
                if (tvName == null || entity.getData() == null) {
                    return;
                }
                tvName.setText(entity.getData().getUsername());
                ImageLoader.instance.loadImage(ivAvatar, entity.getData().getAvatar());
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> entity, int ret) {
            }

            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int errorType) {
                // The toast needs a context, so it is shown only while the fragment is still
                // added.
                if (isAdded()) {
                    Toast.makeText(mContext, R.string.http_request_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The first visibility and every later one rerun showUser, so the header follows the current
     * session state.
     */
    @Override
    public void onFirstUserVisible() {
        showUser();
    }

    @Override
    public void onUserVisible() {
        showUser();
    }

    @Override
    public void onFirstUserInvisible() {
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tvName = null;
    }
}

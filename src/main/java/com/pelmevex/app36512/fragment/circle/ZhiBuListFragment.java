/*
 * Shows a paged, searchable list of ZhiBuEntity items fetched through DangZhiBuApi, each row
 * showing a cover image and name and jumping to the entry's direct target when tapped. initView
 * wires the adapter, search bar and back button, then calls loadList for the first page. loadList
 * reads two pieces of shared state: searchKeyword, and the page counter kept inside recyclerView.
 * Search edits and cancel therefore set both before reloading, while load-more reloads with the
 * counter as it stands. The request callbacks hide the loading view and either feed rows to
 * recyclerView or report failure depending on the page. applyModule themes the tab bar and root
 * view from the configured bar colors.
 */
package com.pelmevex.app36512.fragment.circle;

import http.HttpClient;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.entity.ZhiBuEntity;
import com.pelmevex.app36512.entity.ZhiBuResponseEntity;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.wedgit.MainTabBar.MainTabBar;
import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.LogUtil;

import java.util.ArrayList;
import java.util.List;

import api.DangZhiBuApi;

import retrofit2.Call;

import callback.ApiCallback;

public class ZhiBuListFragment extends BaseHomeFragment {
    @BindView(R.id.mainTabBar)
    MainTabBar mainTabBar;
    @BindView(R.id.recyclerView)
    PullRefreshRecycleView recyclerView;
    @BindView(R.id.rl_search_bar)
    RelativeLayout rlSearchBar;
    @BindView(R.id.edit_contacts_name)
    EditText editContactsName;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.rl_real_search)
    RelativeLayout rlRealSearch;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    /**
     * Search term sent with every list request; it starts empty, follows the edit box on each
     * change and is reset to empty by cancel.
     */
    public String searchKeyword = "";

    /**
     * Reruns loadList on the given fragment with its current keyword and page; callers reset the
     * page first when they want page one.
     */
    public static void refresh(ZhiBuListFragment zhiBuListFragment) {
        zhiBuListFragment.loadList();
    }

    /**
     * Re-serialises a fastjson JSONObject and parses it into clazz, with an unchecked cast to T;
     * if object is some other type, the ClassCastException is swallowed and null is returned, so
     * callers must null-check.
     */
    public static <T> T parseJson(Object object, Class clazz) {
        T jsonObject = null;
        try {
            jsonObject = (T) JSON.parseObject(((JSONObject) object).toJSONString(), clazz);
        } catch (ClassCastException ex) {
            // object is not a JSONObject
        }
        return jsonObject;
    }

    /**
     * Stores fromMainActivity in the arguments; initView reads it back and unboxes it, so
     * instances should be made through this factory.
     */
    public static ZhiBuListFragment newInstance(boolean fromMainActivity) {
        ZhiBuListFragment zhiBuChatFragment = new ZhiBuListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromMainActivity", fromMainActivity);
        zhiBuChatFragment.setArguments(bundle);
        return zhiBuChatFragment;
    }

    @Override
    public void onFirstUserVisible() {
        LogUtil.d("dangzhibu=================onFirstUserVisible");
    }

    @Override
    public void onUserInvisible() {
    }


    @Override
    public void onUserVisible() {

    }


    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dang_zhi_bu_list;
    }

    public void onEventMainThread(LoginEvent loginEventEntity) {

    }

    @Override
    public void initView() {
        // Kept equal to the 30 sent as the size in loadList, so the list's page size and the
        // requested size agree.
        recyclerView.setmPageSize(30);
        loadingView.showLoading(false);
        // Each row loads entity.cover into the image and sets entity.name; the second argument
        // routes load-more to onLoadMore.
        recyclerView.setAdapter(new BaseQuickAdapter<ZhiBuEntity, BaseView>(R.layout.item_zhibu) {

            @Override
            public void convert(@NonNull BaseView helper, ZhiBuEntity entity) {
                ImageLoader.INSTANCE.load((ImageView) helper.getView(R.id.image), entity.cover);
                helper.setText(R.id.tv_name, entity.name);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdJumpUtil.jump(ZhiBuListFragment.this.mContext, entity.direct, false);
                    }
                });
            }
        }, this::onLoadMore);

        // Tapping the placeholder bar only swaps it for the real search row; no request is sent
        // until the text changes.
        rlSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlSearchBar.setVisibility(View.GONE);
                rlRealSearch.setVisibility(View.VISIBLE);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the keyword and resetting the page before reloading refetches page one
                // with an empty keyword.
                searchKeyword = "";
                rlSearchBar.setVisibility(View.VISIBLE);
                rlRealSearch.setVisibility(View.GONE);
                recyclerView.resetPage();
                refresh(ZhiBuListFragment.this);
            }
        });
        editContactsName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, deletions included, resets to page one and sends a new request with
                // the full current text, so typing a five-letter word issues five requests.
                searchKeyword = s.toString();
                recyclerView.resetPage();
                refresh(ZhiBuListFragment.this);
            }
        });
        loadList();
        // Unboxes the flag stored by newInstance; when it is true the back button is hidden and
        // its click handler does nothing.
        boolean fromMainActivity = (Boolean) getArguments().get("fromMainActivity");
        if (fromMainActivity) {
            rl_back.setVisibility(View.GONE);

        } else {
            rl_back.setVisibility(View.VISIBLE);
        }
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!fromMainActivity) {
                    getActivity().finish();
                }
            }
        });
    }

    public final void loadList() {
        // The page number comes from recyclerView, which resetPage puts back to the start before a
        // fresh search; the size of 30 matches setmPageSize above.
        HttpClient.getInstance().create(DangZhiBuApi.class).getZhiBuList(searchKeyword, recyclerView.getmPage(), 30).enqueue(new ApiCallback<BaseEntity<ZhiBuResponseEntity>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<ZhiBuResponseEntity>> call, Throwable exception, int hand) {
                loadingView.dismissLoadingView();
                // A failure on page 1 shows the full failed state; on later pages only the
                // load-more footer reports failure, so rows already shown stay.
                if (recyclerView.getmPage() == 1) {
                    loadingView.showFailed(0);
                } else {
                    recyclerView.loadMoreFail();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ZhiBuResponseEntity> testTwoModel, int hand) {
                // Non-success return codes only hide the loading view and leave the list
                // unchanged.
                loadingView.dismissLoadingView();
            }

            @Override
            public void onSuc(BaseEntity<ZhiBuResponseEntity> baseEntity) {
                loadingView.dismissLoadingView();
                // A missing or empty list is passed on as empty, so stale items are cleared and
                // load-more learns there is no more data.
                if (baseEntity.getData() != null && baseEntity.getData().list != null) {
                    recyclerView.loadData(baseEntity.getData().list);
                } else {
                    recyclerView.loadData(new ArrayList<>());
                }

            }
        });
    }

    /**
     * The page and pageSize arguments are ignored; loadList reads the page from recyclerView
     * itself.
     */
    public final void onLoadMore(int page, int pageSize) {
        loadList();
    }


    @Override
    public void applyModule(Module module) {
        // With no module passed, this falls back to the config module of type tribe; if that is
        // also missing, theming is skipped.
        if (module == null) {
            module = ConfigProvider.getInstance(getActivity()).getModuleByType("tribe");
        }
        if (module == null) {
            return;
        }
        mainTabBar.bindModule(module);
        //背景色
        String[] colors = module.getBar_color();
        // Blank color entries are dropped before parsing, so for {"#FF0000", "", "#0000FF"}
        // colorArr holds two colors and the left-to-right gradient branch is taken.
        List<String> realColors = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            if (!TextUtils.isEmpty(colors[i])) {
                realColors.add(colors[i]);
            }
        }
        int[] colorArr = new int[realColors.size()];
        for (int i = 0; i < realColors.size(); i++) {
            // Color.parseColor throws IllegalArgumentException for a malformed color string, which
            // would abort theming here.
            colorArr[i] = Color.parseColor(realColors.get(i));
        }
        if (colorArr.length > 1) {
            // One drawable instance is set on both the tab bar and the root view, so the two
            // backgrounds always match.
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorArr);
            mainTabBar.setBackground(drawable);
            rootView.setBackground(drawable);

        } else if (colorArr.length == 1) {
            ColorDrawable drawable = new ColorDrawable(colorArr[0]);
            mainTabBar.setBackground(drawable);
            rootView.setBackground(drawable);
        } else {
            // With no usable colors, both views fall back to the app's main color from
            // ConfigHelper.
            ColorDrawable drawable = new ColorDrawable(ConfigHelper.getColorMainInt(mContext));
            mainTabBar.setBackground(drawable);
            rootView.setBackground(drawable);
        }
    }


}

/*
 * Shows the signed-in user's collections under two tabs, all items and folders, that swap the root
 * fragment in one container. A third button opens a dialog for creating a new folder. A signed-out
 * user is sent to login and this screen closes before any layout is set. The all-items fragment is
 * created once in initViews and the folder fragment on the first folder tap; later taps reuse
 * both.
 */
package com.pelmevex.app36512.activity.My;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.My.fragment.CollectFolderFragment;
import com.pelmevex.app36512.activity.My.fragment.MyCollectFragment;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.wedgit.dialog.collect.NewCollectorFolderDialog;

import session.UserSession;

public class MyCollectionActivity extends BaseActivity {
  public static final String TAG = "MyCollectionActivity";
  @BindView(R.id.rl_finish) RelativeLayout rl_finish;
  @BindView(R.id.coll_title) TextView collTitle;
  @BindView(R.id.tv_all) TextView tvAll;
  @BindView(R.id.tv_folder) TextView tvFolder;
  @BindView(R.id.tv_new_collect) TextView tvNewCollect;

  public MyCollectFragment collectFragment;
  public CollectFolderFragment folderFragment;

  @Override public void setAppTheme() {

  }

  @Override public void init(Bundle savedInstanceState) {
    // The login check comes before setContentView, so a signed-out visit never inflates or binds
    // views.
    if (!UserSession.getInstance().isLogin()) {
      startActivity(new Intent(mContext, LoginActivity.class));
      finish();
      return;
    }

    initViews();
  }

  /**
   * Back finishes the activity directly instead of going through the default back handling.
   */
  @Override public void onBackPressed() {
    finish();
  }

  private void initViews() {
    // The layout must be set before ButterKnife.bind below, or the required-view lookups fail.
    setContentView(R.layout.activity_personal_collection);
    collectFragment = new MyCollectFragment();
    loadRootFragment(R.id.fragment_container, collectFragment);
    setSlideBack();
    ButterKnife.bind(this);
    // The title text is set before it is handed to the base class's universal title handling.
    collTitle.setText("我的收藏");
    rl_finish.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
    super.setUniversalTitle(collTitle);
    tvAll.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The two tab handlers set mirror-image colours: the tapped tab gets #ff4b8dff and the
        // other gets #222222.
        tvFolder.setTextColor(Color.parseColor("#222222"));
        tvAll.setTextColor(Color.parseColor("#ff4b8dff"));
        loadRootFragment(R.id.fragment_container, collectFragment);
      }
    });
    tvFolder.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The folder fragment is created lazily on the first tap and kept in the field, so later
        // taps load the same instance.
        if (folderFragment == null) {
          folderFragment = new CollectFolderFragment();
        }
        tvAll.setTextColor(Color.parseColor("#222222"));
        tvFolder.setTextColor(Color.parseColor("#ff4b8dff"));
        loadRootFragment(R.id.fragment_container, folderFragment);
      }
    });
    tvNewCollect.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // A fresh dialog is built on the activity context for each tap, so nothing is kept between
        // taps.
        NewCollectorFolderDialog newCollectorFolderDialog =
                new NewCollectorFolderDialog(MyCollectionActivity.this.mContext, null);
        newCollectorFolderDialog.show();
      }
    });
  }


}

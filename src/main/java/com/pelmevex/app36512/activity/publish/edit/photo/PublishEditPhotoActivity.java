/*
 * Shows a photo chosen for editing and lets the user leave or go on to the next step, with a
 * presenter doing the work. initView inflates the layout, binds the view fields with ButterKnife,
 * reads the photo path from the intent, and creates the presenter, passing this activity twice
 * along with the path. showPhoto loads a given path into the image view. Every exit route calls
 * presenter.onExit before finish.
 */
package com.pelmevex.app36512.activity.publish.edit.photo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.publish.edit.photo.contract.PublishEditContract;
import com.pelmevex.app36512.activity.publish.edit.photo.presenter.PublishEditPhotoPresenter;
import com.pelmevex.app36512.base.BaseActivity;
import com.qianfanyun.base.util.ImageLoader;
import statusbar.StatusBarUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class PublishEditPhotoActivity extends BaseActivity implements View.OnClickListener, PublishEditContract.View2 {

    @BindView(R.id.simpleDraweeView)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(R.id.imv_next_step)
    ImageView imvNextStep;


    private PublishEditContract.Presenter presenter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_publish_edit_photo);
        // Binding must happen after setContentView and before setClickListeners. Otherwise the
        // annotated fields are still null when the listeners are attached.
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is missing. The path is passed to the
        // presenter unchecked.
        String photoPath = getIntent().getStringExtra("edit_photo_path");
        presenter = new PublishEditPhotoPresenter(this, this, photoPath);
        setClickListeners();
    }

    private void setClickListeners() {
        rlBack.setOnClickListener(this);
        imvBack.setOnClickListener(this);
        imvNextStep.setOnClickListener(this);
    }

    @Override
    protected void setupStatusBar() {
        setBarStatus(false);
    }

    /**
     * super.onBackPressed is not called. Instead the presenter is told about the exit and the
     * activity finishes itself, the same as the back controls in onClick.
     */
    @Override
    public void onBackPressed() {
        presenter.onExit();
        finish();
    }

    @Override
    protected void onResume() {
        StatusBarUtil.applyStatusBar(this);
        super.onResume();
    }

    @Override
    public void setPresenter(PublishEditContract.Presenter presenter) {

    }

    @Override
    public void showPhoto(String photoPath) {
        // The local path is turned into a file URI by prefixing it.
        ImageLoader.loadImage(simpleDraweeView, android.net.Uri.parse("file:///" +photoPath), 0);
    }

    public void onDestroyView() {

    }

    /**
     * rl_back and imv_back take the same exit path. imv_next_step hands the activity to the
     * presenter and leaves it open. Clicks from any other id are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                presenter.onExit();
                finish();
                break;
            case R.id.imv_back:
                presenter.onExit();
                finish();
                break;
            case R.id.imv_next_step:
                presenter.onNextStep(this);
                break;
        }
    }

}

/*
 * Runs the video edit screen: it reads the source video path from the launching intent, hands it
 * to the presenter, and sizes the GL surface to a fixed 576-by-1024 portrait frame. The presenter
 * calls back through the EditView methods to get the surface, set up swipe filter switching, open
 * the filter and cover bottom sheets, and show or hide a progress spinner. While either sheet is
 * open, the four on-screen controls are hidden, and they return when the sheet is dismissed.
 * Lifecycle events, clicks and back presses are forwarded to the presenter.
 */
package com.pelmevex.app36512.activity.publish.edit.video;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.publish.camera.CameraConfig;
import com.pelmevex.app36512.activity.publish.edit.video.contract.EditVideoContract;
import com.pelmevex.app36512.activity.publish.edit.video.presenter.EditVideoPresenter;
import com.pelmevex.app36512.base.BaseActivity;
import com.pelmevex.app36512.util.ScreenUtil;
import statusbar.StatusBarUtil;
import com.pelmevex.app36512.wedgit.camera.UnClickGLSurfaceView;
import com.pelmevex.app36512.wedgit.camera.cover.CoverBottomSheetDialog;
import com.pelmevex.app36512.wedgit.camera.filter.FilterBottomSheetDialog;
import com.pelmevex.app36512.wedgit.camera.filter.FilterGestureDetector;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;

/**
 * 视频编辑页
 */
public class PublishEditVideoActivity extends BaseActivity implements View.OnClickListener, EditVideoContract.EditView {

    @BindView(R.id.glSurfaceView)
    UnClickGLSurfaceView glSurfaceView;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.ll_cover)
    LinearLayout llCover;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    @BindView(R.id.tv_filter_desc)
    TextView tvFilterDesc;

    /**
     * Set in initContent; the lifecycle, click and dialog callbacks below all go through it.
     */
    private EditVideoContract.Presenter presenter;

    private FilterBottomSheetDialog filterDialog;
    private CoverBottomSheetDialog coverDialog;

    /**
     * Only created when the presenter calls detectFilterGesture; the touch listener from
     * dispatchTouchEvent uses it, so that call must come first.
     */
    private FilterGestureDetector filterGestureDetector;
    private ProgressDialog progressDialog;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_publish_edit_video);
        StatusBarUtil.setActivityImmersive(this);
        ButterKnife.bind(this);
        // The extra may be absent, in which case null is passed on unchanged.
        String videoPath = getIntent().getStringExtra("video_origin_path");
        // The activity is passed both as the context and as the view the presenter calls back
        // into.
        presenter = new EditVideoPresenter(this, this, videoPath);
        presenter.start();
        adjustSurfaceSize(glSurfaceView);
        bindClickListeners();
    }

    /**
     * Scales the surface to cover the screen at a 576-by-1024 portrait ratio, letting one side
     * overflow. For a 1080x2340 screen, 2.167 >= 1.778, so the height is 2340 and the width is
     * 2340 / 1.778 ≈ 1316. For a 1200x1920 screen, 1.6 < 1.778, so the width is 1200 and the
     * height is 1200 * 1.778 ≈ 2133.
     */
    private void adjustSurfaceSize(GLSurfaceView glSurfaceView) {
        Pair<Integer, Integer> pair = ScreenUtil.getScreenSize(this);
        int screenWidth = pair.first;
        int screenHeight = pair.second;

        //适配视频为1024*576的大小
        float vWidth = 1024;
        float vHeight = 576;

        // Both ratios are height over width, so the video is treated as 1024 tall by 576 wide.
        float viewRatio = screenHeight / (float) screenWidth;
        float videoRatio = vWidth / vHeight;

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) glSurfaceView.getLayoutParams();
        if (viewRatio >= videoRatio) {
            params.width = (int) (screenHeight / videoRatio);
            params.height = screenHeight;
        } else {
            params.width = screenWidth;
            params.height = (int) (screenWidth * videoRatio);
        }
        glSurfaceView.setLayoutParams(params);
    }

    private void bindClickListeners() {
        rlBack.setOnClickListener(this);
        llFilter.setOnClickListener(this);
        llCover.setOnClickListener(this);
        btnNextStep.setOnClickListener(this);
    }

    @Override
    protected void hideStatusBar() {
        setBarStatus(false);
    }

    @Override
    protected void onResume() {
        // Immersive mode is re-applied on each resume, before the presenter resumes.
        StatusBarUtil.setActivityImmersive(this);
        presenter.resume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        presenter.pause();
        super.onPause();
    }

    @Override
    public GLSurfaceView getSurface() {
        return glSurfaceView;
    }

    @Override
    public void detectFilterGesture() {
        // Each call replaces the detector; a swipe's filter position goes straight to
        // presenter.switchFilter.
        filterGestureDetector = new FilterGestureDetector(this);
        filterGestureDetector.setOnFilterSwitchListener(new FilterGestureDetector.OnFilterSwitchListener() {
            @Override
            public void onFilterSwitched(int position) {
                presenter.switchFilter(position);
            }
        });
    }

    @Override
    public void showFilterBottomSheet(PLBuiltinFilter[] builtinFilters, String filterName) {
        // The dialog is built once with the first filter array; later calls only move the
        // selection, so any new array passed in is not used.
        if (filterDialog == null) {
            filterDialog = new FilterBottomSheetDialog(mContext, builtinFilters, filterName);
            filterDialog.setOnFilterSelectedListener(new FilterBottomSheetDialog.OnFilterSelectedListener() {
                @Override
                public void onFilterSelected(int position, String filterName) {
                    //显示滤镜描述文字
                    showFilterDesc(filterName);
                    presenter.applyFilter(filterName);
                }
            });
            filterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    //dialog消失的时候需要将控制控件显示出来
                    setControlsVisible(true);
                }
            });
        } else {
            filterDialog.setSelectedFilter(filterName);
        }
        // Controls are hidden before showing; the dismiss listener above brings them back.
        setControlsVisible(false);
        filterDialog.show();
    }

    @Override
    public void dispatchTouchEvent() {
        glSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Because this listener returns true and consumes every event, performClick on
                // ACTION_UP keeps the surface's click handling working.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        glSurfaceView.performClick();
                        break;
                }
                // Every touch action, not only ACTION_UP, reaches the swipe detector.
                filterGestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    @Override
    public void showFilterDesc(String filterName) {
        tvFilterDesc.setText(CameraConfig.localizeFilterName(filterName));
        // Resetting alpha to 1 restarts the fade on repeated calls: the label stays for 800 ms,
        // then fades out over 400 ms.
        tvFilterDesc.setAlpha(1f);
        tvFilterDesc.animate().alpha(0f).setStartDelay(800).setDuration(400).start();
    }

    @Override
    public void showCoverBottomSheet(String videoPath, long currentTime, long duration) {
        // setVideo only runs when the dialog is first created, so currentTime and duration from
        // later calls are not passed to it.
        if (coverDialog == null) {
            coverDialog = new CoverBottomSheetDialog(mContext);
            coverDialog.setOnCoverChangeListener(new CoverBottomSheetDialog.OnCoverChangeListener() {
                @Override
                public void onPositionChanged(int startMs) {
                    presenter.onCoverPositionChanged(startMs);
                }

                @Override
                public void onPositionSelected(int startMs) {
                    presenter.onCoverPositionSelected(startMs);
                }
            });
            coverDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Controls are restored before the presenter learns the dialog closed.
                    setControlsVisible(true);
                    presenter.onCoverDialogDismissed();
                }
            });
            coverDialog.setVideo(videoPath, currentTime, duration);
        }
        setControlsVisible(false);
        coverDialog.show();
    }

    @Override
    public void showProgress(final String message) {
        // Posted to the UI thread so the presenter can call this from any thread; one dialog is
        // reused and only its message changes.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(mContext);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                }
                progressDialog.setMessage(message);
                progressDialog.show();
                StatusBarUtil.setDialogImmersive(progressDialog);
            }
        });
    }

    @Override
    public void dismissProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing if showProgress was never called.
                if (progressDialog != null)
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * Toggles only the four tappable controls; the filter description label keeps its own fading
     * alpha.
     */
    private void setControlsVisible(boolean enable) {
        if (enable) {
            rlBack.setVisibility(View.VISIBLE);
            llCover.setVisibility(View.VISIBLE);
            llFilter.setVisibility(View.VISIBLE);
            btnNextStep.setVisibility(View.VISIBLE);
        } else {
            rlBack.setVisibility(View.GONE);
            llCover.setVisibility(View.GONE);
            llFilter.setVisibility(View.GONE);
            btnNextStep.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves the same as the on-screen back control: the presenter cancels the edit
        // before the activity closes.
        presenter.cancelEdit();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                presenter.cancelEdit();
                finish();
                break;
            case R.id.ll_filter:
                presenter.onFilterClick();
                break;
            case R.id.ll_cover:
                presenter.onCoverClick();
                break;
            case R.id.btn_next_step:
                // The activity is passed as the context for the next step.
                presenter.nextStep(this);
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applied on every focus change, including when a dialog closes and the window regains
        // focus.
        StatusBarUtil.setWindowImmersive(getWindow());
    }
}

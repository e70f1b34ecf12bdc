/*
 * Binds the views of the camera screen's layout into CameraActivity's fields, and clears them
 * again on unbind. The constructor looks up each view in the given root by its resource id and
 * stores it in the matching field on the activity. unbind later sets those same fields to null.
 * The two lists must stay in step: a field added to the constructor but not to unbind keeps its
 * view referenced after unbinding. Only the two-argument constructor exists, so the caller always
 * supplies the root view to search.
 */
package com.pelmevex.app36512.activity.publish.camera;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.wedgit.camera.RecordButton;
import com.pelmevex.app36512.wedgit.camera.UnClickGLSurfaceView;
import com.pelmevex.app36512.wedgit.camera.filter.SingleLoopWrapContentRecyclerView;
import com.pelmevex.app36512.wedgit.camera.progress.SectionProgressBar;
import com.pelmevex.app36512.wedgit.camera.switchwheel.TextSwitchWheelView;

/**
 * 需要注意的是，传入的控制变量要对应你的Activity里的声明
 */
public class CameraActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind. unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private CameraActivity target;

    /**
     * Each lookup passes the field's name as its description string, so a failed lookup can be
     * traced to the field it was meant to fill. source must be the root that contains every id
     * listed here.
     */
    public CameraActivity_ViewBinding(CameraActivity target, View source) {
        this.target = target;

        target.clRoot = Utils.a(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
        target.glSurfaceView = Utils.a(source, R.id.glSurfaceView, "field 'glSurfaceView'", UnClickGLSurfaceView.class);
        target.rlBack = Utils.a(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        target.llSwitchCamera = Utils.a(source, R.id.ll_switch_camera, "field 'llSwitchCamera'", LinearLayout.class);
        target.imvCameraBeauty = Utils.a(source, R.id.imv_camera_beauty, "field 'imvCameraBeauty'", ImageView.class);
        target.tvCameraBeauty = Utils.a(source, R.id.tv_camera_beauty, "field 'tvCameraBeauty'", TextView.class);
        target.llBeauty = Utils.a(source, R.id.ll_beauty, "field 'llBeauty'", LinearLayout.class);
        target.llFilter = Utils.a(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
        target.llClock = Utils.a(source, R.id.ll_clock, "field 'llClock'", LinearLayout.class);
        target.imvCameraFlash = Utils.a(source, R.id.imv_camera_flash, "field 'imvCameraFlash'", ImageView.class);
        target.llFlash = Utils.a(source, R.id.ll_flash, "field 'llFlash'", LinearLayout.class);
        target.llCameraParam = Utils.a(source, R.id.ll_camera_param, "field 'llCameraParam'", LinearLayout.class);
        target.tvClock = Utils.a(source, R.id.tv_clock, "field 'tvClock'", TextView.class);
        target.tvFilterDesc = Utils.a(source, R.id.tv_filter_desc, "field 'tvFilterDesc'", TextView.class);
        target.recyclerViewFilter = Utils.a(source, R.id.recyclerView_filter, "field 'recyclerViewFilter'", SingleLoopWrapContentRecyclerView.class);

        // The five speed buttons are bound as separate fields rather than as a list. Adding a
        // speed means adding a field here and a matching null assignment in unbind.
        target.btnSpeedVerySlow = Utils.a(source, R.id.btn_speed_very_slow, "field 'btnSpeedVerySlow'", Button.class);
        target.btnSpeedSlow = Utils.a(source, R.id.btn_speed_slow, "field 'btnSpeedSlow'", Button.class);
        target.btnSpeedStandard = Utils.a(source, R.id.btn_speed_standard, "field 'btnSpeedStandard'", Button.class);
        target.btnSpeedFast = Utils.a(source, R.id.btn_speed_fast, "field 'btnSpeedFast'", Button.class);
        target.btnSpeedVeryFast = Utils.a(source, R.id.btn_speed_very_fast, "field 'btnSpeedVeryFast'", Button.class);

        target.recordButton = Utils.a(source, R.id.recordButton, "field 'recordButton'", RecordButton.class);
        target.llSpeed = Utils.a(source, R.id.ll_speed, "field 'llSpeed'", LinearLayout.class);
        target.sectionProgressBar = Utils.a(source, R.id.sectionProgressBar, "field 'sectionProgressBar'", SectionProgressBar.class);
        target.imvDeleteSection = Utils.a(source, R.id.imv_delete_section, "field 'imvDeleteSection'", ImageView.class);
        target.imvNextStep = Utils.a(source, R.id.imv_next_step, "field 'imvNextStep'", ImageView.class);
        target.tvRecordHint = Utils.a(source, R.id.tv_record_hint, "field 'tvRecordHint'", TextView.class);
        target.switchWheelView = Utils.a(source, R.id.switchWheelView, "field 'switchWheelView'", TextSwitchWheelView.class);
        // Unlike the other lookups, this one uses findRequiredView with no class, so
        // wheelIndicator is typed as a plain View. ButterKnife's findRequiredView throws if the id
        // is absent from source.
        target.wheelIndicator = Utils.findRequiredView(source, R.id.wheel_indicator, "field 'wheelIndicator'");
        target.llAlbum = Utils.a(source, R.id.ll_album, "field 'llAlbum'", LinearLayout.class);
        target.imvAlbum = Utils.a(source, R.id.imv_album, "field 'imvAlbum'", ImageView.class);
        // These fields hold the ViewStub placeholders themselves. Once a stub is inflated, Android
        // replaces it in the hierarchy with its layout, so these fields keep pointing at the stub
        // and not at the inflated views.
        target.viewStubFilter = Utils.a(source, R.id.viewStub_filter, "field 'viewStubFilter'", ViewStub.class);
        target.viewStubBrightness = Utils.a(source, R.id.viewStub_brightness, "field 'viewStubBrightness'", ViewStub.class);
    }

    /**
     * target is read into a local and the field is cleared before the views are nulled. A second
     * call therefore finds null and throws IllegalStateException instead of running again.
     * Afterwards the activity holds none of the bound views.
     */
    @Override
    public void unbind() {
        CameraActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.clRoot = null;
        target.glSurfaceView = null;
        target.rlBack = null;
        target.llSwitchCamera = null;
        target.imvCameraBeauty = null;
        target.tvCameraBeauty = null;
        target.llBeauty = null;
        target.llFilter = null;
        target.llClock = null;
        target.imvCameraFlash = null;
        target.llFlash = null;
        target.llCameraParam = null;
        target.tvClock = null;
        target.tvFilterDesc = null;
        target.recyclerViewFilter = null;

        target.btnSpeedVerySlow = null;
        target.btnSpeedSlow = null;
        target.btnSpeedStandard = null;
        target.btnSpeedFast = null;
        target.btnSpeedVeryFast = null;


        target.recordButton = null;
        target.llSpeed = null;
        target.sectionProgressBar = null;
        target.imvDeleteSection = null;
        target.imvNextStep = null;
        target.tvRecordHint = null;
        target.switchWheelView = null;
        target.wheelIndicator = null;
        target.llAlbum = null;
        target.imvAlbum = null;
        target.viewStubFilter = null;
        target.viewStubBrightness = null;
    }
}

/*
 * Shows a confirmation screen after a password update, where tapping either the close area or the
 * confirm button simply closes the screen.
 */
package com.pelmevex.app36512.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app36512.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.wedgit.button.VariableStateButton;

public class PswUpdateSuccessActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.btn_confirm)
    VariableStateButton btnConfirm;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_psw_update_success);
        // Binding must follow setContentView so the annotated views can be found in the inflated
        // layout; the listener calls below depend on these fields being set.
        ButterKnife.bind(this);
        setSlideBack();

        rlFinish.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Both handled ids end the activity the same way; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;

            case R.id.btn_confirm:
                finish();
                break;

            default:
                break;
        }
    }
}

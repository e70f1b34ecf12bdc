/*
 * Shows a disclaimer read from an app asset in a text view, rendered as HTML when the text
 * contains "html". The back button and the back key both close the screen.
 */
package com.pelmevex.app36512.activity.Setting;

import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.base.BaseActivity;
import com.pelmevex.app36512.util.FileUtils;

public class DisclaimerActivity extends BaseActivity {
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.btn_back) RelativeLayout btnBack;
  @BindView(R.id.tv_disclaimer) TextView tvDisclaimer;

  @Override
  protected void initExtras() {

  }

  @Override
  protected void setupContent(Bundle savedInstanceState) {
    setContentView(R.layout.activity_disclaimer);
    setSlidrCanBack();
    // Binding must follow setContentView so the annotated views exist. It must also come before
    // the toolbar call below, which would otherwise hit a null field.
    ButterKnife.bind(this);
    toolbar.setContentInsetsAbsolute(0, 0);
    String tmp = FileUtils.readAssetText(this,"mianzeshenming.html");
    // Any occurrence of "html" in the text, such as a tag, switches to HTML parsing; other text is
    // shown as is.
    if(tmp.contains("html")){
      // Android 7.0 (API 24) added the fromHtml overload that takes a flag; older releases only
      // have the single-argument form.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        tvDisclaimer.setText(Html.fromHtml(tmp, Html.FROM_HTML_MODE_COMPACT));
      } else {
        tvDisclaimer.setText(Html.fromHtml(tmp));
      }
    }else{
      tvDisclaimer.setText(tmp);
    }

    btnBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  public void onBackPressed() {
    finish();
  }
}

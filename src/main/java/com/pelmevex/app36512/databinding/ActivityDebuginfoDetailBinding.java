/*
 * Resolves the four required views of activity_debuginfo_detail into final fields, once, when the
 * binding is created. inflate builds the layout and passes its root to bind. bind checks the ids
 * in a fixed order and throws on the first one that is missing. Callers then use the fields
 * directly and reach the top LinearLayout through getRoot.
 */
package com.pelmevex.app36512.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app36512.R;

/**
 * Binding for activity_debuginfo_detail: the title bar with its back area and title, and the list of details.
 */
public final class ActivityDebuginfoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlFinishDebuginfoDetail;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final Toolbar titlebar;

  @NonNull
  public final TextView tvTitleDebuginfoDetail;

  /**
   * Private, so the only instances come from bind, after all four views have been found.
   */
  private ActivityDebuginfoDetailBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlFinishDebuginfoDetail, @NonNull RecyclerView rvContent, @NonNull Toolbar titlebar, @NonNull TextView tvTitleDebuginfoDetail) {
    this.rootView = rootView;
    this.rlFinishDebuginfoDetail = rlFinishDebuginfoDetail;
    this.rvContent = rvContent;
    this.titlebar = titlebar;
    this.tvTitleDebuginfoDetail = tvTitleDebuginfoDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebuginfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebuginfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root LayoutParams suited to parent,
    // while the returned view is still the layout's root.
    View root = inflater.inflate(R.layout.activity_debuginfo_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebuginfoDetailBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, for the error message
    int id;
    // A failed lookup breaks here with id still set to that view, and the remaining lookups are
    // skipped.
    missingId: {
      id = R.id.rl_finish_debuginfo_detail;
      RelativeLayout rlFinishDebuginfoDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlFinishDebuginfoDetail == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // A view found under this id that is not an appcompat Toolbar makes the typed assignment
      // throw ClassCastException rather than return null.
      id = R.id.titlebar;
      Toolbar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_title_debuginfo_detail;
      TextView tvTitleDebuginfoDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDebuginfoDetail == null) {
        break missingId;
      }

      // Casting requires the top view to be a LinearLayout.
      return new ActivityDebuginfoDetailBinding((LinearLayout) rootView, rlFinishDebuginfoDetail, rvContent, titlebar, tvTitleDebuginfoDetail);
    }
    // Only the first missing id is reported; for example, if rv_content and titlebar are both
    // absent, the message names rv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

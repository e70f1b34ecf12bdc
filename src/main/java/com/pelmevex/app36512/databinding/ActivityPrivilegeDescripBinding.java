/*
 * Binds the activity_privilege_descrip tree: a LinearLayout, llReturn, and a ViewPager under a
 * LinearLayout root. inflate builds the tree, and bind finds both children by id. bind builds the
 * binding only when both exist; otherwise it throws with the missing id's name. The ViewPager is
 * handed over without an adapter, since the binding sets none.
 */
package com.pelmevex.app36512.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app36512.R;

/**
 * Binding for activity_privilege_descrip: the membership privileges: back and the four pages.
 */
public final class ActivityPrivilegeDescripBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout llReturn;

  /**
   * A ViewPager from androidx.viewpager, not ViewPager2; the view under view_pager must be of this
   * class or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager viewPager;

  public ActivityPrivilegeDescripBinding(@NonNull LinearLayout root, @NonNull LinearLayout llReturn, @NonNull ViewPager viewPager) {
    this.root = root;
    this.llReturn = llReturn;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPrivilegeDescripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivilegeDescripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_privilege_descrip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivilegeDescripBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, for the error message
    int id;
    // A missing ll_return stops the search before view_pager is looked up, and id then names
    // ll_return in the exception.
    missingId: {
      id = R.id.ll_return;
      LinearLayout llReturn = ViewBindings.findChildViewById(rootView, id);
      if (llReturn == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityPrivilegeDescripBinding((LinearLayout) rootView, llReturn, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

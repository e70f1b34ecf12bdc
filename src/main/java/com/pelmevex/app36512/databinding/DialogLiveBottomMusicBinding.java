/*
 * Holds typed references to the two SeekBar views of the dialog_live_bottom_music tree. inflate
 * inflates the layout and hands it to bind, which finds both bars or throws, naming the first one
 * it did not find.
 */
package com.pelmevex.app36512.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app36512.R;

/**
 * Binding for dialog_live_bottom_music: the music volume and pitch sliders.
 */
public final class DialogLiveBottomMusicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * seekBarM and seekBarP are separate controls; which one a caller reads decides which value it
   * gets.
   */
  @NonNull
  public final SeekBar seekBarM;

  @NonNull
  public final SeekBar seekBarP;

  /**
   * The public constructor skips the lookups, so only bind confirms both bars exist.
   */
  public DialogLiveBottomMusicBinding(@NonNull LinearLayout root, @NonNull SeekBar seekBarM, @NonNull SeekBar seekBarP) {
    this.root = root;
    this.seekBarM = seekBarM;
    this.seekBarP = seekBarP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLiveBottomMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveBottomMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent only lends layout params here; with attachToParent true it must be non-null because
    // the view is added to it by hand.
    View root = inflater.inflate(R.layout.dialog_live_bottom_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveBottomMusicBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, for the error message
    int id;
    missingId: {
      // The ids carry the layout's name as a suffix, so these bars are found only in a layout that
      // uses those exact ids.
      id = R.id.seekBarM_dialog_live_bottom_music;
      SeekBar seekBarM = ViewBindings.findChildViewById(rootView, id);
      if (seekBarM == null) {
        break missingId;
      }

      id = R.id.seekBarP_dialog_live_bottom_music;
      SeekBar seekBarP = ViewBindings.findChildViewById(rootView, id);
      if (seekBarP == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a LinearLayout.
      return new DialogLiveBottomMusicBinding((LinearLayout) rootView, seekBarM, seekBarP);
    }
    // If seekBarM is absent the search stops there, so the message never mentions seekBarP.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

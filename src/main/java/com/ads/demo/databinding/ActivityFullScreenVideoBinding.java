/*
 * Binds the activity_full_screen_video layout, a RelativeLayout root with load_ad and show_ad
 * buttons. Callers get an instance only through the static inflate and bind methods, because the
 * constructor is private, so both button fields are set once and are never null.
 */
package com.ads.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.demo.R;

public final class ActivityFullScreenVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button loadAd;

  @NonNull
  public final Button showAd;

  private ActivityFullScreenVideoBinding(@NonNull RelativeLayout rootView, @NonNull Button loadAd,
      @NonNull Button showAd) {
    this.rootView = rootView;
    this.loadAd = loadAd;
    this.showAd = showAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_full_screen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenVideoBinding bind(@NonNull View rootView) {
    int id;
    // Buttons are searched in order, load_ad then show_ad. The first one that is absent breaks out
    // with id still set to it, and any later lookup is skipped.
    missingId: {
      id = R.id.load_ad;
      Button loadAd = ViewBindings.findChildViewById(rootView, id);
      if (loadAd == null) {
        break missingId;
      }

      id = R.id.show_ad;
      // The lookup searches the views below rootView, so an ID carried by rootView itself does not
      // count.
      Button showAd = ViewBindings.findChildViewById(rootView, id);
      if (showAd == null) {
        break missingId;
      }

      // RelativeLayout must match the layout's root type, or this cast throws.
      return new ActivityFullScreenVideoBinding((RelativeLayout) rootView, loadAd, showAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

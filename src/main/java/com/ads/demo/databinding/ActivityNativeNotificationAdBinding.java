/*
 * Binds the activity_native_notification_ad layout to typed fields: its LinearLayout root, a
 * FrameLayout ad container and a load button. Instances come only from bind, which both inflate
 * overloads call after inflating, and bind throws an exception naming the first required id it
 * cannot find.
 */
package com.ads.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.demo.R;

public final class ActivityNativeNotificationAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final Button loadAd;

  private ActivityNativeNotificationAdBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull Button loadAd) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.loadAd = loadAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNativeNotificationAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNativeNotificationAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is left to addView below; a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_native_notification_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNativeNotificationAdBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // If ad_container is present but load_ad is missing, id holds R.id.load_ad when the block is
    // left, and that name goes into the message.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.load_ad;
      Button loadAd = ViewBindings.findChildViewById(rootView, id);
      if (loadAd == null) {
        break missingId;
      }

      return new ActivityNativeNotificationAdBinding((LinearLayout) rootView, adContainer, loadAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

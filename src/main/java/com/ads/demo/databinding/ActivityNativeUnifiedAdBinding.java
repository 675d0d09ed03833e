/*
 * Binds the activity_native_unified_ad layout to typed fields: a LinearLayout root, a FrameLayout
 * ad container and a button with id load_native_unified_ad. Either inflate overload inflates the
 * layout and hands the root to bind. bind resolves both children by id or throws an exception
 * naming the one that is missing.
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

public final class ActivityNativeUnifiedAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final Button loadNativeUnifiedAd;

  /**
   * Private, so bind is the only way to get an instance, and every field is set from a successful
   * lookup.
   */
  private ActivityNativeUnifiedAdBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull Button loadNativeUnifiedAd) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.loadNativeUnifiedAd = loadNativeUnifiedAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNativeUnifiedAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNativeUnifiedAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below; the returned binding is the same either
    // way.
    View root = inflater.inflate(R.layout.activity_native_unified_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNativeUnifiedAdBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ad_container;
      // findChildViewById searches the root's descendants, not the root itself, so both ids must
      // sit below the root.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.load_native_unified_ad;
      Button loadNativeUnifiedAd = ViewBindings.findChildViewById(rootView, id);
      if (loadNativeUnifiedAd == null) {
        break missingId;
      }

      return new ActivityNativeUnifiedAdBinding((LinearLayout) rootView, adContainer,
          loadNativeUnifiedAd);
    }
    // Only reached through a break, with id holding the lookup that returned null; getResourceName
    // gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

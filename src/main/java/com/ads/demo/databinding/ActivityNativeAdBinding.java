/*
 * Binds the activity_native_ad layout: a LinearLayout root with a FrameLayout and a RelativeLayout
 * ad container, three EditText inputs for height, type and width, and two load buttons. inflate
 * produces a detached root, optionally adds it to a parent, and passes it to bind, which resolves
 * all seven views or throws naming the first one missing.
 */
package com.ads.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.demo.R;

public final class ActivityNativeAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainerFl;

  /**
   * Typed as RelativeLayout. bind's generic lookup casts whatever view carries ad_container_rl, so
   * a different class there throws ClassCastException inside bind.
   */
  @NonNull
  public final RelativeLayout adContainerRl;

  @NonNull
  public final Button loadAd;

  /**
   * Holds the view only. The binding reads no text from it and does no parsing.
   */
  @NonNull
  public final EditText loadAdHeightEt;

  @NonNull
  public final EditText loadAdTypeEt;

  @NonNull
  public final EditText loadAdWidthEt;

  @NonNull
  public final Button loadUnifiedCustomAd;

  private ActivityNativeAdBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainerFl, @NonNull RelativeLayout adContainerRl,
      @NonNull Button loadAd, @NonNull EditText loadAdHeightEt, @NonNull EditText loadAdTypeEt,
      @NonNull EditText loadAdWidthEt, @NonNull Button loadUnifiedCustomAd) {
    this.rootView = rootView;
    this.adContainerFl = adContainerFl;
    this.adContainerRl = adContainerRl;
    this.loadAd = loadAd;
    this.loadAdHeightEt = loadAdHeightEt;
    this.loadAdTypeEt = loadAdTypeEt;
    this.loadAdWidthEt = loadAdWidthEt;
    this.loadUnifiedCustomAd = loadUnifiedCustomAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, which bind needs. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNativeAdBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in this order: the two containers, load_ad, the height, type and width
    // inputs, then load_unified_custom_ad. If load_ad_type_et is absent, id still holds its ID at
    // the break, and the width field and the last button are not searched.
    missingId: {
      id = R.id.ad_container_fl;
      FrameLayout adContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (adContainerFl == null) {
        break missingId;
      }

      id = R.id.ad_container_rl;
      RelativeLayout adContainerRl = ViewBindings.findChildViewById(rootView, id);
      if (adContainerRl == null) {
        break missingId;
      }

      id = R.id.load_ad;
      Button loadAd = ViewBindings.findChildViewById(rootView, id);
      if (loadAd == null) {
        break missingId;
      }

      id = R.id.load_ad_height_et;
      EditText loadAdHeightEt = ViewBindings.findChildViewById(rootView, id);
      if (loadAdHeightEt == null) {
        break missingId;
      }

      id = R.id.load_ad_type_et;
      EditText loadAdTypeEt = ViewBindings.findChildViewById(rootView, id);
      if (loadAdTypeEt == null) {
        break missingId;
      }

      id = R.id.load_ad_width_et;
      EditText loadAdWidthEt = ViewBindings.findChildViewById(rootView, id);
      if (loadAdWidthEt == null) {
        break missingId;
      }

      id = R.id.load_unified_custom_ad;
      Button loadUnifiedCustomAd = ViewBindings.findChildViewById(rootView, id);
      if (loadUnifiedCustomAd == null) {
        break missingId;
      }

      // Reached only with all seven views non-null. The root cast throws if the layout root is not
      // a LinearLayout.
      return new ActivityNativeAdBinding((LinearLayout) rootView, adContainerFl, adContainerRl,
          loadAd, loadAdHeightEt, loadAdTypeEt, loadAdWidthEt, loadUnifiedCustomAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds activity_main_ad1 to eleven Button fields, one per ad demo, under a LinearLayout root.
 * inflate always inflates without attaching, optionally adds the root to a parent, and passes it
 * to bind. bind walks the eleven IDs in a fixed order and either builds the binding through the
 * private constructor or throws, naming the first missing ID. ActivityMainggBinding looks up the
 * same eleven IDs in a different layout.
 */
package com.ads.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.demo.R;

/**
 * Holds the eleven demo buttons of activity_main_ad1. All eleven are required: bind() throws if any
 * one is absent, so every variant of activity_main must define all of them.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bannerAdDemo;

  @NonNull
  public final Button drawAdDemo;

  @NonNull
  public final Button fullScreenVideoDemo;

  @NonNull
  public final Button interstitialAdDemo;

  @NonNull
  public final Button nativeAdDemo;

  @NonNull
  public final Button nativeFloatAdDemo;

  @NonNull
  public final Button nativeNotificationAdDemo;

  @NonNull
  public final Button nativeUnifiedAdDemo;

  @NonNull
  public final Button rewardVideoDemo;

  @NonNull
  public final Button splashDemo;

  @NonNull
  public final Button unifiedCustomAdDemo;

  /**
   * The constructor is private, so bind is the only way to build an instance, and each value it
   * receives has already been checked non-null.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull Button bannerAdDemo,
      @NonNull Button drawAdDemo, @NonNull Button fullScreenVideoDemo,
      @NonNull Button interstitialAdDemo, @NonNull Button nativeAdDemo,
      @NonNull Button nativeFloatAdDemo, @NonNull Button nativeNotificationAdDemo,
      @NonNull Button nativeUnifiedAdDemo, @NonNull Button rewardVideoDemo,
      @NonNull Button splashDemo, @NonNull Button unifiedCustomAdDemo) {
    this.rootView = rootView;
    this.bannerAdDemo = bannerAdDemo;
    this.drawAdDemo = drawAdDemo;
    this.fullScreenVideoDemo = fullScreenVideoDemo;
    this.interstitialAdDemo = interstitialAdDemo;
    this.nativeAdDemo = nativeAdDemo;
    this.nativeFloatAdDemo = nativeFloatAdDemo;
    this.nativeNotificationAdDemo = nativeNotificationAdDemo;
    this.nativeUnifiedAdDemo = nativeUnifiedAdDemo;
    this.rewardVideoDemo = rewardVideoDemo;
    this.splashDemo = splashDemo;
    this.unifiedCustomAdDemo = unifiedCustomAdDemo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached. Adding getRoot() to a window or container is left to the caller, for
    // example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is activity_main_ad1. attachToRoot stays false so the returned view is
    // the layout root that bind expects, even when a parent is given.
    View root = inflater.inflate(R.layout.activity_main_ad1, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but reaching this line with attachToParent true and a null parent
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its value survives the break and identifies which
    // lookup failed.
    int id;
    missingId: {
      id = R.id.banner_ad_demo;
      // findChildViewById returns null when nothing under rootView has this ID. The null check
      // turns that into a jump to the error path.
      Button bannerAdDemo = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdDemo == null) {
        break missingId;
      }

      id = R.id.draw_ad_demo;
      // Each later lookup runs only if every earlier one succeeded. If draw_ad_demo is absent, id
      // equals R.id.draw_ad_demo at the break and the nine remaining buttons are never searched.
      Button drawAdDemo = ViewBindings.findChildViewById(rootView, id);
      if (drawAdDemo == null) {
        break missingId;
      }

      id = R.id.full_screen_video_demo;
      Button fullScreenVideoDemo = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenVideoDemo == null) {
        break missingId;
      }

      id = R.id.interstitial_ad_demo;
      Button interstitialAdDemo = ViewBindings.findChildViewById(rootView, id);
      if (interstitialAdDemo == null) {
        break missingId;
      }

      id = R.id.native_ad_demo;
      Button nativeAdDemo = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdDemo == null) {
        break missingId;
      }

      id = R.id.native_float_ad_demo;
      Button nativeFloatAdDemo = ViewBindings.findChildViewById(rootView, id);
      if (nativeFloatAdDemo == null) {
        break missingId;
      }

      id = R.id.native_notification_ad_demo;
      Button nativeNotificationAdDemo = ViewBindings.findChildViewById(rootView, id);
      if (nativeNotificationAdDemo == null) {
        break missingId;
      }

      id = R.id.native_unified_ad_demo;
      Button nativeUnifiedAdDemo = ViewBindings.findChildViewById(rootView, id);
      if (nativeUnifiedAdDemo == null) {
        break missingId;
      }

      id = R.id.reward_video_demo;
      Button rewardVideoDemo = ViewBindings.findChildViewById(rootView, id);
      if (rewardVideoDemo == null) {
        break missingId;
      }

      id = R.id.splash_demo;
      Button splashDemo = ViewBindings.findChildViewById(rootView, id);
      if (splashDemo == null) {
        break missingId;
      }

      id = R.id.unified_custom_ad_demo;
      Button unifiedCustomAdDemo = ViewBindings.findChildViewById(rootView, id);
      if (unifiedCustomAdDemo == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast to LinearLayout throws
      // ClassCastException if the layout root is another type.
      return new ActivityMainBinding((LinearLayout) rootView, bannerAdDemo, drawAdDemo,
          fullScreenVideoDemo, interstitialAdDemo, nativeAdDemo, nativeFloatAdDemo,
          nativeNotificationAdDemo, nativeUnifiedAdDemo, rewardVideoDemo, splashDemo,
          unifiedCustomAdDemo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // In the draw_ad_demo case above, the message ends with a resource name ending in
    // id/draw_ad_demo.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

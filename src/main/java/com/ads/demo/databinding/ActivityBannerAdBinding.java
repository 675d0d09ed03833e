/*
 * Binds the activity_banner_ad layout, a LinearLayout root holding an ad_container frame and a
 * banner_load button. Both inflate overloads end in bind, the only caller of the private
 * constructor, so an instance exists only once both children have been found.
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

public final class ActivityBannerAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final Button bannerLoad;

  private ActivityBannerAdBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull Button bannerLoad) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerLoad = bannerLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not parent, and the root is
    // added separately afterwards. Passing attachToParent as true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerAdBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID looked up, so a break out of this block lets the code below name
    // the absent view, for example banner_load when only the frame exists.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.banner_load;
      Button bannerLoad = ViewBindings.findChildViewById(rootView, id);
      if (bannerLoad == null) {
        break missingId;
      }

      return new ActivityBannerAdBinding((LinearLayout) rootView, adContainer, bannerLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_native_ad layout to its RelativeLayout root and a FrameLayout with id
 * native_ad_container. Either inflate overload inflates the layout and passes the root to bind,
 * which throws an exception naming that id if the container is absent.
 */
package com.ads.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.demo.R;

public final class ItemNativeAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout nativeAdContainer;

  /**
   * Private and called only by bind after the lookup, so nativeAdContainer is never null.
   */
  private ItemNativeAdBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout nativeAdContainer) {
    this.rootView = rootView;
    this.nativeAdContainer = nativeAdContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the view joins it solely through addView below,
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeAdBinding bind(@NonNull View rootView) {
    // findChildViewById returns null when the root is not a ViewGroup, so such a root also ends in
    // this exception.
    int id = R.id.native_ad_container;
    FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
    if (nativeAdContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemNativeAdBinding((RelativeLayout) rootView, nativeAdContainer);
  }
}

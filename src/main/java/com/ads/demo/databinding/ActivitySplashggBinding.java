/*
 * Binds the activity_splashgg layout to typed fields with the same shape as the splash binding: a
 * RelativeLayout root with adsFl, bottomIcon, bottomRl and bottonText beneath it. The inflate
 * overloads inflate that layout and pass the root to bind. bind resolves the four children by id
 * in order and throws with the name of the first missing id.
 */
package com.ads.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.demo.R;

public final class ActivitySplashggBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adsFl;

  @NonNull
  public final ImageView bottomIcon;

  @NonNull
  public final RelativeLayout bottomRl;

  @NonNull
  public final TextView bottonText;

  /**
   * Called only from bind with views it has already checked, so the public fields hold non-null
   * views from this one inflated tree.
   */
  private ActivitySplashggBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adsFl,
      @NonNull ImageView bottomIcon, @NonNull RelativeLayout bottomRl,
      @NonNull TextView bottonText) {
    this.rootView = rootView;
    this.adsFl = adsFl;
    this.bottomIcon = bottomIcon;
    this.bottomRl = bottomRl;
    this.bottonText = bottonText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashggBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashggBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToParent false lets the root pick up the parent's
    // layout params; addView below then attaches it only on request, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_splashgg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashggBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.adsFl;
      FrameLayout adsFl = ViewBindings.findChildViewById(rootView, id);
      if (adsFl == null) {
        break missingId;
      }

      id = R.id.bottomIcon;
      ImageView bottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomIcon == null) {
        break missingId;
      }

      // bottomRl is itself a RelativeLayout inside the root; findChildViewById finds it as a
      // descendant, just like the leaf views.
      id = R.id.bottomRl;
      RelativeLayout bottomRl = ViewBindings.findChildViewById(rootView, id);
      if (bottomRl == null) {
        break missingId;
      }

      id = R.id.bottonText;
      TextView bottonText = ViewBindings.findChildViewById(rootView, id);
      if (bottonText == null) {
        break missingId;
      }

      return new ActivitySplashggBinding((RelativeLayout) rootView, adsFl, bottomIcon, bottomRl,
          bottonText);
    }
    // id still holds the value from the lookup that failed, for example R.id.bottonText when only
    // the last view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_splash layout to typed fields: a RelativeLayout root holding a FrameLayout
 * adsFl, an ImageView bottomIcon, a nested RelativeLayout bottomRl and a TextView bottonText.
 * Instances are made only by bind, which the inflate overloads call after inflating. bind looks up
 * the four children in field order and throws on the first one that is absent.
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

public final class ActivitySplashBinding implements ViewBinding {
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
   * All four views are checked before this runs, so every public field is non-null for the
   * binding's life; the fields are final and never reassigned.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adsFl,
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
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which gives a standalone root that the caller
    // must place in a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // Lookups go adsFl, bottomIcon, bottomRl, bottonText; if bottomIcon and bottonText are both
    // absent, the break happens at bottomIcon and that is the id reported.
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

      // The root cast assumes the layout's root is a RelativeLayout and throws ClassCastException
      // otherwise.
      return new ActivitySplashBinding((RelativeLayout) rootView, adsFl, bottomIcon, bottomRl,
          bottonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

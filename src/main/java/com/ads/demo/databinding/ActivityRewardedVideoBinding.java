/*
 * Binds the activity_rewarded_video layout, whose root is a RelativeLayout, to a single required
 * button with id load_ad. Both inflate overloads inflate the layout and pass its root to bind,
 * which builds the binding or throws an exception naming the missing id.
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

public final class ActivityRewardedVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button loadAd;

  /**
   * Reached only from bind once load_ad has been found, so loadAd is never null.
   */
  private ActivityRewardedVideoBinding(@NonNull RelativeLayout rootView, @NonNull Button loadAd) {
    this.rootView = rootView;
    this.loadAd = loadAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardedVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only with attachToParent false; otherwise addView below is called
    // on null.
    View root = inflater.inflate(R.layout.activity_rewarded_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardedVideoBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // With a single lookup, the block only leaves early when load_ad is missing, and that is then
    // the id named in the message.
    missingId: {
      id = R.id.load_ad;
      Button loadAd = ViewBindings.findChildViewById(rootView, id);
      if (loadAd == null) {
        break missingId;
      }

      return new ActivityRewardedVideoBinding((RelativeLayout) rootView, loadAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

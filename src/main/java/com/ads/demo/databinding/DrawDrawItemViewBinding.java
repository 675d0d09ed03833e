/*
 * Binds the draw_draw_item_view layout, a RelativeLayout root with one FrameLayout video
 * container. The inflate overloads hand the inflated root to bind, which needs video_container to
 * be present and throws an exception naming it otherwise.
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

public final class DrawDrawItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * bind is the only caller, so videoContainer is always a found, non-null view.
   */
  private DrawDrawItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawDrawItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawDrawItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the root the parent's layout params and
    // leaves the adding to the caller or to addView below.
    View root = inflater.inflate(R.layout.draw_draw_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawDrawItemViewBinding bind(@NonNull View rootView) {
    // With only one view to check, a plain null test takes the place of the labelled block that
    // the multi-view bindings use.
    int id = R.id.video_container;
    FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
    if (videoContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DrawDrawItemViewBinding((RelativeLayout) rootView, videoContainer);
  }
}

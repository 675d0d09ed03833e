/*
 * Binds the activity_draw layout, whose LinearLayout root must contain a RecyclerView with id
 * draw_recycler_view. Both inflate overloads finish in bind, which resolves that child once and
 * throws a NullPointerException naming the id if it is absent.
 */
package com.ads.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.demo.R;

/**
 * A view binding class for the layout {@code res/layout/activity_draw.xml}.
 * <p>
 * The binding class contains public references to the views within the layout, as well as methods to
 * inflate and bind to it.
 */
public final class ActivityDrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in bind and never null after construction.
   */
  @NonNull
  public final RecyclerView drawRecyclerView;

  private ActivityDrawBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView drawRecyclerView) {
    this.rootView = rootView;
    this.drawRecyclerView = drawRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params, but attachment is left to the next step, so the view
    // is added at most once.
    View root = inflater.inflate(R.layout.activity_draw, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.draw_recycler_view;
      RecyclerView drawRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (drawRecyclerView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityDrawBinding((LinearLayout) rootView, drawRecyclerView);
    }
    // Reached only by breaking out of the labeled block, when id still holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

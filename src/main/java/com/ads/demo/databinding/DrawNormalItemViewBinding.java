/*
 * Binds draw_normal_item_view, whose root is a RelativeLayout rather than a LinearLayout and must
 * contain a TextView with id title. bind returns a binding holding that TextView, or throws a
 * NullPointerException naming the id if it is absent.
 */
package com.ads.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.demo.R;

/**
 * A view binding class for the layout {@code res/layout/draw_normal_item_view.xml}.
 * <p>
 * The binding class contains public references to the views within the layout, as well as methods to
 * inflate and bind to it.
 */
public final class DrawNormalItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Always non-null; bind throws before constructing if title is missing.
   */
  @NonNull
  public final TextView title;

  private DrawNormalItemViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawNormalItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawNormalItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching is done by the separate step below.
    View root = inflater.inflate(R.layout.draw_normal_item_view, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException when parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawNormalItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      // Searches the root's descendants only, and a non-TextView with this id makes the assignment
      // throw ClassCastException.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Unlike the other layouts, this cast requires a RelativeLayout root.
      return new DrawNormalItemViewBinding((RelativeLayout) rootView, title);
    }
    // Only reached through the break, when id holds R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

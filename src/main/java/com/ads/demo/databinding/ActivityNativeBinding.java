/*
 * Binds activity_native: a FrameLayout container, a load TextView and four EditTexts for height,
 * space id, type and width, all under a LinearLayout root. bind resolves the six children in a
 * fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names it. Otherwise all six references are final and non-null for the binding's lifetime. The
 * inflate overloads only produce the root view and hand it to bind.
 */
package com.ads.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.demo.R;

/**
 * A view binding class for the layout {@code res/layout/activity_native.xml}.
 * <p>
 * The binding class contains public references to the views within the layout, as well as methods to
 * inflate and bind to it.
 */
public final class ActivityNativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerFl;

  @NonNull
  public final EditText heightEt;

  @NonNull
  public final TextView loadTv;

  @NonNull
  public final EditText spaceIdEt;

  @NonNull
  public final EditText typeEt;

  @NonNull
  public final EditText widthEt;

  /**
   * Private; the only caller is bind, which passes it children that were all found.
   */
  private ActivityNativeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerFl, @NonNull EditText heightEt, @NonNull TextView loadTv,
      @NonNull EditText spaceIdEt, @NonNull EditText typeEt, @NonNull EditText widthEt) {
    this.rootView = rootView;
    this.containerFl = containerFl;
    this.heightEt = heightEt;
    this.loadTv = loadTv;
    this.spaceIdEt = spaceIdEt;
    this.typeEt = typeEt;
    this.widthEt = widthEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached; it is attached only below, and only if requested.
    View root = inflater.inflate(R.layout.activity_native, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNativeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and falls through to the error path.
    missingId: {
      // Order is container_fl, height_et, load_tv, space_id_et, type_et, width_et; the first
      // absent one decides the message.
      id = R.id.container_fl;
      // If a view with this id is not a FrameLayout, the assignment throws ClassCastException
      // instead of reaching the missing-id path.
      FrameLayout containerFl = ViewBindings.findChildViewById(rootView, id);
      if (containerFl == null) {
        break missingId;
      }

      id = R.id.height_et;
      EditText heightEt = ViewBindings.findChildViewById(rootView, id);
      if (heightEt == null) {
        break missingId;
      }

      id = R.id.load_tv;
      TextView loadTv = ViewBindings.findChildViewById(rootView, id);
      if (loadTv == null) {
        break missingId;
      }

      id = R.id.space_id_et;
      EditText spaceIdEt = ViewBindings.findChildViewById(rootView, id);
      if (spaceIdEt == null) {
        break missingId;
      }

      id = R.id.type_et;
      EditText typeEt = ViewBindings.findChildViewById(rootView, id);
      if (typeEt == null) {
        break missingId;
      }

      id = R.id.width_et;
      EditText widthEt = ViewBindings.findChildViewById(rootView, id);
      if (widthEt == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout.
      return new ActivityNativeBinding((LinearLayout) rootView, containerFl, heightEt, loadTv,
          spaceIdEt, typeEt, widthEt);
    }
    // Only reachable after a break, when id holds the id of the child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

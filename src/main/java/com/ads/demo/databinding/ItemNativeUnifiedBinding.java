/*
 * Wraps the item_native_unified layout and holds its views in final fields, found once so callers
 * do not repeat the lookups. The two inflate overloads both finish in bind, which resolves each
 * required child by id in a fixed order. bind creates the binding only if every view is found, and
 * otherwise throws naming the first missing id. The root has to be a LinearLayout.
 * itemNativeUnifiedAdRl refers to that root, not to a nested view.
 */
package com.ads.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.demo.R;

public final class ItemNativeUnifiedBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as itemNativeUnifiedAdRl.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button itemNativeUnifiedAdActionBt;

  @NonNull
  public final RelativeLayout itemNativeUnifiedAdActionContainer;

  @NonNull
  public final ImageView itemNativeUnifiedAdActionIv;

  @NonNull
  public final FrameLayout itemNativeUnifiedAdContainerFl;

  @NonNull
  public final TextView itemNativeUnifiedAdDesTv;

  @NonNull
  public final ImageView itemNativeUnifiedAdIconIv;

  /**
   * Holds the root itself, set in bind by casting rootView, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout itemNativeUnifiedAdRl;

  @NonNull
  public final TextView itemNativeUnifiedAdTitleTv;

  /**
   * Private so that only bind creates instances, after it has confirmed that each argument is
   * non-null.
   */
  private ItemNativeUnifiedBinding(@NonNull LinearLayout rootView,
      @NonNull Button itemNativeUnifiedAdActionBt,
      @NonNull RelativeLayout itemNativeUnifiedAdActionContainer,
      @NonNull ImageView itemNativeUnifiedAdActionIv,
      @NonNull FrameLayout itemNativeUnifiedAdContainerFl,
      @NonNull TextView itemNativeUnifiedAdDesTv, @NonNull ImageView itemNativeUnifiedAdIconIv,
      @NonNull LinearLayout itemNativeUnifiedAdRl, @NonNull TextView itemNativeUnifiedAdTitleTv) {
    this.rootView = rootView;
    this.itemNativeUnifiedAdActionBt = itemNativeUnifiedAdActionBt;
    this.itemNativeUnifiedAdActionContainer = itemNativeUnifiedAdActionContainer;
    this.itemNativeUnifiedAdActionIv = itemNativeUnifiedAdActionIv;
    this.itemNativeUnifiedAdContainerFl = itemNativeUnifiedAdContainerFl;
    this.itemNativeUnifiedAdDesTv = itemNativeUnifiedAdDesTv;
    this.itemNativeUnifiedAdIconIv = itemNativeUnifiedAdIconIv;
    this.itemNativeUnifiedAdRl = itemNativeUnifiedAdRl;
    this.itemNativeUnifiedAdTitleTv = itemNativeUnifiedAdTitleTv;
  }

  /**
   * Returns the concrete LinearLayout root so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeUnifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeUnifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; the attach step is left to the
    // check below. parent must be non-null whenever attachToParent is true, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_native_unified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeUnifiedBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.item_native_unified_ad_action_bt;
      // Each lookup searches beneath rootView. The first null leaves the block with id set to the
      // view that was missing.
      Button itemNativeUnifiedAdActionBt = ViewBindings.findChildViewById(rootView, id);
      if (itemNativeUnifiedAdActionBt == null) {
        break missingId;
      }

      id = R.id.item_native_unified_ad_action_container;
      // This RelativeLayout is checked second, so if both it and the button are missing, only the
      // button's id is reported.
      RelativeLayout itemNativeUnifiedAdActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemNativeUnifiedAdActionContainer == null) {
        break missingId;
      }

      id = R.id.item_native_unified_ad_action_iv;
      ImageView itemNativeUnifiedAdActionIv = ViewBindings.findChildViewById(rootView, id);
      if (itemNativeUnifiedAdActionIv == null) {
        break missingId;
      }

      id = R.id.item_native_unified_ad_container_fl;
      FrameLayout itemNativeUnifiedAdContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (itemNativeUnifiedAdContainerFl == null) {
        break missingId;
      }

      id = R.id.item_native_unified_ad_des_tv;
      TextView itemNativeUnifiedAdDesTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNativeUnifiedAdDesTv == null) {
        break missingId;
      }

      id = R.id.item_native_unified_ad_icon_iv;
      ImageView itemNativeUnifiedAdIconIv = ViewBindings.findChildViewById(rootView, id);
      if (itemNativeUnifiedAdIconIv == null) {
        break missingId;
      }

      // This cast does no id lookup. A non-LinearLayout root throws ClassCastException here,
      // before the title lookup runs.
      LinearLayout itemNativeUnifiedAdRl = (LinearLayout) rootView;

      id = R.id.item_native_unified_ad_title_tv;
      TextView itemNativeUnifiedAdTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNativeUnifiedAdTitleTv == null) {
        break missingId;
      }

      return new ItemNativeUnifiedBinding((LinearLayout) rootView, itemNativeUnifiedAdActionBt,
          itemNativeUnifiedAdActionContainer, itemNativeUnifiedAdActionIv,
          itemNativeUnifiedAdContainerFl, itemNativeUnifiedAdDesTv, itemNativeUnifiedAdIconIv,
          itemNativeUnifiedAdRl, itemNativeUnifiedAdTitleTv);
    }
    // For example, if the title TextView is missing, every earlier lookup has succeeded, and the
    // message names item_native_unified_ad_title_tv by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

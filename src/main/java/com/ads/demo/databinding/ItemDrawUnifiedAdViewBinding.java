/*
 * Wraps the item_draw_unified_ad_view layout and holds its views in final fields, so callers look
 * each one up only once. Both inflate overloads end in bind, which finds each required child by id
 * in a fixed order. It builds the instance only when every child is present, and otherwise throws
 * with the first missing id. The root must be a LinearLayout, and one public field is that root
 * rather than a child.
 */
package com.ads.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.demo.R;

public final class ItemDrawUnifiedAdViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as itemNativeUnifiedAdRl.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button itemNativeUnifiedAdActionBt;

  @NonNull
  public final ImageView itemNativeUnifiedAdActionIv;

  @NonNull
  public final FrameLayout itemNativeUnifiedAdContainerFl;

  @NonNull
  public final TextView itemNativeUnifiedAdDesTv;

  @NonNull
  public final ImageView itemNativeUnifiedAdIconIv;

  /**
   * This is not a separate child: bind stores the root view itself here, so any change to it also
   * shows through getRoot().
   */
  @NonNull
  public final LinearLayout itemNativeUnifiedAdRl;

  @NonNull
  public final TextView itemNativeUnifiedAdTitleTv;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private ItemDrawUnifiedAdViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button itemNativeUnifiedAdActionBt, @NonNull ImageView itemNativeUnifiedAdActionIv,
      @NonNull FrameLayout itemNativeUnifiedAdContainerFl,
      @NonNull TextView itemNativeUnifiedAdDesTv, @NonNull ImageView itemNativeUnifiedAdIconIv,
      @NonNull LinearLayout itemNativeUnifiedAdRl,
      @NonNull TextView itemNativeUnifiedAdTitleTv) {
    this.rootView = rootView;
    this.itemNativeUnifiedAdActionBt = itemNativeUnifiedAdActionBt;
    this.itemNativeUnifiedAdActionIv = itemNativeUnifiedAdActionIv;
    this.itemNativeUnifiedAdContainerFl = itemNativeUnifiedAdContainerFl;
    this.itemNativeUnifiedAdDesTv = itemNativeUnifiedAdDesTv;
    this.itemNativeUnifiedAdIconIv = itemNativeUnifiedAdIconIv;
    this.itemNativeUnifiedAdRl = itemNativeUnifiedAdRl;
    this.itemNativeUnifiedAdTitleTv = itemNativeUnifiedAdTitleTv;
  }

  /**
   * Returns LinearLayout rather than View, so callers get the root's concrete type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawUnifiedAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawUnifiedAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while deferring the attach. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_draw_unified_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawUnifiedAdViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.item_native_unified_ad_action_bt;
      // Each lookup searches beneath rootView for the id, and a null result skips past the return
      // straight to the exception.
      Button itemNativeUnifiedAdActionBt = ViewBindings.findChildViewById(rootView, id);
      if (itemNativeUnifiedAdActionBt == null) {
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

      // This is a cast, not a lookup: a root that is not a LinearLayout fails here with
      // ClassCastException rather than the missing-view exception.
      LinearLayout itemNativeUnifiedAdRl = (LinearLayout) rootView;

      id = R.id.item_native_unified_ad_title_tv;
      TextView itemNativeUnifiedAdTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNativeUnifiedAdTitleTv == null) {
        break missingId;
      }

      return new ItemDrawUnifiedAdViewBinding((LinearLayout) rootView, itemNativeUnifiedAdActionBt,
          itemNativeUnifiedAdActionIv, itemNativeUnifiedAdContainerFl, itemNativeUnifiedAdDesTv,
          itemNativeUnifiedAdIconIv, itemNativeUnifiedAdRl, itemNativeUnifiedAdTitleTv);
    }
    // For example, if the description TextView is absent, id still holds
    // item_native_unified_ad_des_tv and the message ends with its full resource name. The lookups
    // after that one never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

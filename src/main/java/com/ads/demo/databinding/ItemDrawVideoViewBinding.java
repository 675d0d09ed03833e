/*
 * Wraps the item_draw_video_view layout and holds its views in final fields, resolved once when
 * the binding is created. Both inflate overloads hand the inflated root to bind. bind looks up
 * each required child by id in a fixed order and constructs the instance only when all are found.
 * Otherwise it throws, naming the first id it could not find. The root must be a FrameLayout, and
 * itemDrawAdFl is that root rather than one of its children.
 */
package com.ads.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.demo.R;

public final class ItemDrawVideoViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as itemDrawAdFl.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button itemDrawAdActionBt;

  @NonNull
  public final RelativeLayout itemDrawAdActionContainer;

  @NonNull
  public final ImageView itemDrawAdActionIv;

  @NonNull
  public final FrameLayout itemDrawAdContainerFl;

  @NonNull
  public final TextView itemDrawAdDesTv;

  /**
   * This is the root view itself, assigned in bind by a cast; it does not come from an id lookup.
   */
  @NonNull
  public final FrameLayout itemDrawAdFl;

  @NonNull
  public final ImageView itemDrawAdIconIv;

  @NonNull
  public final TextView itemDrawAdTitleTv;

  /**
   * Private so that only bind creates instances, after each view has been found non-null.
   */
  private ItemDrawVideoViewBinding(@NonNull FrameLayout rootView,
      @NonNull Button itemDrawAdActionBt, @NonNull RelativeLayout itemDrawAdActionContainer,
      @NonNull ImageView itemDrawAdActionIv, @NonNull FrameLayout itemDrawAdContainerFl,
      @NonNull TextView itemDrawAdDesTv, @NonNull FrameLayout itemDrawAdFl,
      @NonNull ImageView itemDrawAdIconIv, @NonNull TextView itemDrawAdTitleTv) {
    this.rootView = rootView;
    this.itemDrawAdActionBt = itemDrawAdActionBt;
    this.itemDrawAdActionContainer = itemDrawAdActionContainer;
    this.itemDrawAdActionIv = itemDrawAdActionIv;
    this.itemDrawAdContainerFl = itemDrawAdContainerFl;
    this.itemDrawAdDesTv = itemDrawAdDesTv;
    this.itemDrawAdFl = itemDrawAdFl;
    this.itemDrawAdIconIv = itemDrawAdIconIv;
    this.itemDrawAdTitleTv = itemDrawAdTitleTv;
  }

  /**
   * Narrows ViewBinding's View return type to the FrameLayout root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching is done separately
    // below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_draw_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawVideoViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.item_draw_ad_action_bt;
      // A null result jumps out of the labeled block, past the return, to the exception that names
      // this id.
      Button itemDrawAdActionBt = ViewBindings.findChildViewById(rootView, id);
      if (itemDrawAdActionBt == null) {
        break missingId;
      }

      id = R.id.item_draw_ad_action_container;
      RelativeLayout itemDrawAdActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemDrawAdActionContainer == null) {
        break missingId;
      }

      id = R.id.item_draw_ad_action_iv;
      ImageView itemDrawAdActionIv = ViewBindings.findChildViewById(rootView, id);
      if (itemDrawAdActionIv == null) {
        break missingId;
      }

      id = R.id.item_draw_ad_container_fl;
      FrameLayout itemDrawAdContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (itemDrawAdContainerFl == null) {
        break missingId;
      }

      id = R.id.item_draw_ad_des_tv;
      TextView itemDrawAdDesTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDrawAdDesTv == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout throws ClassCastException here instead of the
      // missing-view message.
      FrameLayout itemDrawAdFl = (FrameLayout) rootView;

      id = R.id.item_draw_ad_icon_iv;
      ImageView itemDrawAdIconIv = ViewBindings.findChildViewById(rootView, id);
      if (itemDrawAdIconIv == null) {
        break missingId;
      }

      id = R.id.item_draw_ad_title_tv;
      TextView itemDrawAdTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDrawAdTitleTv == null) {
        break missingId;
      }

      return new ItemDrawVideoViewBinding((FrameLayout) rootView, itemDrawAdActionBt,
          itemDrawAdActionContainer, itemDrawAdActionIv, itemDrawAdContainerFl, itemDrawAdDesTv,
          itemDrawAdFl, itemDrawAdIconIv, itemDrawAdTitleTv);
    }
    // For example, if the icon ImageView is missing, id holds item_draw_ad_icon_iv and the message
    // ends with its full resource name. The title lookup after it never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

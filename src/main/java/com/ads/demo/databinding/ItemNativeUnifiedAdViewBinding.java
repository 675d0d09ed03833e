/*
 * Binds the item_native_unified_ad_view layout to typed views: a button, two TextViews, two
 * ImageViews, a FrameLayout, and the LinearLayout root, which is also exposed as
 * itemNativeUnifiedAdRl. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up the six children in order and throws an exception naming the first absent id. The root
 * is both returned by getRoot and stored in a public field.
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

public final class ItemNativeUnifiedAdViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button itemNativeUnifiedAdActionBt;

  @NonNull
  public final TextView itemNativeUnifiedAdDesTv;

  @NonNull
  public final ImageView itemNativeUnifiedAdIconIv;

  @NonNull
  public final ImageView itemNativeUnifiedAdIv;

  /**
   * Refers to the same object as rootView, since bind assigns the root to it instead of searching
   * for it.
   */
  @NonNull
  public final LinearLayout itemNativeUnifiedAdRl;

  @NonNull
  public final TextView itemNativeUnifiedAdTitleTv;

  @NonNull
  public final FrameLayout itemNativeUnifiedAdVideoFl;

  /**
   * Parameters arrive in the order bind found them; the root appears twice, as rootView and as
   * itemNativeUnifiedAdRl.
   */
  private ItemNativeUnifiedAdViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button itemNativeUnifiedAdActionBt, @NonNull TextView itemNativeUnifiedAdDesTv,
      @NonNull ImageView itemNativeUnifiedAdIconIv, @NonNull ImageView itemNativeUnifiedAdIv,
      @NonNull LinearLayout itemNativeUnifiedAdRl, @NonNull TextView itemNativeUnifiedAdTitleTv,
      @NonNull FrameLayout itemNativeUnifiedAdVideoFl) {
    this.rootView = rootView;
    this.itemNativeUnifiedAdActionBt = itemNativeUnifiedAdActionBt;
    this.itemNativeUnifiedAdDesTv = itemNativeUnifiedAdDesTv;
    this.itemNativeUnifiedAdIconIv = itemNativeUnifiedAdIconIv;
    this.itemNativeUnifiedAdIv = itemNativeUnifiedAdIv;
    this.itemNativeUnifiedAdRl = itemNativeUnifiedAdRl;
    this.itemNativeUnifiedAdTitleTv = itemNativeUnifiedAdTitleTv;
    this.itemNativeUnifiedAdVideoFl = itemNativeUnifiedAdVideoFl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeUnifiedAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeUnifiedAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand only when asked, so parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_native_unified_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeUnifiedAdViewBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // Six lookups run in field order; the first null leaves the block with id still set to that
    // view's id, for example item_native_unified_ad_icon_iv when the icon and every later view are
    // missing.
    missingId: {
      id = R.id.item_native_unified_ad_action_bt;
      Button itemNativeUnifiedAdActionBt = ViewBindings.findChildViewById(rootView, id);
      if (itemNativeUnifiedAdActionBt == null) {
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

      id = R.id.item_native_unified_ad_iv;
      ImageView itemNativeUnifiedAdIv = ViewBindings.findChildViewById(rootView, id);
      if (itemNativeUnifiedAdIv == null) {
        break missingId;
      }

      // This view is the root itself, so it is bound by casting rootView rather than by a lookup,
      // which would skip the root; a root that is not a LinearLayout throws ClassCastException
      // here, before the title and video lookups run.
      LinearLayout itemNativeUnifiedAdRl = (LinearLayout) rootView;

      id = R.id.item_native_unified_ad_title_tv;
      TextView itemNativeUnifiedAdTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNativeUnifiedAdTitleTv == null) {
        break missingId;
      }

      id = R.id.item_native_unified_ad_video_fl;
      FrameLayout itemNativeUnifiedAdVideoFl = ViewBindings.findChildViewById(rootView, id);
      if (itemNativeUnifiedAdVideoFl == null) {
        break missingId;
      }

      return new ItemNativeUnifiedAdViewBinding((LinearLayout) rootView, itemNativeUnifiedAdActionBt,
          itemNativeUnifiedAdDesTv, itemNativeUnifiedAdIconIv, itemNativeUnifiedAdIv,
          itemNativeUnifiedAdRl, itemNativeUnifiedAdTitleTv, itemNativeUnifiedAdVideoFl);
    }
    // Reached only through a break; getResourceName turns the stored id into its full
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

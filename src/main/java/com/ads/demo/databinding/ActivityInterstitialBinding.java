/*
 * Binds activity_interstitial, taking two TextViews and an EditText from under a LinearLayout
 * root. inflate always builds the view detached, optionally attaches it, then delegates to bind.
 * bind looks up the three ids in order and builds the binding only when all of them resolve.
 */
package com.ads.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.demo.R;

/**
 * A view binding class for the layout {@code res/layout/activity_interstitial.xml}.
 * <p>
 * The binding class contains public references to the views within the layout, as well as methods to
 * inflate and bind to it.
 */
public final class ActivityInterstitialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadTv;

  @NonNull
  public final TextView showTv;

  @NonNull
  public final EditText spaceIdEt;

  private ActivityInterstitialBinding(@NonNull LinearLayout rootView, @NonNull TextView loadTv,
      @NonNull TextView showTv, @NonNull EditText spaceIdEt) {
    this.rootView = rootView;
    this.loadTv = loadTv;
    this.showTv = showTv;
    this.spaceIdEt = spaceIdEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterstitialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterstitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater uses the parent only for layout params and does not add the
    // view; the addView below does that.
    View root = inflater.inflate(R.layout.activity_interstitial, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterstitialBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so the error message can name the one that failed.
    int id;
    missingId: {
      // The lookups run load_tv, show_tv, space_id_et; if show_tv and space_id_et were both
      // missing, only show_tv would be reported.
      id = R.id.load_tv;
      TextView loadTv = ViewBindings.findChildViewById(rootView, id);
      if (loadTv == null) {
        break missingId;
      }

      id = R.id.show_tv;
      TextView showTv = ViewBindings.findChildViewById(rootView, id);
      if (showTv == null) {
        break missingId;
      }

      id = R.id.space_id_et;
      EditText spaceIdEt = ViewBindings.findChildViewById(rootView, id);
      if (spaceIdEt == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ActivityInterstitialBinding((LinearLayout) rootView, loadTv, showTv, spaceIdEt);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

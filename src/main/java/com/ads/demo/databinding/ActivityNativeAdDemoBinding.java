/*
 * Binds activity_native_ad_demo, a LinearLayout root with list_demo and simple_demo buttons. bind
 * is the single path to the private constructor and throws if either button is absent.
 */
package com.ads.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.demo.R;

public final class ActivityNativeAdDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button listDemo;

  @NonNull
  public final Button simpleDemo;

  private ActivityNativeAdDemoBinding(@NonNull LinearLayout rootView, @NonNull Button listDemo,
      @NonNull Button simpleDemo) {
    this.rootView = rootView;
    this.listDemo = listDemo;
    this.simpleDemo = simpleDemo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNativeAdDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNativeAdDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the result is the layout root. Setting attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_native_ad_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNativeAdDemoBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID just searched. If list_demo is found but simple_demo is not, the break
    // leaves id at R.id.simple_demo for the message.
    missingId: {
      id = R.id.list_demo;
      Button listDemo = ViewBindings.findChildViewById(rootView, id);
      if (listDemo == null) {
        break missingId;
      }

      id = R.id.simple_demo;
      Button simpleDemo = ViewBindings.findChildViewById(rootView, id);
      if (simpleDemo == null) {
        break missingId;
      }

      // The cast assumes the root type, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new ActivityNativeAdDemoBinding((LinearLayout) rootView, listDemo, simpleDemo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

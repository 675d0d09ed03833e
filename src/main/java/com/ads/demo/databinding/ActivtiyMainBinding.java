/*
 * Binds activtiy_main, a LinearLayout root holding three EditTexts and seven TextViews. bind
 * checks the ten ids one after another and returns a binding only when every one resolves, so
 * callers never see a null field. The first missing id ends the search and is reported in a
 * NullPointerException. Both inflate overloads create the root detached and finish through bind.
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
 * A view binding class for the layout {@code res/layout/activtiy_main.xml}.
 * <p>
 * The binding class contains public references to the views within the layout, as well as methods to
 * inflate and bind to it.
 */
public final class ActivtiyMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText appIdEt;

  @NonNull
  public final EditText drawEt;

  @NonNull
  public final TextView drawTv;

  @NonNull
  public final TextView initTv;

  @NonNull
  public final TextView interstitialTv;

  @NonNull
  public final TextView nativeTv;

  @NonNull
  public final TextView nativeUnifiedTv;

  @NonNull
  public final TextView rewardTv;

  @NonNull
  public final EditText splashEt;

  @NonNull
  public final TextView splashTv;

  /**
   * Private; instances come only from bind, which passes all ten children only after each has been
   * found.
   */
  private ActivtiyMainBinding(@NonNull LinearLayout rootView, @NonNull EditText appIdEt,
      @NonNull EditText drawEt, @NonNull TextView drawTv, @NonNull TextView initTv,
      @NonNull TextView interstitialTv, @NonNull TextView nativeTv,
      @NonNull TextView nativeUnifiedTv, @NonNull TextView rewardTv, @NonNull EditText splashEt,
      @NonNull TextView splashTv) {
    this.rootView = rootView;
    this.appIdEt = appIdEt;
    this.drawEt = drawEt;
    this.drawTv = drawTv;
    this.initTv = initTv;
    this.interstitialTv = interstitialTv;
    this.nativeTv = nativeTv;
    this.nativeUnifiedTv = nativeUnifiedTv;
    this.rewardTv = rewardTv;
    this.splashEt = splashEt;
    this.splashTv = splashTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivtiyMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached and no parent layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivtiyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here, so the view is only ever added by the addView below.
    View root = inflater.inflate(R.layout.activtiy_main, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivtiyMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so the error path after it can still read the last id
    // tried.
    int id;
    missingId: {
      // Lookup order: app_id_et, draw_et, draw_tv, init_tv, interstitial_tv, native_tv,
      // native_unified_tv, reward_tv, splash_et, splash_tv. If draw_et and splash_tv were both
      // missing, the message would name draw_et.
      id = R.id.app_id_et;
      // Each lookup searches the root's descendants; a view of the wrong type for its local
      // variable raises ClassCastException rather than this method's error.
      EditText appIdEt = ViewBindings.findChildViewById(rootView, id);
      if (appIdEt == null) {
        break missingId;
      }

      id = R.id.draw_et;
      EditText drawEt = ViewBindings.findChildViewById(rootView, id);
      if (drawEt == null) {
        break missingId;
      }

      id = R.id.draw_tv;
      TextView drawTv = ViewBindings.findChildViewById(rootView, id);
      if (drawTv == null) {
        break missingId;
      }

      id = R.id.init_tv;
      TextView initTv = ViewBindings.findChildViewById(rootView, id);
      if (initTv == null) {
        break missingId;
      }

      id = R.id.interstitial_tv;
      TextView interstitialTv = ViewBindings.findChildViewById(rootView, id);
      if (interstitialTv == null) {
        break missingId;
      }

      id = R.id.native_tv;
      TextView nativeTv = ViewBindings.findChildViewById(rootView, id);
      if (nativeTv == null) {
        break missingId;
      }

      id = R.id.native_unified_tv;
      TextView nativeUnifiedTv = ViewBindings.findChildViewById(rootView, id);
      if (nativeUnifiedTv == null) {
        break missingId;
      }

      id = R.id.reward_tv;
      TextView rewardTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardTv == null) {
        break missingId;
      }

      id = R.id.splash_et;
      EditText splashEt = ViewBindings.findChildViewById(rootView, id);
      if (splashEt == null) {
        break missingId;
      }

      id = R.id.splash_tv;
      TextView splashTv = ViewBindings.findChildViewById(rootView, id);
      if (splashTv == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, otherwise this cast throws.
      return new ActivtiyMainBinding((LinearLayout) rootView, appIdEt, drawEt, drawTv, initTv,
          interstitialTv, nativeTv, nativeUnifiedTv, rewardTv, splashEt, splashTv);
    }
    // Runs only after a break, when id names the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full resource name, as from getResourceName, not the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the header and web view of R.layout.activity_replay_webview and holds a nullable title
 * whose setter comes from the subclass. The static methods inflate or bind that layout through
 * DataBindingUtil, using the default component unless one is passed.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britetec.com.xinghuo_daying.R;

/** Typed view access for one inflated copy of R.layout.activity_replay_webview. A replay page in a web view under a title bar. */
public abstract class ActivityReplayWebviewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout rlHeader;

  @NonNull
  public final android.webkit.WebView webviewReplay;

  /**
   * Null until setTitle runs; getTitle returns it unchanged.
   */
  @Nullable
  protected String mTitle;

  /**
   * The subclass resolves both views from the layout and hands them in, and this constructor only
   * stores them.
   */
  protected ActivityReplayWebviewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.RelativeLayout rlHeader, android.webkit.WebView webviewReplay) {
    super(bindingComponent, root, localFieldCount);
    this.rlHeader = rlHeader;
    this.webviewReplay = webviewReplay;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityReplayWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates through the default component and relies on the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReplayWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot controls whether the new root is added to root or only measured against it.
    return (ActivityReplayWebviewBinding)DataBindingUtil.<ActivityReplayWebviewBinding>inflate(inflater, R.layout.activity_replay_webview, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityReplayWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReplayWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // itself.
    return (ActivityReplayWebviewBinding)DataBindingUtil.<ActivityReplayWebviewBinding>inflate(inflater, R.layout.activity_replay_webview, null, false, bindingComponent);
  }

  public static ActivityReplayWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityReplayWebviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The layout id lets the library check that view came from activity_replay_webview before
    // building this binding.
    return (ActivityReplayWebviewBinding)bind(bindingComponent, view, R.layout.activity_replay_webview);
  }
}

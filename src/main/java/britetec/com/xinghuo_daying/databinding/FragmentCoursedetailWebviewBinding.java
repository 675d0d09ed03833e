/*
 * Gives typed access to one inflated fragment_coursedetail_webview, whose only view with an id is
 * the WebView held in webvDisplay. It declares no variables. Each inflate overload without a
 * component fills in the default one from DataBindingUtil. The binding is obtained through the
 * static inflate or bind calls, each cast to this type by layout id.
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

/** Typed view access for one inflated copy of R.layout.fragment_coursedetail_webview. It declares no variables. */
public abstract class FragmentCoursedetailWebviewBinding extends ViewDataBinding {
  @NonNull
  public final android.webkit.WebView webvDisplay;

  /**
   * The subclass finds the WebView and passes it in with its count of observed local fields.
   */
  protected FragmentCoursedetailWebviewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.webkit.WebView webvDisplay) {
    super(bindingComponent, root, localFieldCount);
    this.webvDisplay = webvDisplay;
  }

  @NonNull
  public static FragmentCoursedetailWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCoursedetailWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // root and attachToRoot behave as in LayoutInflater. The cast holds because this layout id is
    // mapped to a subclass of this type.
    return (FragmentCoursedetailWebviewBinding)DataBindingUtil.<FragmentCoursedetailWebviewBinding>inflate(inflater, R.layout.fragment_coursedetail_webview, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentCoursedetailWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCoursedetailWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the root comes back detached, and layout params from a parent are not
    // applied.
    return (FragmentCoursedetailWebviewBinding)DataBindingUtil.<FragmentCoursedetailWebviewBinding>inflate(inflater, R.layout.fragment_coursedetail_webview, null, false, bindingComponent);
  }

  public static FragmentCoursedetailWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCoursedetailWebviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a fragment_coursedetail_webview inflation.
    return (FragmentCoursedetailWebviewBinding)bind(bindingComponent, view, R.layout.fragment_coursedetail_webview);
  }
}

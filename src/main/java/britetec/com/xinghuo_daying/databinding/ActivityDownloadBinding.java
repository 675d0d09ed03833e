/*
 * Gives typed access to activity_download. It exposes the included title bar as rlHeader's
 * binding, a ListView and the tvAllselected TextView, plus two click-listener variables, allSelect
 * and download. The getters return the mAllSelect and mDownload fields as they stand; nothing in
 * this class assigns them, so each reads null until set. Instances come from the inflate overloads
 * or from bind on an existing view. The shorter overloads use DataBindingUtil's default component.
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

/** Typed view access for one inflated copy of R.layout.activity_download. The lessons to download, with the title bar, select-all and download. */
public abstract class ActivityDownloadBinding extends ViewDataBinding {
  /**
   * The included title layout is held as its binding, so its views and variables are reached
   * through it.
   */
  @NonNull
  public final LayoutTitleBaseBinding rlHeader;

  @NonNull
  public final android.widget.ListView lvNetClassDownload;

  @NonNull
  public final android.widget.TextView tvAllselected;

  @Nullable
  protected android.view.View.OnClickListener mAllSelect;

  /**
   * Like mAllSelect, this listener is only read here; getDownload returns it unchanged.
   */
  @Nullable
  protected android.view.View.OnClickListener mDownload;

  protected ActivityDownloadBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LayoutTitleBaseBinding rlHeader, android.widget.ListView lvNetClassDownload, android.widget.TextView tvAllselected) {
    super(bindingComponent, root, localFieldCount);
    this.rlHeader = rlHeader;
    this.lvNetClassDownload = lvNetClassDownload;
    this.tvAllselected = tvAllselected;
  }

  /**
   * Abstract, so the concrete binding decides which view receives the listener and when it is
   * applied.
   */
  public abstract void setAllSelect(@Nullable android.view.View.OnClickListener allSelect);

  @Nullable
  public android.view.View.OnClickListener getAllSelect() {
    return mAllSelect;
  }

  public abstract void setDownload(@Nullable android.view.View.OnClickListener download);

  @Nullable
  public android.view.View.OnClickListener getDownload() {
    return mDownload;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // A non-null root supplies layout params. attachToRoot decides whether the view is added to
    // root.
    return (ActivityDownloadBinding)DataBindingUtil.<ActivityDownloadBinding>inflate(inflater, R.layout.activity_download, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the returned root is detached.
    return (ActivityDownloadBinding)DataBindingUtil.<ActivityDownloadBinding>inflate(inflater, R.layout.activity_download, null, false, bindingComponent);
  }

  public static ActivityDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDownloadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only views inflated from activity_download match the layout id passed here.
    return (ActivityDownloadBinding)bind(bindingComponent, view, R.layout.activity_download);
  }
}

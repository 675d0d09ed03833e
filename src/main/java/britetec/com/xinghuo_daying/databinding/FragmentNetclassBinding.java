/*
 * Gives typed access to the views of the fragment_netclass layout: a header with a title and a
 * level indicator, a level-change row, three text options, a swipe-to-refresh container around a
 * list, and a right-hand content area. Besides the views it holds six click listeners and one
 * ObservableInt for the bound expressions. Each of these has a getter here and an abstract setter
 * that the subclass implements, and the subclass decides how a change reaches the views. Instances
 * are created with the inflate overloads or wrapped around an existing root with bind. When no
 * binding component is given, the default one is filled in.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;

public abstract class FragmentNetclassBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final LinearLayout llRightContent;

  @NonNull
  public final RecyclerView rcvNetClassHome;

  @NonNull
  public final RelativeLayout rlChangeLevel;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final SwipeRefreshLayout srlNetClassHome;

  @NonNull
  public final TextView tvCet4;

  @NonNull
  public final TextView tvCet6;

  @NonNull
  public final TextView tvLevelType;

  @NonNull
  public final TextView tvPe;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass applies this to a text view it holds privately, so from here that listener can be
   * reached only through getClick.
   */
  @Bindable
  protected View.OnClickListener mClick;

  @Bindable
  protected View.OnClickListener mScan;

  @Bindable
  protected View.OnClickListener mSectionclick;

  /**
   * Applied by the subclass to tvCet4. The cet6 and pe listeners below go to tvCet6 and tvPe in
   * the same way.
   */
  @Bindable
  protected View.OnClickListener mCet4Click;

  @Bindable
  protected View.OnClickListener mCet6Click;

  @Bindable
  protected View.OnClickListener mPeClick;

  /**
   * Held as an observable rather than a plain int. The subclass's onFieldChange routes changes
   * from its local field slot 0 to this type.
   */
  @Bindable
  protected ObservableInt mSectioncode;

  /**
   * Takes eleven views that are already resolved. _localFieldCount tells the parent how many
   * observable fields to track, and the subclass passes 1.
   */
  protected FragmentNetclassBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLevel, LinearLayout llRightContent,
      RecyclerView rcvNetClassHome, RelativeLayout rlChangeLevel, RelativeLayout rlHeader,
      SwipeRefreshLayout srlNetClassHome, TextView tvCet4, TextView tvCet6, TextView tvLevelType,
      TextView tvPe, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLevel = ivLevel;
    this.llRightContent = llRightContent;
    this.rcvNetClassHome = rcvNetClassHome;
    this.rlChangeLevel = rlChangeLevel;
    this.rlHeader = rlHeader;
    this.srlNetClassHome = srlNetClassHome;
    this.tvCet4 = tvCet4;
    this.tvCet6 = tvCet6;
    this.tvLevelType = tvLevelType;
    this.tvPe = tvPe;
    this.tvTitle = tvTitle;
  }

  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  public abstract void setScan(@Nullable View.OnClickListener scan);

  @Nullable
  public View.OnClickListener getScan() {
    return mScan;
  }

  public abstract void setSectionclick(@Nullable View.OnClickListener sectionclick);

  @Nullable
  public View.OnClickListener getSectionclick() {
    return mSectionclick;
  }

  public abstract void setCet4Click(@Nullable View.OnClickListener cet4Click);

  @Nullable
  public View.OnClickListener getCet4Click() {
    return mCet4Click;
  }

  public abstract void setCet6Click(@Nullable View.OnClickListener cet6Click);

  @Nullable
  public View.OnClickListener getCet6Click() {
    return mCet6Click;
  }

  public abstract void setPeClick(@Nullable View.OnClickListener peClick);

  @Nullable
  public View.OnClickListener getPeClick() {
    return mPeClick;
  }

  public abstract void setSectioncode(@Nullable ObservableInt sectioncode);

  @Nullable
  public ObservableInt getSectioncode() {
    return mSectioncode;
  }

  @NonNull
  public static FragmentNetclassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads that take no component use DataBindingUtil's default one, and they end up in the
    // four-argument version below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNetclassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Every inflate overload ends either here or in the parentless variant, and both use
    // R.layout.fragment_netclass.
    return DataBindingUtil.<FragmentNetclassBinding>inflate(inflater, R.layout.fragment_netclass, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentNetclassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNetclassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The parent is null and attachToRoot is false, so the caller gets an unattached root.
    return DataBindingUtil.<FragmentNetclassBinding>inflate(inflater, R.layout.fragment_netclass, null, false, bindingComponent);
  }

  public static FragmentNetclassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNetclassBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from this layout, and the cast assumes the library returns
    // this binding type.
    return (FragmentNetclassBinding)bind(bindingComponent, view, R.layout.fragment_netclass);
  }
}

/*
 * Gives typed access to the views and variables of the fragment_graduate_home layout. Fifteen
 * final fields hold views by their concrete types, and five @Bindable slots hold four click
 * listeners and one GraduateHome detail. Callers get an instance through inflate or bind and pass
 * data in only through the abstract setters; the subclass implements those setters to record each
 * change and schedule a rebind. The getters return whatever value was last set.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.GraduateHome;
import britetec.com.xinghuo_daying.widget.FlyBanner;

public abstract class FragmentGraduateHomeBinding extends ViewDataBinding {
  @NonNull
  public final FlyBanner homeBanner;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivScanCode;

  @NonNull
  public final RelativeLayout rlComboPrefecture;

  @NonNull
  public final AutoLinearLayout rlDate;

  @NonNull
  public final RelativeLayout rlGraduateHome;

  @NonNull
  public final RelativeLayout rlRecommend;

  @NonNull
  public final AutoRelativeLayout rlTag1;

  @NonNull
  public final TextView tvBook;

  @NonNull
  public final TextView tvDateGraduate;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Protected so that the subclass setters can assign these fields directly. Each one is null
   * until its setter runs, and its getter returns it unchanged.
   */
  @Bindable
  protected View.OnClickListener mLevelClick;

  @Bindable
  protected View.OnClickListener mBookClick;

  @Bindable
  protected GraduateHome mDetail;

  @Bindable
  protected View.OnClickListener mScanClick;

  @Bindable
  protected View.OnClickListener mWorldClick;

  /**
   * Only stores the views it is given. The subclass looks them up in the inflated tree in exactly
   * this parameter order, so reordering the parameters breaks the casts there. _localFieldCount
   * tells the base class how many observable fields to track; the subclass passes 0.
   */
  protected FragmentGraduateHomeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FlyBanner homeBanner, ImageView ivLevel, ImageView ivScanCode,
      RelativeLayout rlComboPrefecture, AutoLinearLayout rlDate, RelativeLayout rlGraduateHome,
      RelativeLayout rlRecommend, AutoRelativeLayout rlTag1, TextView tvBook,
      TextView tvDateGraduate, TextView tvLevel, TextView tvTag1, TextView tvTag2, TextView tvTag3,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeBanner = homeBanner;
    this.ivLevel = ivLevel;
    this.ivScanCode = ivScanCode;
    this.rlComboPrefecture = rlComboPrefecture;
    this.rlDate = rlDate;
    this.rlGraduateHome = rlGraduateHome;
    this.rlRecommend = rlRecommend;
    this.rlTag1 = rlTag1;
    this.tvBook = tvBook;
    this.tvDateGraduate = tvDateGraduate;
    this.tvLevel = tvLevel;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.tvTitle = tvTitle;
  }

  /**
   * The setters are abstract so that the subclass adds its dirty-bit bookkeeping to each one. A
   * null listener is accepted and removes that view's click handler on the next binding pass.
   */
  public abstract void setLevelClick(@Nullable View.OnClickListener levelClick);

  public abstract void setBookClick(@Nullable View.OnClickListener bookClick);

  public abstract void setDetail(@Nullable GraduateHome detail);

  public abstract void setScanClick(@Nullable View.OnClickListener scanClick);

  public abstract void setWorldClick(@Nullable View.OnClickListener worldClick);

  @Nullable
  public View.OnClickListener getLevelClick() {
    return mLevelClick;
  }

  @Nullable
  public View.OnClickListener getBookClick() {
    return mBookClick;
  }

  @Nullable
  public GraduateHome getDetail() {
    return mDetail;
  }

  @Nullable
  public View.OnClickListener getScanClick() {
    return mScanClick;
  }

  @Nullable
  public View.OnClickListener getWorldClick() {
    return mWorldClick;
  }

  /**
   * Same as the four-argument overload, using the process-wide default component from
   * DataBindingUtil.
   */
  @NonNull
  public static FragmentGraduateHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters, and the returned tree is not
   * added to it.
   */
  @NonNull
  public static FragmentGraduateHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentGraduateHomeBinding>inflate(inflater, R.layout.fragment_graduate_home, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, which the next overload does by passing null and false.
   */
  @NonNull
  public static FragmentGraduateHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGraduateHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentGraduateHomeBinding>inflate(inflater, R.layout.fragment_graduate_home, null, false, bindingComponent);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one, again using the default
   * component.
   */
  public static FragmentGraduateHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentGraduateHomeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view came from fragment_graduate_home, because the base bind is looked
    // up with that layout id.
    return (FragmentGraduateHomeBinding)bind(bindingComponent, view, R.layout.fragment_graduate_home);
  }
}

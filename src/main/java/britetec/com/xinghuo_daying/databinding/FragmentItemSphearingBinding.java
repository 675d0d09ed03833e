/*
 * Declares the binding for the sphearing item layout. It holds two views, llParsingAnswers and
 * rvSphOptions, and two bindable strings for the right and wrong answer. Subclasses must supply
 * the two setters, while the getters return the protected fields directly. The static inflate and
 * bind overloads resolve through DataBindingUtil with R.layout.fragment_item_sphearing, using the
 * default DataBindingComponent when none is passed.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The Data Binding class.
 *
 */
public abstract class FragmentItemSphearingBinding extends android.databinding.ViewDataBinding {
  // variables
@Bindable
protected String mRightAnswer;
  /**
   * The wrong-answer text stays null until it is set, and getWrongAnswer returns it exactly as
   * stored.
   */
  @Bindable
protected String mWrongAnswer;

  @NonNull
  public final com.zhy.autolayout.AutoLinearLayout llParsingAnswers;

  @NonNull
  public final android.support.v7.widget.RecyclerView rvSphOptions;

  /**
   * Stores the two views the subclass passes in after mapping. Both are final and are assigned
   * only here.
   */
  protected FragmentItemSphearingBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
    , com.zhy.autolayout.AutoLinearLayout llParsingAnswers
    , android.support.v7.widget.RecyclerView rvSphOptions
  ) {
    super(bindingComponent, root, localFieldCount);
    this.llParsingAnswers = llParsingAnswers;
    this.rvSphOptions = rvSphOptions;
  }

  /**
   * A subclass implements this setter. The matching getter below reads mRightAnswer and does no
   * other work.
   */
  public abstract void setRightAnswer(@Nullable String RightAnswer);
    @Nullable
    public String getRightAnswer() {
      return mRightAnswer;
    }
  public abstract void setWrongAnswer(@Nullable String WrongAnswer);
    @Nullable
    public String getWrongAnswer() {
      return mWrongAnswer;
    }

  /**
   * With attachToRoot false, root only supplies layout parameters and the view is returned
   * unattached.
   */
  @NonNull
  public static FragmentItemSphearingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentItemSphearingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
      return (FragmentItemSphearingBinding) DataBindingUtil.<FragmentItemSphearingBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.fragment_item_sphearing, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentItemSphearingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentItemSphearingBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
      return (FragmentItemSphearingBinding) DataBindingUtil.<FragmentItemSphearingBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.fragment_item_sphearing, null, false, bindingComponent);
  }

  public static FragmentItemSphearingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view rather than inflating one. The cast assumes the view comes from this
   * layout.
   */
  public static FragmentItemSphearingBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (FragmentItemSphearingBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.fragment_item_sphearing);
  }

}

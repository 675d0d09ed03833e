/*
 * Abstract data-binding class for the activity_estimate layout. It declares seven bindable inputs:
 * three listen strings, a number, a hint text, an Estimate model object and a submit click
 * listener. It also holds eight input fields and the binding of an included title layout. Values
 * enter only through the abstract setters a subclass implements, and the getters return whatever
 * was last stored. The static inflate and bind overloads create the binding through
 * DataBindingUtil with this layout's resource id.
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
import android.widget.EditText;

import britetec.com.xinghuo_daying.model.Estimate;

public abstract class ActivityEstimateBinding extends ViewDataBinding {
  /**
   * Each of the bindable fields below is written only through its abstract setter. Each starts as
   * null until that setter is called.
   */
  @Bindable
  protected String mListenOne;
  @Bindable
  protected String mListenTwo;
  @Bindable
  protected String mListenThree;
  @Bindable
  protected String mNumber;
  @Bindable
  protected String mHintSource;
  /**
   * The layout's expressions read this model object. Setting a different instance requires calling
   * setSource again.
   */
  @Bindable
  protected Estimate mSource;
  @Bindable
  protected View.OnClickListener mSubmit;
  /**
   * The eight input fields are assigned once in the constructor, in alphabetical order rather than
   * numeric order.
   */
  @NonNull public final EditText etEstimateEight;
  @NonNull public final EditText etEstimateFive;
  @NonNull public final EditText etEstimateFour;
  @NonNull public final EditText etEstimateOne;
  @NonNull public final EditText etEstimateSeven;
  @NonNull public final EditText etEstimateSix;
  @NonNull public final EditText etEstimateThree;
  @NonNull public final EditText etEstimateTwo;
  /**
   * This is the binding of an included title layout, not a View. The header's views are reached
   * through its fields.
   */
  @NonNull public final LayoutTitleBaseBinding tlEstimateTitle;

  protected ActivityEstimateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText etEstimateEight, EditText etEstimateFive, EditText etEstimateFour,
      EditText etEstimateOne, EditText etEstimateSeven, EditText etEstimateSix,
      EditText etEstimateThree, EditText etEstimateTwo,
      LayoutTitleBaseBinding tlEstimateTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEstimateEight = etEstimateEight;
    this.etEstimateFive = etEstimateFive;
    this.etEstimateFour = etEstimateFour;
    this.etEstimateOne = etEstimateOne;
    this.etEstimateSeven = etEstimateSeven;
    this.etEstimateSix = etEstimateSix;
    this.etEstimateThree = etEstimateThree;
    this.etEstimateTwo = etEstimateTwo;
    this.tlEstimateTitle = tlEstimateTitle;
    // Makes this binding the container of the title binding, so the title's rebinding runs inside
    // this binding's passes.
    setContainedBinding(this.tlEstimateTitle);
  }
  /**
   * Implemented by the generated subclass. The usual pattern stores the value, marks it dirty and
   * defers the view update to the next binding pass.
   */
  public abstract void setListenOne(@Nullable String listenOne);
  @Nullable
  public String getListenOne() {
    return mListenOne;
  }
  public abstract void setListenTwo(@Nullable String listenTwo);
  @Nullable
  public String getListenTwo() {
    return mListenTwo;
  }
  public abstract void setListenThree(@Nullable String listenThree);
  @Nullable
  public String getListenThree() {
    return mListenThree;
  }
  public abstract void setNumber(@Nullable String number);
  @Nullable
  public String getNumber() {
    return mNumber;
  }
  public abstract void setHintSource(@Nullable String hintSource);
  @Nullable
  public String getHintSource() {
    return mHintSource;
  }
  /**
   * A null Estimate is accepted, as the annotation shows.
   */
  public abstract void setSource(@Nullable Estimate source);
  @Nullable
  public Estimate getSource() {
    return mSource;
  }
  /**
   * The listener is attached to a view only on the next binding pass, as with the other setters.
   */
  public abstract void setSubmit(@Nullable View.OnClickListener submit);
  @Nullable
  public View.OnClickListener getSubmit() {
    return mSubmit;
  }

  @NonNull
  public static ActivityEstimateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent; the other convenience overloads do the
    // same.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityEstimateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned view.
    return (ActivityEstimateBinding)DataBindingUtil.<ActivityEstimateBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_estimate, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityEstimateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityEstimateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the caller places getRoot() itself.
    return (ActivityEstimateBinding)DataBindingUtil.<ActivityEstimateBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_estimate, null, false, bindingComponent);
  }
  public static ActivityEstimateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityEstimateBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must have been inflated from activity_estimate, since the base bind resolves the
    // binding by that layout id.
    return (ActivityEstimateBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_estimate);
  }
}

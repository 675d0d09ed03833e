/*
 * Declares the binding surface for the activity_collection_write_trans layout. It holds the
 * included title binding, four bindable variables with getters, and static factories. The setters
 * are abstract; the concrete subclass stores each value, marks it dirty and schedules a rebind,
 * while the getters here only return the stored field. Factory overloads without a
 * DataBindingComponent pass DataBindingUtil's default component, and the overloads without a
 * parent inflate with a null root and do not attach.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.SpecialDetail;

public abstract class ActivityCollectionWriteTransBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleBaseBinding tlCollectionWT;

  @Bindable
  protected SpecialDetail mDetail;

  @Bindable
  protected ObservableBoolean mOpenState;

  @Bindable
  protected View.OnClickListener mShowTranslation;

  /**
   * Boxed, so it can be null; the subclass unboxes null as false.
   */
  @Bindable
  protected Boolean mHaveAny;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the concrete subclass passes 2.
   */
  protected ActivityCollectionWriteTransBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutTitleBaseBinding tlCollectionWT) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tlCollectionWT = tlCollectionWT;
    // Registers the title include as a child binding of this one.
    setContainedBinding(this.tlCollectionWT);
  }

  public abstract void setDetail(@Nullable SpecialDetail Detail);

  @Nullable
  public SpecialDetail getDetail() {
    return mDetail;
  }

  public abstract void setOpenState(@Nullable ObservableBoolean OpenState);

  @Nullable
  public ObservableBoolean getOpenState() {
    return mOpenState;
  }

  public abstract void setShowTranslation(@Nullable View.OnClickListener ShowTranslation);

  @Nullable
  public View.OnClickListener getShowTranslation() {
    return mShowTranslation;
  }

  public abstract void setHaveAny(@Nullable Boolean HaveAny);

  @Nullable
  public Boolean getHaveAny() {
    return mHaveAny;
  }

  @NonNull
  public static ActivityCollectionWriteTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCollectionWriteTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil chooses the binding class from the layout id, so the cast holds for this
    // layout.
    return (ActivityCollectionWriteTransBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_collection_write_trans, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCollectionWriteTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCollectionWriteTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityCollectionWriteTransBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_collection_write_trans, null, false, bindingComponent);
  }

  public static ActivityCollectionWriteTransBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCollectionWriteTransBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Attaches to a view that is already inflated instead of inflating a new one; the view must
    // come from this layout.
    return (ActivityCollectionWriteTransBinding)bind(bindingComponent, view, R.layout.activity_collection_write_trans);
  }
}

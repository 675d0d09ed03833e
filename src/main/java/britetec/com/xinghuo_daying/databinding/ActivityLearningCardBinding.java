/*
 * Holds typed references to the views of the activity_learning_card layout: a TextView, an
 * EditText and an included title binding. It also carries one bindable View.OnClickListener
 * variable. Its setter is abstract, so storing the listener and scheduling a rebind are left to
 * the subclass, while getActive only reads the field. Instances come from the static inflate and
 * bind overloads, each tied to the activity_learning_card layout id.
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
import android.widget.TextView;

public abstract class ActivityLearningCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView btLearncard;

  @NonNull
  public final EditText etLearningcard;

  @NonNull
  public final LayoutTitleBaseBinding tlLearncard;

  /**
   * Written through setActive; it may be null, in which case getActive returns null.
   */
  @Bindable
  protected View.OnClickListener mActive;

  /**
   * Views arrive already located by the subclass; tlLearncard is a nested binding rather than a
   * plain view.
   */
  protected ActivityLearningCardBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView btLearncard, EditText etLearningcard,
      LayoutTitleBaseBinding tlLearncard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLearncard = btLearncard;
    this.etLearningcard = etLearningcard;
    this.tlLearncard = tlLearncard;
    // Routes the title binding's rebind requests through this binding.
    setContainedBinding(this.tlLearncard);
  }

  public abstract void setActive(@Nullable View.OnClickListener Active);

  @Nullable
  public View.OnClickListener getActive() {
    return mActive;
  }

  @NonNull
  public static ActivityLearningCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component, which is null unless one was set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLearningCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityLearningCardBinding)DataBindingUtil.<ActivityLearningCardBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_learning_card, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityLearningCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLearningCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflated detached; the caller adds the root view to a hierarchy.
    return (ActivityLearningCardBinding)DataBindingUtil.<ActivityLearningCardBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_learning_card, null, false, bindingComponent);
  }

  public static ActivityLearningCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLearningCardBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of an inflated activity_learning_card layout.
    return (ActivityLearningCardBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_learning_card);
  }
}

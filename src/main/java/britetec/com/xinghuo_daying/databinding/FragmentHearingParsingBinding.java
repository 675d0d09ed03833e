/*
 * Gives typed entry points for the fragment_hearing_parsing layout, which exposes no views and no
 * variables. Its inflate and bind factories pass the work to DataBindingUtil or to the base bind,
 * always with this layout's id.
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

public abstract class FragmentHearingParsingBinding extends ViewDataBinding {
  /**
   * Only forwards to the base class; the subclass passes 0 observable fields.
   */
  protected FragmentHearingParsingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default component. When attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentHearingParsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHearingParsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentHearingParsingBinding>inflate(inflater, R.layout.fragment_hearing_parsing, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with a null parent and attachToRoot false, through the overload below.
   */
  @NonNull
  public static FragmentHearingParsingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHearingParsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentHearingParsingBinding>inflate(inflater, R.layout.fragment_hearing_parsing, null, false, bindingComponent);
  }

  /**
   * Wraps a view that is already inflated. The cast in the overload below assumes the view came
   * from fragment_hearing_parsing.
   */
  public static FragmentHearingParsingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHearingParsingBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentHearingParsingBinding)bind(bindingComponent, view, R.layout.fragment_hearing_parsing);
  }
}

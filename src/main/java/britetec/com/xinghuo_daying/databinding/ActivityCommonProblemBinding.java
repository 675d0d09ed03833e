/*
 * Declares the bound views of the common-problem layout: an included title-bar binding and a
 * RecyclerView. Static factories inflate activity_common_problem or bind an existing view through
 * DataBindingUtil, and fall back to the default DataBindingComponent when none is passed.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ActivityCommonProblemBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleBaseBinding header;

  @NonNull
  public final RecyclerView rvCommon;

  /**
   * The header is a binding of its own for the included title layout, not a plain view.
   */
  protected ActivityCommonProblemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleBaseBinding header, RecyclerView rvCommon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    // Registers the header as contained in this binding, so a rebind it requests is routed through
    // this binding.
    setContainedBinding(this.header);
    this.rvCommon = rvCommon;
  }

  @NonNull
  public static ActivityCommonProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommonProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return (ActivityCommonProblemBinding)DataBindingUtil.<ActivityCommonProblemBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_common_problem, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCommonProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommonProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent: the view comes back detached, without layout parameters from a parent.
    return (ActivityCommonProblemBinding)DataBindingUtil.<ActivityCommonProblemBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_common_problem, null, false, bindingComponent);
  }

  public static ActivityCommonProblemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCommonProblemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds to a view already inflated from this layout rather than inflating a new one.
    return (ActivityCommonProblemBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_common_problem);
  }
}

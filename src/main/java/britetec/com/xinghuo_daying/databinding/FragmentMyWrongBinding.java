/*
 * Gives typed access to the views of the fragment_my_wrong layout, namely a loading indicator, a
 * check box and a list, plus one click listener named remove. Instances come from the inflate
 * overloads, which create the layout, or from bind, which wraps an existing view. Each overload
 * without a binding component passes DataBindingUtil's default one, and all of them resolve
 * through the same layout id. The subclass implements setRemove and attaches the stored listener
 * to the check box.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.zyao89.view.zloading.ZLoadingView;

import britetec.com.xinghuo_daying.R;

public abstract class FragmentMyWrongBinding extends ViewDataBinding {
  @NonNull
  public final ZLoadingView baseLoading;

  @NonNull
  public final CheckBox cbMyWrong;

  @NonNull
  public final RecyclerView rvMyWrong;

  /**
   * Only the subclass's setRemove sets this field. getRemove returns it as last set, which is null
   * until then.
   */
  @Bindable
  protected View.OnClickListener mRemove;

  /**
   * _localFieldCount is the number of observable fields the parent tracks, and the subclass passes
   * 0.
   */
  protected FragmentMyWrongBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ZLoadingView baseLoading, CheckBox cbMyWrong, RecyclerView rvMyWrong) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLoading = baseLoading;
    this.cbMyWrong = cbMyWrong;
    this.rvMyWrong = rvMyWrong;
  }

  public abstract void setRemove(@Nullable View.OnClickListener remove);

  @Nullable
  public View.OnClickListener getRemove() {
    return mRemove;
  }

  @NonNull
  public static FragmentMyWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentMyWrongBinding>inflate(inflater, R.layout.fragment_my_wrong, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMyWrongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The parent is null and attachToRoot is false, so the new root comes back unattached and the
    // caller must add it where needed.
    return DataBindingUtil.<FragmentMyWrongBinding>inflate(inflater, R.layout.fragment_my_wrong, null, false, bindingComponent);
  }

  public static FragmentMyWrongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMyWrongBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Checks the view against the layout id that inflate uses, and the cast expects this binding
    // type back.
    return (FragmentMyWrongBinding)bind(bindingComponent, view, R.layout.fragment_my_wrong);
  }
}

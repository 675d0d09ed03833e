/*
 * Gives typed access to the views of the activity_pm_word_second layout: a RecyclerView and an
 * included title bar binding. The static inflate methods build the view tree from that layout
 * through DataBindingUtil, and the bind methods wrap a tree that already exists. Both paths end in
 * the concrete subclass constructor, which sets the two final fields once.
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

import britetec.com.xinghuo_daying.R;

public abstract class ActivityPmWordSecondBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rlvSeconds;

  @NonNull
  public final LayoutTitleBaseBinding title;

  protected ActivityPmWordSecondBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, RecyclerView rlvSeconds, LayoutTitleBaseBinding title) {
    super(bindingComponent, root, localFieldCount);
    this.rlvSeconds = rlvSeconds;
    this.title = title;
    // Registering the title as a contained binding makes its rebind requests go to this binding
    // instead of being scheduled on their own, so the title is run from this binding's
    // executeBindings.
    setContainedBinding(this.title);
  }

  @NonNull
  public static ActivityPmWordSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which stays null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPmWordSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityPmWordSecondBinding) DataBindingUtil.<ActivityPmWordSecondBinding>inflate(inflater, R.layout.activity_pm_word_second, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPmWordSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPmWordSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the tree comes back detached, and the caller must add getRoot() to a
    // hierarchy itself.
    return (ActivityPmWordSecondBinding) DataBindingUtil.<ActivityPmWordSecondBinding>inflate(inflater, R.layout.activity_pm_word_second, null, false, component);
  }

  public static ActivityPmWordSecondBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPmWordSecondBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id ties the given view to this binding class, so the view must have been inflated
    // from activity_pm_word_second.
    return (ActivityPmWordSecondBinding)bind(component, view, R.layout.activity_pm_word_second);
  }
}

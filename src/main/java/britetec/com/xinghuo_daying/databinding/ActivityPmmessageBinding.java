/*
 * Gives typed access to the views of the activity_pmmessage layout: the included title bar binding
 * and five TextViews. The inflate methods build the tree from that layout through DataBindingUtil,
 * and the bind methods wrap a tree that is already inflated. Both paths reach the concrete
 * subclass constructor, which sets the six final fields once, so callers can reach each view
 * through its field without looking it up.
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
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;

public abstract class ActivityPmmessageBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleBaseBinding title;

  @NonNull
  public final TextView tvPmCancel;

  @NonNull
  public final TextView tvPmCollege;

  @NonNull
  public final TextView tvPmMajor;

  @NonNull
  public final TextView tvPmPost;

  @NonNull
  public final TextView tvPmTime;

  protected ActivityPmmessageBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, LayoutTitleBaseBinding title, TextView tvPmCancel, TextView tvPmCollege,
      TextView tvPmMajor, TextView tvPmPost, TextView tvPmTime) {
    super(bindingComponent, root, localFieldCount);
    this.title = title;
    // Linking the title as a contained binding sends its rebind requests here, and this binding
    // then runs the title inside its own executeBindings.
    setContainedBinding(this.title);
    this.tvPmCancel = tvPmCancel;
    this.tvPmCollege = tvPmCollege;
    this.tvPmMajor = tvPmMajor;
    this.tvPmPost = tvPmPost;
    this.tvPmTime = tvPmTime;
  }

  @NonNull
  public static ActivityPmmessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPmmessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the new tree joins root, but the returned object is still this
    // binding.
    return (ActivityPmmessageBinding) DataBindingUtil.<ActivityPmmessageBinding>inflate(inflater, R.layout.activity_pmmessage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPmmessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPmmessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the tree is returned detached and the caller must place getRoot() in
    // a hierarchy.
    return (ActivityPmmessageBinding) DataBindingUtil.<ActivityPmmessageBinding>inflate(inflater, R.layout.activity_pmmessage, null, false, component);
  }

  public static ActivityPmmessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPmmessageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id ties the given view to this binding class, so the view has to come from
    // activity_pmmessage.
    return (ActivityPmmessageBinding)bind(component, view, R.layout.activity_pmmessage);
  }
}

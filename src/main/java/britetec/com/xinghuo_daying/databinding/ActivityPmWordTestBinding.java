/*
 * Gives typed access to the views of the activity_pm_word_test layout: an UnDragSeekBar, the
 * included title bar binding, a progress TextView and a SuperViewPager. The inflate methods build
 * the tree from that layout through DataBindingUtil, and the bind methods wrap a tree that is
 * already inflated. Either way, the concrete subclass constructor sets the four final fields once,
 * and callers reach the views only through those fields.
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
import britetec.com.xinghuo_daying.widget.SuperViewPager;
import britetec.com.xinghuo_daying.widget.UnDragSeekBar;

public abstract class ActivityPmWordTestBinding extends ViewDataBinding {
  @NonNull
  public final UnDragSeekBar sbWordTest;

  @NonNull
  public final LayoutTitleBaseBinding title;

  @NonNull
  public final TextView tvTestProgress;

  @NonNull
  public final SuperViewPager vpWordTest;

  protected ActivityPmWordTestBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, UnDragSeekBar sbWordTest, LayoutTitleBaseBinding title,
      TextView tvTestProgress, SuperViewPager vpWordTest) {
    super(bindingComponent, root, localFieldCount);
    this.sbWordTest = sbWordTest;
    this.title = title;
    // Linking the title as a contained binding sends its rebind requests to this binding, which
    // then runs the title inside its own executeBindings. It has to follow the assignment so that
    // the field is already set.
    setContainedBinding(this.title);
    this.tvTestProgress = tvTestProgress;
    this.vpWordTest = vpWordTest;
  }

  @NonNull
  public static ActivityPmWordTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the component set with DataBindingUtil.setDefaultComponent, which is null when
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPmWordTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true, the new tree is added to root, but the return value is still this
    // binding, not root.
    return (ActivityPmWordTestBinding) DataBindingUtil.<ActivityPmWordTestBinding>inflate(inflater, R.layout.activity_pm_word_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPmWordTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPmWordTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the returned root is detached and has to be placed in a
    // hierarchy by the caller.
    return (ActivityPmWordTestBinding) DataBindingUtil.<ActivityPmWordTestBinding>inflate(inflater, R.layout.activity_pm_word_test, null, false, component);
  }

  public static ActivityPmWordTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPmWordTestBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id is what ties the given view to this binding class, so the view must come from
    // activity_pm_word_test.
    return (ActivityPmWordTestBinding)bind(component, view, R.layout.activity_pm_word_test);
  }
}

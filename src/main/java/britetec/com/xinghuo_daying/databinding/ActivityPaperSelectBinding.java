/*
 * Declares the binding for a layout with a RecyclerView and an included title bar, and the static
 * inflate and bind entry points for that layout. The overloads without a component pass
 * DataBindingUtil's default component.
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

public abstract class ActivityPaperSelectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPsContent;

  @NonNull
  public final LayoutTitleBaseBinding tlPsTitle;

  /**
   * setContainedBinding links the included title binding to this one, so the title's bindings are
   * handled along with this binding's.
   */
  protected ActivityPaperSelectBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvPsContent, LayoutTitleBaseBinding tlPsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPsContent = rvPsContent;
    this.tlPsTitle = tlPsTitle;
    setContainedBinding(this.tlPsTitle);
  }

  @NonNull
  public static ActivityPaperSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPaperSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it.
    return DataBindingUtil.<ActivityPaperSelectBinding>inflate(inflater, R.layout.activity_paper_select, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPaperSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPaperSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the view is inflated without parent layout parameters and is left
    // unattached.
    return DataBindingUtil.<ActivityPaperSelectBinding>inflate(inflater, R.layout.activity_paper_select, null, false, bindingComponent);
  }

  public static ActivityPaperSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPaperSelectBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes that the view was inflated from activity_paper_select.
    return (ActivityPaperSelectBinding)bind(bindingComponent, view, R.layout.activity_paper_select);
  }
}

/*
 * Declares the typed view holder for activity_wrong_book, with three fields: a TabLayout, the
 * included title binding and a ViewPager; it has no bindable variables. Static inflate and bind
 * factories pass R.layout.activity_wrong_book to DataBindingUtil or ViewDataBinding.bind and cast
 * the result to this abstract type.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britetec.com.xinghuo_daying.R;

public abstract class ActivityWrongBookBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabWrongBook;

  @NonNull
  public final LayoutTitleBaseBinding tlWrongBook;

  @NonNull
  public final ViewPager vpWrongBook;

  protected ActivityWrongBookBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TabLayout tabWrongBook, LayoutTitleBaseBinding tlWrongBook,
      ViewPager vpWrongBook) {
    super(bindingComponent, root, localFieldCount);
    this.tabWrongBook = tabWrongBook;
    this.tlWrongBook = tlWrongBook;
    // Links the included title binding to this one as its container, so tlWrongBook must be
    // assigned first.
    setContainedBinding(this.tlWrongBook);
    this.vpWrongBook = vpWrongBook;
  }

  @NonNull
  public static ActivityWrongBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWrongBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil returns the binding class registered for this layout
    // id.
    return (ActivityWrongBookBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_wrong_book, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityWrongBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWrongBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching; the caller adds the root view itself.
    return (ActivityWrongBookBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_wrong_book, null, false, bindingComponent);
  }

  public static ActivityWrongBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWrongBookBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an existing view, which must come from activity_wrong_book.
    return (ActivityWrongBookBinding)bind(bindingComponent, view, R.layout.activity_wrong_book);
  }
}

/*
 * Gives typed access to the fragment_netclass_comment layout, whose only exposed view is the
 * comment RecyclerView. Callers get an instance through an inflate or bind overload. Each overload
 * funnels into DataBindingUtil with the layout id and either the default or a supplied
 * DataBindingComponent. The concrete subclass does the view lookup and passes the found
 * RecyclerView up to the constructor.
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

public abstract class FragmentNetclassCommentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcvComment;

  /**
   * Stores the RecyclerView the subclass located. localFieldCount is the number of observable
   * fields the subclass will watch; it is passed straight to ViewDataBinding.
   */
  protected FragmentNetclassCommentBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, RecyclerView rcvComment) {
    super(bindingComponent, root, localFieldCount);
    this.rcvComment = rcvComment;
  }

  @NonNull
  public static FragmentNetclassCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so callers that need no custom binding adapters can
    // skip that argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNetclassCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentNetclassCommentBinding)DataBindingUtil.<FragmentNetclassCommentBinding>inflate(inflater, R.layout.fragment_netclass_comment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentNetclassCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNetclassCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and attachToRoot false, so the layout is inflated detached and the
    // caller must add binding.getRoot() to a hierarchy itself.
    return (FragmentNetclassCommentBinding)DataBindingUtil.<FragmentNetclassCommentBinding>inflate(inflater, R.layout.fragment_netclass_comment, null, false, bindingComponent);
  }

  public static FragmentNetclassCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNetclassCommentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when the view is the root of a fragment_netclass_comment layout.
    return (FragmentNetclassCommentBinding)bind(bindingComponent, view, R.layout.fragment_netclass_comment);
  }
}

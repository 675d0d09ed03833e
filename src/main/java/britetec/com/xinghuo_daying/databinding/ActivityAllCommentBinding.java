/*
 * Holds the comment input, the layout around it and the list, plus two click listeners for leaving
 * and sending. The listeners sit in protected fields that the implementing class is left to fill
 * through the abstract setters, and the getters return whatever is held there, null before any
 * set. Inflating or binding returns the implementation that DataBindingUtil picks for this layout.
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

/** Typed view access for one inflated copy of R.layout.activity_all_comment. All comments of a course, with the box to write one. */
public abstract class ActivityAllCommentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etAllComment;

  @NonNull
  public final android.widget.LinearLayout llAllComment;

  @NonNull
  public final android.support.v7.widget.RecyclerView rcyAllComment;

  /**
   * Stays null until setExit is called on the implementation.
   */
  @Nullable
  protected android.view.View.OnClickListener mExit;

  @Nullable
  protected android.view.View.OnClickListener mSend;

  /**
   * The views arrive already found by the implementation's constructor; this constructor only
   * keeps them.
   */
  protected ActivityAllCommentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.EditText etAllComment, android.widget.LinearLayout llAllComment, android.support.v7.widget.RecyclerView rcyAllComment) {
    super(bindingComponent, root, localFieldCount);
    this.etAllComment = etAllComment;
    this.llAllComment = llAllComment;
    this.rcyAllComment = rcyAllComment;
  }

  /**
   * Implemented by the concrete binding; getExit reads mExit, which that implementation is left to
   * fill.
   */
  public abstract void setExit(@Nullable android.view.View.OnClickListener exit);

  @Nullable
  public android.view.View.OnClickListener getExit() {
    return mExit;
  }

  public abstract void setSend(@Nullable android.view.View.OnClickListener send);

  @Nullable
  public android.view.View.OnClickListener getSend() {
    return mSend;
  }

  @NonNull
  public static ActivityAllCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAllCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // root lends layout parameters, and when attachToRoot is true the new view is added to it.
    return (ActivityAllCommentBinding)DataBindingUtil.<ActivityAllCommentBinding>inflate(inflater, R.layout.activity_all_comment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAllCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAllCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the returned root view is not attached anywhere.
    return (ActivityAllCommentBinding)DataBindingUtil.<ActivityAllCommentBinding>inflate(inflater, R.layout.activity_all_comment, null, false, bindingComponent);
  }

  public static ActivityAllCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from activity_all_comment instead of creating a new one.
   */
  public static ActivityAllCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityAllCommentBinding)bind(bindingComponent, view, R.layout.activity_all_comment);
  }
}

/*
 * Declares the bound views of the comment-submit layout together with four click-listener
 * variables: exit, submit, emoji and picture. The listener fields are @Bindable and protected and
 * can be read through the getters here. Their setters are abstract, so the concrete subclass
 * stores the value, marks it dirty and schedules a rebind. Static factories inflate
 * activity_comment_submit or bind an existing view, and use the default DataBindingComponent when
 * none is given.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public abstract class ActivityCommentSubmitBinding extends ViewDataBinding {
  /**
   * The four listeners start null and only reach their views once a subclass setter has run and a
   * binding pass follows.
   */
  @Bindable
  protected View.OnClickListener mExit;

  @Bindable
  protected View.OnClickListener mSubmit;

  @Bindable
  protected View.OnClickListener mEmoji;

  @Bindable
  protected View.OnClickListener mPicture;

  /**
   * The view fields are final and are filled once by the constructor from the slots the subclass
   * mapped.
   */
  @NonNull
  public final EditText etCommentSubmit;

  @NonNull
  public final ImageView ivSubmitEmoji;

  @NonNull
  public final ImageView ivSubmitPicture;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rlCommentSubmit;

  @NonNull
  public final RecyclerView rvCommentImages;

  @NonNull
  public final RecyclerView rvSubmitEmoji;

  /**
   * _localFieldCount is the number of observed fields the subclass registers; it passes zero
   * because this layout observes nothing.
   */
  protected ActivityCommentSubmitBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText etCommentSubmit, ImageView ivSubmitEmoji, ImageView ivSubmitPicture,
      RelativeLayout relativeLayout, RelativeLayout rlCommentSubmit, RecyclerView rvCommentImages,
      RecyclerView rvSubmitEmoji) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCommentSubmit = etCommentSubmit;
    this.ivSubmitEmoji = ivSubmitEmoji;
    this.ivSubmitPicture = ivSubmitPicture;
    this.relativeLayout = relativeLayout;
    this.rlCommentSubmit = rlCommentSubmit;
    this.rvCommentImages = rvCommentImages;
    this.rvSubmitEmoji = rvSubmitEmoji;
  }

  /**
   * The subclass stores the listener, flags it dirty, notifies observers and requests a rebind;
   * the same holds for the other three setters.
   */
  public abstract void setExit(@Nullable View.OnClickListener exit);

  @Nullable
  public View.OnClickListener getExit() {
    return mExit;
  }

  public abstract void setSubmit(@Nullable View.OnClickListener submit);

  @Nullable
  public View.OnClickListener getSubmit() {
    return mSubmit;
  }

  public abstract void setEmoji(@Nullable View.OnClickListener emoji);

  @Nullable
  public View.OnClickListener getEmoji() {
    return mEmoji;
  }

  public abstract void setPicture(@Nullable View.OnClickListener picture);

  @Nullable
  public View.OnClickListener getPicture() {
    return mPicture;
  }

  @NonNull
  public static ActivityCommentSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommentSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters.
    return (ActivityCommentSubmitBinding)DataBindingUtil.<ActivityCommentSubmitBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_comment_submit, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCommentSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommentSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the view is returned detached.
    return (ActivityCommentSubmitBinding)DataBindingUtil.<ActivityCommentSubmitBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_comment_submit, null, false, bindingComponent);
  }

  public static ActivityCommentSubmitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCommentSubmitBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityCommentSubmitBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_comment_submit);
  }
}

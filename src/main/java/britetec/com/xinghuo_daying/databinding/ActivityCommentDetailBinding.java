/*
 * Declares the binding for the activity_comment_detail layout. It exposes public references to the
 * layout's views, two included bindings (a comment item and a title bar), four bindable
 * click-listener variables with getters, and static inflate and bind factories. The constructor
 * receives every view and child binding from a subclass and registers both includes as child
 * bindings. The setters are abstract, and each getter only returns the stored listener. Overloads
 * without a DataBindingComponent use DataBindingUtil's default component.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;

public abstract class ActivityCommentDetailBinding extends ViewDataBinding {
  @NonNull
  public final ItemCommentBinding clComment;

  @NonNull
  public final EditText etNewsDetailComment;

  @NonNull
  public final ImageView ivNewsDetailEmoji;

  @NonNull
  public final RelativeLayout rlNewsDetailBackground;

  @NonNull
  public final RecyclerView rvCommentEmoji;

  @NonNull
  public final RecyclerView rvCommentList;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final SwipeRefreshLayout stlCommentList;

  /**
   * Binding of the included title bar, also registered as a child.
   */
  @NonNull
  public final LayoutTitleBaseBinding tlComment;

  @NonNull
  public final TextView tvCommentSubmit;

  @NonNull
  public final TextView tvNewsDetailPublish;

  /**
   * Each listener field stays null, as Java leaves it, until a setter assigns it.
   */
  @Bindable
  protected View.OnClickListener mCommentClick;

  @Bindable
  protected View.OnClickListener mEmojiClick;

  @Bindable
  protected View.OnClickListener mEmptyClick;

  @Bindable
  protected View.OnClickListener mSubmitClick;

  /**
   * Each argument is stored as given; the two binding arguments also go to setContainedBinding,
   * which ties them to this binding as children.
   */
  protected ActivityCommentDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ItemCommentBinding clComment, EditText etNewsDetailComment,
      ImageView ivNewsDetailEmoji, RelativeLayout rlNewsDetailBackground,
      RecyclerView rvCommentEmoji, RecyclerView rvCommentList, RecyclerView rvImage,
      SwipeRefreshLayout stlCommentList, LayoutTitleBaseBinding tlComment, TextView tvCommentSubmit,
      TextView tvNewsDetailPublish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clComment = clComment;
    // Must follow the assignment so that the registered child is the stored field.
    setContainedBinding(this.clComment);
    this.etNewsDetailComment = etNewsDetailComment;
    this.ivNewsDetailEmoji = ivNewsDetailEmoji;
    this.rlNewsDetailBackground = rlNewsDetailBackground;
    this.rvCommentEmoji = rvCommentEmoji;
    this.rvCommentList = rvCommentList;
    this.rvImage = rvImage;
    this.stlCommentList = stlCommentList;
    this.tlComment = tlComment;
    setContainedBinding(this.tlComment);
    this.tvCommentSubmit = tvCommentSubmit;
    this.tvNewsDetailPublish = tvNewsDetailPublish;
  }

  public abstract void setCommentClick(@Nullable View.OnClickListener CommentClick);

  @Nullable
  public View.OnClickListener getCommentClick() {
    return mCommentClick;
  }

  public abstract void setEmojiClick(@Nullable View.OnClickListener EmojiClick);

  @Nullable
  public View.OnClickListener getEmojiClick() {
    return mEmojiClick;
  }

  public abstract void setEmptyClick(@Nullable View.OnClickListener EmptyClick);

  @Nullable
  public View.OnClickListener getEmptyClick() {
    return mEmptyClick;
  }

  public abstract void setSubmitClick(@Nullable View.OnClickListener SubmitClick);

  @Nullable
  public View.OnClickListener getSubmitClick() {
    return mSubmitClick;
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated view is added to root; either way the result is cast to
    // this binding type.
    return (ActivityCommentDetailBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_comment_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflated with no parent and not attached, so the root view gets no layout params from a
    // parent.
    return (ActivityCommentDetailBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_comment_detail, null, false, bindingComponent);
  }

  public static ActivityCommentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCommentDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view that is already inflated from activity_comment_detail instead of inflating a
    // new one.
    return (ActivityCommentDetailBinding)bind(bindingComponent, view, R.layout.activity_comment_detail);
  }
}

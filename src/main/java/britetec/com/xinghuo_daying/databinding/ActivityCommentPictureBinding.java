/*
 * Declares the two bound views of the comment-picture layout, a caption TextView and a ViewPager,
 * along with static factories that inflate that layout or bind an existing view. Every factory
 * passes the layout resource activity_comment_picture to DataBindingUtil or to the base class
 * bind. The overloads without a DataBindingComponent use the default component.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class ActivityCommentPictureBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCommentPicture;

  @NonNull
  public final ViewPager vpCommentPicture;

  /**
   * The subclass passes in the views it mapped from the layout; _localFieldCount is the number of
   * observed fields, which is zero for this layout.
   */
  protected ActivityCommentPictureBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvCommentPicture, ViewPager vpCommentPicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCommentPicture = tvCommentPicture;
    this.vpCommentPicture = vpCommentPicture;
  }

  @NonNull
  public static ActivityCommentPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommentPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return (ActivityCommentPictureBinding)DataBindingUtil.<ActivityCommentPictureBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_comment_picture, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCommentPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommentPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the inflated view comes back detached, without layout parameters from
    // a parent.
    return (ActivityCommentPictureBinding)DataBindingUtil.<ActivityCommentPictureBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_comment_picture, null, false, bindingComponent);
  }

  public static ActivityCommentPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCommentPictureBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (ActivityCommentPictureBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_comment_picture);
  }
}

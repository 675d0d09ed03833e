/*
 * Gives typed access to the views of the item_net_calss layout and to one bindable NetworkCourse,
 * and creates bindings either by inflating that layout or by wrapping an existing view. Every
 * inflate overload ends in DataBindingUtil.inflate with R.layout.item_net_calss, filling in the
 * default component when none is passed. Both bind overloads end in ViewDataBinding.bind with the
 * same layout id. A subclass supplies the views through the constructor and implements setData,
 * and getData returns the value setData stored.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.NetworkCourse;

public abstract class ItemNetCalssBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIconPlay;
  @NonNull
  public final SimpleDraweeView ivNetImg;
  @NonNull
  public final ImageView ivNetTypeMyNetClass;
  @NonNull
  public final ImageView ivStateMyNetClass;
  @NonNull
  public final RelativeLayout rlDetailNetClass;
  @NonNull
  public final TextView tvNetTeacher;
  @NonNull
  public final TextView tvNetTime;
  @NonNull
  public final TextView tvNetTitle;
  @NonNull
  public final TextView tvNotStart;
  @NonNull
  public final TextView tvPlayBack;
  /**
   * Current course for this row. It is written only through a subclass setData, so it stays null
   * until that is called, and getData hands it back unchanged.
   */
  @Bindable
  protected NetworkCourse mData;

  /**
   * Each view argument is stored in the field of the same name, so a subclass must pass them in
   * exactly this order. The fields are final, so the views cannot be swapped after construction.
   */
  protected ItemNetCalssBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIconPlay, SimpleDraweeView ivNetImg,
      ImageView ivNetTypeMyNetClass, ImageView ivStateMyNetClass, RelativeLayout rlDetailNetClass,
      TextView tvNetTeacher, TextView tvNetTime, TextView tvNetTitle, TextView tvNotStart,
      TextView tvPlayBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIconPlay = ivIconPlay;
    this.ivNetImg = ivNetImg;
    this.ivNetTypeMyNetClass = ivNetTypeMyNetClass;
    this.ivStateMyNetClass = ivStateMyNetClass;
    this.rlDetailNetClass = rlDetailNetClass;
    this.tvNetTeacher = tvNetTeacher;
    this.tvNetTime = tvNetTime;
    this.tvNetTitle = tvNetTitle;
    this.tvNotStart = tvNotStart;
    this.tvPlayBack = tvPlayBack;
  }

  public abstract void setData(@Nullable NetworkCourse data);

  @Nullable
  public NetworkCourse getData() {
    return mData;
  }

  @NonNull
  public static ItemNetCalssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default DataBindingComponent, which may be null if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNetCalssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemNetCalssBinding>inflate(inflater, R.layout.item_net_calss, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemNetCalssBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNetCalssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false the row is not added anywhere, and LayoutInflater
    // ignores any layout params on the layout's root element.
    return DataBindingUtil.<ItemNetCalssBinding>inflate(inflater, R.layout.item_net_calss, null, false, bindingComponent);
  }

  public static ItemNetCalssBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemNetCalssBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The result is cast to this type, so the view passed in is expected to be the root of an
    // item_net_calss layout.
    return (ItemNetCalssBinding)bind(bindingComponent, view, R.layout.item_net_calss);
  }
}

/*
 * Declares the views and bindable variables of the word-detail layout, along with static methods
 * to inflate or bind it. Subclasses supply the setters; the getters here return whatever those
 * setters last stored in the protected fields. The constructor registers the included title-bar
 * binding as contained. Every inflate or bind call resolves to the activity_word_detail layout,
 * using either a given binding component or the default one.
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
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.NewWord;

public abstract class ActivityWordDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding tlWordDetail;

  @NonNull
  public final TextView tvWordDetail;

  @NonNull
  public final TextView tvWordTag1;

  @NonNull
  public final TextView tvWordTag2;

  @NonNull
  public final TextView tvWordTag3;

  /**
   * Six bindable variables: four click listeners, the word shown and a position string; each stays
   * null until its setter runs.
   */
  @Bindable
  protected View.OnClickListener mNext;

  @Bindable
  protected View.OnClickListener mPrevious;

  @Bindable
  protected View.OnClickListener mCatalog;

  @Bindable
  protected NewWord mDetail;

  @Bindable
  protected View.OnClickListener mPlay;

  @Bindable
  protected String mPosition;

  protected ActivityWordDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPlay, ImageView ivRightIcon,
      britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding tlWordDetail,
      TextView tvWordDetail, TextView tvWordTag1, TextView tvWordTag2, TextView tvWordTag3) {
    // _localFieldCount tells the base class how many observed fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlay = ivPlay;
    this.ivRightIcon = ivRightIcon;
    this.tlWordDetail = tlWordDetail;
    // Marks the included title-bar binding as contained in this binding.
    setContainedBinding(this.tlWordDetail);
    this.tvWordDetail = tvWordDetail;
    this.tvWordTag1 = tvWordTag1;
    this.tvWordTag2 = tvWordTag2;
    this.tvWordTag3 = tvWordTag3;
  }

  /**
   * Abstract, so the layout-specific subclass can record its dirty bit and request a rebind;
   * getNext only reads the stored field.
   */
  public abstract void setNext(@Nullable View.OnClickListener Next);

  @Nullable
  public View.OnClickListener getNext() {
    return mNext;
  }

  public abstract void setPrevious(@Nullable View.OnClickListener Previous);

  @Nullable
  public View.OnClickListener getPrevious() {
    return mPrevious;
  }

  public abstract void setCatalog(@Nullable View.OnClickListener Catalog);

  @Nullable
  public View.OnClickListener getCatalog() {
    return mCatalog;
  }

  public abstract void setDetail(@Nullable NewWord Detail);

  @Nullable
  public NewWord getDetail() {
    return mDetail;
  }

  public abstract void setPlay(@Nullable View.OnClickListener Play);

  @Nullable
  public View.OnClickListener getPlay() {
    return mPlay;
  }

  public abstract void setPosition(@Nullable String Position);

  @Nullable
  public String getPosition() {
    return mPosition;
  }

  @NonNull
  public static ActivityWordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityWordDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_word_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityWordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and does not attach the view.
    return (ActivityWordDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_word_detail, null, false, bindingComponent);
  }

  public static ActivityWordDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWordDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view that is already inflated; the cast assumes the view came from
    // activity_word_detail.
    return (ActivityWordDetailBinding)bind(bindingComponent, view, R.layout.activity_word_detail);
  }
}

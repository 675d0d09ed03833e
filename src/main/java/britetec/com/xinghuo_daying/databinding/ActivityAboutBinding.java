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

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final TextView copyright;

  @NonNull
  public final LayoutTitleBaseBinding header;

  @NonNull
  public final ImageView ivIcon;

  /**
   * String that the subclass copies into a text view on rebind. It may be null.
   */
  @Bindable
  protected String mData;

  /**
   * Listener that the subclass attaches to the icon. Null is accepted.
   */
  @Bindable
  protected View.OnClickListener mDevelop;

  protected ActivityAboutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView copyright, LayoutTitleBaseBinding header, ImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copyright = copyright;
    this.header = header;
    // Links the included title binding to this one so its reported changes are observed here.
    setContainedBinding(this.header);
    this.ivIcon = ivIcon;
  }

  public abstract void setData(@Nullable String data);

  @Nullable
  public String getData() {
    return mData;
  }

  public abstract void setDevelop(@Nullable View.OnClickListener develop);

  @Nullable
  public View.OnClickListener getDevelop() {
    return mDevelop;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_about, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the returned root is not attached and the caller
    // must add it to a view group.
    return DataBindingUtil.<ActivityAboutBinding>inflate(inflater, R.layout.activity_about, null, false, bindingComponent);
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAboutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the view having been inflated from activity_about.
    return (ActivityAboutBinding)bind(bindingComponent, view, R.layout.activity_about);
  }
}

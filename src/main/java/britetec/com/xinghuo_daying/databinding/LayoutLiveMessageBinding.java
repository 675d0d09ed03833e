/*
 * Abstract binding for layout_live_message that holds the four views app code reaches directly,
 * along with the last time, user name and content values. The implementing class writes those
 * values to the name, time and content views. The static inflate and bind methods go through
 * DataBindingUtil, which creates the binding for this layout. The overloads without a component
 * pass DataBindingUtil's default component.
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

/** Typed view access for one inflated copy of R.layout.layout_live_message. One chat message of others: avatar, role badges, time, name and text. */
public abstract class LayoutLiveMessageBinding extends ViewDataBinding {
  /**
   * Of these public views, executeBindings writes only liveMessageTime; liveMessagePublicher,
   * liveMessageTeacher and liveUserIcon are left to callers to fill.
   */
  @NonNull
  public final android.widget.TextView liveMessagePublicher;

  @NonNull
  public final android.widget.TextView liveMessageTeacher;

  @NonNull
  public final android.widget.TextView liveMessageTime;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView liveUserIcon;

  /**
   * These hold the last values given to the setters; the getters return them as they are, and each
   * is null until set.
   */
  @Nullable
  protected String mTime;

  @Nullable
  protected String mUserName;

  @Nullable
  protected java.lang.CharSequence mContent;

  /**
   * localFieldCount is the number of observable fields the binding tracks; the implementing class
   * passes 0.
   */
  protected LayoutLiveMessageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.TextView liveMessagePublicher, android.widget.TextView liveMessageTeacher, android.widget.TextView liveMessageTime, com.facebook.drawee.view.SimpleDraweeView liveUserIcon) {
    super(bindingComponent, root, localFieldCount);
    this.liveMessagePublicher = liveMessagePublicher;
    this.liveMessageTeacher = liveMessageTeacher;
    this.liveMessageTime = liveMessageTime;
    this.liveUserIcon = liveUserIcon;
  }

  public abstract void setTime(@Nullable String time);

  @Nullable
  public String getTime() {
    return mTime;
  }

  public abstract void setUserName(@Nullable String userName);

  @Nullable
  public String getUserName() {
    return mUserName;
  }

  public abstract void setContent(@Nullable java.lang.CharSequence content);

  @Nullable
  public java.lang.CharSequence getContent() {
    return mContent;
  }

  @NonNull
  public static LayoutLiveMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLiveMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (LayoutLiveMessageBinding)DataBindingUtil.<LayoutLiveMessageBinding>inflate(inflater, R.layout.layout_live_message, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutLiveMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root gets no layout params from a parent and must be
   * added by the caller.
   */
  @NonNull
  public static LayoutLiveMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (LayoutLiveMessageBinding)DataBindingUtil.<LayoutLiveMessageBinding>inflate(inflater, R.layout.layout_live_message, null, false, bindingComponent);
  }

  public static LayoutLiveMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from layout_live_message instead of inflating a new copy.
   */
  public static LayoutLiveMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (LayoutLiveMessageBinding)bind(bindingComponent, view, R.layout.layout_live_message);
  }
}

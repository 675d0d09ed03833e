/*
 * Gives typed access to one live chat row: an avatar view reached by id, plus three stored values
 * for the time, the user name and the message content. The setters are abstract and left to a
 * subclass, while each getter returns its field as last stored. Static factories inflate
 * layout_live_chat_self or wrap a view already built from it.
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

/** Typed view access for one inflated copy of R.layout.layout_live_chat_self. One chat message of the user: avatar, time, name and text. */
public abstract class LayoutLiveChatSelfBinding extends ViewDataBinding {
  /**
   * Typed as Fresco's SimpleDraweeView, so an image can be set on it by URI.
   */
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView liveUserIcon1;

  @Nullable
  protected String mTime;

  @Nullable
  protected String mUserName;

  /**
   * The content is a CharSequence rather than a String, so styled text such as a Spanned can be
   * stored.
   */
  @Nullable
  protected java.lang.CharSequence mContent;

  /**
   * The avatar view comes from the subclass's mapped views and stays fixed for the binding's
   * lifetime.
   */
  protected LayoutLiveChatSelfBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, com.facebook.drawee.view.SimpleDraweeView liveUserIcon1) {
    super(bindingComponent, root, localFieldCount);
    this.liveUserIcon1 = liveUserIcon1;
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
  public static LayoutLiveChatSelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLiveChatSelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The explicit type argument and the cast both name this class; the layout id decides which
    // binding class DataBindingUtil creates.
    return (LayoutLiveChatSelfBinding)DataBindingUtil.<LayoutLiveChatSelfBinding>inflate(inflater, R.layout.layout_live_chat_self, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutLiveChatSelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLiveChatSelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // No parent is used and the root is not attached, so the caller adds getRoot() where it is
    // needed.
    return (LayoutLiveChatSelfBinding)DataBindingUtil.<LayoutLiveChatSelfBinding>inflate(inflater, R.layout.layout_live_chat_self, null, false, bindingComponent);
  }

  public static LayoutLiveChatSelfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutLiveChatSelfBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view inflated from this layout, with the layout id selecting the binding class.
    return (LayoutLiveChatSelfBinding)bind(bindingComponent, view, R.layout.layout_live_chat_self);
  }
}

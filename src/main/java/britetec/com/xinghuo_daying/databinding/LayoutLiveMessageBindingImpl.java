/*
 * Writes the time, user name and content of layout_live_message into their text views, with one
 * dirty bit per variable in mDirtyFlags. Setters store the value, set the bit, notify property
 * listeners and request a rebind. executeBindings takes and clears the bits under the lock and
 * updates only the marked views. The two badge views, the time view and the avatar go to the
 * superclass as public fields, while the name and content views stay private, so app code changes
 * them only through the setters.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import britetec.com.xinghuo_daying.BR;
import britetec.com.xinghuo_daying.R;

/** Sets each variable's value on its view when the variable changes; nothing is observed. */
public class LayoutLiveMessageBindingImpl extends LayoutLiveMessageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sets the slot order for mapBindings: slot 0 is the root, the ids fill slots 1 to 6, and the
    // constructor's casts depend on this order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.live_message_publicher, 1);
    sViewsWithIds.put(R.id.live_message_teacher, 2);
    sViewsWithIds.put(R.id.live_message_time, 3);
    sViewsWithIds.put(R.id.live_user_icon, 4);
    sViewsWithIds.put(R.id.live_message_name, 5);
    sViewsWithIds.put(R.id.live_message_content, 6);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView liveMessageName;
  @NonNull
  private final android.widget.TextView liveMessageContent;

  public LayoutLiveMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for 7 slots: the root plus six views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private LayoutLiveMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.liveMessageName = (android.widget.TextView) bindings[5];
    this.liveMessageContent = (android.widget.TextView) bindings[6];
    setRootTag(root);
    // Marks all variables dirty so the first pass writes every text view, showing empty text where
    // a value is still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0xfL;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Unknown ids return false so the caller can tell the variable does not belong to this layout;
    // a value of the wrong type throws ClassCastException.
    if (BR.time == variableId) {
      setTime((String) variable);
      return true;
    }
    if (BR.userName == variableId) {
      setUserName((String) variable);
      return true;
    }
    if (BR.content == variableId) {
      setContent((java.lang.CharSequence) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setTime(@Nullable String time) {
    this.mTime = time;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.time);
    super.requestRebind();
  }

  @Override
  public void setUserName(@Nullable String userName) {
    this.mUserName = userName;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.userName);
    super.requestRebind();
  }

  @Override
  public void setContent(@Nullable java.lang.CharSequence content) {
    this.mContent = content;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.content);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // mTime goes to the public liveMessageTime view, the only one of the four public views that
      // this pass writes.
      this.liveMessageTime.setText(mTime);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.liveMessageName.setText(mUserName);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.liveMessageContent.setText(mContent);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}

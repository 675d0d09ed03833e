/*
 * Wires two click listeners from the activity onto the comment screen's layout. setExit and
 * setSend store a listener, set its dirty bit and schedule a rebind; executeBindings later copies
 * each stored listener onto the back row or the send text. The setters and the rebind pass share
 * the dirty flags and only read or write them under the binding's own lock. The constructor maps
 * the inflated views into a six-slot array and keeps the root, back row and send text. It then
 * marks everything dirty, so the first pass applies both listeners, even null ones.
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
public class ActivityAllCommentBindingImpl extends ActivityAllCommentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 of the binding array is the root, and each listed id takes the slot given here. The
    // constructor casts the views by these slots.
    sViewsWithIds.put(R.id.et_allComment, 1);
    sViewsWithIds.put(R.id.ll_all_comment, 2);
    sViewsWithIds.put(R.id.rcy_all_comment, 3);
    sViewsWithIds.put(R.id.rl_back, 4);
    sViewsWithIds.put(R.id.tv_send_comment, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.RelativeLayout rlBack;
  @NonNull
  private final android.widget.TextView tvSendComment;

  public ActivityAllCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ActivityAllCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.support.v7.widget.RecyclerView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rlBack = (android.widget.RelativeLayout) bindings[4];
    this.tvSendComment = (android.widget.TextView) bindings[5];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x7 sets the exit bit 0x1, the send bit 0x2 and one more bit, so the next pass rebinds
      // both listeners.
      mDirtyFlags = 0x7L;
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
    if (BR.exit == variableId) {
      setExit((android.view.View.OnClickListener) variable);
      return true;
    }
    if (BR.send == variableId) {
      setSend((android.view.View.OnClickListener) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setExit(@Nullable android.view.View.OnClickListener exit) {
    this.mExit = exit;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.exit);
    super.requestRebind();
  }

  @Override
  public void setSend(@Nullable android.view.View.OnClickListener send) {
    this.mSend = send;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.send);
    super.requestRebind();
  }

  /**
   * The super call passes 0 local fields, so no change report is ever accepted here.
   */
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
    // Only changed listeners are reapplied. After setSend alone the flags are 0x2, so only
    // tvSendComment is updated.
    if ((dirtyFlags & 0x1L) != 0) {
      this.rlBack.setOnClickListener(mExit);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.tvSendComment.setOnClickListener(mSend);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}

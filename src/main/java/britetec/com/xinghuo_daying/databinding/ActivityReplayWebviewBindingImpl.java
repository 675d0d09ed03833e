/*
 * Builds the replay screen's binding from a 4-slot scan and writes the title into a private text
 * view. setTitle stores the string and sets bit 0x1, and executeBindings copies it onto the view
 * only when that bit is set.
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
public class ActivityReplayWebviewBindingImpl extends ActivityReplayWebviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There is no include, so the views come only from ids: slot 0 is the root, and slots 1 to 3
    // are the header, the web view and the title text.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_header, 1);
    sViewsWithIds.put(R.id.webview_replay, 2);
    sViewsWithIds.put(R.id.tv_replay_title, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView tvReplayTitle;

  public ActivityReplayWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ActivityReplayWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because nothing is observed, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[1]
        , (android.webkit.WebView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The title text view has no public field, so executeBindings is the only code here that
    // writes to it.
    this.tvReplayTitle = (android.widget.TextView) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 stands for the title and 0x2 for the full refresh. Setting 0x3 makes the next pass
      // copy the title even if setTitle was never called.
      mDirtyFlags = 0x3L;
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
    // An id other than BR.title is refused with false and nothing is stored.
    if (BR.title == variableId) {
      // The cast throws ClassCastException if the value is neither a String nor null.
      setTitle((String) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setTitle(@Nullable String title) {
    this.mTitle = title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.title);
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
    // Example: right after construction the flags are 0x3, so the first pass writes mTitle even
    // while it is null. A later setTitle raises only 0x1, and the text is written again.
    if ((dirtyFlags & 0x1L) != 0) {
      this.tvReplayTitle.setText(mTitle);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}

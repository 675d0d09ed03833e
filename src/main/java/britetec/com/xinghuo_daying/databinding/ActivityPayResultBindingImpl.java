/*
 * Wires the three listener variables onto three TextViews found by id: back goes to tvReturnHome,
 * enterMyClass to tvConfirm and orderClick to tvOrderCode. Each setter stores its listener, sets
 * its own dirty bit, notifies the property and requests a rebind. executeBindings then sets only
 * the listeners whose bits are up. Full invalidation raises every bit, so the first pass installs
 * all three, nulls included.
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
public class ActivityPayResultBindingImpl extends ActivityPayResultBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root and the three clickable views take slots 1 to 3, which gives the array
    // size 4 below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvOrderCode, 1);
    sViewsWithIds.put(R.id.tvConfirm, 2);
    sViewsWithIds.put(R.id.tvReturnHome, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView tvOrderCode;
  @NonNull
  private final android.widget.TextView tvConfirm;
  @NonNull
  private final android.widget.TextView tvReturnHome;

  public ActivityPayResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // No layouts are included here, so no include table is passed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ActivityPayResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields: nothing here is watched, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvOrderCode = (android.widget.TextView) bindings[1];
    this.tvConfirm = (android.widget.TextView) bindings[2];
    this.tvReturnHome = (android.widget.TextView) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0xf sets bits 0x1, 0x2 and 0x4 for the three listeners plus 0x8 for full invalidation, so
      // each listener check below passes.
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
    // Ids are compared with BR constants, and a value of the wrong type fails the listener cast;
    // returning false tells the caller the id is not a variable of this layout.
    if (BR.back == variableId) {
      setBack((android.view.View.OnClickListener) variable);
      return true;
    }
    if (BR.enterMyClass == variableId) {
      setEnterMyClass((android.view.View.OnClickListener) variable);
      return true;
    }
    if (BR.orderClick == variableId) {
      setOrderClick((android.view.View.OnClickListener) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setBack(@Nullable android.view.View.OnClickListener back) {
    this.mBack = back;
    synchronized(this) {
      // Only the back bit is raised, so the next pass resets tvReturnHome alone.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.back);
    super.requestRebind();
  }

  @Override
  public void setEnterMyClass(@Nullable android.view.View.OnClickListener enterMyClass) {
    this.mEnterMyClass = enterMyClass;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.enterMyClass);
    super.requestRebind();
  }

  @Override
  public void setOrderClick(@Nullable android.view.View.OnClickListener orderClick) {
    this.mOrderClick = orderClick;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.orderClick);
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
      // Read and clear under the lock; a setter running during the pass sets its bit again and
      // requests another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: setBack(listener) followed by a pass gives dirtyFlags 0x1, so only this branch runs
    // and tvConfirm and tvOrderCode keep their current listeners.
    if ((dirtyFlags & 0x1L) != 0) {
      this.tvReturnHome.setOnClickListener(mBack);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.tvConfirm.setOnClickListener(mEnterMyClass);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Clicks on the order-code text go to orderClick; a null listener is set as it is.
      this.tvOrderCode.setOnClickListener(mOrderClick);
    }
  }

  /**
   * Replaced by invalidateAll's 0xf in the constructor before any pass reads it.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}

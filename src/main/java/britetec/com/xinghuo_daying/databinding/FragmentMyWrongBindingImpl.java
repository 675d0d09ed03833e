/*
 * Concrete binding for the wrong-answers layout. The constructor collects four views by slot,
 * passes the loading indicator, check box and list to the parent, then schedules a first binding
 * pass. setRemove, called directly or through setVariable with id 100, stores the listener, sets
 * dirty bit 0x1, notifies observers and requests a rebind. executeBindings takes and clears the
 * bits under the object lock and puts the listener on the check box whenever a relevant bit is
 * set.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class FragmentMyWrongBindingImpl extends FragmentMyWrongBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rv_my_wrong, 2);
    sViewsWithIds.put(R.id.base_loading, 3);
  }

  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentMyWrongBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentMyWrongBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zyao89.view.zloading.ZLoadingView) bindings[3]
        , (android.widget.CheckBox) bindings[1]
        , (android.support.v7.widget.RecyclerView) bindings[2]
        );
    this.cbMyWrong.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves only reset bit 0x2 pending, so the first pass sets the check box listener even if
    // setRemove was never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, which tells the caller this binding has no such variable.
    if (100 == variableId) {
      setRemove((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setRemove(@Nullable android.view.View.OnClickListener Remove) {
    this.mRemove = Remove;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(100);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener remove = mRemove;

    // 0x3 is the listener bit plus the reset bit, so both setRemove and invalidateAll cause the
    // listener (possibly null) to be reapplied.
    if ((dirtyFlags & 0x3L) != 0) {
      this.cbMyWrong.setOnClickListener(remove);
    }
  }
  /**
   * The constructor's invalidateAll runs after this initializer and replaces the value with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): remove
      flag 1 (0x2L): null
    flag mapping end*/
}

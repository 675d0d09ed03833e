/*
 * Concrete binding for the net-class order layout. The constructor collects the layout's views
 * into an array by slot, hands them to the parent and schedules a first binding pass. setAllOrder,
 * called directly or through setVariable with id 44, stores the listener, sets dirty bit 0x1,
 * notifies observers and requests a rebind. executeBindings then takes and clears the bits under
 * the object lock and attaches the listener to the all-orders row.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class FragmentMyNetclassorderBindingImpl extends FragmentMyNetclassorderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root, and slot 1
   * (the row) has no entry here, so it is found by its binding tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_all_Order, 2);
    sViewsWithIds.put(R.id.tab_netclass_order, 3);
    sViewsWithIds.put(R.id.vp_netclass_order, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentMyNetclassorderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentMyNetclassorderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[1]
        , (android.support.design.widget.TabLayout) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.support.v4.view.ViewPager) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rlAllRder.setTag(null);
    setRootTag(root);
    // Sets the reset bit 0x2 so the first pass applies the listener even if setAllOrder is never
    // called, in which case the row gets null.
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
    if (44 == variableId) {
      setAllOrder((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setAllOrder(@Nullable android.view.View.OnClickListener AllOrder) {
    this.mAllOrder = AllOrder;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(44);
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
    android.view.View.OnClickListener allOrder = mAllOrder;

    // Mask 0x3 covers the listener bit and the reset bit. For example, after setAllOrder alone
    // dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so the listener is reapplied.
    if ((dirtyFlags & 0x3L) != 0) {
      this.rlAllRder.setOnClickListener(allOrder);
    }
  }
  /**
   * This initializer runs before the constructor body, and the constructor's invalidateAll narrows
   * the value to 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): allOrder
      flag 1 (0x2L): null
    flag mapping end*/
}

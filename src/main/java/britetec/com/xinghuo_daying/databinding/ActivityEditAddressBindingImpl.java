/*
 * Concrete binding for activity_edit_address, driving three click listeners through a dirty-flag
 * mask. Each setter stores its listener, sets its own bit and schedules a rebind. executeBindings
 * then reattaches only the listeners whose bit, or the full-invalidate bit 0x8, is set. There are
 * no included layouts and no observed fields, so the mask changes only through the setters and
 * invalidateAll.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ActivityEditAddressBindingImpl extends ActivityEditAddressBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The layout includes no other layouts.
    sIncludes = null;
    // Views with only ids take slots 4 to 13. Slots 0 to 3 are the root, rlBack, rlSave and
    // rlArea, found by the binding tags they carry because they have listener expressions.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rlHeader, 4);
    sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvTitle, 5);
    sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.shouhuoren, 6);
    sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.et_receiver, 7);
    sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.shoujihao, 8);
    sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.et_tel, 9);
    sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.suozaidiqu, 10);
    sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_area, 11);
    sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.xiangxidizhi, 12);
    sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.et_address_detail, 13);
  }

  public ActivityEditAddressBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Fourteen slots in all, which matches the highest index 13 used above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityEditAddressBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A localFieldCount of 0 means nothing is observed, so onFieldChange never has work to do.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[13]
        , (android.widget.EditText) bindings[7]
        , (android.widget.EditText) bindings[9]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[12]
        );
    // Clears the mapping tags on the four tagged views once they are resolved.
    this.rlArea.setTag(null);
    this.rlBack.setTag(null);
    this.rlSave.setTag(null);
    this.rootView.setTag(null);
    setRootTag(root);
    // Forces the first pass to assign all three listeners, including nulls.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 belongs to all three masks in executeBindings, so invalidation rebinds every
        // listener.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // There is no contained binding, so only this binding's own bits count.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // These ids match the notifyPropertyChanged calls in the setters. A wrong value type throws
    // ClassCastException, and an unknown id returns false and changes nothing.
    if (95 == variableId) {
      setBack((android.view.View.OnClickListener) variable);
    }
    else if (163 == variableId) {
      setSave((android.view.View.OnClickListener) variable);
    }
    else if (245 == variableId) {
      setSelectAddress((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBack(@Nullable android.view.View.OnClickListener Back) {
    this.mBack = Back;
    synchronized(this) {
      // Bit 0x1 is tested by mask 0x9 (back or full invalidate).
      mDirtyFlags |= 0x1L;
    }
    // Observers are notified at once, but rlBack is updated later, in the scheduled pass.
    notifyPropertyChanged(95);
    super.requestRebind();
  }
  @Override
  public void setSave(@Nullable android.view.View.OnClickListener Save) {
    this.mSave = Save;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(163);
    super.requestRebind();
  }
  @Override
  public void setSelectAddress(@Nullable android.view.View.OnClickListener selectAddress) {
    this.mSelectAddress = selectAddress;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(245);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is swapped to zero under the lock, so changes made during this pass set bits for
      // the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener back = mBack;
    android.view.View.OnClickListener save = mSave;
    android.view.View.OnClickListener selectAddress = mSelectAddress;

    // 0xc is selectAddress (0x4) or 0x8. Example: after only setBack the flags are 0x1. Then
    // 0x1&0xc and 0x1&0xa are zero and 0x1&0x9 is nonzero, so only rlBack is reassigned.
    if ((dirtyFlags & 0xcL) != 0) {

      this.rlArea.setOnClickListener(selectAddress);
    }
    if ((dirtyFlags & 0x9L) != 0) {

      this.rlBack.setOnClickListener(back);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      this.rlSave.setOnClickListener(save);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change can mark this binding dirty.
    return false;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): back
      flag 1 (0x2L): save
      flag 2 (0x4L): selectAddress
      flag 3 (0x8L): null
    flag mapping end*/
}

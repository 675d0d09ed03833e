/*
 * Concrete binding for activity_download_list, built on a bit mask of dirty flags. Each setter
 * stores its listener, sets one bit and schedules a rebind. executeBindings takes the mask and
 * reapplies only the listeners whose bits (or the full-invalidate bit) are set. Changes in the
 * included header binding are observed as local field 0, and the header's own bindings run at the
 * end of every pass. View lookup uses the static slot tables built once per class.
 */
package britetec.com.xinghuo_daying.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ActivityDownloadListBindingImpl extends ActivityDownloadListBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven binding slots in all. Slot 0 is the root, which hosts the include of layout_title_base
    // in slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
        new String[] {"layout_title_base"},
        new int[] {3},
        new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
    // Views that only have ids are mapped to slots 4 to 6. Slots 1 and 2 are the two text views
    // that carry listener expressions and are found by their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tablayout, 4);
    sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.downloadListPage, 5);
    sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ll_download, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityDownloadListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and fills a seven-element array, indexed by the slots
    // declared above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityDownloadListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A localFieldCount of 1 makes room for one observed field, the header binding, which
    // onFieldChange sees as id 0.
    super(bindingComponent, root, 1
        , (android.support.v4.view.ViewPager) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[3]
        , (android.support.design.widget.TabLayout) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tags that the layout used only to locate these views during mapping.
    this.mboundView0.setTag(null);
    this.tvAllselected.setTag(null);
    this.tvDelete.setTag(null);
    setRootTag(root);
    // Sets the full-invalidate bit, so the first pass applies both listeners, even while they are
    // still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 means "everything". It belongs to both masks tested in executeBindings. The
        // header is invalidated as well, so it rebinds too.
        mDirtyFlags = 0x8L;
    }
    rlHeaedr.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Bindings are pending if this binding's bits are set or if the included header has work
        // pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (rlHeaedr.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The ids match those passed to notifyPropertyChanged in the setters below. A wrong value type
    // throws ClassCastException, and an unknown id returns false with nothing changed.
    if (233 == variableId) {
      setDelete((android.view.View.OnClickListener) variable);
    }
    else if (64 == variableId) {
      setAllSelect((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDelete(@Nullable android.view.View.OnClickListener Delete) {
    this.mDelete = Delete;
    synchronized(this) {
      // Bit 0x2 is tested through mask 0xa in executeBindings.
      mDirtyFlags |= 0x2L;
    }
    // Observers are notified before the deferred rebind, and tvDelete is updated only when that
    // pass runs.
    notifyPropertyChanged(233);
    super.requestRebind();
  }
  @Override
  public void setAllSelect(@Nullable android.view.View.OnClickListener allSelect) {
    this.mAllSelect = allSelect;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(64);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    rlHeaedr.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the only one registered, so any other id falls through and returns
        // false.
        return onChangeRlHeaedr((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRlHeaedr(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding RlHeaedr, int fieldId) {
    switch (fieldId) {
      // Marks the header's bit and returns true so a rebind is scheduled. No view of this layout
      // tests 0x1. The header itself is refreshed through executeBindingsOn.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The mask is copied and cleared under the lock, so a setter racing with this pass sets fresh
    // bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener Delete = mDelete;
    android.view.View.OnClickListener allSelect = mAllSelect;

    // 0xc is allSelect (0x4) or full invalidate (0x8). Example: after only setAllSelect the flags
    // are 0x4. Then 0x4&0xc is nonzero but 0x4&0xa is zero, so only tvAllselected is touched.
    if ((dirtyFlags & 0xcL) != 0) {

      this.tvAllselected.setOnClickListener(allSelect);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      this.tvDelete.setOnClickListener(Delete);
    }
    // The header's pending bindings run after this layout's own views each pass.
    executeBindingsOn(rlHeaedr);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): rlHeaedr
      flag 1 (0x2L): Delete
      flag 2 (0x4L): allSelect
      flag 3 (0x8L): null
    flag mapping end*/
}

/*
 * Builds the activity_pm_search_colleges binding from an inflated view tree and keeps it in step
 * with the included search title. The public constructor maps the tree into three slots. The
 * private one hands the list and title to the parent, then marks itself dirty and schedules a
 * rebind. One long of dirty flags is shared under the object's lock by invalidateAll,
 * onFieldChange and executeBindings, and the view updates themselves are all delegated to the
 * title.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import britetec.com.xinghuo_daying.R;

/** No variables of its own: binds the search title it includes. */
public class ActivityPmSearchCollegesBindingImpl extends ActivityPmSearchCollegesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root LinearLayout, slot 1 the title binding and slot 2 the list; the include
    // inside slot 0 fills slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0,
        new String[] {"layout_pm_search_title"},
        new int[] {1},
        new int[] {R.layout.layout_pm_search_title});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rlv_colleges, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityPmSearchCollegesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The sizes and indices here must match the tables above, because the private constructor
    // reads the array by fixed index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityPmSearchCollegesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.support.v7.widget.RecyclerView) bindings[2]
        , (britetec.com.xinghuo_daying.databinding.LayoutPmSearchTitleBinding) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the marker tag read while mapping; setRootTag then records this binding on the root
    // view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any earlier bits with 0x2; hasPendingBindings only needs the value to be nonzero.
      mDirtyFlags = 0x2L;
    }
    title.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A clean screen still reports pending work while the title has some.
    return title.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the title. Only field id 0 from it sets bit 0x1 and returns true, which makes the
    // base class request a rebind; any other change is ignored.
    if (localFieldId == 0 && fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Cleared before the title runs, so a change raised meanwhile sets a fresh bit instead of
      // being wiped.
      mDirtyFlags = 0;
    }
    executeBindingsOn(title);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}

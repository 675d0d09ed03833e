/*
 * Attaches the ringClick listener to the layout's TextView, using bit 0x1 for a new listener and
 * bit 0x2 for a full invalidate. setRingClick stores the value, sets its bit, notifies listeners
 * and asks for a rebind. executeBindings takes and clears the flags and sets the listener when
 * either bit is present.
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

/** Sets ringClick on the title's cancel button when it changes; nothing is observed. */
public class LayoutPmSearchTitleBindingImpl extends LayoutPmSearchTitleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only et_search has an id and takes slot 2; the TextView in slot 1 is found by mapBindings
    // without an id.
    sViewsWithIds.put(R.id.et_search, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;

  public LayoutPmSearchTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for three slots: the root, the TextView and the EditText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private LayoutPmSearchTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets bit 0x2, which the 0x3 mask in executeBindings also accepts, so the first pass
      // attaches the listener, or null if none was set.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.ringClick == variableId) {
      setRingClick((View.OnClickListener) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setRingClick(@Nullable View.OnClickListener RingClick) {
    this.mRingClick = RingClick;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.ringClick);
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
    View.OnClickListener ringClick = mRingClick;
    // Example: after setRingClick the flags are 0x1, and after invalidateAll they are 0x2. Both
    // 0x1 & 0x3 and 0x2 & 0x3 are nonzero, so either case writes the listener, and a null listener
    // removes any click listener.
    if ((dirtyFlags & 0x3L) != 0) {
      this.mboundView1.setOnClickListener(ringClick);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}

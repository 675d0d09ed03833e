/*
 * Binds the exchange layout, which has no variables and no observed fields. The constructor maps
 * the root and the three views with ids once, and a rebinding pass only clears the dirty mask.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import britetec.com.xinghuo_daying.R;

/** The layout has no expressions: its root and the views with ids are bound once, nothing is observed. */
public class ActivityNetClassExchangeBindingImpl extends ActivityNetClassExchangeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The values are slots in the array that mapBindings fills; slot 0 is the root, so these run
    // from 1 to 3 and the array size requested below is 4.
    sViewsWithIds.put(R.id.et_exchange, 1);
    sViewsWithIds.put(R.id.rl_back, 2);
    sViewsWithIds.put(R.id.tv_exchange, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityNetClassExchangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityNetClassExchangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Ties this binding to the root view so a later bind on the same view can find it.
    setRootTag(root);
    // Replaces the all-ones start value of mDirtyFlags with the full-invalidation bit and
    // schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 marks a full rebind; it is the only bit this binding ever sets.
      mDirtyFlags = 0x1L;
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to write to the views, so a pass only clears the flags, after which
      // hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }

  /**
   * Field initializers run after the base constructor, so this all-ones value holds only until
   * invalidateAll in the constructor overwrites it.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}

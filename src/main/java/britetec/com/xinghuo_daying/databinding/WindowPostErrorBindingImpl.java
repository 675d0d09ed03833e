/*
 * Concrete binding for window_post_error: it resolves fourteen views in one pass over the tree,
 * passes thirteen to the parent constructor and keeps the slot-0 view privately. Pending work is
 * one dirty-flag word guarded by the instance lock: invalidateAll sets it and requests a rebind,
 * executeBindings takes and clears it, and hasPendingBindings reports whether it is nonzero.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zhy.autolayout.AutoRelativeLayout;

import britetec.com.xinghuo_daying.R;

public class WindowPostErrorBindingImpl extends WindowPostErrorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot from 1 to 13 in the array that mapBindings returns; slot 0 has no
        // id here and is read back as mboundView0, so 14 slots are requested.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_wrong_type, 1);
        sViewsWithIds.put(R.id.rl_pin_cuo, 2);
        sViewsWithIds.put(R.id.iv_pin_cuo, 3);
        sViewsWithIds.put(R.id.rl_que_shi, 4);
        sViewsWithIds.put(R.id.iv_que_shi, 5);
        sViewsWithIds.put(R.id.rl_hun_luan, 6);
        sViewsWithIds.put(R.id.iv_hun_luan, 7);
        sViewsWithIds.put(R.id.rl_qi_ta, 8);
        sViewsWithIds.put(R.id.iv_qi_ta, 9);
        sViewsWithIds.put(R.id.et_bian_ji_went_ti, 10);
        sViewsWithIds.put(R.id.rl_qu_xiao_yu_que_ding, 11);
        sViewsWithIds.put(R.id.tv_dialog_close_left, 12);
        sViewsWithIds.put(R.id.tv_dialog_close_right, 13);
    }
    // views
    @NonNull
    private final AutoRelativeLayout mboundView0;

    public WindowPostErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private WindowPostErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken out of layout order to match the parent's alphabetical parameters:
        // tv_wrong_type is slot 1 but is passed last as tvWrongType, while et_bian_ji_went_ti is
        // slot 10 but is passed first.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[6]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[2]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[8]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[11]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 has no public field, so it is kept here; its tag is cleared before the root is
        // tagged with this binding, and invalidateAll runs last so that a first pass is pending.
        this.mboundView0 = (com.zhy.autolayout.AutoRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock keeps a flag set by another thread in between from
        // being lost; no view is written, so a pass only resets the flag.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

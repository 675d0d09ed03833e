/*
 * Connects the delivery address row to its views by id. The static table maps eight view ids to
 * slots 1 to 8, slot 0 is the root RelativeLayout, and the constructor hands those slots to the
 * base class. There are no variables or observed fields, so the dirty-flag cycle still runs, but
 * executeBindings only clears the flags and writes nothing to the views.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ItemDeliveryAddressBindingImpl extends ItemDeliveryAddressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indices cast in the private constructor; mapBindings is
        // asked for 9 slots so that indices 0 through 8 exist.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ll_address, 1);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.address_selected, 2);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_receive, 3);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_receiver, 4);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_address, 5);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_telephone, 6);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ll_delete, 7);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ll_edit, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemDeliveryAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemDeliveryAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit used; it makes hasPendingBindings report true until the
                // next executeBindings pass clears it.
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
        // Returns true for any variable id and stores nothing, because this binding has no
        // variables.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

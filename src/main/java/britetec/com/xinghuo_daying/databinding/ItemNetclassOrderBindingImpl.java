/*
 * Connects an order-list item layout to a binding object. The static table maps 24 view ids to
 * slots 1 to 24 of the array that mapBindings fills, and slot 0 holds the root FrameLayout. The
 * private constructor casts each slot to its widget type and hands the views to the superclass. No
 * variable or observable field is bound, so the dirty flag only tracks one invalidate bit, and
 * executeBindings writes to no view.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class ItemNetclassOrderBindingImpl extends ItemNetclassOrderBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each put pairs a view id with its index in the bindings array, and those indexes must
        // match the casts in the private constructor. For example, R.id.ivOrderImage goes to slot
        // 5, which is cast to SimpleDraweeView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvOrderNumber, 1);
        sViewsWithIds.put(R.id.tvCreateTime, 2);
        sViewsWithIds.put(R.id.tvOrderState, 3);
        sViewsWithIds.put(R.id.llSize1, 4);
        sViewsWithIds.put(R.id.ivOrderImage, 5);
        sViewsWithIds.put(R.id.tvCourseName, 6);
        sViewsWithIds.put(R.id.tv_liveTime, 7);
        sViewsWithIds.put(R.id.tv_endTime, 8);
        sViewsWithIds.put(R.id.tvCatalogNumber, 9);
        sViewsWithIds.put(R.id.llOrderRemark, 10);
        sViewsWithIds.put(R.id.tvOrderRemark, 11);
        sViewsWithIds.put(R.id.rlOrderOperate, 12);
        sViewsWithIds.put(R.id.tv1, 13);
        sViewsWithIds.put(R.id.tvOrderMoney, 14);
        sViewsWithIds.put(R.id.llOrderOperate, 15);
        sViewsWithIds.put(R.id.tvCancelOrder, 16);
        sViewsWithIds.put(R.id.tvDeliver, 17);
        sViewsWithIds.put(R.id.tvConfirmReceive, 18);
        sViewsWithIds.put(R.id.tvTopayRightNow, 19);
        sViewsWithIds.put(R.id.tvDelete, 20);
        sViewsWithIds.put(R.id.rl_yishixiao, 21);
        sViewsWithIds.put(R.id.iv_yishixiao, 22);
        sViewsWithIds.put(R.id.rl_delete, 23);
        sViewsWithIds.put(R.id.tvDelete2, 24);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemNetclassOrderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the array size: index 0 for the root plus indexes 1 to 24 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ItemNetclassOrderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. The casts follow the superclass
        // constructor's parameter order rather than slot order, so slot 15 (llOrderOperate) comes
        // third.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view after the root's own tag is reset to null.
        setRootTag(root);
        // Sets the invalidate bit and requests a rebind so the first binding pass gets scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, listed as null in the mapping below. Assigning rather than
                // OR-ing replaces the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind was requested and executeBindings has not yet cleared
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every change reports false, since the local field count passed to the superclass is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock; this layout has no bound expression to
        // apply, so the pass ends here.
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

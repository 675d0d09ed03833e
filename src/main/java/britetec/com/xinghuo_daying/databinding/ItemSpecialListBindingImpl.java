/*
 * Concrete row binding that pushes a Special's icon, name, done count and total into four views.
 * Setting the Special or calling invalidateAll marks a bit in mDirtyFlags and requests a rebind.
 * executeBindings then swaps the mask out under a lock and, when any bit is set, reads all four
 * getters and writes them through the standard image and text binding adapters. Two views that
 * carry no bound value are found by resource id instead of by binding tag.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemSpecialListBindingImpl extends ItemSpecialListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps two resource ids to array slots 5 and 6, so mapBindings can find the views that
        // carry no binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_homo_already_recite, 5);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.v_bottom, 6);
    }

    public ItemSpecialListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root layout, 1 to 4 are the tagged views bound below, and 5 and 6
        // are the views found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSpecialListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: for example, slot 2 goes to tvHomoReciteName
        // and slot 3 to tvHomoAlreadyReciteNum, while slot 5 fills tvHomoAlreadyRecite.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            );
        // Only views found by binding tag are cleared; tvHomoAlreadyRecite and vBottom were found
        // by id and are left alone. The root, rlHomoRecite, is cleared before setRootTag so the
        // link it stores survives.
        this.ivHomoRecite.setTag(null);
        this.rlHomoRecite.setTag(null);
        this.tvHomoAlreadyReciteNum.setTag(null);
        this.tvHomoAlreadyReview.setTag(null);
        this.tvHomoReciteName.setTag(null);
        setRootTag(root);
        // Forces one complete bind even if setSpecial is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because bit 0x2 already makes executeBindings
                // refresh every view and so covers a pending 0x1.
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
        // 120 is the binding id of the "special" variable
        if (120 == variableId) {
            // A variable of the wrong type throws ClassCastException; a null is accepted and
            // clears the row on the next bind.
            setSpecial((britetec.com.xinghuo_daying.model.Special) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpecial(@Nullable britetec.com.xinghuo_daying.model.Special Special) {
        this.mSpecial = Special;
        synchronized(this) {
            // This lock pairs with the one in executeBindings, so a set that races a bind pass
            // leaves its bit for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(120);
        // requestRebind schedules executeBindings instead of running it, so several sets before
        // the next pass are batched into one.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and nothing here triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        britetec.com.xinghuo_daying.model.Special Special = mSpecial;
        java.lang.String totalNum = null;
        java.lang.String didNum = null;
        android.graphics.drawable.Drawable drawable = null;
        java.lang.String name = null;

        // Worked case: invalidateAll leaves 0x2, and 0x2 & 0x3 = 2, so all getters are read even
        // though the Special did not change.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null Special leaves the drawable and all three strings null, so the icon is
                // cleared and the texts are set to null.
                if (Special != null) {
                    // read special.total
                    totalNum = Special.getTotal();
                    // read special.didNum
                    didNum = Special.getDidNum();
                    // read special.drawable
                    drawable = Special.getDrawable();
                    // read special.name
                    name = Special.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Uses the same mask test as the read block, so views are only written in a pass that
            // also read fresh values.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivHomoRecite, drawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomoAlreadyReciteNum, didNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomoAlreadyReview, totalNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomoReciteName, name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): special
        flag 1 (0x2L): null
        flag mapping end*/
}

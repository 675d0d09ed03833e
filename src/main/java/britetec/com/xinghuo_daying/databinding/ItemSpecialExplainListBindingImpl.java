/*
 * Concrete binding for the explain row: it finds the root and two TextViews, then copies a
 * SpecialExplain's title and visit number into them. Calling setExplain sets dirty bit 0x1 and
 * invalidateAll sets bit 0x2, and each then requests a rebind. Later, executeBindings takes and
 * clears the mask under the same lock and, if any bit was set, writes the current values to the
 * views. mDirtyFlags is the only mutable state these calls share.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemSpecialExplainListBindingImpl extends ItemSpecialExplainListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.zhy.autolayout.AutoRelativeLayout mboundView0;

    public ItemSpecialExplainListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array from the views' binding tags: slot 0 is the root, 1
        // the name text and 2 the count text. No view is found by id here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSpecialExplainListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.zhy.autolayout.AutoRelativeLayout) bindings[0];
        // Binding tags are cleared on the root before setRootTag stores this binding on it; doing
        // it the other way round would erase that link.
        this.mboundView0.setTag(null);
        this.tvExplainName.setTag(null);
        this.tvFinishedCount.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes the views even if setExplain
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1 bit, which is harmless because bit 0x2
                // alone already makes executeBindings refresh every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the lock, so it sees bits set by setExplain or invalidateAll on another
            // thread until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 126 is the binding id of the "explain" variable
        if (126 == variableId) {
            // A variable of the wrong type throws ClassCastException here. A null is accepted and
            // clears both texts on the next bind.
            setExplain((britetec.com.xinghuo_daying.model.SpecialExplain) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExplain(@Nullable britetec.com.xinghuo_daying.model.SpecialExplain Explain) {
        this.mExplain = Explain;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the bindable explain property before the view update is scheduled.
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means a setExplain that arrives during the
            // view writes sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String explainTitle = null;
        java.lang.String finishCount = null;
        britetec.com.xinghuo_daying.model.SpecialExplain Explain = mExplain;

        // Mask 0x3 covers both bits. For example, after setExplain alone the flags are 0x1, and
        // 0x1 & 0x3 = 1, so the getters run.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null explain, both strings stay null and the TextViews are given null
                // text.
                if (Explain != null) {
                    // read explain.title
                    explainTitle = Explain.getTitle();
                    // read explain.visitNum
                    finishCount = Explain.getVisitNum();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvExplainName, explainTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFinishedCount, finishCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): explain
        flag 1 (0x2L): null
        flag mapping end*/
}

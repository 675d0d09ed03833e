/*
 * Connects the activity_scan_report layout to ActivityScanReportBinding. A static table maps each
 * view id and the one included layout to a slot of an array. mapBindings fills that array from the
 * view tree once, and the constructor passes each slot to the parent's fields. Rebinding runs on
 * the long mDirtyFlags: invalidateAll, or a change reported by the included title binding, sets a
 * bit and a rebind is scheduled. executeBindings then clears the bits and runs the title binding's
 * pending work. Every read and write of mDirtyFlags happens inside synchronized(this).
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds activity_scan_report. The views are found by id; the variables are kept for the screen and the included
 * bindings are rebound with this one.
 */
public class ActivityScanReportBindingImpl extends ActivityScanReportBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 16 slots. Slot 0 is the root LinearLayout, slots 1 to 4 and 6 to 15 are the
        // views in sViewsWithIds, and slot 5 holds the included title binding.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(16);
        // Declares that the view in slot 0 includes layout_title_base, stored at slot 5;
        // mapBindings puts that include's binding object in the slot, not a view.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {5},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
        // Keys are R.id values and values are slot numbers. Slot 5 is skipped here because the
        // include occupies it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.circular_progress, 1);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.recycler_view1, 2);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.recycler_view2, 3);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.recycler_view3, 4);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_name1, 6);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_name2, 7);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_name3, 8);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_num1, 9);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_num2, 10);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_num3, 11);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_rate1, 12);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_rate2, 13);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_rate3, 14);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_value, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityScanReportBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before the private constructor, because the super call needs the
        // filled array. The count 16 must equal the IncludedLayouts size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityScanReportBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as localFieldCount, matching the single observed field, tlExamReport, which
        // onFieldChange handles as local field 0.
        super(bindingComponent, root, 1
            , (britetec.com.xinghuo_daying.widget.CircularProgressBar) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // Slot 0 is the layout root. Its layout tag is cleared, and setRootTag then stores this
        // binding on root so that DataBindingUtil.getBinding can find it from the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 0x2, which replaces the all-ones start value from the field initializer.
        // After construction mDirtyFlags is therefore 0x2, and hasPendingBindings returns true
        // until the first executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included title binding too, so both are refreshed in the same pass;
        // requestRebind then schedules that pass instead of running it at once.
        tlExamReport.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding has any dirty bit or the included title binding still has
        // pending work; otherwise it returns false.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tlExamReport.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, so every variableId is answered with false.
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on to the included binding as well, so both observe the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        tlExamReport.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is tlExamReport. A report with BR._all sets bit 0x1 and returns true,
        // which makes the base class request a rebind. Any other fieldId or local field returns
        // false.
        switch (localFieldId) {
            case 0 :
                if (fieldId == britetec.com.xinghuo_daying.BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock, so a change that arrives during the run
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only binding work is running the included title binding's pending bindings.
        executeBindingsOn(tlExamReport);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tlExamReport
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

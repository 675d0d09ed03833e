/*
 * Binds the report screen's layout. It locates the title bar and empty-state layouts included at
 * the root, plus seven views by id, and drives one value, IsShow, which shows or hides the
 * empty-state layout. Setters and change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits, applies the visibility and runs both included
 * bindings.
 */
package britetec.com.xinghuo_daying.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.widget.CircularProgressBar;

public class ActivityReportBindingImpl extends ActivityReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root, 1 and 2 are the included title and empty-state bindings, and 3
        // to 9 are the views mapped below; mapBindings fills the array by these indices.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base", "layout_undata"},
            new int[] {1, 2},
            new int[] {R.layout.layout_title_base, R.layout.layout_undata});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hint, 3);
        sViewsWithIds.put(R.id.circularProgress, 4);
        sViewsWithIds.put(R.id.tvValue, 5);
        sViewsWithIds.put(R.id.tvShare, 6);
        sViewsWithIds.put(R.id.tvHistory, 7);
        sViewsWithIds.put(R.id.tvShare1, 8);
        sViewsWithIds.put(R.id.rv_report, 9);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 lets the two included bindings be observed as local fields 0
        // (tlReport) and 1 (llEmpty), matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (CircularProgressBar) bindings[4]
            , (TextView) bindings[3]
            , (LayoutUndataBinding) bindings[2]
            , (RecyclerView) bindings[9]
            , (LayoutTitleBaseBinding) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the all-ones initial value with just the invalidate
                // bit 0x8, which lies inside the 0xc mask in executeBindings, so the first pass
                // always sets the visibility.
                mDirtyFlags = 0x8L;
        }
        tlReport.invalidateAll();
        llEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tlReport.hasPendingBindings()) {
            return true;
        }
        if (llEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 119 reaches setIsShow; any other id stores nothing and returns false.
        if (119 == variableId) {
            setIsShow((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsShow(@Nullable Boolean IsShow) {
        this.mIsShow = IsShow;
        synchronized(this) {
            // Bit 0x4 marks IsShow dirty; the value is read only in executeBindings, so several
            // calls before a rebind apply just the last one.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets both included bindings observe lifecycle-aware data with the
        // same owner.
        tlReport.setLifecycleOwner(lifecycleOwner);
        llEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change from an included binding with fieldId 0 sets its bit, 0x1 or 0x2, and returns
        // true; these bits fall outside the 0xc mask and only keep the binding pending.
        switch (localFieldId) {
            case 0 :
                return onChangeTlReport((LayoutTitleBaseBinding) object, fieldId);
            case 1 :
                return onChangeLlEmpty((LayoutUndataBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTlReport(LayoutTitleBaseBinding TlReport, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlEmpty(LayoutUndataBinding LlEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter that runs during binding sets
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean IsShow = mIsShow;
        int IsShowViewVISIBLEViewGONE = 0;

        // Example: setIsShow(true) leaves 0x4, 0x4 & 0xc is nonzero and safeUnbox gives true, so
        // the empty-state root becomes VISIBLE; a null IsShow unboxes to false and gives GONE.
        if ((dirtyFlags & 0xcL) != 0) {
                boolean safeUnboxIsShow = ViewDataBinding.safeUnbox(IsShow);
                if ((dirtyFlags & 0xcL) != 0) {
                    if (safeUnboxIsShow) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // read IsShow ? View.VISIBLE : View.GONE
                IsShowViewVISIBLEViewGONE = ((safeUnboxIsShow) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.llEmpty.getRoot().setVisibility(IsShowViewVISIBLEViewGONE);
        }
        // The included bindings are run on every pass, whatever bits were set.
        executeBindingsOn(tlReport);
        executeBindingsOn(llEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): TlReport
        flag 1 (0x2L): llEmpty
        flag 2 (0x4L): IsShow
        flag 3 (0x8L): null
    flag mapping end*/
}

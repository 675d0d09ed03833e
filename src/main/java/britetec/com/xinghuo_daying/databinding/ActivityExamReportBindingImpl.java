/*
 * Concrete binding for activity_exam_report. Static tables assign each view a slot for
 * mapBindings, and the private constructor hands those slots to the parent in the parent's
 * parameter order. A dirty-flag word, guarded by synchronizing on this object, records whether a
 * binding pass is owed. The pass itself only forwards to the included title binding. Invalidation,
 * the pending check and the lifecycle owner are all mirrored onto that child.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityExamReportBindingImpl extends ActivityExamReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sets up 21 slots: 0 is the root RelativeLayout, 1 is the title binding, and 2 to 20 are
        // the views with ids below. mapBindings is called with the same count.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // Places the layout_title_base include under the slot-0 view and puts its binding in slot
        // 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {1},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
        // Maps view ids to slots. Note that the id ll_info_1 goes to slot 5, which the constructor
        // passes on as llInfo1. Each numbered set is consecutive: name, num, rate and recycler
        // view take slots 6 to 9 for set 1, 10 to 13 for set 2 and 14 to 17 for set 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.hint, 2);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.circularProgress, 3);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvValue, 4);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ll_info_1, 5);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvName1, 6);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvNum1, 7);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvRate1, 8);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.recyclerView1, 9);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvName2, 10);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvNum2, 11);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvRate2, 12);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.recyclerView2, 13);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvName3, 14);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvNum3, 15);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvRate3, 16);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.recyclerView3, 17);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvShare, 18);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvLookAnalysis, 19);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvJixu, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityExamReportBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityExamReportBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ. For example, tvValue sits in slot 4 but is the
        // last argument, and tvJixu (slot 20) comes before tvLookAnalysis (slot 19). When a view
        // is added, both its slot and its argument position must be kept consistent. The 1 is the
        // count of observed fields.
        super(bindingComponent, root, 1
            , (britetec.com.xinghuo_daying.widget.CircularProgressBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[13]
            , (android.support.v7.widget.RecyclerView) bindings[17]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the tag that mapBindings matched on the root view.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so later lookups through bind or getBinding find
        // it.
        setRootTag(root);
        // Overwrites the all-ones initial flag word with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1, the whole-binding flag, and discards any other pending bits.
                mDirtyFlags = 0x2L;
        }
        tlExamReport.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending when only the child has work, because this binding's pass runs the
        // child's work.
        if (tlExamReport.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the title binding the same lifecycle owner, so its observers follow the same
        // lifecycle as this binding's.
        tlExamReport.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is observed. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTlExamReport((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTlExamReport(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TlExamReport, int fieldId) {
        // Reacts only to field id 0, a change to the whole child, by setting flag 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them in one locked step, so a change that
        // arrives during the pass sets fresh bits.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This pass does nothing except run the title binding's pending bindings.
        executeBindingsOn(tlExamReport);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id, stores nothing and reports the variable as handled.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tlExamReport
        flag 1 (0x2L): null
    flag mapping end*/
}

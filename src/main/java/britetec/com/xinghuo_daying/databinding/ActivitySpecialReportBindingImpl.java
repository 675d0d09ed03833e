/*
 * Binds two data objects to the special report layout. Each setter stores its value, ORs one bit
 * into mDirtyFlags under a lock and asks for a rebind. executeBindings later snapshots and clears
 * those bits, then reads name and question count from the next-question object and date, right
 * rate, used time and hasNext from the report. It pushes these into text views and into the
 * visibility of rlNextModel. The included title binding is invalidated, checked and executed
 * alongside this one. Bit meanings: 0x1 title change, 0x2 next model, 0x4 report, 0x8 full
 * refresh.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class ActivitySpecialReportBindingImpl extends ActivitySpecialReportBinding  {

    /**
     * View slot 1 contains an included layout_title_base whose binding is placed in slot 8; 12 is
     * the total slot count.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x8 before
     * any binding pass.
     */
    private long mDirtyFlags = -1L; static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"layout_title_base"},
            new int[] {8},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
        // The answer list, bottom bar and analyze text are reached by view id in slots 9 to 11;
        // mapBindings locates the other slots itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rv_report_answers, 9);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ll_bottom, 10);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_hearing_exercise_all_analyze, 11);
    }
    @NonNull
    private final com.zhy.autolayout.AutoRelativeLayout mboundView0;
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    /**
     * mapBindings walks the inflated tree once and returns the 12-slot array that the private
     * constructor unpacks.
     */
    public ActivitySpecialReportBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySpecialReportBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed slot, which matches the single case 0 in onFieldChange for
        // the included title binding.
        super(bindingComponent, root, 1
            , (com.zhy.autolayout.AutoLinearLayout) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[5]
            , (RecyclerView) bindings[9]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[8]
            , (TextView) bindings[11]
            );
        this.mboundView0 = (com.zhy.autolayout.AutoRelativeLayout) bindings[0];
        // Each setTag(null) clears the marker that was only needed to find the view during
        // mapBindings.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.zhy.autolayout.AutoLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.nextModelCount.setTag(null);
        this.nextModelTitle.setTag(null);
        this.rlNextModel.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules a first full pass so every bound view receives a value even if no setter is
        // ever called.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x8 instead of ORing. Both blocks of executeBindings test this bit
     * through masks 0xa and 0xc. The included title binding is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        tlSpecialReport.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding has any dirty bit set or the included title binding still reports
     * pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tlSpecialReport.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes by variable id: 54 goes to setNextModel and 138 to setModel. Any other id returns
     * false and leaves state untouched, and a value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            setNextModel((britetec.com.xinghuo_daying.model.SpSubmitResponse.NextQuestionBean) variable);
        }
        else if (138 == variableId) {
            setModel((britetec.com.xinghuo_daying.model.SpSubmitResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNextModel(@Nullable britetec.com.xinghuo_daying.model.SpSubmitResponse.NextQuestionBean NextModel) {
        // Stores the value, marks bit 0x2 and notifies listeners of id 54 before scheduling a
        // rebind. Because the bits accumulate, several sets before the pass are handled in one
        // pass.
        this.mNextModel = NextModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable britetec.com.xinghuo_daying.model.SpSubmitResponse Model) {
        // Same pattern as setNextModel, using bit 0x4 and id 138.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included title binding so both follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tlSpecialReport.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local slot 0, the included title binding, is observed; any other slot reports no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTlSpecialReport((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTlSpecialReport(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TlSpecialReport, int fieldId) {
        // Only fieldId 0 marks bit 0x1. No block of executeBindings tests that bit, and the title
        // is refreshed by executeBindingsOn in every pass anyway.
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
        // Snapshot and clear under the lock, so a setter that runs during the pass sets fresh bits
        // for the next pass instead of having them erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelHasNextInt1ViewVISIBLEViewGONE = 0;

        java.lang.String nextModelCountNextModelQuestionNum = null;
        britetec.com.xinghuo_daying.model.SpSubmitResponse.NextQuestionBean nextModel = mNextModel;
        java.lang.String modelCreateDate = null;
        java.lang.String modelUseTimeStr = null;
        java.lang.String nextModelTitleNextModelName = null;
        java.lang.String modelRightRateStr = null;
        britetec.com.xinghuo_daying.model.SpSubmitResponse model = mModel;
        int modelHasNext = 0;
        boolean modelHasNextInt1 = false;

        // Mask 0xa is bit 0x2 or the full-refresh bit 0x8. With a null nextModel both strings stay
        // null, so the two text views are cleared.
        if ((dirtyFlags & 0xaL) != 0) {



                if (nextModel != null) {
                    // read nextModel.name
                    nextModelTitleNextModelName = nextModel.getName();
                    // read nextModel.questionNum
                    nextModelCountNextModelQuestionNum = nextModel.getQuestionNum();
                }
        }
        // Mask 0xc is bit 0x4 or 0x8. A null model leaves all three strings null and hasNext at 0.
        if ((dirtyFlags & 0xcL) != 0) {



                if (model != null) {
                    // read model.createDate
                    modelCreateDate = model.getCreateDate();
                    // read model.useTimeStr
                    modelUseTimeStr = model.getUseTimeStr();
                    // read model.hasNext
                    modelHasNext = model.getHasNext();
                    // read model.rightRateStr
                    modelRightRateStr = model.getRightRateStr();
                }
                // read model.hasNext == 1
                modelHasNextInt1 = (modelHasNext) == (1);
            // Bits 0x20 and 0x10 only mark the chosen branch in the local copy, and nothing below
            // reads them. For example, hasNext 1 gives VISIBLE, while 0, 2 or a null model gives
            // GONE.
            if((dirtyFlags & 0xcL) != 0) {
                if(modelHasNextInt1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (model.hasNext == 1) ? VISIBLE : GONE
                modelHasNextInt1ViewVISIBLEViewGONE = ((modelHasNextInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Each group of views is written only when its own mask matches, so setting one object
        // leaves the other object's views untouched.
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nextModelCount, nextModelCountNextModelQuestionNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nextModelTitle, nextModelTitleNextModelName);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelCreateDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelRightRateStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelUseTimeStr);
            // rlNextModel is shown only when hasNext equals exactly 1.
            this.rlNextModel.setVisibility(modelHasNextInt1ViewVISIBLEViewGONE);
        }
        // Runs the included title binding's pending work at the end of every pass, whatever the
        // dirty bits were.
        executeBindingsOn(tlSpecialReport);
    }
}

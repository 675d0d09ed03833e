/*
 * Wraps the activity_learningcard_confirm view tree so that a click listener can be set on a
 * TextView that has no id, and keeps the included title bar in step with this binding. The public
 * constructor lets mapBindings collect five binding slots. The private constructor passes slots 1
 * to 3 to the base class, keeps slots 0 and 4, and calls invalidateAll. Setters and field-change
 * callbacks OR bits into mDirtyFlags under the instance lock and then request a rebind.
 * executeBindings takes and clears those bits, applies the listener if its bit or the full-refresh
 * bit is set, and then runs the include's own pass.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds activity_learningcard_confirm. The views are found by id; the variables are kept for the screen and the included
 * bindings are rebound with this one.
 */
public class ActivityLearningcardConfirmBindingImpl extends ActivityLearningcardConfirmBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Index 0 places the include directly under the root view, and its binding goes into slot
        // 1 of the five slots. The private constructor casts that slot to LayoutTitleBaseBinding.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {1},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
        // The two ids map to fixed slots 2 and 3. Slot 4 has no id here, so mapBindings finds that
        // TextView only through its binding tag in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_learncard_com_code, 2);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_learncard_com_level, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 4 holds the only view here driven by a variable: executeBindings sets its click
     * listener.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityLearningcardConfirmBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 must match the slot count that sIncludes and sViewsWithIds use, because the
        // private constructor reads indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityLearningcardConfirmBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Local field 0 is tlcom, which is what
        // onFieldChange expects.
        super(bindingComponent, root, 1
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read to locate the root, leaving the tag free; the next
        // two lines do the same for the slot 4 TextView.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view so that it can be found again from that view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the field starts as all ones, and this leaves only the
                // full-refresh bit 0x4. executeBindings' 0x6 mask still catches that bit.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the include too, so a full refresh also redraws the title bar.
        tlcom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if any local bit is set; otherwise the include is asked, so
            // pending work in the title bar also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tlcom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 264 is the same id that setActivateClick passes to notifyPropertyChanged. Any other id
        // changes nothing and returns false; an object that is not an OnClickListener makes the
        // cast throw ClassCastException.
        if (264 == variableId) {
            setActivateClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivateClick(@Nullable android.view.View.OnClickListener ActivateClick) {
        this.mActivateClick = ActivateClick;
        synchronized(this) {
            // Bit 0x2 marks the listener as changed. The field is written before the lock is
            // taken, and the rebind is only requested, so the view changes on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(264);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the include observes data with the same owner as this binding.
        tlcom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only a BR._all change from tlcom (local field 0) sets bit 0x1 and returns true.
                // A change to one named property returns false and schedules nothing here.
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
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a setter that runs during the pass
            // sets fresh bits for the next pass, instead of its change being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener activateClick = mActivateClick;
        // 0x6 covers listener-changed (0x2) or full refresh (0x4). Example: after only a header
        // change the flags are 0x1, and 0x1 & 0x6 is 0, so the listener is left alone while tlcom
        // is still rebound below.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView4.setOnClickListener(activateClick);
        }
        // Runs the include's pending bindings after this layout's own, on every pass.
        executeBindingsOn(tlcom);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tlcom
        flag 1 (0x2L): activateClick
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}

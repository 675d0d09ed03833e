/*
 * Binds activity_learning_card's one variable, the active click listener, to btLearncard and keeps
 * the included title binding tlLearncard in step. setActive stores the listener, sets bit 0x2 and
 * requests a rebind. executeBindings applies the listener when bit 0x2 or the full-pass bit 0x4 is
 * set, then runs the title's own bindings. A change reported by the title binding sets bit 0x1 and
 * triggers a rebind.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds activity_learning_card: active is the click of the activate button.
 */
public class ActivityLearningCardBindingImpl extends ActivityLearningCardBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots are used: the root at 0, bt_learncard at 1, et_learningcard at 2, and the
        // included title at 3, placed inside the root.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {3},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.bt_learncard, 1);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.et_learningcard, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityLearningCardBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityLearningCardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, slot 0, which is the title binding watched through
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone is enough for the next pass to apply the listener, since the check
                // uses mask 0x6.
                mDirtyFlags = 0x4L;
        }
        tlLearncard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tlLearncard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the active id is handled; any other id returns false and changes nothing.
        if (252 == variableId) {
            setActive((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActive(@Nullable android.view.View.OnClickListener Active) {
        this.mActive = Active;
        synchronized(this) {
            // Bit 0x2 marks active; ORing keeps other pending bits.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title binding shares this binding's lifecycle owner.
        tlLearncard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Any property change of the title binding sets bit 0x1 and returns true, so a
                // rebind is scheduled. Bit 0x1 selects no view here; the pass just reruns the
                // title's bindings.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener active = mActive;

        // Example: after setActive the bits are 0x2, and 0x2 & 0x6 is nonzero, so the listener is
        // placed on btLearncard. A null listener leaves the view with no click listener.
        if ((dirtyFlags & 0x6L) != 0) {

            this.btLearncard.setOnClickListener(active);
        }
        // The title's pending bindings run after the listener is set, in the same pass.
        executeBindingsOn(tlLearncard);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tlLearncard
        flag 1 (0x2L): active
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}

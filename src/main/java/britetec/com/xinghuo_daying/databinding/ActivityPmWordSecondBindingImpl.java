/*
 * Concrete binding for activity_pm_word_second. It finds the root LinearLayout, the included title
 * layout and the RecyclerView in one pass over the inflated tree. It then keeps a dirty-flag word
 * that decides when the title must be run again: changes reported by the title set bit 0x1,
 * invalidateAll sets 0x2, and executeBindings clears the word and passes execution on to the
 * title. Every read and write of mDirtyFlags is made while holding the lock on this binding,
 * because both the change callbacks and the rebind touch it.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class ActivityPmWordSecondBindingImpl extends ActivityPmWordSecondBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are three slots. Slot 0 is the root LinearLayout, slot 1 is the layout_title_base
        // include placed inside slot 0, and slot 2 is the view with id rlv_seconds. The count 3
        // passed to mapBindings must match this numbering.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_title_base"}, new int[]{1}, new int[]{R.layout.layout_title_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlv_seconds, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPmWordSecondBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before the private constructor because the superclass constructor
        // already needs the typed views taken from the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPmWordSecondBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Only the title binding is observed, under
        // local id 0.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once the view sits in slot 0. setRootTag then records this binding
        // on the root so the view can lead back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty right after construction, so hasPendingBindings reports true
        // until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the all-ones start value with flag 1 alone.
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first, then the title is asked, so a pending
            // change in either one counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title observes the same lifecycle as this binding.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local id 0, the title, is handled. Any other id reports no change.
                return onChangeTitle((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TitleBase, int fieldId) {
        switch (fieldId) {
            // Field id 0 from the title sets bit 0x1 and returns true to ask for a rebind. For
            // example, flags 0x0 become 0x1, while any other field id leaves them unchanged and
            // returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the lock before any work starts, so a change reported
            // while the title runs sets a new bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // This layout binds no expressions of its own, so the only work is running the title's
        // pending bindings.
        executeBindingsOn(title);
    }

    // The layout declares no variables, so every id is accepted.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}

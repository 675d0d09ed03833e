/*
 * Concrete binding for activity_pmmessage. One mapBindings pass over the inflated tree locates the
 * root LinearLayout, the title include and five TextViews, which the constructor hands to the
 * superclass fields. A dirty-flag word, touched only while holding the lock on this binding,
 * records title changes as 0x1 and a full invalidation as 0x2. executeBindings clears that word
 * and runs the title, the only part of the layout with bindings.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class ActivityPmmessageBindingImpl extends ActivityPmmessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are seven slots: slot 0 is the root LinearLayout, slot 1 is the layout_title_base
        // include inside it, and slots 2 to 6 are the TextViews registered by the put calls below,
        // in the order time, college, major, cancel, post.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"layout_title_base"}, new int[]{1}, new int[]{R.layout.layout_title_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_pm_time, 2);
        sViewsWithIds.put(R.id.tv_pm_college, 3);
        sViewsWithIds.put(R.id.tv_pm_major, 4);
        sViewsWithIds.put(R.id.tv_pm_cancel, 5);
        sViewsWithIds.put(R.id.tv_pm_post, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPmmessageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built before the private constructor because the superclass constructor
        // needs the typed views from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPmmessageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameters, not the slot order. For example,
        // tvPmCancel comes from slot 5, tvPmCollege from 3, tvPmMajor from 4, tvPmPost from 6 and
        // tvPmTime from 2. The 1 is the single observed local field, the title.
        super(bindingComponent, root, 1
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once the view is held in slot 0, and setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty right after construction, so the first executeBindings also
        // runs the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment replaces the all-ones start value with flag 1 alone.
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either this binding or the included title makes the result true.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the title uses the same lifecycle owner as this binding.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local id 0, the title, is handled. Other ids return false.
                return onChangeTitle((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TitleBase, int fieldId) {
        switch (fieldId) {
            case 0: {
                // Field id 0 from the title sets 0x1. For example, flags 0x0 become 0x1 and true
                // asks for a rebind, while other field ids leave the flags as they are.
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
            // Taking and zeroing the flags inside the lock keeps any change that arrives during
            // this pass for the next one.
            mDirtyFlags = 0;
        }
        // The layout has no expressions of its own, so the only step is running the title's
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

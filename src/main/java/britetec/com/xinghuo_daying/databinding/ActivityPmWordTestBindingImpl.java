/*
 * Concrete binding for activity_pm_word_test. It finds the root LinearLayout, the title include,
 * the seek bar, the progress text and the pager in one mapBindings pass. It then tracks pending
 * work in a dirty-flag word that is touched only under the lock on this binding. Title changes set
 * bit 0x1, invalidateAll sets 0x2, and executeBindings clears the word and runs the title's own
 * bindings. There are no variables or expressions, so the title is the only thing ever re-bound.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class ActivityPmWordTestBindingImpl extends ActivityPmWordTestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are five slots. Slot 0 is the root LinearLayout and slot 1 is the
        // layout_title_base include inside it. Slots 2, 3 and 4 are the views with ids
        // sb_word_test, tv_test_progress and vp_word_test, as set by the put calls below. The
        // count 5 given to mapBindings must match.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"layout_title_base"}, new int[]{1}, new int[]{R.layout.layout_title_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sb_word_test, 2);
        sViewsWithIds.put(R.id.tv_test_progress, 3);
        sViewsWithIds.put(R.id.vp_word_test, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPmWordTestBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has to exist before the private constructor runs, because the superclass
        // constructor takes the typed views straight from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPmWordTestBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the slot order: bindings[2] the
        // seek bar, bindings[1] the title, bindings[3] the progress text and bindings[4] the
        // pager. The 1 is the one observed local field, the title.
        super(bindingComponent, root, 1
            , (britetec.com.xinghuo_daying.widget.UnDragSeekBar) bindings[2]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (britetec.com.xinghuo_daying.widget.SuperViewPager) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once the view is held in slot 0. setRootTag then stores this
        // binding on the root so the view can lead back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty right after construction, so the first executeBindings also
        // runs the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment drops the all-ones start value and leaves only flag 1 set.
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
        // A binding counts as pending if either its own flags are nonzero or the included title
        // still has work.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the title follows the same lifecycle owner as this binding.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local id 0 is the title. Any other local id returns false and changes nothing.
            case 0 :
                return onChangeTitle((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TitleBase, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the title marks this binding dirty. For example, flags 0x2
            // become 0x3, and the true result asks for a rebind.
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
            // Taking and zeroing the flags inside the lock means a change that arrives during this
            // pass is kept for the next one.
            mDirtyFlags = 0;
        }
        // Running the title is the only binding work, because the layout declares no expressions.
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

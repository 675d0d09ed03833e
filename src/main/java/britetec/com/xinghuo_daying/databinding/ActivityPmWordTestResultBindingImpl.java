/*
 * Concrete binding for activity_pm_word_test_result. In one mapBindings pass over the inflated
 * tree, it finds the root LinearLayout, the title include and three TextViews. A dirty-flag word,
 * read and written only under the lock on this binding, records title changes as bit 0x1 and a
 * full invalidation as 0x2. executeBindings clears the word and runs the title, which is the only
 * part with bindings to run.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class ActivityPmWordTestResultBindingImpl extends ActivityPmWordTestResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are five slots: slot 0 is the root LinearLayout, slot 1 is the layout_title_base
        // include inside it, and slots 2 to 4 come from the put calls below. Note that
        // tv_degree_num takes slot 3 and tv_degree takes slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"layout_title_base"}, new int[]{1}, new int[]{R.layout.layout_title_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_all_num, 2);
        sViewsWithIds.put(R.id.tv_degree_num, 3);
        sViewsWithIds.put(R.id.tv_degree, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPmWordTestResultBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array first, because the superclass constructor takes its typed
        // views from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPmWordTestResultBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order: title from slot 1, tvAllNum from 2,
        // tvDegree from 4 and tvDegreeNum from 3. Swapping slots 3 and 4 here would put each
        // TextView in the other's field. The 1 is the single observed local field, the title.
        super(bindingComponent, root, 1
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once the view sits in slot 0, and setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty at once, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces the all-ones start value, leaving flag 1 alone.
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
        // The title is asked only when this binding's own flags are zero, so either side can make
        // the result true.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title observes the same lifecycle owner.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local id 0 is the title. Other ids return false.
            case 0 :
                return onChangeTitle((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TitleBase, int fieldId) {
        switch (fieldId) {
            // Field id 0 from the title ORs in 0x1. For example, 0x0 becomes 0x1 and the method
            // returns true to ask for a rebind; any other field id returns false.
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
            // Zeroing the flags inside the lock before the work means a change arriving meanwhile
            // is kept for the next pass.
            mDirtyFlags = 0;
        }
        // The layout has no expressions of its own, so running the title's pending bindings is all
        // that happens.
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

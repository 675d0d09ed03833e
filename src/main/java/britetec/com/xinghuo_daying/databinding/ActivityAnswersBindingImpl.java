/*
 * Implements the answers binding over four view slots with one included title bar. The constructor
 * maps the slots, hands them to the parent and marks the binding dirty. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each forward to the included title binding. A change
 * reported by the include sets bit 0x1. executeBindings clears the mask and flushes the include,
 * because the layout binds no variables of its own.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class ActivityAnswersBindingImpl extends ActivityAnswersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root AutoRelativeLayout, 1 is the title include listed under slot
        // 0, and 2 and 3 are the views found by id. This count must match the one given to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {1},
            new int[] {R.layout.layout_title_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_commit_answer, 2);
        sViewsWithIds.put(R.id.rv_answers_list, 3);
    }
    @NonNull
    private final com.zhy.autolayout.AutoRelativeLayout mboundView0;

    public ActivityAnswersBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAnswersBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field, matching the single id 0 in onFieldChange. bindings[3], the list, comes
        // first because the parent constructor lists it first.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (LayoutTitleBaseBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.zhy.autolayout.AutoRelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag associates root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, replacing the all-ones mask with 0x2 and
        // scheduling the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning clears bit 0x1. The include is invalidated directly, so its own
                // pending state covers that work.
                mDirtyFlags = 0x2L;
        }
        tlAnswer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tlAnswer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is accepted and nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tlAnswer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title include, is handled. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTlAnswer((LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTlAnswer(LayoutTitleBaseBinding TlAnswer, int fieldId) {
        // fieldId 0 ORs in 0x1, so a mask of 0x2 left by invalidateAll becomes 0x3 until the next
        // pass clears it. Other field ids are ignored.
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
        // The mask is read and cleared together under the lock, so a change arriving mid-pass
        // keeps its bit for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The include runs its own pending bindings here, whatever bits were set.
        executeBindingsOn(tlAnswer);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tlAnswer
        flag 1 (0x2L): null
      flag mapping end*/
}

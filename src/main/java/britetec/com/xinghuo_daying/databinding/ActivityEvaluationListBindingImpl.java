/*
 * Fills in the evaluation-list binding by mapping the layout into a six-slot array, with the root
 * container at slot 0 and the title-base include at slot 1. Invalidation, pending checks, the
 * lifecycle owner and execution are all forwarded to the included header binding. The layout has
 * no expressions of its own, so executeBindings only clears the dirty bits and runs the header's
 * bindings.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.ui.giftpack.evaluation.EvaluationListActivity;

public class ActivityEvaluationListBindingImpl extends ActivityEvaluationListBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots in all. The include is declared under slot 0, the root, and its binding is
        // stored in slot 1 with the layout_title_base layout.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {1},
            new int[] {R.layout.layout_title_base});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 5 are found by id, while the root reaches slot 0 through its binding tag.
        sViewsWithIds.put(R.id.rcv_evaluationList, 2);
        sViewsWithIds.put(R.id.pb_loading, 3);
        sViewsWithIds.put(R.id.rl_empty, 4);
        sViewsWithIds.put(R.id.iv_fail, 5);
    }

    public ActivityEvaluationListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityEvaluationListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: local field 0 is the header binding, which onFieldChange handles.
        super(bindingComponent, root, 1
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.rlReportList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is the refresh-everything bit and replaces any earlier bits.
                mDirtyFlags = 0x4L;
        }
        // The child must be invalidated too, because its views are bound separately.
        headerGiftpacks.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work even when only the header has unbound changes.
        if (headerGiftpacks.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the Handler variable. Other ids return false.
        if (2 == variableId) {
            setHandler((EvaluationListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable EvaluationListActivity Handler) {
        // Stores the value only, with no dirty bit, notification or rebind afterwards.
        this.mHandler = Handler;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerGiftpacks.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the header binding. Any other id is ignored.
                return onChangeHeaderGiftpacks((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderGiftpacks(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding HeaderGiftpacks, int fieldId) {
        // Field id 0 means the whole header changed, so this sets bit 0x1 and reports the change.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings, since this layout has no expressions of its own to
        // apply.
        executeBindingsOn(headerGiftpacks);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerGiftpacks
        flag 1 (0x2L): Handler
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Implements the learn-plan binding. mapBindings fills a six-slot array in which slot 0 is the
 * root RelativeLayout, exposed as rlReportList, slot 1 is the included title binding and slots 2
 * to 5 are the id-mapped views. A bitmask under the instance lock tracks pending work:
 * invalidateAll and title-binding changes set bits, and executeBindings clears them. The handler
 * variable is stored but drives no view, so each pass only runs the nested title binding.
 */
package britetec.com.xinghuo_daying.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wang.avi.AVLoadingIndicatorView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.ui.giftpack.evaluation.EvaluationListActivity;

public class ActivityGiftLearnplanBindingImpl extends ActivityGiftLearnplanBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root, the title include at 1 and four id-mapped views. This must equal
        // the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include is stored at slot 1 under the root at slot 0.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {1},
            new int[] {R.layout.layout_title_base});
        // Keys are view ids and values are slot indexes read back by the constructor; for example,
        // rcv_plan at 2 becomes rcvPlan.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rcv_plan, 2);
        sViewsWithIds.put(R.id.pb_loading, 3);
        sViewsWithIds.put(R.id.rl_empty, 4);
        sViewsWithIds.put(R.id.iv_fail, 5);
    }

    public ActivityGiftLearnplanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityGiftLearnplanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers only the title binding. Each cast must agree with the slot
        // numbers in the static tables.
        super(bindingComponent, root, 1
            , (LayoutTitleBaseBinding) bindings[1]
            , (ImageView) bindings[5]
            , (AVLoadingIndicatorView) bindings[3]
            , (RecyclerView) bindings[2]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[0]
            );
        // rlReportList is the root view at slot 0. Its scan tag is cleared before setRootTag
        // attaches this binding to root.
        this.rlReportList.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass is a full one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 (flag 2) is the full-refresh bit. It overwrites, rather than adds to,
                // any earlier bits.
                mDirtyFlags = 0x4L;
        }
        // The nested title binding is invalidated in the same call, so both refresh together.
        headerGiftpacks.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any local bit is set or if the title binding still has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerGiftpacks.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only one handled. A value of another type makes the cast throw
        // ClassCastException.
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
        // Stores the handler only; no dirty bit is set and no rebind is requested.
        this.mHandler = Handler;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner down to the title binding.
        headerGiftpacks.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the title binding. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderGiftpacks((LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderGiftpacks(LayoutTitleBaseBinding HeaderGiftpacks, int fieldId) {
        switch (fieldId) {
            // Bit 0x1 records a change in the title binding. Returning true asks the base class to
            // schedule a rebind.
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
        // Read and reset happen under one lock, so bits set concurrently by other calls survive
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only work in a pass is running the included title binding.
        executeBindingsOn(headerGiftpacks);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerGiftpacks
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
}

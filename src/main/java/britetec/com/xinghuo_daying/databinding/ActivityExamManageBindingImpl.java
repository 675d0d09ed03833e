/*
 * Concrete binding for the exam manage layout. mapBindings walks the root view and fills a 7-slot
 * array from the static tables: slot 0 is the root RelativeLayout, slot 1 the included title bar,
 * and slots 2 to 6 the recycler view and the caption bar views. The constructor casts these slots
 * into the base fields and starts a full bind. With no layout variables, the dirty flags only mark
 * a title bar change or a full invalidate, and each bind pass forwards to the title bar's
 * bindings.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityExamManageBindingImpl extends ActivityExamManageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root, the include, and five views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {1},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the indexes the constructor casts.
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rv_exam_manage, 2);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_caption_manage, 3);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_caption_select, 4);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.iv_caption_delete, 5);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_caption_number, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityExamManageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityExamManageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one observed local field, the title bar at field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones start value becomes just the
                // full-invalidate bit 0x2.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the title bar too, so both rebind in the same pass.
        tlExamManage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding or the title bar has dirty flags.
        if (tlExamManage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included title bar follows the same lifecycle.
        tlExamManage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title bar binding; other ids are not observed and return
                // false.
                return onChangeTlExamManage((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTlExamManage(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TlExamManage, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    // Field id 0 marks the title bar dirty through bit 0; returning true reports
                    // the change.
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
            // Flags are reset under the lock, so a change made during the pass sets fresh bits for
            // the next one.
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings within this pass.
        executeBindingsOn(tlExamManage);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tlExamManage
        flag 1 (0x2L): null
    flag mapping end*/
}

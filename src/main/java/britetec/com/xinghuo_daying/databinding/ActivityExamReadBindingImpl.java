/*
 * Concrete binding for activity_exam_read. Two static tables tell mapBindings which view in the
 * tree goes into which array slot, and the constructor passes those slots to the parent's typed
 * fields. The overrides keep a dirty-flag word that drives the rebind cycle. setVariable stores
 * nothing, and executeBindings only runs the pending bindings of the included title binding.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also forward to that child, which keeps
 * the two bindings in step.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityExamReadBindingImpl extends ActivityExamReadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sets up eight slots: 0 is the root RelativeLayout, 1 is the included title binding, and
        // 2 to 7 are the views with ids listed below. The same count, 8, is passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // States that the view in slot 0 includes layout_title_base and that its binding goes into
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {1},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
        // Maps each view id to its slot. For example, the view with R.id.viewPager lands in
        // bindings[7], which the constructor passes as the viewPager argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.llJiaojuan, 2);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvJiaojuan, 3);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.slidingUpPanelLayout, 4);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.sectionName, 5);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.sectionContent, 6);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.viewPager, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityExamReadBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityExamReadBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: there is one observed field, id 0, for the title
        // binding, which matches the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.webkit.WebView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (britetec.com.xinghuo_daying.widget.sliding.SlidingUpPanelLayout) bindings[4]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.support.v4.view.ViewPager) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root view that mapBindings used to find it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind or DataBindingUtil.getBinding on
        // the same view returns this object.
        setRootTag(root);
        // Replaces the all-bits-set initial flags with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the whole-binding flag. Assigning it, rather than OR-ing it in,
                // drops any bits set earlier.
                mDirtyFlags = 0x2L;
        }
        tlExamRead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title binding also counts as pending here, because executeBindings
        // runs that work.
        if (tlExamRead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tlExamRead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTlExamRead((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTlExamRead(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TlExamRead, int fieldId) {
        // Field id 0 means the whole child changed. Any other field id is ignored and reported as
        // no change.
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
            // Reading and clearing the flags under the same lock means a flag set after this point
            // starts a fresh pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending bindings as part of this pass. No views of this layout
        // are assigned here.
        executeBindingsOn(tlExamRead);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id, stores nothing and reports the variable as handled.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tlExamRead
        flag 1 (0x2L): null
    flag mapping end*/
}

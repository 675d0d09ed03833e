/*
 * Concrete binding for activity_exam_write. Its static include and id tables let mapBindings fill
 * a ten-slot array, and the private constructor casts each slot into the parent's parameter list.
 * A synchronized dirty-flag word records owed work. Each pass clears the word and only runs the
 * included title binding's pending bindings. Invalidation, the pending check and the lifecycle
 * owner are forwarded to that child as well.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityExamWriteBindingImpl extends ActivityExamWriteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sets up ten slots: 0 is the root RelativeLayout, 1 is the title binding, and 2 to 9 are
        // the views with ids below. The same count is given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Declares that the slot-0 view includes layout_title_base, whose binding fills slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {1},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
        // Maps view ids to slots. For example, R.id.ll_write_exam goes to slot 2, which the
        // constructor passes as llWriteExam. ivYan gets slot 8 even though it is the first
        // constructor argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ll_write_exam, 2);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.vpIndicator, 3);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvStartTing, 4);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.slidingUpPanelLayout, 5);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.webViewTitle, 6);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvName, 7);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ivYan, 8);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.viewPager, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityExamWriteBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityExamWriteBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: only the title binding, as local field 0. The
        // arguments follow the parent's parameter order, so the slot numbers jump around, as in 8,
        // 2, 5, 1 and so on.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (britetec.com.xinghuo_daying.widget.sliding.SlidingUpPanelLayout) bindings[5]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.support.v4.view.ViewPager) bindings[9]
            , (britetec.com.xinghuo_daying.widget.CircleIndicator) bindings[3]
            , (android.webkit.WebView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root view that mapBindings relied on.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so later bind or getBinding calls on it return
        // this object.
        setRootTag(root);
        // Sets the flags to 0x2 in place of the all-ones initial value, and requests the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1, the whole-binding flag, and replaces any earlier bits instead of
                // adding to them.
                mDirtyFlags = 0x2L;
        }
        tlExamWrite.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Counts the child's pending work as this binding's work, because executeBindings runs it.
        if (tlExamWrite.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner on to the title binding.
        tlExamWrite.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTlExamWrite((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTlExamWrite(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TlExamWrite, int fieldId) {
        // Only field id 0, the whole child, marks flag 0x1. Other field ids return false.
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
            // Clearing the flags inside the lock ensures that a change arriving after this
            // snapshot triggers a new pass.
            mDirtyFlags = 0;
        }
        // Executes the title binding's pending work. This layout's own views are not assigned in
        // this pass.
        executeBindingsOn(tlExamWrite);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the variable, whatever its id, and returns true as if it had been set.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tlExamWrite
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Concrete binding for item_plan_card. The constructor fills a three-slot array from the layout
 * with the root, the course name text and the course card, passes the text up to the parent and
 * marks the binding fully dirty. The two setters can be reached directly or through setVariable
 * with ids 266 and 267. Each stores its value, sets its own dirty bit, announces the change and
 * requests a rebind. A binding pass reads and clears the bits under the object's lock. It sets the
 * card's click listener when the listener bit 0x2 or the full-rebind bit 0x4 is pending.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds item_plan_card: the course card (rl_course) takes courseClick. The views are found by id; the
 * variables are kept for the screen.
 */
public class ItemPlanCardBindingImpl extends ItemPlanCardBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The course name goes to slot 1 and the card to slot 2, while slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_course_name, 1);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_course, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemPlanCardBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPlanCardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Kept so executeBindings can attach the click listener to the card.
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; assigning it drops pending setter bits, since 0x4
                // alone makes the pass set every bound view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 266 stores the course bean and 267 the click listener; any other id returns false.
        if (266 == variableId) {
            setCourseBean((britetec.com.xinghuo_daying.model.giftpacks.NetCourseBean) variable);
        }
        else if (267 == variableId) {
            setCourseClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCourseBean(@Nullable britetec.com.xinghuo_daying.model.giftpacks.NetCourseBean CourseBean) {
        this.mCourseBean = CourseBean;
        synchronized(this) {
            // ORing keeps bits that are already pending, so two setter calls before one pass both
            // count.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(266);
        // The rebind is only scheduled here, not run.
        super.requestRebind();
    }
    public void setCourseClick(@Nullable android.view.View.OnClickListener CourseClick) {
        this.mCourseClick = CourseClick;
        synchronized(this) {
            // Bit 0x2 marks the click listener for the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(267);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so false is always returned.
        switch (localFieldId) {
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
        // the course card's tap: courseClick
        if ((dirtyFlags & 0x6L) != 0) {
            // Reads the field at bind time, so if the listener is set twice before the pass, the
            // latest one wins.
            this.mboundView2.setOnClickListener(mCourseClick);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): courseBean
        flag 1 (0x2L): courseClick
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}

/*
 * Concrete binding for item_plan_content. The constructor takes four views from the layout by id:
 * the root, the content text, a second text with the id tv_score_peroid and a comment text. It
 * hands the content text to the parent and marks everything dirty. setContentBean and setIsShow
 * can also be reached through setVariable with ids 265 and 119; each stores its value, sets bit
 * 0x1 or 0x2 and requests a rebind. A binding pass swaps out the bits under the lock. When bit 0x1
 * or the full-rebind bit 0x4 is set, it writes the bean's title and comment into the two text
 * views.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds item_plan_content: the plan's title and comment from contentBean. The views are found by id; the
 * variables are kept for the screen.
 */
public class ItemPlanContentBindingImpl extends ItemPlanContentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is the content text, slot 2 the view with id tv_score_peroid and slot 3 the
        // comment, while slot 0 is the root.
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_content, 1);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_score_peroid, 2);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_comment, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemPlanContentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots hold the root and the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPlanContentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Kept so it can receive the title during a binding pass.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView3 = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit remains, and it alone makes the pass rewrite both
                // texts.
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
        // Id 265 goes to the content bean and 119 to the flag; other ids are refused with false.
        if (265 == variableId) {
            setContentBean((britetec.com.xinghuo_daying.model.giftpacks.PlanContentBean) variable);
        }
        else if (119 == variableId) {
            setIsShow((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContentBean(@Nullable britetec.com.xinghuo_daying.model.giftpacks.PlanContentBean ContentBean) {
        this.mContentBean = ContentBean;
        synchronized(this) {
            // ORing keeps any bit that is already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(265);
        super.requestRebind();
    }
    public void setIsShow(@Nullable java.lang.Boolean IsShow) {
        this.mIsShow = IsShow;
        synchronized(this) {
            // Bit 0x2 records the flag change.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(119);
        // The pass runs later, scheduled by the library, not inside this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // the plan's title (its score period) and comment: contentBean.title, contentBean.comment
        if ((dirtyFlags & 0x5L) != 0) {
            // A null bean writes null to both views, which clears their text.
            this.mboundView2.setText(mContentBean == null ? null : mContentBean.getTitle());
            this.mboundView3.setText(mContentBean == null ? null : mContentBean.getComment());
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentBean
        flag 1 (0x2L): isShow
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}

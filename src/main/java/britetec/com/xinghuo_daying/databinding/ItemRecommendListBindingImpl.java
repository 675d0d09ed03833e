/*
 * Concrete binding for item_recommend_list that finds the root and the title view through their
 * binding tags rather than by id. setDetailClick and setTitle each store a value, set one dirty
 * bit, notify the property id and request a rebind. executeBindings then copies and clears the
 * flags and applies only the values whose mask bits are set. setVariable is the id-based route
 * into the same two setters.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ItemRecommendListBindingImpl extends ItemRecommendListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id; both bound views are reached by their tags, so the lookup
        // table is null.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvTitle;

    public ItemRecommendListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemRecommendListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 belongs to no variable but is part of both masks below (0x5 and 0x6), so a
                // full invalidation rebinds the listener and the title together.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 247 or 98 leaves variableSet false, telling the caller the variable
        // does not belong here; a value of the wrong type for a matching id throws
        // ClassCastException at the cast.
        if (247 == variableId) {
            setDetailClick((android.view.View.OnClickListener) variable);
        }
        else if (98 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailClick(@Nullable android.view.View.OnClickListener DetailClick) {
        this.mDetailClick = DetailClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The flag is set before the notification and the rebind request, so the pending rebind
        // sees this change.
        notifyPropertyChanged(247);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(98);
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
        android.view.View.OnClickListener detailClick = mDetailClick;
        java.lang.String title = mTitle;
        // Example: after only setTitle, dirtyFlags is 0x2; 0x2 & 0x5 is 0, so the listener is not
        // reapplied, while 0x2 & 0x6 is 0x2, so the title text is set.
        if ((dirtyFlags & 0x5L) != 0) {

            this.rootLayout.setOnClickListener(detailClick);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailClick
        flag 1 (0x2L): title
    flag mapping end*/
}

/*
 * Shows the name of the MyCourse in mData in the title view of item_my_net_class. setData sets bit
 * 0x1 and invalidateAll sets bit 0x2 in mDirtyFlags, and each then asks for a rebind. Later,
 * executeBindings takes and clears the flags under the object lock and writes getName() into the
 * title whenever either bit was set, or null when there is no course.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import britetec.com.xinghuo_daying.BR;
import britetec.com.xinghuo_daying.R;

/**
 * Binds one of the user's net classes (MyCourse): its name.
 */
public class ItemMyNetClassBindingImpl extends ItemMyNetClassBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The title is reached by its id tv_title_myNetClass and goes to slot 1 of the mapped
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_myNetClass, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMyNetClassBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 the root LinearLayout and 1 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemMyNetClassBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The title in slot 1 is handed to the parent type, which keeps it as the public
        // tvTitleMyNetClass.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag served only to find it; clearing it leaves the tag free.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, so the next pass rewrites the title.
                mDirtyFlags = 0x2L;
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
        // Only BR.data is accepted; other ids return false, and a value that is not a MyCourse
        // fails the cast.
        if (BR.data == variableId) {
            setData((britetec.com.xinghuo_daying.model.MyCourse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable britetec.com.xinghuo_daying.model.MyCourse Data) {
        // The field is stored before the flag is set, so the pass that clears the flag reads this
        // course.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a renamed course is not shown until setData or
        // invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a concurrent setData's bit for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        britetec.com.xinghuo_daying.model.MyCourse data = mData;
        java.lang.String tvTitleMyNetClassText = null;
        if ((dirtyFlags & 0x3L) != 0 && data != null) {
            // A null course leaves the text null, which TextView shows as empty, so a reused row
            // does not keep the old name.
            tvTitleMyNetClassText = data.getName();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Calls TextView.setText directly, so it writes the text on every flagged pass even
            // when the name has not changed.
            this.tvTitleMyNetClass.setText(tvTitleMyNetClassText);
        }
    }
    /**
     * All bits start set; the constructor's invalidateAll replaces them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}

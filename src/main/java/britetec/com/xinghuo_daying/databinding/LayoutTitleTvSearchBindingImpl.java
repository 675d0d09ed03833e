/*
 * Binds a title string and two click listeners onto a layout made of a root RelativeLayout, a
 * private TextView and the ImageView exposed as tvExit. Each setter stores its value, ORs one bit
 * into mDirtyFlags, notifies with its variable id and requests a rebind. executeBindings later
 * takes and clears the mask under the lock and writes only the views whose bit is set. The
 * constructor maps three view slots, clears their tags and calls invalidateAll, so the first pass
 * writes every view.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class LayoutTitleTvSearchBindingImpl extends LayoutTitleTvSearchBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public LayoutTitleTvSearchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three view slots (0 to 2) are filled; both lookup tables are null, so no included
        // layouts or id-only views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutTitleTvSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags only served to locate the views while the slots were filled; they are cleared
        // once each view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvExit.setTag(null);
        setRootTag(root);
        // Without this call no bit would be set, and the views would keep their layout defaults
        // until some setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x8 is the full-refresh bit that every
                // mask in executeBindings includes; for example 0x8 & 0xc, 0x8 & 0x9 and 0x8 & 0xa
                // are all nonzero.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A binding stays pending while any bit is set, and only executeBindings clears the
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known id goes to its typed setter, and a value of the wrong type throws
        // ClassCastException from the cast. Unknown ids change nothing and return false.
        if (98 == variableId) {
            setTitle((String) variable);
        }
        else if (151 == variableId) {
            setExit((android.view.View.OnClickListener) variable);
        }
        else if (167 == variableId) {
            setTvSearch((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x1 marks the title, bit 0x2 the exit listener and bit 0x4 the search listener,
            // as the flag mapping below records.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    @Override
    public void setExit(@Nullable android.view.View.OnClickListener Exit) {
        this.mExit = Exit;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setTvSearch(@Nullable android.view.View.OnClickListener TvSearch) {
        this.mTvSearch = TvSearch;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is copied and cleared under the lock, so a setter that runs during this
            // pass sets its bit again for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        android.view.View.OnClickListener exit = mExit;
        android.view.View.OnClickListener tvSearch = mTvSearch;
        // 0xc is the tvSearch bit 0x4 plus the full bit 0x8. After only setTitle the mask is 0x1,
        // and 0x1 & 0xc is 0, so the listener is not re-set.
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView2.setOnClickListener(tvSearch);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, title);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.tvExit.setOnClickListener(exit);
        }
    }
    /**
     * The all-ones start value is replaced by 0x8 in the constructor's invalidateAll call.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): exit
        flag 2 (0x4L): tvSearch
        flag 3 (0x8L): null
    flag mapping end*/
}

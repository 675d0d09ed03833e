/*
 * Attaches three click listeners to the tvPublicClass, tvSystemClass and tvAll text views of its
 * layout. Each setter stores its listener, sets its own dirty bit and asks for a rebind.
 * executeBindings then takes a snapshot of the bits and re-attaches only the listeners whose bit,
 * or the full-refresh bit 0x8, is set. The setters and executeBindings share the dirty bits and
 * only read or write them under the binding's own lock.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;

public class ItemNetclasshomeTagBindingImpl extends ItemNetclasshomeTagBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have only an id and no binding expression; they fill slots 4 to 6 of the bindings
     * array, after the root at 0 and the three views at 1 to 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view1, 4);
        sViewsWithIds.put(R.id.view2, 5);
        sViewsWithIds.put(R.id.view3, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemNetclasshomeTagBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots in total: the root plus six text views. mapBindings walks the inflated tree
        // and fills the array by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemNetclasshomeTagBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed objects, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.tvAll.setTag(null);
        this.tvPublicClass.setTag(null);
        this.tvSystemClass.setTag(null);
        // Links root to this binding, so a later bind or lookup on the same view returns this
        // instance.
        setRootTag(root);
        // Makes the first pass set all three listeners, including any that are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with the full-refresh bit 0x8, which every mask in
            // executeBindings includes.
            mDirtyFlags = 0x8L;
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
        // An unknown id returns false, so the caller can tell the variable does not belong to this
        // layout; a value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        // 216: publicClassClick, 238: systemClassClick, 227: allClick
        if (216 == variableId) {
            setPublicClassClick((View.OnClickListener) variable);
        }
        else if (238 == variableId) {
            setSystemClassClick((View.OnClickListener) variable);
        }
        else if (227 == variableId) {
            setAllClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPublicClassClick(@Nullable View.OnClickListener PublicClassClick) {
        this.mPublicClassClick = PublicClassClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }
    @Override
    public void setSystemClassClick(@Nullable View.OnClickListener SystemClassClick) {
        this.mSystemClassClick = SystemClassClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(238);
        super.requestRebind();
    }
    @Override
    public void setAllClick(@Nullable View.OnClickListener AllClick) {
        this.mAllClick = AllClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(227);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits together under the lock means a setter running during this
        // pass sets a fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        View.OnClickListener publicClassClick = mPublicClassClick;
        View.OnClickListener systemClassClick = mSystemClassClick;
        View.OnClickListener allClick = mAllClick;
        // Example: after setAllClick only bit 0x4 is set; 0x4 & 0x9 and 0x4 & 0xa are both zero
        // while 0x4 & 0xc is 4, so only tvAll gets a new listener.
        if ((dirtyFlags & 0x9L) != 0) {
            this.tvPublicClass.setOnClickListener(publicClassClick);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.tvAll.setOnClickListener(allClick);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.tvSystemClass.setOnClickListener(systemClassClick);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): publicClassClick
        flag 1 (0x2L): systemClassClick
        flag 2 (0x4L): allClick
        flag 3 (0x8L): null
    flag mapping end*/
}

/*
 * Shows a CacheItem as a row. The first text view carries the name, a start drawable chosen by the
 * edit flag and a selected state from isSelected, and the second text view shows the size. Both
 * the CacheItem and the ObservableBoolean are observed, so changes inside them, not only new
 * objects, set dirty bits and request a rebind. executeBindings then applies only the updates
 * whose mask matches.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class ItemCacheBindingImpl extends ItemCacheBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemCacheBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are collected: the LinearLayout at index 0 and the two text views at 1 and
        // 2, all held privately here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCacheBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed-field slots: 0 for the CacheItem and 1 for the edit flag, matching the ids
        // given to updateRegistration and the cases in onFieldChange.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bits: 0x1 is a new CacheItem or all of its properties, 0x2 a new edit flag or a change in
     * its value, 0x4 CacheItem property 208, and 0x8 everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts variable ids 196 and 15; a non-null value of the wrong type makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
        if (196 == variableId) {
            setData((britetec.com.xinghuo_daying.ui.mine.cache.CacheItem) variable);
        }
        else if (15 == variableId) {
            setEdit((android.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable britetec.com.xinghuo_daying.ui.mine.cache.CacheItem Data) {
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }
    public void setEdit(@Nullable android.databinding.ObservableBoolean Edit) {
        // Registering the ObservableBoolean means a later set() on it reaches onChangeEdit with
        // fieldId 0, so toggling edit mode refreshes the drawable without calling this setter
        // again.
        updateRegistration(1, Edit);
        this.mEdit = Edit;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((britetec.com.xinghuo_daying.ui.mine.cache.CacheItem) object, fieldId);
            case 1 :
                return onChangeEdit((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(britetec.com.xinghuo_daying.ui.mine.cache.CacheItem Data, int fieldId) {
        // Property 208 sets only 0x4, which lies inside the 0xd mask alone, so it refreshes the
        // selected state but not the texts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 208) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEdit(android.databinding.ObservableBoolean Edit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0;
        }
        britetec.com.xinghuo_daying.ui.mine.cache.CacheItem Data = mData;
        boolean DataIsSelected = false;
        java.lang.String dataSize = null;
        android.graphics.drawable.Drawable mboundView1DrawableStart = null;
        java.lang.String dataName = null;
        android.databinding.ObservableBoolean Edit = mEdit;
        boolean EditGet = false;

        // Example: toggling edit gives 0x2; 0x2 & 0xd is 0, so no CacheItem value is read, and 0x2
        // & 0xa is 2, so only the start drawable is recomputed.
        if ((dirtyFlags & 0xdL) != 0) {
                if ((dirtyFlags & 0x9L) != 0 && Data != null) {
                    // read Data.size
                    dataSize = Data.getSize();
                    // read Data.name
                    dataName = Data.getName();
                }
                // isSelected is read for any bit in 0xd, property 208 included, while name and
                // size need 0x1 or 0x8.
                if (Data != null) {
                    // read Data.isSelected()
                    DataIsSelected = Data.isSelected();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // A null edit flag reads as false, which selects the divider drawable.
                if (Edit != null) {
                    // read Edit.get()
                    EditGet = Edit.get();
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if(EditGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read Edit.get() ? @drawable/checkbox_address_selector : @drawable/divider
                mboundView1DrawableStart = getDrawableFromResource(mboundView1
                    , EditGet ? R.drawable.checkbox_address_selector : R.drawable.divider);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.mboundView1, mboundView1DrawableStart);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataSize);
        }
        // setSelected runs for property 208 on its own as well as for a new item or a full
        // refresh.
        if ((dirtyFlags & 0xdL) != 0) {
                this.mboundView1.setSelected(DataIsSelected);
        }
    }
}

/*
 * Binds two strings to the text views of the write-translation screen: spName to the view in slot
 * 1 and index to the one in slot 2. Each setter ORs its own bit into mDirtyFlags, notifies
 * listeners and requests a rebind. executeBindings then takes and clears the bits, rewrites only
 * the views whose own bit or the catch-all bit is set, and refreshes the included title binding.
 * Only the title binding is observed, because both strings are plain values.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivitySpwriteTransBindingImpl extends ActivitySpwriteTransBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: root at 0, the two text views at 1 and 2, the included title at 3 and the
        // pager at 4.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_special_parsing_title"},
            new int[] {3},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_special_parsing_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // The pager has an id but no expression, so it is located through this table.
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.vp_write_trans, 4);
    }
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivitySpwriteTransBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySpwriteTransBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, which onFieldChange routes to the included title
        // binding.
        super(bindingComponent, root, 1
            , (britetec.com.xinghuo_daying.databinding.LayoutSpecialParsingTitleBinding) bindings[3]
            , (android.support.v4.view.ViewPager) bindings[4]
            );
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Tags on the expression views are cleared once captured; setRootTag then associates the
        // root with this binding.
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Forces the first pass to write both text views and the nested title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        tlSpWriteTrans.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending changes in the included title binding count as pending here.
        if (tlSpWriteTrans.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 and 146 are the only ids this binding accepts; any other id stores nothing and returns
        // false.
        if (5 == variableId) {
            setSpName((String) variable);
        }
        else if (146 == variableId) {
            setIndex((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpName(@Nullable String SpName) {
        this.mSpName = SpName;
        synchronized(this) {
            // Bit 0x2 is picked up by the 0xa mask in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setIndex(@Nullable String Index) {
        this.mIndex = Index;
        synchronized(this) {
            // Bit 0x4 is picked up by the 0xc mask in executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tlSpWriteTrans.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTlSpWriteTrans((britetec.com.xinghuo_daying.databinding.LayoutSpecialParsingTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTlSpWriteTrans(britetec.com.xinghuo_daying.databinding.LayoutSpecialParsingTitleBinding TlSpWriteTrans, int fieldId) {
        // Only fieldId 0 raises bit 0x1; any other id returns false.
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
            // Snapshot and clear under the lock, so a setter racing with the pass marks the next
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String spName = mSpName;
        String index = mIndex;
        // 0xa is spName (0x2) or the catch-all (0x8). Example: setIndex alone leaves 0x4. Since
        // 0x4 & 0xa is 0, the name text stays unchanged, and since 0x4 & 0xc is 4, the index text
        // is written. A null string is passed on to setText as is.
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, spName);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, index);
        }
        // The included title binding runs its own pass after this binding's views.
        executeBindingsOn(tlSpWriteTrans);
    }
    /**
     * Starts as all ones; the constructor's invalidateAll replaces that with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tlSpWriteTrans
        flag 1 (0x2L): spName
        flag 2 (0x4L): index
        flag 3 (0x8L): null
    flag mapping end*/
}

/*
 * Implements the word-classify binding. It binds no variables of its own and mostly forwards work
 * to the included title binding. Static tables place the root at index 0, the title include at 1,
 * and the refresh layout and list at 2 and 3 of a four-slot bindings array. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on tlWcTitle, so the
 * title stays in step with this layout. mDirtyFlags is changed under the object lock and cleared
 * at the start of executeBindings.
 */
package britetec.com.xinghuo_daying.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ActivityWordClassifyBindingImpl extends ActivityWordClassifyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 4 to match the bindings array; the entry for view 0 says the root holds
        // layout_title_base, whose binding goes to index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
            , new String[] {"layout_title_base"}
            , new int[] {1}
            , new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.srl_wc_content, 2);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rv_wc_content, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityWordClassifyBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, title include, refresh layout and list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityWordClassifyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the title binding, which onFieldChange sees as local field 0.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[2]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes a full refresh redraw the title, not only this
        // layout.
        tlWcTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the title counts as pending here, since executeBindings runs it.
        if (tlWcTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything; this class holds no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the included title so both bindings follow one lifecycle.
        tlWcTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTlWcTitle((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTlWcTitle(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TlWcTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // A change the title reports as fieldId 0 marks this binding dirty; other ids
                    // return false.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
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
        // The only binding work is running the title's pending bindings.
        executeBindingsOn(tlWcTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tl_wc_title
        flag 1 (0x2L): null
    flag mapping end*/
}

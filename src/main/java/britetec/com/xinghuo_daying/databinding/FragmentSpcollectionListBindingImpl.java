/*
 * Binds the collection list screen. mapBindings fills a four-slot array with the root
 * LinearLayout, the included empty-view binding evSpCollection, the RecyclerView and the
 * SwipeRefreshLayout, and the last three go to the parent. The one variable, showEmpty, is an
 * ObservableBoolean registered in local field slot 1, so replacing it or changing its value sets
 * bit 0x2. executeBindings shows the included root when showEmpty is true and hides it otherwise,
 * then lets evSpCollection apply its own pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach evSpCollection.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds fragment_spcollection_list. showEmpty, an observed ObservableBoolean, shows or hides the included
 * empty view, as in the other lists with an empty view.
 */
public class FragmentSpcollectionListBindingImpl extends FragmentSpcollectionListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        // The root at slot 0 holds one include, layout_empty_view, whose binding mapBindings
        // stores at slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_empty_view"},
            new int[] {1},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_empty_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 and 3 follow the include at slot 1, and the private constructor reads them back
        // in that order.
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rv_collection_list, 2);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.srl_collection_list, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentSpcollectionListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSpcollectionListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 gives the two slots, 0 and 1, that onFieldChange handles.
        super(bindingComponent, root, 2
            , (britetec.com.xinghuo_daying.databinding.LayoutEmptyViewBinding) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit; since 0x4 & 0x6 is nonzero, the next pass
                // recomputes the empty view's visibility.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated as well, so its views refresh in the same pass
        // through executeBindingsOn.
        evSpCollection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in evSpCollection also counts, because executeBindings here is what runs
        // it.
        if (evSpCollection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (166 == variableId) {
            setShowEmpty((android.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowEmpty(@Nullable android.databinding.ObservableBoolean ShowEmpty) {
        // Moves the slot-1 listener from the previous ObservableBoolean to this one, so later
        // set() calls on it reach onFieldChange with slot 1; passing null only drops the old
        // listener.
        updateRegistration(1, ShowEmpty);
        this.mShowEmpty = ShowEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(166);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        evSpCollection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change reported with BR._all marks a slot dirty and returns true; any other field
        // id queues nothing. ObservableBoolean.set reports BR._all, so showEmpty.set(true) lands
        // in case 1 and sets 0x2.
        switch (localFieldId) {
            case 0 :
                if (fieldId == britetec.com.xinghuo_daying.BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                if (fieldId == britetec.com.xinghuo_daying.BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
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
        // Starts as false, so a null showEmpty hides the empty view.
        boolean showEmptyGet = false;
        android.databinding.ObservableBoolean showEmpty = mShowEmpty;

        // 0x6 covers showEmpty (0x2) and full invalidation (0x4), so a pass flagged only 0x1 skips
        // this block. Example: after setShowEmpty the flags are 0x2, and 0x2 & 0x6 = 0x2, so the
        // block runs.
        if ((dirtyFlags & 0x6L) != 0) {

                if (showEmpty != null) {
                    showEmptyGet = showEmpty.get();
                }
            // GONE rather than INVISIBLE, so the hidden empty view takes no room in the layout.
            this.evSpCollection.getRoot().setVisibility(showEmptyGet ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // Sits outside the flag check, so the included binding gets its turn on every pass.
        executeBindingsOn(evSpCollection);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): evSpCollection
        flag 1 (0x2L): showEmpty
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}

/*
 * Binds one value to the history screen: a ShowEmpty ObservableBoolean sets the visibility of the
 * empty view's root. Three local slots are observed: 0 for the title binding, 1 for the observable
 * and 2 for the empty-view binding. Each sets its own dirty bit (0x1, 0x2, 0x4), with 0x8 reserved
 * for a full refresh. executeBindings snapshots the bits, recomputes visibility when 0x2 or 0x8 is
 * set, then runs both included bindings.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ActivitySphistoryBindingImpl extends ActivitySphistoryBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L; static {
        // Six slots: slot 0 contains the included title in slot 2, and slot 1 contains the
        // included empty view in slot 3.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {2},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
        sIncludes.setIncludes(1, 
            new String[] {"layout_empty_view"},
            new int[] {3},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_empty_view});
        // The swipe layout and the list are reached by view id in slots 4 and 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.srv_history, 4);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rv_sp_history_list, 5);
    }
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivitySphistoryBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySphistoryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves the three observed slots that onFieldChange handles.
        super(bindingComponent, root, 3
            , (britetec.com.xinghuo_daying.databinding.LayoutEmptyViewBinding) bindings[3]
            , (RecyclerView) bindings[5]
            , (SwipeRefreshLayout) bindings[4]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[2]
            );
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting 0x8 forces visibility to be recomputed; both included bindings are invalidated as
     * well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        tlSpHistory.invalidateAll();
        evSpHistory.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if any own bit is set or either included binding has work left.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tlSpHistory.hasPendingBindings()) {
            return true;
        }
        if (evSpHistory.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only id 166 is accepted and routed to setShowEmpty; any other id returns false.
     */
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

    @Override
    public void setShowEmpty(@Nullable android.databinding.ObservableBoolean ShowEmpty) {
        // updateRegistration on slot 1 drops the listener on any previous observable and listens
        // to the new one, so a later set() on it reaches onChangeShowEmpty. Passing null only
        // removes the listener.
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
        tlSpHistory.setLifecycleOwner(lifecycleOwner);
        evSpHistory.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes change callbacks by observed slot; an unknown slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTlSpHistory((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
            case 1 :
                return onChangeShowEmpty((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeEvSpHistory((britetec.com.xinghuo_daying.databinding.LayoutEmptyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTlSpHistory(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TlSpHistory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x2, the same bit setShowEmpty uses, so flipping the observable's value
     * recomputes visibility.
     */
    private boolean onChangeShowEmpty(android.databinding.ObservableBoolean ShowEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which executeBindings never tests; the empty view is refreshed by
     * executeBindingsOn in every pass regardless.
     */
    private boolean onChangeEvSpHistory(britetec.com.xinghuo_daying.databinding.LayoutEmptyViewBinding EvSpHistory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        boolean showEmptyGet = false;
        int showEmptyJavaLangBooleanFalseEvSpHistoryGetRootAndroidVisibilityGone = 0;
        android.databinding.ObservableBoolean showEmpty = mShowEmpty;

        // Mask 0xa is the show-empty bit 0x2 or the full-refresh bit 0x8. A null observable reads
        // as false.
        if ((dirtyFlags & 0xaL) != 0) {

                if (showEmpty != null) {
                    // read showEmpty.get()
                    showEmptyGet = showEmpty.get();
                }
            // Bits 0x20 and 0x10 only mark the branch in the local copy and are not read
            // afterwards.
            if((dirtyFlags & 0xaL) != 0) {
                if(showEmptyGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read showEmpty.get() ? true : false
                showEmptyJavaLangBooleanFalseEvSpHistoryGetRootAndroidVisibilityGone = ((showEmptyGet) ? (true) : (false)) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // true gives VISIBLE and false or a null observable gives GONE for the empty view's root;
        // the list's visibility is not changed here.
        if ((dirtyFlags & 0xaL) != 0) {

            this.evSpHistory.getRoot().setVisibility(showEmptyJavaLangBooleanFalseEvSpHistoryGetRootAndroidVisibilityGone);
        }
        // Both included bindings run their pending work at the end of every pass.
        executeBindingsOn(tlSpHistory);
        executeBindingsOn(evSpHistory);
    }
}

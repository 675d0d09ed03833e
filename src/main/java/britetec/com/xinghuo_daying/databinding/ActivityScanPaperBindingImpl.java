/*
 * Builds the paper-scanning screen's binding from a 15-slot scan of the view tree. Fourteen slots
 * hold views found by id or the title include, and the constructor passes them to the parent in a
 * fixed order before marking everything dirty. The title include, tlExamListen, is invalidated,
 * checked, given the lifecycle owner and rebound together with this binding. A click listener
 * variable is stored and announced under its own bit, and field 0 tracks the include.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds activity_scan_paper. The views are found by id; the variables are kept for the screen and the included
 * bindings are rebound with this one.
 */
public class ActivityScanPaperBindingImpl extends ActivityScanPaperBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: 0 is the root and 10 is the title include.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {10},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
        // Ids fill slots 1 to 9 and 11 to 14 and skip 10, which holds the include. Each slot must
        // line up with the parent constructor's argument in the same position.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.iv_play_and_pause, 1);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ll_jiaojuan, 2);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ll_seek_bar, 3);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_bottom, 4);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.section_content, 5);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.section_name, 6);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.seekbar, 7);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.sliding_up_panel_layout, 8);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.test_num, 9);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_curr_time, 11);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_duration, 12);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_jiaojuan, 13);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.view_pager, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityScanPaperBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 must equal the IncludedLayouts size and cover the highest slot, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityScanPaperBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot table. For example, slot 8 is the SlidingUpPanelLayout and
        // slot 14 the ViewPager, so reordering the ids without reordering these breaks with a
        // ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.SeekBar) bindings[7]
            , (britetec.com.xinghuo_daying.widget.sliding.SlidingUpPanelLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.support.v4.view.ViewPager) bindings[14]
            );
        // Slot 0 is the root, which has no id entry. Its tag is cleared before setRootTag stores
        // this binding on it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the full-refresh bit 0x4. Bits 0x1 and 0x2 come later from the
                // include's changes and from setClock.
                mDirtyFlags = 0x4L;
        }
        // The include holds its own flags, so it needs its own invalidation.
        tlExamListen.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the include counts even when this binding's flags are zero.
        if (tlExamListen.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 215 is the id that setClock passes to notifyPropertyChanged. Any other id leaves
        // variableSet false.
        if (215 == variableId) {
            // The cast throws ClassCastException if the value is neither a View.OnClickListener
            // nor null.
            setClock((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener, sets bit 0x2 under the lock, notifies observers of id 215 and schedules
     * a rebind.
     */
    public void setClock(@Nullable android.view.View.OnClickListener Clock) {
        this.mClock = Clock;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(215);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the title include observes with the same lifecycle.
        tlExamListen.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the include, exists. Its all-properties event sets bit 0x1
                // and returns true; anything else returns false.
                if (fieldId == britetec.com.xinghuo_daying.BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
        // The flags are read and zeroed under the lock, so a setClock call during the pass raises
        // a new bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Rebinds the title include through the library helper.
        executeBindingsOn(tlExamListen);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tlExamListen
        flag 1 (0x2L): clock
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}

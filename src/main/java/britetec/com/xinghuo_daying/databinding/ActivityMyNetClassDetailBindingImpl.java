/*
 * Connects the activity_my_net_class_detail tree to its typed view fields and keeps the data
 * variable. The public constructor collects seventeen slots by id. The private one passes slots 1
 * to 16 to the base class and keeps the root from slot 0. setData stores the NetClassDetail, sets
 * dirty bit 0x1 and requests a rebind. executeBindings then takes and clears the bits under the
 * lock and writes to no view.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds activity_my_net_class_detail. The views are found by id; the variables are kept for the screen and the included
 * bindings are rebound with this one.
 */
public class ActivityMyNetClassDetailBindingImpl extends ActivityMyNetClassDetailBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings follows only the root and the id table
        // below.
        sIncludes = null;
        // Each id gets a fixed slot from 1 to 16. The private constructor relies on this order
        // when casting, so changing one without the other would pair views with the wrong types.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.iv_is_hide_detail, 1);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.iv_xiazai, 2);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ll_is_watched, 3);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_back, 4);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_dowmload_detail, 5);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_header, 6);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.sl_root, 7);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tablayout, 8);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_catalog_numbe_detail, 9);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_is_hide_detail, 10);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_nc_name_detail, 11);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_nc_qqgroup_detail, 12);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_off_shelf_time_detail, 13);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_time_detail, 14);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_title, 15);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.viewpager, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityMyNetClassDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root slot plus the sixteen id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityMyNetClassDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange never has a field to react to.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.scrollablelayout.ScrollableLayout) bindings[7]
            , (android.support.design.widget.TabLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.support.v4.view.ViewPager) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used to find the root during mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-refresh bit; there is no include to invalidate.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work only while a bit is set, that is, between a setter or invalidateAll
        // and the next pass.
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
        // 196 matches the id that setData passes to notifyPropertyChanged. An object that is not a
        // NetClassDetail makes the cast throw ClassCastException.
        if (196 == variableId) {
            setData((britetec.com.xinghuo_daying.model.NetClassDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable britetec.com.xinghuo_daying.model.NetClassDetail Data) {
        // Assigned before the lock is taken; null is accepted and stored.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the variable changed, before the rebind runs.
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty: with no observed fields, every callback returns false and schedules
        // nothing.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is the whole pass: hasPendingBindings returns false afterwards,
            // and no view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

/*
 * Shows one SPAbilityitem in four text views: name, score info, analysis and suggestion. setItem
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * the bits under the lock, reads the four strings from the item and writes them. The two id-only
 * views, sbAbilityDetail and tvListenerFenxi, are handed to the parent and receive no values here.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.model.SPAbilityitem;

public class ItemAbilityReportBindingImpl extends ItemAbilityReportBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.sb_ability_detail, 5);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_listener_fenxi, 6);
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * -1 keeps every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;
    public ItemAbilityReportBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 to 4 are the layout root and the four bound text views, and 5 and 6 are
        // the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemAbilityReportBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing inside the item is observed. A later change to
        // the item's fields shows only after setItem or invalidateAll.
        super(bindingComponent, root, 0
            , (britetec.com.xinghuo_daying.widget.UnDragSeekBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 142 is the same id that setItem notifies. Any other id is refused with false.
        if (142 == variableId) {
            setItem((SPAbilityitem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable SPAbilityitem Item) {
        // The field is assigned before the dirty bit is set, so the pass that consumes the bit
        // reads the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered with this binding, so there is never a field change to act
        // on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        britetec.com.xinghuo_daying.model.SPAbilityitem item = mItem;
        java.lang.String itemScoreInfo = null;
        java.lang.String itemAnalysis = null;
        java.lang.String itemName = null;
        java.lang.String itemSuggestion = null;

        // bit 0: item changed, bit 1: full invalidation
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, all four strings stay null and null is pushed to every text
                // view.
                if (item != null) {
                    // read item.scoreInfo
                    itemScoreInfo = item.getScoreInfo();
                    // read item.analysis
                    itemAnalysis = item.getAnalysis();
                    // read item.name
                    itemName = item.getName();
                    // read item.suggestion
                    itemSuggestion = item.getSuggestion();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // This check uses the same 0x3 mask as the read block above, so any dirty state
            // rewrites all four views together.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemScoreInfo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemAnalysis);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemSuggestion);
        }
    }
}

/*
 * Fills one history row from an SPHistoryItem with three texts: a mark time that is hidden when
 * absent, the question name in tvMarkQuestion, and a creation date. setItem marks bit 0x1, and
 * invalidateAll replaces the flags with 0x2. executeBindings takes the flags under the lock. When
 * either bit is set, it reads the three strings and writes them along with the mark time's
 * visibility. The item is not observed, so edits to it show only after setItem or invalidateAll.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds item_sphistory_list. The views are found by id; the variables are kept for the screen and the included
 * bindings are rebound with this one.
 */
public class ItemSphistoryListBindingImpl extends ItemSphistoryListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // tv_mark_question has an id, so mapBindings places it in slot 1 by id. The other views
        // are found by their binding tags, into slots 0, 2 and 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_mark_question, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemSphistoryListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 4 slots: the root, the id-mapped view and two tagged text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSphistoryListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast and handed to the base class, which keeps it as tvMarkQuestion.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // The id-mapped view has its tag cleared too, after the base constructor has stored it.
        this.tvMarkQuestion.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the first pass runs even before an item is set.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only this id is accepted. Any other id returns false.
        if (142 == variableId) {
            setItem((britetec.com.xinghuo_daying.model.SPHistoryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable britetec.com.xinghuo_daying.model.SPHistoryItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // The flags are guarded by the same lock as executeBindings, so this bit is not lost
            // during a running pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        britetec.com.xinghuo_daying.model.SPHistoryItem item = mItem;
        java.lang.String itemMarkTime = null;
        java.lang.String itemQuestionName = null;
        java.lang.String itemCreateDate = null;
        // 0 equals View.VISIBLE. This default is used only if the block below is skipped, and then
        // nothing is written anyway.
        int itemMarkTimeVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.markTime
                    itemMarkTime = item.getMarkTime();
                    // read item.questionName
                    itemQuestionName = item.getQuestionName();
                    // read item.createDate
                    itemCreateDate = item.getCreateDate();
                }
                // the month header shows only above the first record of its month
                itemMarkTimeVisibility = itemMarkTime == null ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Example: an item whose markTime is null gives GONE, so that view takes no space. A null
        // item does the same and also passes null to the other two texts.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemMarkTime);
            this.mboundView2.setVisibility(itemMarkTimeVisibility);
            // The question name goes to the id-mapped view kept by the base class, the same view
            // callers reach as tvMarkQuestion.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMarkQuestion, itemQuestionName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemCreateDate);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

/*
 * Carries a new options value to the row's text view. setOptions stores the value, sets dirty bit
 * 0x1 and requests a rebind; invalidateAll sets bit 0x2 instead. The bits in mDirtyFlags are
 * shared state guarded by the instance lock: setters and invalidateAll add them,
 * hasPendingBindings reads them, and executeBindings takes and clears them in one step before
 * writing options.getContent() to the text view. Views are resolved once in the constructor from
 * the array that mapBindings fills.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds item_word_review_rv. The views are found by id; the variables are kept for the screen and the included
 * bindings are rebound with this one.
 */
public class ItemWordReviewRvBindingImpl extends ItemWordReviewRvBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the bindings array: iv_state to slot 1 and ll_convert_view to
        // slot 2, which the constructor casts and hands to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.iv_state, 1);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ll_convert_view, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Text view in slot 3 that shows the options content.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemWordReviewRvBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the view tree; slots 0 and 3 hold views without
        // these ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemWordReviewRvBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange never has a field to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the view's tag now that the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Records this binding on the root view so later lookups by that view find it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: only the invalidate bit 0x2 remains, which the 0x3 mask
                // in executeBindings treats as a full refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use, so a bit set on another thread is seen here.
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
        // 270 is the id paired with options, the same one setOptions reports; any other id returns
        // false and changes nothing, and a value that is not a WordReviewOption throws
        // ClassCastException.
        if (270 == variableId) {
            setOptions((britetec.com.xinghuo_daying.model.WordReviewOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOptions(@Nullable britetec.com.xinghuo_daying.model.WordReviewOption Options) {
        // The field is written before the bit is set, so a pass that sees bit 0x1 reads the new
        // value.
        this.mOptions = Options;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(270);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty, so every reported change is ignored and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock; a setter running during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        britetec.com.xinghuo_daying.model.WordReviewOption options = mOptions;
        java.lang.String optionsContent = null;

        // 0x3 is options (0x1) plus invalidate (0x2). Example: after setOptions alone the flags
        // are 0x1 and 0x1 & 0x3 = 0x1, so the text is rewritten; with flags 0 nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null options leaves optionsContent null, and null is what the text view
                // receives.
                if (options != null) {
                    // read options.content
                    optionsContent = options.getContent();
                }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, optionsContent);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): options
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

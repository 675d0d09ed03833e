/*
 * Fills one word row from an SPWord, putting its name, phonetic and paraphrase into three text
 * views. setSpword stores the word, sets bit 0x1, notifies listeners under the id that setVariable
 * matches, and asks for a rebind. invalidateAll replaces the flags with 0x2. executeBindings takes
 * and clears the flags under the lock; if either bit is set, it reads the three strings and writes
 * them. The word is not observed, so edits to it show only after setSpword or invalidateAll.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds item_spword_list. The views are found by id; the variables are kept for the screen and the included
 * bindings are rebound with this one.
 */
public class ItemSpwordListBindingImpl extends ItemSpwordListBinding  {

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
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemSpwordListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 4 slots: the root and the three text views, all found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSpwordListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields, nothing is observed and onFieldChange has no cases.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the first pass writes the texts even with no
                // word set.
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
        // Only this id is accepted. Any other id returns false, and a value of another type throws
        // at the cast.
        if (271 == variableId) {
            setSpword((britetec.com.xinghuo_daying.model.SPWord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSpword(@Nullable britetec.com.xinghuo_daying.model.SPWord Spword) {
        this.mSpword = Spword;
        synchronized(this) {
            // The lock pairs with the one in executeBindings, so this bit is not lost during a
            // running pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(271);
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
        britetec.com.xinghuo_daying.model.SPWord spword = mSpword;
        java.lang.String spwordName = null;
        java.lang.String spwordPhonetic = null;
        java.lang.String spwordParaphrase = null;

        // Example: after setSpword the flags are 0x1, and 0x1 & 0x3 is non-zero, so all three
        // strings are read.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null word, all three strings stay null, and null is passed to each view.
                if (spword != null) {
                    // read spword.name
                    spwordName = spword.getName();
                    // read spword.phonetic
                    spwordPhonetic = spword.getPhonetic();
                    // read spword.paraphrase
                    spwordParaphrase = spword.getParaphrase();
                }
        }
        // Each pass writes the three views together, so they always come from the same word.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, spwordName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, spwordPhonetic);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, spwordParaphrase);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): spword
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

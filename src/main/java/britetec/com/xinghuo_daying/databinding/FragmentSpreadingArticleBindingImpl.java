/*
 * Maps the root LinearLayout and rv_spr_options into a two-slot array and passes the RecyclerView
 * up. Each variable owns one dirty bit (isPrasing 0x1, question 0x2, rightAnswer 0x4, wrongAnswer
 * 0x8), and 0x10 marks a full invalidation. Every setter stores its value, ORs in its bit under
 * the lock, notifies property listeners with its id and requests a rebind, and setVariable maps
 * ids 181, 180, 56 and 61 onto those setters. executeBindings only clears the flags, so the values
 * reach getters and property listeners but no view.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds fragment_spreading_article. The views are found by id; the variables are kept for the screen and the included
 * bindings are rebound with this one.
 */
public class FragmentSpreadingArticleBindingImpl extends FragmentSpreadingArticleBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rv_spr_options, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentSpreadingArticleBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentSpreadingArticleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[1]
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
                // Assigned, not ORed, so any variable bits already pending give way to the single
                // 0x10 bit.
                mDirtyFlags = 0x10L;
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
        // Example: setVariable(56, "B") calls setRightAnswer("B"), which sets bit 0x4, and returns
        // true; an id with no branch returns false and changes nothing.
        if (181 == variableId) {
            // A non-Boolean value for id 181 throws ClassCastException here; null passes the cast.
            setIsPrasing((java.lang.Boolean) variable);
        }
        else if (180 == variableId) {
            setQuestion((britetec.com.xinghuo_daying.model.SpecialQuestionItem) variable);
        }
        else if (56 == variableId) {
            setRightAnswer((java.lang.String) variable);
        }
        else if (61 == variableId) {
            setWrongAnswer((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsPrasing(@Nullable java.lang.Boolean IsPrasing) {
        // The order is store, flag, notify, rebind, so a listener run by notifyPropertyChanged
        // already reads the new value through getIsPrasing.
        this.mIsPrasing = IsPrasing;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    public void setQuestion(@Nullable britetec.com.xinghuo_daying.model.SpecialQuestionItem Question) {
        // Keeps the reference only; the item is not registered for observation with
        // updateRegistration.
        this.mQuestion = Question;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(180);
        super.requestRebind();
    }
    public void setRightAnswer(@Nullable java.lang.String RightAnswer) {
        this.mRightAnswer = RightAnswer;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    public void setWrongAnswer(@Nullable java.lang.String WrongAnswer) {
        this.mWrongAnswer = WrongAnswer;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    /**
     * localFieldCount is 0, so no slot can report a change and every call returns false.
     */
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
            // Two setters before one pass, say setIsPrasing then setRightAnswer, leave 0x1 | 0x4 =
            // 0x5 here, and the pass clears both at once.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isPrasing
        flag 1 (0x2L): question
        flag 2 (0x4L): rightAnswer
        flag 3 (0x8L): wrongAnswer
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}

/*
 * Binds two nullable strings, a right answer and a wrong answer, onto the two text views of the
 * fragment_item_sphearing layout. setRightAnswer and setWrongAnswer, or setVariable with id 56 or
 * 61, store the value, set a dirty bit and request a rebind. executeBindings later takes the bits,
 * clears them under the lock and rewrites only the text views whose bits are set. The RecyclerView
 * and the answers layout are found by id and passed to the base class without any bound data.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class FragmentItemSphearingBindingImpl extends FragmentItemSphearingBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views with no binding expression are found by id rather than by tag: slot 3 receives
     * R.id.rv_sph_options and slot 4 receives R.id.ll_parsing_answers.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv_sph_options, 3);
        sViewsWithIds.put(R.id.ll_parsing_answers, 4);
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentItemSphearingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array: slots 0 to 2 hold the root and the two bound text
        // views, and slots 3 and 4 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentItemSphearingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zhy.autolayout.AutoLinearLayout) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Leaves only the 0x4 bit set, which both masks in executeBindings include, so the first
        // pass writes both text views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 means the wrong answer changed, 0x2 means the right answer
                // changed and 0x4 means everything. Plain assignment is enough here because 0x4
                // already covers both other cases.
                mDirtyFlags = 0x4L;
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
        // Any other id leaves the state unchanged and returns false, so the caller knows this
        // binding has no such variable.
        if (61 == variableId) {
            setWrongAnswer((String) variable);
        }
        else if (56 == variableId) {
            setRightAnswer((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWrongAnswer(@Nullable String WrongAnswer) {
        this.mWrongAnswer = WrongAnswer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    public void setRightAnswer(@Nullable String RightAnswer) {
        this.mRightAnswer = RightAnswer;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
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
        // Flags are read and reset under the same lock the setters use. A setter that runs during
        // this pass therefore marks a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String wrongAnswer = mWrongAnswer;
        java.lang.String rightAnswer = mRightAnswer;

        // Example: after setRightAnswer alone the flags are 0x2. Since 0x2 & 0x6 is nonzero,
        // mboundView1 gets the right answer; since 0x2 & 0x5 is zero, mboundView2 keeps its
        // current text.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, rightAnswer);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, wrongAnswer);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

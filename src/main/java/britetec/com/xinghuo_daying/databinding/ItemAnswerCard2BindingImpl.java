/*
 * Binds item_answer_card_2 from one variable, an answer detail bean, whose name goes into the
 * item-name text view. The list and the two text views are found by id and handed to the base
 * class; only the root is kept here. setAnswerDetail marks bit 0x1 and requests a rebind.
 * executeBindings then writes the name whenever that bit or the full-rebind bit is set.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds item_answer_card_2. The views are found by id; the variables are kept for the screen and the included
 * bindings are rebound with this one.
 */
public class ItemAnswerCard2BindingImpl extends ItemAnswerCard2Binding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rcv_rule, 1);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_item_name, 2);
        // Three id lookups fill slots 1 to 3; slot 0 is the root, so the array has four slots.
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_teacher_values, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemAnswerCard2BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // sIncludes is null, so nothing included is bound with this one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemAnswerCard2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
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
                // 0x2 is the full-rebind bit; it lies inside the 0x3 mask, so the first pass after
                // construction writes the name.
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
        // Only id 254 is accepted, the one setAnswerDetail passes to notifyPropertyChanged; any
        // other id returns false.
        if (254 == variableId) {
            setAnswerDetail((britetec.com.xinghuo_daying.model.giftpacks.ReportAnswerDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAnswerDetail(@Nullable britetec.com.xinghuo_daying.model.giftpacks.ReportAnswerDetailBean AnswerDetail) {
        this.mAnswerDetail = AnswerDetail;
        synchronized(this) {
            // For example, with flags 0x1, 0x1 & 0x3 is nonzero, so the next pass rewrites the
            // name.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(254);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no field change leads to a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps a concurrent setter's bit for the next pass.
            mDirtyFlags = 0;
        }
        // The mask covers both the variable bit and the full-rebind bit.
        if ((dirtyFlags & 0x3L) != 0) {
            // the part's name (写作, 翻译); none clears it
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemName, mAnswerDetail == null ? null : mAnswerDetail.getName());
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): answerDetail
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

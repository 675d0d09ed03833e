/*
 * Binds the evaluation-details layout by caching the views found when the layout is mapped and
 * wiring one click-listener variable, ToTop, to the fabNewType image view. A setter or
 * invalidateAll sets a bit in mDirtyFlags under a lock and asks for a rebind. executeBindings
 * later takes and clears the bits, then reapplies the listener only when its own bit or the
 * full-refresh bit is set.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class ActivityEvaluationDetailsBindingImpl extends ActivityEvaluationDetailsBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array. Slot 0 is the root and slot 1 is
        // fabNewType, which is reached through its binding tag rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rcv_report, 2);
        sViewsWithIds.put(R.id.rl_loading, 3);
        sViewsWithIds.put(R.id.tv_report_proceed, 4);
        sViewsWithIds.put(R.id.pb_loading, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityEvaluationDetailsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root plus the five views handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityEvaluationDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags used while mapping so they do not stay on the views.
        this.fabNewType.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the refresh-everything bit. executeBindings tests 0x3L, so this bit
                // alone makes the listener be set again.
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
        // 36 is the id of the ToTop variable. Any other id leaves the binding unchanged and
        // returns false.
        if (36 == variableId) {
            setToTop((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToTop(@Nullable android.view.View.OnClickListener ToTop) {
        this.mToTop = ToTop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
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
        android.view.View.OnClickListener mToTop = this.mToTop;

        // For example, the flags are 0x1 after setToTop and 0x2 after invalidateAll. Either
        // matches 0x3, so the listener, possibly null, is applied.
        if ((dirtyFlags & 0x3L) != 0) {
            this.fabNewType.setOnClickListener(mToTop);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ToTop
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Implements the net-class list binding. It locates twelve views, ten by id and the two header
 * buttons by tag, and applies the two click listeners to those buttons. setKefu and setBack each
 * store a listener, set their own dirty bit and schedule a rebind. executeBindings then reattaches
 * only the listener whose bit, or the full-refresh bit, is set, and since no field is observed
 * only these setters or invalidateAll start a rebind.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class ActivityMyNetClassBindingImpl extends ActivityMyNetClassBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 11 are views found by id. Slot 0 is the root, and slots 1 and 2, the rlBack
        // and rlKefu buttons, are found through their tags.
        sViewsWithIds.put(R.id.rlHeader, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.rg_ncLevelType, 5);
        sViewsWithIds.put(R.id.rb_systemClass, 6);
        sViewsWithIds.put(R.id.rb_publicClass, 7);
        sViewsWithIds.put(R.id.view1, 8);
        sViewsWithIds.put(R.id.view2, 9);
        sViewsWithIds.put(R.id.srl_myNetClass_list, 10);
        sViewsWithIds.put(R.id.rcv_myNetClass_list, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMyNetClassBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMyNetClassBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, since plain click listeners send no change notifications.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and these two bound buttons carried marker tags, so only they need
        // clearing.
        this.rlBack.setTag(null);
        this.rlKefu.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 makes both listener checks in executeBindings pass, because it lies in both
                // masks 0x6 and 0x5.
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
        // 206 and 95 match the ids each setter reports through notifyPropertyChanged; other ids
        // return false.
        if (206 == variableId) {
            setKefu((android.view.View.OnClickListener) variable);
        }
        else if (95 == variableId) {
            setBack((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setKefu(@Nullable android.view.View.OnClickListener Kefu) {
        // The value is stored before the bit is set, so the pass scheduled by requestRebind reads
        // the new listener.
        this.mKefu = Kefu;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }
    public void setBack(@Nullable android.view.View.OnClickListener Back) {
        this.mBack = Back;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the lock is released; a setter running now also sets its bit, so
        // its value is applied again on the next pass.
        android.view.View.OnClickListener KefuJavaLangObjectNullKefuViewOnClickListenerNull = mKefu;
        android.view.View.OnClickListener BackJavaLangObjectNullBackViewOnClickListenerNull = mBack;

        // Mask 0x6 covers the Back bit and the full-refresh bit. After only setBack the flags are
        // 0x2, so 0x2 & 0x6 is nonzero here while 0x2 & 0x5 is zero and the Kefu button is left
        // alone.
        if ((dirtyFlags & 0x6L) != 0) {

            this.rlBack.setOnClickListener(BackJavaLangObjectNullBackViewOnClickListenerNull);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null listener is passed straight through, which removes any listener already on
            // the view.
            this.rlKefu.setOnClickListener(KefuJavaLangObjectNullKefuViewOnClickListenerNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Kefu
        flag 1 (0x2L): Back
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Implements the welcome binding: it maps the layout's three views into a bindings array, then
 * keeps one view's visibility in step with the showBtn flag. State lives in mDirtyFlags, where bit
 * 0x1 marks showBtn changed and 0x2 marks a full invalidate. Setters and change callbacks set bits
 * under the object lock and request a rebind, and executeBindings reads and clears the flags
 * before applying them. Changes made inside the ObservableBoolean arrive through onFieldChange,
 * because setShowBtn registers it as local field 0.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the ViewPager needs an id lookup and lands at index 2; the constructor reads
        // indexes 0 and 1 as the root and the other bound view.
        sViewsWithIds.put(R.id.vp_welcome, 2);
    }
    @NonNull
    private final com.zhy.autolayout.AutoRelativeLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;

    public ActivityWelcomeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 must cover the highest index used, 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityWelcomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local observable fields, matching the single registration slot 0
        // used for showBtn.
        super(bindingComponent, root, 1
            , (android.support.v4.view.ViewPager) bindings[2]
            );
        this.mboundView0 = (com.zhy.autolayout.AutoRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings applies a visibility even if setShowBtn is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 is enough because executeBindings recomputes visibility when
                // either bit in 0x3 is set.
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
        // Any other id returns false, telling the caller this binding has no such variable.
        if (145 == variableId) {
            setShowBtn((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowBtn(@Nullable ObservableBoolean ShowBtn) {
        // Slot 0 ties this observable to onFieldChange, so later set() calls on it mark the
        // binding dirty.
        updateRegistration(0, ShowBtn);
        this.mShowBtn = ShowBtn;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The same id that setVariable matches is announced as changed before the rebind is
        // requested.
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShowBtn((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowBtn(ObservableBoolean ShowBtn, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks showBtn dirty and asks for a rebind; any other id returns
            // false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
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
        ObservableBoolean showBtn = mShowBtn;
        int showBtnViewVISIBLEViewGONE = 0;

        // Example: showBtn null or holding false gives GONE, holding true gives VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

                    // showBtn.get() ? View.VISIBLE : View.GONE
                    showBtnViewVISIBLEViewGONE = ((showBtn != null) ? (showBtn.get()) : (false)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setVisibility(showBtnViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showBtn
        flag 1 (0x2L): null
    flag mapping end*/
}

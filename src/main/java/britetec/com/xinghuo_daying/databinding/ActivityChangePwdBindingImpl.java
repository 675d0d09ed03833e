/*
 * Mirrors a ChangePwd model into three edit texts and back. Going forward, executeBindings copies
 * the old password, the password and the confirmation into slots 2 to 4 whenever setChange or
 * invalidateAll has marked bit 0x2 or 0x4. Going back, one InverseBindingListener per field writes
 * each edit straight into the current model. The watchers that carry those listeners are attached
 * only on the 0x4 full refresh, which the constructor triggers. Changes to the model's own fields
 * are not observed, so the views pick them up only on the next setChange or invalidateAll.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds activity_change_pwd: the old password, the new one and its repeat are two-way bound to change.
 */
public class ActivityChangePwdBindingImpl extends ActivityChangePwdBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the root at slot 0 and the title include at slot 1 are declared here. The edit
        // texts need no id lookup and are kept in private fields, so sViewsWithIds is null.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {1},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.EditText mboundView4;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of change.oldPwd
            //         is change.setOldPwd((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // mChange is read once into a local so the null check and the setter call use the same
            // object. If no model is set, the edit is dropped.
            britetec.com.xinghuo_daying.model.ChangePwd change = mChange;
            if ((change) != (null)) {
                change.setOldPwd(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private android.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of change.password
            //         is change.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // Same pattern for the slot 3 field, which writes into setPassword.
            britetec.com.xinghuo_daying.model.ChangePwd change = mChange;
            if ((change) != (null)) {
                change.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private android.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of change.confirmPwd
            //         is change.setConfirmPwd((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // The slot 4 field feeds setConfirmPwd in the same way.
            britetec.com.xinghuo_daying.model.ChangePwd change = mChange;
            if ((change) != (null)) {
                change.setConfirmPwd(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public ActivityChangePwdBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five mapped slots: the root, the header binding and the three edit texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityChangePwdBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the header is handed to the base class with one local field. The edit texts are
        // assigned to private fields below.
        super(bindingComponent, root, 1
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone means refresh everything, including reattaching the text watchers.
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 183 matches the id that setChange passes to notifyPropertyChanged. Other ids return
        // false.
        if (183 == variableId) {
            setChange((britetec.com.xinghuo_daying.model.ChangePwd) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChange(@Nullable britetec.com.xinghuo_daying.model.ChangePwd Change) {
        // A replaced model stops receiving edits, because each listener reads mChange at the
        // moment of the edit.
        this.mChange = Change;
        synchronized(this) {
            // Bit 0x2 re-pushes the three texts on the next pass without touching the watchers.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only _all on local field 0 sets 0x1 and asks for a rebind.
                if (fieldId == britetec.com.xinghuo_daying.BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits under the lock, so changes made during the pass stay
            // pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one model even if setChange runs meanwhile.
        britetec.com.xinghuo_daying.model.ChangePwd change = mChange;
        java.lang.String changeOldPwd = null;
        java.lang.String changePassword = null;
        java.lang.String changeConfirmPwd = null;
        // 0x6 covers a new model (0x2) or a full refresh (0x4). For example, after setChange the
        // flags are 0x2: 0x2 & 0x6 is 0x2, so the texts are set, while 0x2 & 0x4 is 0, so the
        // watchers are left alone. After invalidateAll the flags are 0x4, which passes both
        // checks.
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null model, the three locals stay null and the fields get null text.
            if (change != null) {
                changeOldPwd = change.getOldPwd();
                changePassword = change.getPassword();
                changeConfirmPwd = change.getConfirmPwd();
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, changeOldPwd);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, changePassword);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, changeConfirmPwd);
        }
        // Watchers are installed only on a full refresh. The constructor's invalidateAll makes
        // sure this happens on the first pass.
        if ((dirtyFlags & 0x4L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
        }
        // Runs the title include's pending bindings after this layout's own.
        executeBindingsOn(header);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): change
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
